/*
 * Draws a count bubble: setCount stores the trimmed text, decides once whether it shows and asks
 * for a redraw; draw then sizes the circle from its bounds and the measured text before painting
 * circle and text.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A count bubble for a menu icon layer: a red circle with the count in white in the top-right
 * corner of its bounds. Nothing is drawn for an empty count or "0".
 */
public class BadgeDrawable extends Drawable {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String count = "";
    private boolean willDraw = false;

    public BadgeDrawable(Context context) {
        // 10sp becomes pixels through the display metrics, so the text follows the user's font
        // scale.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics());
        circlePaint.setColor(Color.RED);
        circlePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(String count) {
        this.count = count == null ? "" : count.trim();
        // Trimming means " 0 " is hidden too; draw reads this flag instead of checking the text
        // again.
        willDraw = !this.count.isEmpty() && !this.count.equals("0");
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        // A quarter of the icon, grown to fit a long count.
        float radius = Math.max(Math.min(bounds.width(), bounds.height()) / 4f,
                Math.max(textBounds.width(), textBounds.height()) / 2f + 2);
        // With 48x48 bounds the radius is at least 12; a text 30 px wide gives 30/2 + 2 = 17
        // instead, and the circle touches the right and top edges.
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        // exactCenterY of the text bounds is negative, as glyphs sit above the baseline, so
        // subtracting it lowers the baseline until the text is centred on the circle.
        canvas.drawText(count, centerX, centerY - textBounds.exactCenterY(), textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
