package tv.douyu.view.view.slidebar;

/**
 * 用户在 GBSlideBar 上选了某一档
 */
public interface GBSlideBarListener {

    void onPositionSelected(int position);
}
