package tv.douyu.user.manager;

/**
 * 用户注销监听器
 *
 */
public interface UserLogoutListener {

    /**
     * callback
     */
    void onLogout();
}
