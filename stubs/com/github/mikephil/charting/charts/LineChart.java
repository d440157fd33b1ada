/*
 * Each draw works the bounds out afresh from the data sets, so notifyDataSetChanged here only asks
 * for a redraw, whereas the library's recomputes the bounds and needs a separate invalidate()
 * before the view shows the change.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart (the library is served by no registry), written from
 * CreditHistoryGraphViewHolder: a View that draws the line of each data set's entries, with its
 * circles and values, against the x axis and the left axis's range, with the axes' grid lines,
 * axis lines and labels and the description. It has no touch handling (scaling, highlights), no
 * legend, grid background or borders.
 */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in draws no grid background. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** The stand-in draws no borders. */
    public void setDrawBorders(boolean enabled) {
    }

    /** The stand-in has no touch scaling. */
    public void setScaleEnabled(boolean enabled) {
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        // The data's bounds, where an axis limit is not set.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        minX = limit(xAxis.getAxisMinimum(), minX);
        maxX = limit(xAxis.getAxisMaximum(), maxX);
        // The library leaves space above and below the y data by default (its spaceTop and
        // spaceBottom percentages); here an unset limit is the exact data minimum or maximum, so
        // the highest and lowest points touch the plot's top and bottom edges.
        minY = limit(axisLeft.getAxisMinimum(), minY);
        maxY = limit(axisLeft.getAxisMaximum(), maxY);
        // Where all values are equal, the library widens the axis by one on each side so the data
        // sits mid-axis; here the span becomes 1 above the minimum, so a flat line lies on the
        // bottom edge and a single x value sits at the left edge.
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > minY ? maxY - minY : 1f;

        float textSize = dp(10);
        paint.setTextSize(textSize);
        float left = getPaddingLeft() + dp(8);
        float right = getWidth() - getPaddingRight() - dp(8);
        float top = getPaddingTop() + dp(8) + textSize;
        float bottom = getHeight() - getPaddingBottom() - dp(8) - (xAxis.isEnabled() ? textSize + dp(4) : 0);
        float width = right - left;
        float height = bottom - top;

        if (xAxis.isEnabled()) {
            float step = spanX / (xAxis.labelCount - 1);
            ValueFormatter formatter = formatter(xAxis.getValueFormatter());
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < xAxis.labelCount; i++) {
                float value = minX + i * step;
                float x = left + (value - minX) / spanX * width;
                if (xAxis.drawGridLines) {
                    line(canvas, x, top, x, bottom, xAxis);
                }
                float labelX = xAxis.centerAxisLabels ? x + step / spanX * width / 2 : x;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(formatter.getFormattedValue(value), labelX, bottom + dp(4) + textSize, paint);
            }
            if (xAxis.drawAxisLine) {
                line(canvas, left, bottom, right, bottom, xAxis);
            }
        }
        drawYAxis(canvas, axisLeft, minY, spanY, left, top, bottom, Paint.Align.LEFT);
        drawYAxis(canvas, axisRight, minY, spanY, right, top, bottom, Paint.Align.RIGHT);

        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            path.reset();
            float prevX = 0, prevY = 0;
            for (int j = 0; j < values.size(); j++) {
                float x = left + (values.get(j).getX() - minX) / spanX * width;
                float y = bottom - (values.get(j).getY() - minY) / spanY * height;
                if (j == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Control points halfway across keep the curve level at each point.
                    float mid = (x - prevX) / 2;
                    path.cubicTo(prevX + mid, prevY, x - mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);

            ValueFormatter formatter = formatter(set.getValueFormatter());
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(set.getValueTextSize()));
            float radius = dp(set.getCircleRadius());
            for (Entry e : values) {
                float x = left + (e.getX() - minX) / spanX * width;
                float y = bottom - (e.getY() - minY) / spanY * height;
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, radius, paint);
                if (set.drawCircleHole) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2, paint);
                }
                paint.setColor(set.getValueTextColor());
                canvas.drawText(formatter.getFormattedValue(e.getY()), x, y - radius - dp(3), paint);
            }
        }

        String text = description.getText();
        if (description.isEnabled() && text != null && !text.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(description.getTextColor());
            canvas.drawText(text, right, getHeight() - getPaddingBottom() - dp(2), paint);
        }
    }

    /** A y axis's grid lines and labels, spread over its range; its line stands at edgeX. */
    private void drawYAxis(Canvas canvas, YAxis axis, float minY, float spanY, float edgeX, float top, float bottom, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        ValueFormatter formatter = formatter(axis.getValueFormatter());
        float left = getPaddingLeft() + dp(8);
        float right = getWidth() - getPaddingRight() - dp(8);
        paint.setTextAlign(align);
        for (int i = 0; i < axis.labelCount; i++) {
            float value = minY + i * spanY / (axis.labelCount - 1);
            float y = bottom - (value - minY) / spanY * (bottom - top);
            if (axis.drawGridLines) {
                line(canvas, left, y, right, y, axis);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            canvas.drawText(formatter.getFormattedValue(value), edgeX, y - dp(2), paint);
        }
        if (axis.drawAxisLine) {
            line(canvas, edgeX, top, edgeX, bottom, axis);
        }
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2, AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(dp(axis.getGridLineWidth()));
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    private static float limit(float axisLimit, float dataLimit) {
        return Float.isNaN(axisLimit) ? dataLimit : axisLimit;
    }

    private static ValueFormatter formatter(ValueFormatter formatter) {
        // Without a formatter, every label and value here shows one decimal place, whereas the
        // library picks its default decimals from the data's magnitude or the axis label interval.
        return formatter != null ? formatter : new DefaultValueFormatter(1);
    }
}
