/*
 * Extends NoScrollGridView to draw horizontal divider lines between rows, on top of the children
 * after they are drawn. The column count is worked out from the grid width and the first child's
 * width. A line is drawn under each row except the last, inset 10dp at both ends, with a 0.5dp
 * stroke in the background_new colour.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torvevia.task.R;
import com.tencent.tv.qie.util.DisPlayUtil;

/**
 * 画gridView的分割线
 */
public class LineGridView extends NoScrollGridView {

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        View localView1 = getChildAt(0);

        // With no children, nothing is drawn beyond the children themselves.
        if (localView1 == null) {
            return;
        }

        // Integer division assumes all cells share the first child's width. For example, a 360px
        // grid with 120px cells gives 3 columns.
        int columns = getWidth() / localView1.getWidth();// 计算列数 （GridView控件宽度除以其子View的宽度）

        int childcount = getChildCount(); // 获取gridView中的item个数

        Paint localPaint;

        localPaint = new Paint();

        localPaint.setStrokeWidth(DisPlayUtil.dip2px(getContext(), 0.5f));// 设置画笔的宽度

        localPaint.setStyle(Paint.Style.STROKE);// 设置填充 -- 空心的
        localPaint.setColor(getContext().getResources().getColor(R.color.background_new));// 设置画笔的颜色

        // 画gridview的横线
        for (int j = 0; j < childcount - columns; j = j + columns) {
            final View childView = getChildAt(j);
            // Because j is below childcount − columns, the row's last index j + columns − 1 always
            // exists.
            final View childView1 = getChildAt(j + columns - 1);
            canvas.drawLine(childView.getLeft() + DisPlayUtil.dip2px(getContext(), 10), childView.getBottom(),
                    childView1.getRight() - DisPlayUtil.dip2px(getContext(), 10), childView.getBottom(), localPaint);

        }
    }

}
