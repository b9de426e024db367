package live.bean;

import android.graphics.Bitmap;

/**
 * viewWidth and viewHeight are separate from the width and height of the area.
 */
public class MappingBean {
    public int originX = 0;
    public int originY = 0;
    public int width = 0;
    public int height = 0;
    public int viewWidth = 0; //the view width to slide
    public int viewHeight = 0; //the view height to slide
    public Bitmap markImg = null;


    // viewWidth, 可视化的宽度
    // viewHeight, 可视化的高度
    public MappingBean(int originX, int originY, int width, int height, int viewWidth, int viewHeight, Bitmap markImg) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.markImg = markImg;
    }
}
