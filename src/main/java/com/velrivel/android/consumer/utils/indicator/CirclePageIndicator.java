/*
 * Draws one dot per adapter page and redraws whenever the pager reports a new selection.
 * setViewPager registers this view as the pager's page-change listener and copies its current
 * item. pageCount reads the adapter on every call, so measuring and drawing both follow the
 * adapter's present count, which is zero while no pager or adapter is set. onMeasure and onDraw
 * share the radius that init sets once from the screen density.
 */
package com.velrivel.android.consumer.utils.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.velrivel.android.consumer.R;

/**
 * A row of circles under a ViewPager, one per page: the current page's circle is filled, the
 * others are outlined. It follows the pager given to {@link #setViewPager(ViewPager)}.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        super(context);
        init(context);
    }

    public CirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CirclePageIndicator(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Radius is 4dp and the stroke 1dp in pixels, so density 2 gives an 8px radius and a 2px
     * outline; both paints share one colour, so only fill versus outline marks the current page.
     */
    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(color);
    }

    public void setViewPager(@NonNull ViewPager pager) {
        // Unregistering from the previous pager stops it from still moving currentPage after the
        // switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        // The new pager's page count can change the measured width, so a layout pass is needed as
        // well as a redraw.
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // Each page takes one diameter and each gap between pages another, plus 1px against
        // truncation: radius 8 and 3 pages give 48 + 32 + 1 = 81.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius * 2 + 1);
        // The outline's stroke lies half outside the circle, so its width is added to one
        // diameter.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + strokePaint.getStrokeWidth() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // The centre-to-centre step of four radii is one diameter plus one gap, as in onMeasure;
        // with width 81, radius 8 and 3 pages, rowWidth is 64, left is 8.5 and the centres fall at
        // 8.5, 40.5 and 72.5.
        float step = 4 * radius;
        float rowWidth = (count - 1) * step;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a settled selection moves the filled dot; onPageScrolled does nothing, so the dot
        // jumps rather than sliding.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
