/*
 * Watches each scroll offset change and calls one listener, of the same OnEndReachedListener type
 * EndlessScrollView uses, when a downward scroll shows the bottom of the last child.
 */
package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that tells its listener when a downward scroll reaches the end of its
 * content.
 */
public class EndlessNestedScrollView extends NestedScrollView {

    private EndlessScrollView.OnEndReachedListener onEndReachedListener;

    public EndlessNestedScrollView(Context context) {
        super(context);
    }

    public EndlessNestedScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessNestedScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnEndReachedListener(@Nullable EndlessScrollView.OnEndReachedListener listener) {
        onEndReachedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only downward moves count (t above oldt), so scrolling up near the end never calls the
        // listener; with no listener or no child there is nothing to check.
        if (onEndReachedListener == null || getChildCount() == 0 || t <= oldt) {
            return;
        }
        View content = getChildAt(getChildCount() - 1);
        // Last child's bottom minus the viewport's bottom edge: bottom 2000, height 800, scrollY
        // 1200 gives 0, so the end is reached.
        if (content.getBottom() - (getHeight() + getScrollY()) <= 0) {
            onEndReachedListener.onEndReached();
        }
    }
}
