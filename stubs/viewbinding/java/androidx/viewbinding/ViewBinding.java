// Stand-in for androidx.databinding:viewbinding (ViewBinding), not served by Maven Central.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class holding the views of one inflated layout. */
public interface ViewBinding {

    /** The outermost view of the layout (or, for a {@code <merge>} layout, the parent it was put in). */
    @NonNull
    View getRoot();
}
