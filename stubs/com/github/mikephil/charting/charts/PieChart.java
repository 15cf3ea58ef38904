/*
 * Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts): a view that draws
 * its PieData as Canvas arcs, one per entry sized by its share of the total and filled with the
 * data set's colours, starting at the top and going clockwise. A white centre hole (holeRadius, in
 * percent of the pie radius) makes it a ring; a see-through circle (55 %, transparentCircleAlpha)
 * shows round the hole when it is the larger. Values are written on the slices while the data
 * draws values, and a colour legend sits under the pie while the legend is enabled. Only the
 * members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.Locale;

public class PieChart extends View {
    private static final float TRANSPARENT_CIRCLE_RADIUS = 55f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private float holeRadius = 50f;
    private int transparentCircleAlpha = 100;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float textHeight = textPaint.getTextSize();
        float legendHeight = legend.isEnabled() ? textHeight * 1.6f : 0f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight;
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.FILL);
        float total = set.getValueSum();
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            float value = set.getEntryForIndex(i).getValue();
            float sweep = value / total * 360f;
            paint.setColor(set.getColor(i));
            paint.setAlpha(255);
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (data.isDrawValuesEnabled()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = radius * (1f + holeRadius / 100f) / 2f;
                String text = String.format(Locale.getDefault(), "%.1f", value);
                textPaint.setColor(Color.WHITE);
                canvas.drawText(text, cx + (float) Math.cos(mid) * r - textPaint.measureText(text) / 2f,
                        cy + (float) Math.sin(mid) * r + textHeight / 3f, textPaint);
            }
            angle += sweep;
        }

        paint.setColor(Color.WHITE);
        if (TRANSPARENT_CIRCLE_RADIUS > holeRadius && transparentCircleAlpha > 0) {
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * TRANSPARENT_CIRCLE_RADIUS / 100f, paint);
        }
        if (holeRadius > 0f) {
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        if (legend.isEnabled()) {
            float x = getPaddingLeft();
            float top = getHeight() - getPaddingBottom() - legendHeight + textHeight * 0.3f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                paint.setColor(set.getColor(i));
                paint.setAlpha(255);
                canvas.drawRect(x, top, x + textHeight, top + textHeight, paint);
                x += textHeight * 1.5f;
            }
            String label = set.getLabel();
            if (label != null && !label.isEmpty()) {
                textPaint.setColor(Color.DKGRAY);
                canvas.drawText(label, x, top + textHeight * 0.85f, textPaint);
            }
        }
    }
}
