/*
 * Adds a remote image url, a load flag, a scale and a round value to TextPicture.
 */
package tv.douyu.model.bean;

public class NetWorkTextPicture extends TextPicture {
    //图片网络链接
    public String url;
    //是否加载完毕
    public boolean isDoneLoad;
    //图片要显示大小缩放比例
    public float scale = 1f;
    //是否为圆角图片
    public int round = -1;
}
