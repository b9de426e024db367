/*
 * Supplies the slots that GBSlideBar draws, queried by position from 0 to getCount() - 1 on every
 * draw.
 */
package tv.douyu.view.view.slidebar;

import android.graphics.drawable.StateListDrawable;

/**
 * GBSlideBar 的各档：个数、每档的文字、文字颜色和图标
 */
public interface GBSlideBarAdapter {

    int getCount();

    String getText(int position);

    int getTextColor(int position);

    StateListDrawable getItem(int position);
}
