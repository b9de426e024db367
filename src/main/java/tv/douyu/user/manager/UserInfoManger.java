/*
 * Process-wide singleton that keeps the logged-in user's profile, token and balances in the MMKV
 * store "key_user_info". The constructor subscribes two observers for the process lifetime. On
 * "event_refresh_user" it refetches the profile with the stored token, saves it and posts
 * "event_update_user_info". On "event_refresh_egan" it refetches balances into the store and posts
 * "event_update_egan_info". Login state derives from a non-empty "uid" and the "token_exp" window.
 * cleanUserInfo notifies logout listeners before wiping the store and the "recharge_config"
 * preferences.
 */
package tv.douyu.user.manager;

import androidx.lifecycle.Observer;
import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.LoginCallback;
import tv.douyu.login.bean.UserBean;
import tv.douyu.pay.bean.EGanCountBean;
import tv.douyu.user.UserAPI;

public class UserInfoManger {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UserInfoManger instance;
    public static final int SEQUENCE_ALIAS_QIE_COMPETITION = 132;
    public static final int SEQUENCE_TAG_QIE_FOLLOW = 524;
    public static final String TAG_QIE_FOLLOW = "qie_follow"; //关注标识
    /**
     * Static and created lazily by addUserLogoutListener, so it stays null until the first
     * listener is added. Nothing in this class removes entries.
     */
    private static List<UserLogoutListener> logoutListeners;
    /**
     * The application object passed by getInstance, used to open "recharge_config" in
     * cleanUserInfo.
     */
    private Context context;
    /**
     * Held only in memory, so it is false again after a process restart.
     */
    private boolean changePasswordSuccess;
    private MMKV mmkv;

    public boolean isChangePasswordSuccess() {
        return changePasswordSuccess;
    }

    public void setChangePasswordSuccess(boolean changePasswordSuccess) {
        this.changePasswordSuccess = changePasswordSuccess;
    }

    /**
     * Private so getInstance is the only creator. The observers below use observeForever, and no
     * code here removes them.
     */
    private UserInfoManger(Context context) {
        this.context = context;
        mmkv = MMKV.mmkvWithID("key_user_info");
        LiveEventBus
                .get("event_refresh_user", String.class)
                .observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String pwd) {
                        // Refreshes only when a uid is stored; the token is read when the event
                        // arrives, not when subscribing.
                        if (UserInfoManger.getInstance().isLogin()) {
                            UserAPI.getUserInfo(this, getUserInfoElemS("token"),
                                    new LoginCallback() {
                                        @Override
                                        public void onSuccess(UserBean u) {
                                            super.onSuccess(u);
                                            saveUserInfo(u);
                                            // Posts no payload; receivers are expected to reread
                                            // values from this manager.
                                            LiveEventBus.get("event_update_user_info").post(null);
                                        }

                                        @Override
                                        public void onFailure(String errorcode, String errorMessage) {
                                            super.onFailure(errorcode, errorMessage);
                                        }
                                    });
                        }
                    }
                });
        LiveEventBus
                .get("event_refresh_egan")
                .observeForever(new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object pwd) {
                        if (UserInfoManger.getInstance().isLogin()) {
                            UserAPI.getEganCount(this, getUserInfoElemS("token"), new DefaultCallback<EGanCountBean>() {
                                @Override
                                public void onSuccess(EGanCountBean data) {
                                    super.onSuccess(data);
                                    // Overwrites the same balance keys saveUserInfo writes.
                                    // Concatenating egan with "" turns whatever type it has into
                                    // text.
                                    mmkv.putString("edan", data.edan)
                                            .putString("egan", data.egan + "")
                                            .putString("countcoin", data.countcoin);
                                    LiveEventBus.get("event_update_egan_info").post(null);
                                }

                                @Override
                                public void onFailure(String errorCode, String msg) {
                                    super.onFailure(errorCode, msg);
                                }
                            });
                        }
                    }
                });
    }


    /**
     * A missing uid reads as "", so when logged out only an empty-string argument matches. A null
     * argument does not match.
     */
    public boolean isSameUser(String otherUid) {
        return TextUtils.equals(getUid(), otherUid);
    }

    public void savePassword(String pwd) {
        mmkv.putString("pwd", pwd);
    }

    public void savePassword(String pid, String pwd) {
        mmkv.putString("ps_id", pid)
                .putString("pwd", pwd);
    }

    public void saveToken(String token) {
        mmkv.putString("token", token);
    }

    /**
     * Either element is null if that key was never saved.
     */
    public Pair<String, String> getPassword() {
        String pws_id = mmkv.getString("ps_id", null);
        String pswd = mmkv.getString("pwd", null);
        return new Pair<String, String>(pws_id, pswd);
    }

    public void saveUserInfo(UserBean bean) {
        // An empty password or token in the bean leaves the stored one in place rather than
        // blanking it.
        if (!TextUtils.isEmpty(bean.getPwd())) {
            mmkv.putString("pwd", bean.getPwd());
        }
        // Some values are written under two keys each: edan as "gold1" and "edan", egan as "yu_ci"
        // and "egan", the anchor room id as "anchor_room_id" and "room_id". Readers of either key
        // therefore see the same value.
        mmkv.putString("uid", bean.getUid())
                .putString("anchor_room_id", bean.getAnchorRoomId())
                .putString("username", bean.getUsername())
                .putString("nickname", bean.getNickname())
                .putString("email", bean.getEmail())
                .putString("lastlogin", bean.getLastlogin())
                .putString("avatar", bean.getAvatar_middle())
                .putString("qq", bean.getUserQQ())
                .putString("gold1", bean.getEdan())
                .putString("yu_ci", bean.getEgan())
                .putInt("lever", bean.getLever())
                .putString("current_score", bean.getCurrent_score())
                .putString("next_score", bean.getNext_score())
                .putString("mobile_phone", bean.getMobilePhone())
                .putString("phone_status", bean.getPhoneStatus())
                .putString("email_status", bean.getEmail_status())
                .putString("follow", bean.getUserFollow())
                .putString("has_room", bean.getHas_room())
                .putString("edan", bean.getEdan())
                .putString("egan", bean.getEgan())
                .putString("ident_status", bean.getIdentStatus())
                .putString("is_own_room", bean.getIsOwnRoom())
                .putString("ident_view_errmsg", bean.getIdentViewErrmsg())
                .putString("phone_status", bean.getPhoneStatus())
                .putString("exp_score", bean.getExp_score())
                .putString("last_zdl", bean.getLast_zdl())
                .putString("bar_l", bean.getBar_l())
                .putString("countcoin", bean.getCountcoin())
                .putString("sex", bean.getSex())
                .putString("birthday", bean.getBirthday())
                .putString("province", bean.getProvince())
                .putString("city", bean.getCity())
                .putString("is_signin", bean.getIs_signin())
                .putInt("is_share", bean.getIsShare())
                .putInt("task_surplus", bean.getTaskSurplus())
                .putBoolean("judge_guess", bean.getJudgeGuess())
                .putInt("lv", bean.getLv())
                .putInt("first_buy_status", bean.getFirstBuyStatus())
                .putInt("is_create", bean.getIsCreate())
                .putInt("send_status", bean.getSendStatus())
                .putInt("first_exchange_guess_coin_status", bean.getFirstExchangeGuessCoinStatus())
                .putInt("guess_coin_supply_status", bean.getGuessCoinSupplyStatus())
                .putInt("invite_activate_num", bean.getInvite_activate_num())
                .putInt("signin_times", bean.getSignin_times())
                .putInt("invite_user_status", bean.getInvite_user_status())
                .putInt("medal_num", bean.getMedal_num())
                .putInt("message_num", bean.getMessage_num())
                .putString("room_id", bean.getAnchorRoomId())
                .putInt("coupon_card_status", bean.getCoupon_card_status())
                .putInt("coupon_card_num", bean.getCoupon_num())
                .putString("bind_cid", bean.getBind_cid());
        if (!TextUtils.isEmpty(bean.getToken())) {
            mmkv.putString("token", bean.getToken());
        }
        // A non-positive expiry is skipped, so the previous expiry window stays in force.
        if (bean.getToken_exp() > 0) {
            mmkv.putLong("token_exp", bean.getToken_exp());
        }

    }

    /**
     * A missing key reads as "", never null.
     */
    public String getUserInfoElemS(String key) {
        return mmkv.getString(key, "");
    }


    public long getUserInfoElemL(String key) {
        return mmkv.getLong(key, 0);
    }

    public int getUserInfoElemInt(String key) {
        return mmkv.getInt(key, 0);
    }

    /**
     * A missing key reads as true, unlike the other getters, which default to empty or zero.
     */
    public boolean getUserInfoElemBoolean(String key) {
        return mmkv.getBoolean(key, true);
    }

    public void cleanUserInfo() {
        getUserInfoElemS("uid");
        // Listeners run before clearAll, so they can still read the departing user's data.
        if (logoutListeners != null) {
            for (UserLogoutListener logoutListener : logoutListeners) {
                logoutListener.onLogout();
            }
        }
        // Wipes every key in the user store, not only those saveUserInfo wrote.
        mmkv.clearAll();
        context.getSharedPreferences("recharge_config", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();

    }

    /**
     * Null listeners are ignored. Adding the same listener twice makes it run twice on logout.
     */
    public void addUserLogoutListener(UserLogoutListener logoutListener) {
        if (logoutListeners == null) {
            logoutListeners = new ArrayList<>();
        }
        if (logoutListener != null) {
            logoutListeners.add(logoutListener);
        }
    }

    /**
     * True only when a uid exists and the expiry lies between now and 241 × 60 × 60 = 867600
     * seconds ahead. For example, an expiry one hour ahead gives true, while a past or missing (0)
     * expiry gives false.
     */
    public boolean hasLogin() {
        if (!"".equals(mmkv.getString("uid", ""))) {
            long expTime = mmkv.getLong("token_exp", 0);
            long curTime = System.currentTimeMillis() / 1000;
            return expTime >= curTime && expTime - curTime <= 241 * 60 * 60;
        } else {
            return false;
        }
    }

    /**
     * Checks only the uid and ignores token expiry; hasLogin also checks the expiry.
     */
    public boolean isLogin() {
        return !"".equals(mmkv.getString("uid", ""));
    }

    public boolean isAnchor() {
        return "1".equals(mmkv.getString("has_room", ""));
    }

    /**
     * Returns true when hasLogin would return false. The result is a boxed Boolean.
     */
    public Boolean isTimeOut() {
        if (!isLogin()) {
            return true;
        }
        long expTime = mmkv.getLong("token_exp", 0);
        long curTime = System.currentTimeMillis() / 1000;
        return !(expTime >= curTime && expTime - curTime <= 241 * 60 * 60);
    }

    public String getToken() {
        return mmkv.getString("token", "");
    }


    public String getUid() {
        return mmkv.getString("uid", "");
    }

    public String getRoomId() {
        return mmkv.getString("anchor_room_id", "");
    }

    private long getEdanCount() {
        String edanString = getUserInfoElemS("edan");
        long edan = NumberUtils.parseLong(edanString);
        return edan;
    }

    public String getYuChiCountStr() {
        return NumberUtils.subZeroAndDot(getUserInfoElemS("egan"));
    }

    /**
     * Counts above 10,000,000 are divided by 10,000 and shown with one decimal plus 万. For
     * example, 12,345,678 becomes 1234.5678 formatted to one decimal. Exactly 10,000,000 is shown
     * as plain digits.
     */
    public String getGuessCoinCountStr() {
        String countString = getUserInfoElemS("countcoin");
        long count = NumberUtils.parseLong(countString);
        return count > 10000000 ? NumberUtils.getDoubleStrWithOneDecimal(new BigDecimal(
                String.valueOf(count)).divide(new BigDecimal(String.valueOf(10000))).toString())
                + "万" : count + "";
    }

    /**
     * Same formatting rule as getGuessCoinCountStr, applied to the edan balance.
     */
    public String getYuwanCountStr() {
        long edanCount = getEdanCount();
        return edanCount > 10000000 ? NumberUtils.getDoubleStrWithOneDecimal(new BigDecimal(
                String.valueOf(edanCount)).divide(new BigDecimal(String.valueOf(10000))).toString())
                + "万" : edanCount + "";
    }

    /**
     * Unlike the other string getters, returns null when the key is missing.
     */
    public String getCid() {
        return mmkv.getString("bind_cid", null);
    }

    public void setUserInfoElemS(String key, String value) {
        mmkv.putString(key, value);
    }

    /**
     * Writes a long, so read it back with getUserInfoElemL; getUserInfoElemS would not return it.
     */
    public void setUserInfoElemS(String key, long value) {
        mmkv.putLong(key, value);
    }

    public boolean isSameNickName(String s) {
        // A null or empty name never matches, even when no nickname is stored.
        if (!TextUtils.isEmpty(s)) {
            return s.equals(getUserInfoElemS("nickname"));
        } else {
            return false;
        }
    }

    public void setFirstRechargeStatus(int status) {
        mmkv.putInt("first_buy_status", status);
        // Reads the value back right after writing it, so the log shows what the store now holds.
        Log.i("status_info", "has set status:" + getFirstRechargeStatus());
    }

    public int getFirstRechargeStatus() {
        int elemInt = getUserInfoElemInt("first_buy_status");
        return elemInt;
    }

    /**
     * Bound status is stored as the string "1"; any other value, or a missing one, counts as not
     * bound.
     */
    public boolean hasBindPhone() {
        return TextUtils.equals(getUserInfoElemS("phone_status"), "1");
    }

    public boolean hasBindEmail() {
        return TextUtils.equals(getUserInfoElemS("email_status"), "1");
    }

    public boolean hasIdent() {
        return TextUtils.equals(getUserInfoElemS("ident_status"), "1");
    }

    public static UserInfoManger getInstance() {
        if (instance == null) {
            synchronized (UserInfoManger.class) {
                if (instance == null) {
                    // Always built on the application object, so no Activity context is kept by
                    // this process-wide instance.
                    instance = new UserInfoManger(SoraApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Static, and handled by the observer registered in the constructor, which refetches the
     * profile when a user is logged in.
     */
    public static void refreshUserInfo() {
        LiveEventBus.get("event_refresh_user").post(null);
    }

    /**
     * Reads 0 when no status was ever saved.
     */
    public int getCouponCardStatus() {
        return mmkv.getInt("coupon_card_status", 0);
    }

    public void setCouponCardStatus(int status) {
        mmkv.putInt("coupon_card_status", status);
    }
}
