/*
 * Turns the content_recipe_detail layout into one object with a typed field for each required
 * child view. The layout's root is a NestedScrollView. bind finds thirty children by id, in a
 * fixed order, and passes them with the root to a private constructor that stores them as final
 * fields. If any child is missing, bind stops at the first gap and throws a NullPointerException
 * naming that id. As a result, a returned binding always has every field set.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.utils.indicator.CirclePageIndicator;
import com.google.android.material.chip.ChipGroup;

public final class ContentRecipeDetailBinding implements ViewBinding {
  /**
   * Held as NestedScrollView so getRoot can return that type; bind fills it by casting the view it
   * receives.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final and non-null once built, since bind throws before construction if
   * any lookup fails.
   */
  @NonNull
  public final Button addAllToList;

  @NonNull
  public final TextView cheftipstxt;

  @NonNull
  public final TextView cheftxt;

  @NonNull
  public final LinearLayout cooklayout;

  @NonNull
  public final TextView cooktimetext;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView directionstxt;

  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final ChipGroup filters;

  @NonNull
  public final TextView filterstxt;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final RecyclerView ingredientsrecyclerview;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nutrition;

  @NonNull
  public final TextView nutritiontxt;

  @NonNull
  public final TextView pairstxt;

  @NonNull
  public final TextView pairswelltxt;

  @NonNull
  public final LinearLayout preplayout;

  @NonNull
  public final TextView preptext;

  @NonNull
  public final RelativeLayout rVideoThumbnail;

  @NonNull
  public final LinearLayout serveslayout;

  @NonNull
  public final TextView servestext;

  @NonNull
  public final TextView sourcetext;

  @NonNull
  public final TextView totaltimetext;

  @NonNull
  public final LinearLayout ttlayout;

  @NonNull
  public final WebView videoPlayer;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videotxt;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments are positional, and many share the type TextView or LinearLayout. Swapping two of
   * them in the call from bind would still compile but bind the wrong views, so the argument order
   * must match the field order.
   */
  private ContentRecipeDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull Button addAllToList, @NonNull TextView cheftipstxt, @NonNull TextView cheftxt,
      @NonNull LinearLayout cooklayout, @NonNull TextView cooktimetext,
      @NonNull TextView description, @NonNull TextView directionstxt,
      @NonNull AppCompatImageView favorite, @NonNull ChipGroup filters, @NonNull TextView filterstxt,
      @NonNull CirclePageIndicator indicator, @NonNull RecyclerView ingredientsrecyclerview,
      @NonNull ImageView ivButton, @NonNull TextView name, @NonNull TextView nutrition,
      @NonNull TextView nutritiontxt, @NonNull TextView pairstxt, @NonNull TextView pairswelltxt,
      @NonNull LinearLayout preplayout, @NonNull TextView preptext,
      @NonNull RelativeLayout rVideoThumbnail, @NonNull LinearLayout serveslayout,
      @NonNull TextView servestext, @NonNull TextView sourcetext, @NonNull TextView totaltimetext,
      @NonNull LinearLayout ttlayout, @NonNull WebView videoPlayer,
      @NonNull ImageView videoThumbnail, @NonNull TextView videotxt, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.addAllToList = addAllToList;
    this.cheftipstxt = cheftipstxt;
    this.cheftxt = cheftxt;
    this.cooklayout = cooklayout;
    this.cooktimetext = cooktimetext;
    this.description = description;
    this.directionstxt = directionstxt;
    this.favorite = favorite;
    this.filters = filters;
    this.filterstxt = filterstxt;
    this.indicator = indicator;
    this.ingredientsrecyclerview = ingredientsrecyclerview;
    this.ivButton = ivButton;
    this.name = name;
    this.nutrition = nutrition;
    this.nutritiontxt = nutritiontxt;
    this.pairstxt = pairstxt;
    this.pairswelltxt = pairswelltxt;
    this.preplayout = preplayout;
    this.preptext = preptext;
    this.rVideoThumbnail = rVideoThumbnail;
    this.serveslayout = serveslayout;
    this.servestext = servestext;
    this.sourcetext = sourcetext;
    this.totaltimetext = totaltimetext;
    this.ttlayout = ttlayout;
    this.videoPlayer = videoPlayer;
    this.videoThumbnail = videoThumbnail;
    this.videotxt = videotxt;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ContentRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRecipeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; the view is attached
    // below, and only on request.
    View root = inflater.inflate(R.layout.content_recipe_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. The root must be a NestedScrollView, or the cast
   * before construction throws ClassCastException.
   */
  @NonNull
  public static ContentRecipeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that view.
    int id;
    missingId: {
      // This is the first of thirty lookups. Their order decides which id is reported when several
      // are missing.
      id = R.id.add_all_to_list;
      // findChildViewById searches the root's children and is generic, so each result is cast to
      // its declared type on assignment; a view with the right id but the wrong class throws
      // ClassCastException instead of being reported as missing.
      Button addAllToList = ViewBindings.findChildViewById(rootView, id);
      if (addAllToList == null) {
        break missingId;
      }

      id = R.id.cheftipstxt;
      TextView cheftipstxt = ViewBindings.findChildViewById(rootView, id);
      if (cheftipstxt == null) {
        break missingId;
      }

      id = R.id.cheftxt;
      TextView cheftxt = ViewBindings.findChildViewById(rootView, id);
      if (cheftxt == null) {
        break missingId;
      }

      id = R.id.cooklayout;
      LinearLayout cooklayout = ViewBindings.findChildViewById(rootView, id);
      if (cooklayout == null) {
        break missingId;
      }

      id = R.id.cooktimetext;
      TextView cooktimetext = ViewBindings.findChildViewById(rootView, id);
      if (cooktimetext == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.directionstxt;
      TextView directionstxt = ViewBindings.findChildViewById(rootView, id);
      if (directionstxt == null) {
        break missingId;
      }

      id = R.id.favorite;
      // Declared as the AppCompat image view, so a plain ImageView with this id fails the cast.
      AppCompatImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.filters;
      // The material ChipGroup type is what the cast checks here.
      ChipGroup filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.filterstxt;
      TextView filterstxt = ViewBindings.findChildViewById(rootView, id);
      if (filterstxt == null) {
        break missingId;
      }

      id = R.id.indicator;
      // CirclePageIndicator is the app's own view class; the cast accepts only that class or a
      // subclass.
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ingredientsrecyclerview;
      RecyclerView ingredientsrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsrecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nutrition;
      TextView nutrition = ViewBindings.findChildViewById(rootView, id);
      if (nutrition == null) {
        break missingId;
      }

      id = R.id.nutritiontxt;
      TextView nutritiontxt = ViewBindings.findChildViewById(rootView, id);
      if (nutritiontxt == null) {
        break missingId;
      }

      id = R.id.pairstxt;
      TextView pairstxt = ViewBindings.findChildViewById(rootView, id);
      if (pairstxt == null) {
        break missingId;
      }

      id = R.id.pairswelltxt;
      TextView pairswelltxt = ViewBindings.findChildViewById(rootView, id);
      if (pairswelltxt == null) {
        break missingId;
      }

      id = R.id.preplayout;
      LinearLayout preplayout = ViewBindings.findChildViewById(rootView, id);
      if (preplayout == null) {
        break missingId;
      }

      id = R.id.preptext;
      TextView preptext = ViewBindings.findChildViewById(rootView, id);
      if (preptext == null) {
        break missingId;
      }

      id = R.id.r_video_thumbnail;
      // A RelativeLayout found by id like the other children; bind requires it just as strictly.
      RelativeLayout rVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.serveslayout;
      LinearLayout serveslayout = ViewBindings.findChildViewById(rootView, id);
      if (serveslayout == null) {
        break missingId;
      }

      id = R.id.servestext;
      TextView servestext = ViewBindings.findChildViewById(rootView, id);
      if (servestext == null) {
        break missingId;
      }

      id = R.id.sourcetext;
      TextView sourcetext = ViewBindings.findChildViewById(rootView, id);
      if (sourcetext == null) {
        break missingId;
      }

      id = R.id.totaltimetext;
      TextView totaltimetext = ViewBindings.findChildViewById(rootView, id);
      if (totaltimetext == null) {
        break missingId;
      }

      id = R.id.ttlayout;
      LinearLayout ttlayout = ViewBindings.findChildViewById(rootView, id);
      if (ttlayout == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The WebView is only looked up; bind does no setup on it, so any configuration falls to the
      // caller.
      WebView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      // Example: if only video_player is missing, twenty-six lookups succeed, the twenty-seventh
      // breaks out with id set to R.id.video_player, and this lookup never runs.
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.videotxt;
      TextView videotxt = ViewBindings.findChildViewById(rootView, id);
      if (videotxt == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup, so reaching the return below means all thirty children were
      // found.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new ContentRecipeDetailBinding((NestedScrollView) rootView, addAllToList, cheftipstxt,
          cheftxt, cooklayout, cooktimetext, description, directionstxt, favorite, filters,
          filterstxt, indicator, ingredientsrecyclerview, ivButton, name, nutrition, nutritiontxt,
          pairstxt, pairswelltxt, preplayout, preptext, rVideoThumbnail, serveslayout, servestext,
          sourcetext, totaltimetext, ttlayout, videoPlayer, videoThumbnail, videotxt, viewPager);
    }
    // Turns the failing id into its full resource name so the message identifies the view, such as
    // the video_player entry in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
