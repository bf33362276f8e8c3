package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

/** A ScrollView that tells its listener when a downward scroll reaches the end of its content. */
public class EndlessScrollView extends ScrollView {

    /** Called when the content has been scrolled to its end (to load the next page). */
    public interface OnEndReachedListener {
        void onEndReached();
    }

    private OnEndReachedListener onEndReachedListener;

    public EndlessScrollView(Context context) {
        super(context);
    }

    public EndlessScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnEndReachedListener(@Nullable OnEndReachedListener listener) {
        onEndReachedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onEndReachedListener == null || getChildCount() == 0 || t <= oldt) {
            return;
        }
        View content = getChildAt(getChildCount() - 1);
        if (content.getBottom() - (getHeight() + getScrollY()) <= 0) {
            onEndReachedListener.onEndReached();
        }
    }
}
