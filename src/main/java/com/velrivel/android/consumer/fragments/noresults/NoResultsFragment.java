/*
 * Shows an empty-state screen with a colored background, an optional tinted image, two optional
 * text lines and up to two buttons. The static factory writes every option straight into fields.
 * onCreateView then inflates the view binding, and prepareViewTheme applies those fields to the
 * views. The first button picks one of three actions by priority: opening this app's system
 * settings page, starting a given activity class, or finishing the host activity with RESULT_OK.
 * The second button starts MainActivity, and both use the weak context captured during view
 * creation.
 */
package com.velrivel.android.consumer.fragments.noresults;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velrivel.android.consumer.MainActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.databinding.FragmentNoResultsBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class NoResultsFragment extends Fragment {

    private String button1txt;
    private String txt1;
    private String txt2;
    private Boolean goBack;
    private Class classname;
    private boolean button2Hide;

    private View rootView;
    private WeakReference<Context> mContext;

    private boolean hasSettings = false; // button1 opens the app's settings page
    /**
     * Stays -1 when there is no image to show, and prepareViewTheme skips the image while it has
     * this value.
     */
    private int resId = -1; // if resId(resource id is present) its for image

    private int primaryColor = Theme.primaryColor;

    private FragmentNoResultsBinding binding;

    /**
     * Passing -1 as drawable shows no image; the primaryColor given here replaces the Theme
     * default from the field initializer.
     */
    public static NoResultsFragment newInstance(String button1txt, String txt1, String txt2, int drawable, Class classname,
                                                boolean hasSettings, boolean button2Hide, boolean goBack, int primaryColor) {

        NoResultsFragment fragment = new NoResultsFragment();
        fragment.button1txt = button1txt;
        fragment.txt1 = txt1;
        fragment.txt2 = txt2;
        fragment.resId = drawable;
        fragment.classname = classname;
        fragment.hasSettings = hasSettings;
        fragment.button2Hide = button2Hide;
        fragment.goBack = goBack;
        fragment.primaryColor = primaryColor;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Held weakly so the image tint and the click handlers can reach the activity without
        // keeping it alive; get() returns null once it has been collected.
        mContext = new WeakReference<>(getActivity());
        try {
            binding = FragmentNoResultsBinding.inflate(inflater, container, false);
            rootView = binding.getRoot();
        } catch (InflateException e) {
            e.printStackTrace();
        }

        // Must run after inflation because it reads every view through the binding.
        prepareViewTheme();
        return rootView;
    }

    public void prepareViewTheme() {

        binding.noResults.setBackgroundColor(primaryColor);


        // SRC_ATOP keeps the drawable's own transparency but paints its visible pixels a flat
        // white over the colored background.
        if(resId != -1) {
            binding.noResultsImage.setImageResource(resId);
            binding.noResultsImage.setColorFilter(ContextCompat.getColor(mContext.get(), R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
        if(!DataHelper.isNullOrEmpty(txt1)) {
            binding.noResultsTxt1.setText(txt1);
        }
        if(!DataHelper.isNullOrEmpty(txt2)) {
            binding.noResultsTxt2.setText(txt2);
        }

        // A null or empty label hides the first button, so it never gets a click listener.
        if(!DataHelper.isNullOrEmpty(button1txt)){
            binding.button1.setText(button1txt);
            binding.button1.setBackgroundColor(Theme.secondaryColor);
            binding.button1.setOnClickListener(view -> clickButton1());
        }else{
            binding.button1.setVisibility(View.GONE);
        }
        if(button2Hide){
            binding.button2.setVisibility(View.GONE);
        }else{
            binding.button2.setOnClickListener(view -> clickButton2());
        }
        // On a white background both texts switch to black, and button1 takes Theme.primaryColor;
        // because this check runs last, it overrides the secondary color set above.
        if(primaryColor == Theme.whiteColor){
            binding.noResultsTxt1.setTextColor(getResources().getColor(R.color.black));
            binding.noResultsTxt2.setTextColor(getResources().getColor(R.color.black));
            binding.button1.setBackgroundColor(Theme.primaryColor);
        }
    }

    public void clickButton1(){
        gotoInstance();
    }

    /**
     * The checks run in order, so hasSettings wins over classname, which wins over goBack, and
     * when none applies the click does nothing. Example: with hasSettings false, classname null
     * and goBack true, the host activity finishes with RESULT_OK and an empty result intent.
     */
    public void gotoInstance(){
        if (hasSettings) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package scheme with this app's package name points the system's app details
            // screen at this app.
            Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } else if (classname != null) {
            startActivity(new Intent(mContext.get(), classname));
        }else if(goBack){
            Intent returnIntent = new Intent();
            Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();
        }
    }

    public void clickButton2(){
        // Ignores every factory option and always starts MainActivity.
        startActivity(new Intent(mContext.get(), MainActivity.class));
    }
}
