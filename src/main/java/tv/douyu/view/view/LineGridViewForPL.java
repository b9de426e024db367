/*
 * Extends NoScrollGridView to draw a cell grid over the children in the gift_grid_line colour. The
 * column count comes from the grid width divided by the first child's width. Each child gets a
 * right edge, a bottom edge, or both, depending on where it sits. Extra vertical lines are then
 * drawn in the empty slots of a short final row, so the column lines continue across them.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.torvevia.task.R;

/**
 * 画gridView的分割线
 */
public class LineGridViewForPL extends NoScrollGridView {

    public LineGridViewForPL(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineGridViewForPL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridViewForPL(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        View localView1 = getChildAt(0);

        // With no children, only a log line is written and nothing is drawn.
        if (localView1 == null) {
            Log.i("gift_info", "@@@@@@@@@@@@@@@@@@@@@@@");
            return;
        }
        Log.i("gift_info", "localView1:" + localView1.toString() + "childcount:" + getChildCount());

        // Integer division, for example 300px / 100px = 3 columns.
        int columns = getWidth() / localView1.getWidth();// 计算列数 （GridView控件宽度除以其子View的宽度）

        int childcount = getChildCount(); // 获取gridView中的item个数

        Paint localPaint;

        localPaint = new Paint();

        localPaint.setStyle(Paint.Style.STROKE);// 设置填充 -- 空心的
        localPaint.setColor(getContext().getResources().getColor(R.color.gift_grid_line));// 设置画笔的颜色

        // With 7 children in 3 columns, childcount − childcount % columns is 6. Indices 2 and 5
        // end their rows and get only a bottom line. Index 6 lies in the short final row and gets
        // only a right line. All other indices get both. When the last row is full, its cells get
        // bottom lines too.
        for(int i = 0; i < childcount; i++){
            View childView = getChildAt(i);

            if((i+1)%columns == 0){
                canvas.drawLine(childView.getLeft(), childView.getBottom(), childView.getRight(), childView.getBottom(), localPaint);
            }else if((i+1)>(childcount-childcount%columns)){
                canvas.drawLine(childView.getRight(), childView.getTop(), childView.getRight(), childView.getBottom(), localPaint);

            }else{
                canvas.drawLine(childView.getRight(), childView.getTop(), childView.getRight(), childView.getBottom(), localPaint);
                canvas.drawLine(childView.getLeft(), childView.getBottom(), childView.getRight(), childView.getBottom(), localPaint);
            }
        }
        //补齐缺失的竖线
        if (childcount % columns != 0) {
            // Draws one vertical line per empty slot, each shifted a whole cell width further from
            // the last child's right edge. With 7 children in 3 columns, 2 lines are drawn.
            for (int j = 0; j < (columns - childcount % columns); j++) {
                View lastChildView = getChildAt(childcount - 1);

                canvas.drawLine(lastChildView.getRight() + lastChildView.getWidth() * j, lastChildView.getTop(),
                        lastChildView.getRight() + lastChildView.getWidth() * j, lastChildView.getBottom(), localPaint);
            }
        }
    }

}
