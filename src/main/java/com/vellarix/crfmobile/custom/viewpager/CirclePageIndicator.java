/*
 * Draws one circle per page of the attached ViewPager's adapter, filled at currentPage and
 * outlined elsewhere. setViewPager registers this view as the pager's page-change listener and
 * copies the pager's current item. onPageSelected then moves the filled dot and triggers a redraw.
 * Measuring and drawing both take their count from pageCount, which is zero until a pager with an
 * adapter is attached.
 */
package com.vellarix.crfmobile.custom.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    @Nullable
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The radius is 4 dp in pixels. For example, density 2 gives a radius of 8 px and an
        // outline stroke of 2 px.
        radius = 4 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF00529C);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(0xFF00529C);
    }

    public void setViewPager(@NonNull ViewPager pager) {
        // The listener is removed from the previous pager so its page changes no longer move these
        // dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private int pageCount() {
        // With no pager or no adapter the count is zero, so the view measures to its padding and
        // draws nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // Each dot is one diameter wide and each gap is one diameter. With 3 pages and radius 8
        // the content is 48 + 32 = 80 px, plus horizontal padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius * 2);
        // The height is one diameter plus 2 px and the vertical padding.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // The distance between centres is one diameter plus one gap.
        float step = radius * 4;
        float total = count * 2 * radius + (count - 1) * radius * 2;
        // This centres the row in the actual width. With width 100, radius 8 and 3 pages, the
        // centres fall at 18, 50 and 82 px.
        float left = (getWidth() - total) / 2f + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            // A currentPage outside 0 to count-1 leaves every dot outlined.
            canvas.drawCircle(cx, cy, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only a completed selection moves the filled dot. Scroll callbacks are ignored, so the dot
     * jumps rather than sliding.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
