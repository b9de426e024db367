/*
 * Immutable rectangle of four int edges set once in the constructor and exposed through getters;
 * unlike the beans around it, it is not Serializable.
 */
package tv.douyu.model.bean;

/**
 * 验证图片中一格的位置
 */
public class ImagePostionBean {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * Arguments come in left, top, right, bottom order as in android.graphics.Rect; nothing checks
     * that right is at least left or bottom at least top.
     */
    public ImagePostionBean(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
