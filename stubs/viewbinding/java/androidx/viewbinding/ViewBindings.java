// Stand-in for androidx.databinding:viewbinding (ViewBindings), not served by Maven Central.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Look-ups that generated view-binding classes use. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * The first view with the given id below {@code rootView} (the root itself is not matched),
     * searching its children in order, or null when there is none.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
