package tv.douyu.floating;

import android.content.Context;

/**
 * Description：悬浮窗获取位置和移动位置后保存功能的定义
 */
public interface LocationService {

    // 开始,在这里开启恢复悬浮窗保存的位置
    public void start(Context packageManager);

    // 重回原始位置
    public int[] onRestoreLocation();

    // 监听悬浮窗位置变化，然后保存，方便之后使用
    public void onLocationChanged(int xPx, int yPx);
}
