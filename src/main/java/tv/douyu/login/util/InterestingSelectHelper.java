/*
 * Maps a fixed list of tag names to numeric cids, using one of two cid arrays chosen by the API
 * environment stored in MMKV, and looks up either direction. getUserTags requests v1/user_tags
 * with a scope built from stored preferences. When the response has no list, it saves the returned
 * category and tag id to MMKV and posts an event. It may then open the interest selection page
 * through ARouter with the response. Both startInterestingPage overloads call getUserTags only for
 * a logged-in user, and all callers share one lazily created instance and its tagCids map.
 */
package tv.douyu.login.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

import tv.douyu.login.bean.ChannelsBean;
import tv.douyu.misc.util.ShardPreUtils;
import tv.douyu.user.manager.UserInfoManager;

public class InterestingSelectHelper {

    /**
     * Rebuilt on each getCid call; LinkedHashMap keeps the tagNames order.
     */
    public HashMap<String, Integer> tagCids = new LinkedHashMap<>();
    public static InterestingSelectHelper instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static InterestingSelectHelper getInstance() {
        if (instance == null) {
            synchronized (InterestingSelectHelper.class) {
                instance = new InterestingSelectHelper();
            }
        }
        return instance;
    }

    // tag名和对应的cid
    public String[] tagNames = {"女排世锦赛", "乔氏大师赛", "F1大奖赛", "ONE冠军赛", "NBA", "斗地主", "英超", "CBA", "NFL"};
    /**
     * The three arrays are parallel by index: tagNames[i] pairs with releaseCids[i] or
     * testCids[i], and the loops index all three up to tagNames.length, so they must stay the same
     * length. For example "NBA" at index 4 maps to 197 in both environments, while index 5 differs
     * (216 versus 215).
     */
    public int[] releaseCids = {204, 200, 211, 202, 197, 216, 198, 214, 232};//生产环境
    public int[] testCids = {204, 200, 211, 202, 197, 215, 198, 214, 212};//测试环境

    /**
     * 通过保存的tag名获取对应的cid
     *
     * @param context
     * @return
     */
    public String getCid(Context context) {
        // Clearing first leaves the map holding only the current environment's cids.
        tagCids.clear();
        String hasCid = ShardPreUtils.getInstant().getStrPreferenceByParamName("hasCid");
        // With no saved tag name the method returns "" at once, leaving the map empty.
        if (StringUtil.hasData(hasCid)) {
            // Only the exact value "release" selects production cids; any other value, null
            // included, selects test cids.
            if ("release".equals(MmkvManager.Companion.getInstance().getAPIEnvironment())) {
                for (int i = 0; i < tagNames.length; i++) {
                    tagCids.put(tagNames[i], releaseCids[i]);
                }
            } else {
                for (int i = 0; i < tagNames.length; i++) {
                    tagCids.put(tagNames[i], testCids[i]);
                }
            }
        } else {
            return "";
        }
        // A saved name that is not in tagNames makes get return null, and the result is then an
        // empty string.
        Integer cid = tagCids.get(hasCid);
        // For example a saved "NBA" yields the Integer 197, returned as "197".
        return cid == null ? "" : cid + "";
    }

    /**
     * 通过cid获取对应的tag名
     *
     * @param cid
     * @return
     */
    public String getCidKey(Context context, String cid) {

        // temp stays -1 when cid is null or not an integer, and no table entry is -1, so such
        // input returns "".
        int temp = -1;

        try {
            temp = Integer.valueOf(cid);
        } catch (NumberFormatException e) {
        }

        String API_environment = MmkvManager.Companion.getInstance().getAPIEnvironment();

        // The first index whose cid matches wins; for example "216" returns "斗地主" under release
        // but "" under test, where that slot holds 215.
        for (int i = 0; i < tagNames.length; i++) {

            if ("release".equals(API_environment)) {
                if (temp == releaseCids[i]) {
                    return tagNames[i];
                }
            } else {
                if (temp == testCids[i]) {
                    return tagNames[i];
                }
            }

        }
        return "";
    }

    /**
     * 获取用户标签
     */
    public void getUserTags(boolean isFirstRequest) {
        // A first request sends an empty scope. Later requests send the MMKV "hasCid" value
        // (default "0"), or "user_tag" when the isShowInterestingPage preference is true.
        String scope = "";
        boolean showPage = false;
        // The anonymous listener can only capture effectively final locals, hence these copies.
        boolean finalIsUser = isFirstRequest;
        if(!isFirstRequest){
            showPage = ShardPreUtils.getInstant().getBoolPreferenceByParamName("isShowInterestingPage");
            scope = MmkvManager.Companion.getInstance().getMMKV().getString("hasCid", "0");
            if(showPage){
                scope = "user_tag";
            }
        }else{
            scope = "";
        }
        String finalScope = scope;
        boolean finalShowPage = showPage;
        // Sends the scope as a request parameter; the listener below runs when the response or a
        // failure arrives.
        QieNetClient2.getIns().put()
                .put("scope", finalScope)
                .GET("v1/user_tags", new QieEasyListener2<ChannelsBean>() {

                    // Both failure callbacks only defer to the superclass, so a failed request
                    // opens no page and stores nothing.
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<ChannelsBean> result) {
                        // A response without a list makes userMainCate and userTagId get stored in
                        // MMKV, and userMainCate is posted as event_update_home_page_tag.
                        if (result.getData().list == null) {
                            MmkvManager.Companion.getInstance().getMMKV().putString("user_main_cate", result.getData().userMainCate);
                            MmkvManager.Companion.getInstance().getMMKV().putString("hasCid", result.getData().userTagId);
                            QieBaseEventBus.post("event_update_home_page_tag", result.getData().userMainCate);
                        }

                        // A later request opens the page only when showPage was false and the list
                        // is non-null. A first request always opens it, even with a null list.
                        if (!finalIsUser){
                            if ((finalShowPage || result.getData().list == null)) {
                                return;
                            }
                        }
                        // A first request passes an empty from_source, and a later one passes
                        // "开启企鹅体育".
                        String fromSource = finalIsUser ? "" : "开启企鹅体育";
                        ChannelsBean data = result.getData();
                        ARouter.getInstance()
                                .build("/app/interesting_select_activity")
                                .withSerializable("interesting_data", data)
                                .withString("from_source",fromSource)
                                .navigation();

                    }

                    @Override
                    public void onFailure(@NotNull QieResult<ChannelsBean> result) {
                        super.onFailure(result);
                    }
                });
    }

    /**
     * 已登录时获取用户标签
     */
    public void startInterestingPage() {
        // Equivalent to startInterestingPage(false); a logged-out user triggers no request.
        boolean hasLogin = UserInfoManager.Companion.getInstance().hasLogin();
        if (hasLogin) {
            getUserTags(false);
        }
    }

    public void startInterestingPage(boolean isUser) {
        boolean hasLogin = UserInfoManager.Companion.getInstance().hasLogin();
        if (hasLogin) {
            getUserTags(isUser);
        }
    }
}
