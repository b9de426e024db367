/*
 * Holds a list of request path fragments whose calls get the higher collection level, and a helper
 * that fetches an HTProtect token and hands it to a callback only when the SDK reports code 200.
 */
package tv.douyu.util;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.result.AntiCheatResult;

public class NeteaseUtil {
    public static final String TAG = "NeteaseUtil";

    public static final String[] seniorCollectPaths = {
            //登录
            "account/login",
            //一键登录
            "account/new_api/once_click_login",
            //短信验证码登录
            "account/new_api/sms_code_login",
            //微信登录
            "account/oauth/wechat",
            //QQ登录
            "account/oauth/qq",
            //斗鱼登录
            "account/oauth/douyu",
            //华为登录
            "account/oauth/huawei",
            //评论
            "community/comment",
            //回复评论
            "community/reply"
    };

    /**
     * Matches by substring, so any path containing a listed fragment, even one with a prefix or
     * query suffix, counts; a null path throws NullPointerException at contains.
     */
    public static boolean isSeniorCollect(String path) {
        for (String seniorCollectPath : seniorCollectPaths) {
            if (path.contains(seniorCollectPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For any code other than 200 the callback is never invoked, so the caller gets no failure
     * signal.
     */
    public static void rise(GetTokenCallback callback) {
        AntiCheatResult ret = HTProtect.getToken();
        if (ret.code == 200) {
            callback.onResult(ret);
        }
    }

}
