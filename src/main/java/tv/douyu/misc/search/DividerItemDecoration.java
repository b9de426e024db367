/*
 * Draws a filled line after each visible child of a RecyclerView and reserves space for it through
 * item offsets. The constructor accepts only LinearLayoutManager's vertical or horizontal
 * orientation, converts the default 0.5 dp width to pixels and sets up the paint. onDraw sends
 * vertical lists to drawVertical and horizontal ones to drawHorizontal. Both use the same pixel
 * width that getItemOffsets reserves. The setters convert dp through the stored context, so sizes
 * set later replace the constructor's value.
 */
package tv.douyu.misc.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.util.DisPlayUtil;

import errors.ErrorLogger;

import tv.douyu.base.R;

/**
 * Divider 装饰器
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 间距（px）
     */
    public int paddingDistance;

    /**
     * Kept for the dp-to-pixel conversions in the setters.
     */
    public Context context;

    /**
     * 分割线大小
     */
    public float dividerSize = 0.5f;

    public Paint dividerPaint;

    /**
     * 列表的方向
     */
    public int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;

        // Any other value logs an error, and `throw null` raises a NullPointerException, so the
        // object is never built.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            ErrorLogger.fail("请传入正确的参数");
            throw null;
        }

        // Converts the 0.5 dp default to pixels; at a density of 3 it becomes 1.5 px.
        dividerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerSize, context.getResources().getDisplayMetrics());

        this.orientation = orientation;

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(R.color.color_gray_line));
        dividerPaint.setStyle(Paint.Style.FILL);
    }



    /**
     * 绘制水平方向分割线
     *
     * @param c
     * @param parent
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        // The line spans the parent's height between its top and bottom padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line starts at the child's right edge plus its right margin and is dividerSize
            // pixels wide.
            final float left = child.getRight() + params.rightMargin;

            final float right = left + dividerSize;

            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    /**
     * 绘制竖直方向分割线
     *
     * @param c
     * @param parent
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {

        // The line spans the parent's width between its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For a child bottom of 200 with bottomMargin 10 and dividerSize 1.5, the rectangle
            // covers y from 210 to 211.5.
            final float top = child.getBottom() + params.bottomMargin;

            final float bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Reserves room after each item for the divider and the spacing.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rounding up fits a fractional line into whole pixels: 1.5 px with paddingDistance 0
        // reserves 2 px. The space goes below each item in vertical lists and to its right in
        // horizontal lists.
        int size = (int) Math.ceil(dividerSize) + paddingDistance;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    /**
     * 设置分割线宽度
     *
     * @param dividerSize 单位dp
     */
    public void setDividerSize(float dividerSize) {
        // Takes dp and stores the pixel value from DisPlayUtil.dip2px, which replaces the
        // constructor's conversion.
        this.dividerSize = DisPlayUtil.dip2px(context, dividerSize);
    }

    /**
     * Takes dp; the pixel result only widens the reserved gap and is never drawn.
     */
    public void setPaddingDistence(int paddingDistance) {
        this.paddingDistance = DisPlayUtil.dip2px(context, paddingDistance);
    }
}
