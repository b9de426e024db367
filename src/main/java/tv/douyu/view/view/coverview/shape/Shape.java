package tv.douyu.view.view.coverview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import tv.douyu.view.view.coverview.target.Target;

/**
 * 遮罩形状，需要擦除的部分形状，例如圆形。
 */
public interface Shape {
    /**
     * 在目标中心位置绘制形状。
     *
     * @param canvas  画布
     * @param eraser  画笔
     * @param offsetX 目标中心X坐标
     * @param offsetY 目标中心Y坐标
     * @param padding 外拓距离
     */
    void draw(Canvas canvas, Paint eraser, int offsetX, int offsetY, int padding);

    /**
     * 目标更新事件。
     *
     * @param target  高亮目标
     */
    void updateTarget(Target target);

    /**
     * RectangleShape returns Integer.MAX_VALUE here when it fills the width.
     */
    int getWidth();

    int getHeight();
}
