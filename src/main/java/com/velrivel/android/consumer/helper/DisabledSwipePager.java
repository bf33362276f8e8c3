/*
 * Both touch hooks return false, so the pager never takes a gesture for itself; its pages still
 * get their own taps and scrolls.
 */
package com.velrivel.android.consumer.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** A ViewPager that ignores swipes: its pages change only through setCurrentItem (e.g. tabs). */
public class DisabledSwipePager extends ViewPager {

    public DisabledSwipePager(Context context) {
        super(context);
    }

    public DisabledSwipePager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves every gesture to the current page's views.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the event means touches reaching the pager itself go back to its parent.
        return false;
    }
}
