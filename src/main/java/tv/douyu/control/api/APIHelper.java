/*
 * Builds and sends the app's HTTP calls to its backend through the Ion library, with one method
 * per endpoint and a few methods that only assemble URL strings. Nearly every method follows the
 * same path: it collects values as ParameterBean pairs, passes the endpoint path and those lists
 * to EncryptionUtil.getEncryptionString, appends the returned string to HOST_URL, and queues an
 * asynchronous Ion request whose String or Bitmap result goes to the caller's callback. Each
 * request joins an Ion group named by getTag(tag), so cancelAll with the same tag drops every
 * pending call made with it. The session token is read from the shared UserInfoManger when each
 * call is made, not when the helper is created. Shared state is limited to the lazily created
 * singleton and the constants inherited from APIBase.
 */
package tv.douyu.control.api;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.Nullable;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.base.APIBase;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.theme.ThemeData;
import com.tencent.tv.qie.util.StringUtil;
import tv.douyu.misc.util.DeviceUtils;
import tv.douyu.misc.util.LogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import com.tencent.tv.qie.app.QieApplication;
import tv.douyu.base.util.ChannelUtil;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.EncryptionUtil;
import com.tencent.tv.qie.room.normal.bean.LiveRecoBean;
import tv.douyu.model.bean.ParameterBean;
import tv.douyu.model.bean.RecoVideoBean;
import com.tencent.tv.qie.usercenter.collection.bean.VideoCollectbean;
import tv.douyu.model.bean.VideoRankBean;
import com.tencent.tv.qie.demandvideo.player.VideoSimilarBean;
import tv.douyu.user.bean.EmailCaptchaBean;
import tv.douyu.user.bean.InvitePacket;
import tv.douyu.user.manager.UserInfoManger;

/**
 * The APIHelper provide Sora App needed api composite and loading function.
 */
@SuppressWarnings("unchecked")
public class APIHelper extends APIBase {

    /**
     * Lazily created shared instance; it stays null until getSingleton is first called and is
     * never reset afterwards.
     */
    private static APIHelper singleton = null;

    /**
     * Only logs the run mode and the inherited HOST_URL. HOST_URL is static (the static register
     * method reads it), so every instance, singleton or not, sends to the same host.
     */
    public APIHelper() {
        LogUtil.i("cici", "RUN_MODE: 0");
        LogUtil.i("cici", "HOST_URL: " + HOST_URL);
    }

    /**
     * Synchronized on the class so two threads racing on the very first call cannot each build an
     * instance; every later call just returns the stored one.
     */
    public static final synchronized APIHelper getSingleton() {
        if (singleton == null) {
            singleton = new APIHelper();
        }
        return singleton;
    }

    /**
     * Static, so it can be called without the singleton. The three account values go to
     * getEncryptionString as the third argument with an empty second list, and the same values are
     * sent again as form fields of the POST body. This pairing of an empty second list, a filled
     * third list and a matching body recurs in most POST calls below, so keep list and body in
     * step when adding a field.
     */
    public static void register(Object tag, String username, String password, String email, DefaultStringCallback callback) {
        List<ParameterBean> params = new ArrayList<>();
        params.add(new ParameterBean("username", username));
        params.add(new ParameterBean("password", password));
        params.add(new ParameterBean("email", email));

        String path = "api/v1/register?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), params, false);
        LogUtil.d("tag", "register url:" + HOST_URL + "/" + request);

        // The User-Device header carries getDVCode for the application context, and the request
        // joins the group getTag(tag) so that cancelAll(tag) can abort it before the callback
        // fires.
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("username", username)
                .setBodyParameter("password", password)
                .setBodyParameter("email", email)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * add following
     *
     * @param tag
     * @param uid
     * @param registrationID
     * @param callback
     */
    public void addFollowing(Object tag, String uid, String registrationID, DefaultStringCallback callback) {

        // Here the values go in the second argument with null as the third, and the URL is loaded
        // without an explicit method, the layout this class uses for GET calls. The token is read
        // from UserInfoManger at call time, so calling before login sends whatever that store
        // holds then.
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("device_type", "android"));
        getParams.add(new ParameterBean("registration_id", registrationID));

        // The followed user's id is spliced into the path itself, e.g. uid 123 gives
        // api/v1/follow/add/123?, so it is not sent as a separate parameter; a null uid would put
        // the text null in the path.
        String path = "api/v1/follow/add/" + uid + "?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);
        LogUtil.d("tag", "addFollowing url:" + HOST_URL + "/" + request);

        Ion.with(SoraApplication.getInstance())
                .load(HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Unlike addFollowing, this is a POST and the uids string is posted unchanged under the body
     * key ids, with no splitting or checking. registration_id appears both in the list handed to
     * getEncryptionString and in the body, while device_type appears only in the list.
     */
    public void delFollowing(Object tag, String uids, String registrationID, DefaultStringCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("registration_id", registrationID));
        getParams.add(new ParameterBean("device_type", "android"));

        String path = "api/v1/follow/del?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("ids", uids)
                .setBodyParameter("registration_id", registrationID)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Builds, logs and returns the URL without loading it, so the caller decides how to open it.
     * The token is captured when this runs, so a URL built before login, or kept across a
     * re-login, carries the token store's state at that moment.
     */
    public String getChangePasswordWebUrl() {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));

        String path = "api/v1/change_password?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);
        LogUtil.d("tag", "getChangePasswordWebUrl url:" + HOST_URL + "/" + request);
        return HOST_URL + "/" + request;
    }

    /**
     * Returns a fixed URL under api/v1 with no parameters or token attached and no signing step.
     */
    public String getChangePasswordSuccessWebUrl() {
        LogUtil.d("tag", "getChangePasswordWebUrl:" + HOST_URL + "/change_password_success");
        return HOST_URL + "/api/v1/change_password_success";
    }

    /**
     * Posts the current token and the new address under new_email; both values also go to
     * getEncryptionString as the third-argument list, with an empty second list.
     */
    public void validateEmail(Object tag, String email, DefaultStringCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("new_email", email));

        String path = "api/v1/verify_email?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        LogUtil.d("tag", "validateEmail url:" + HOST_URL + "/" + request);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("new_email", email)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The reply is decoded as a Bitmap rather than a String, which is why the callback is a
     * PictureCallBack. noCache makes Ion bypass its response cache, so each call fetches a new
     * image from the network instead of reusing one already downloaded for the same URL.
     */
    public void getPicCode(Object tag, PictureCallBack callBack) {
        String path = "api/v1/new_captcha?";
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));

        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        LogUtil.d("tag", "getPicCode url:" + HOST_URL + "/" + request);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .noCache()
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asBitmap()
                .setCallback(callBack);
    }

    /**
     * Gathers device and network facts at call time and posts them as one feedback report. The
     * caller's arguments are renamed on the wire: type goes out as report_status, videoInfo as
     * more_info, expInfo as app_phone_qq and other as room_id, while uid and token come from
     * UserInfoManger.
     */
    public void netFeedback(Object tag, String type, String videoInfo, String expInfo, String other, DefaultStringCallback callback) {
        // get dns info
        DhcpInfo dhcpInfo = ((WifiManager) SoraApplication.getInstance().getApplicationContext()
                .getSystemService("wifi")).getDhcpInfo();
        // get version info
        String versionName = SoraApplication.versionName;

        // The list handed to getEncryptionString stays empty, so every report field travels only
        // in the POST body.
        String path = "api/v1/appReport?";
        List<ParameterBean> getParams = new ArrayList<>();

        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        LogUtil.d("tag", "feedback url:" + HOST_URL + "/" + request);

        // rtmp, user_city and error_count are always sent as empty strings, and title and type
        // both carry the fixed value android; net_type, user_ip, report_type and user_system come
        // from DeviceUtils at the moment the body is built.
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("title", "android")
                .setBodyParameter("type", "android")
                .setBodyParameter("report_uid", UserInfoManger.getInstance().getUserInfoElemS("uid"))
                .setBodyParameter("room_id", other)
                .setBodyParameter("report_type", DeviceUtils.getDeviceInfo())
                .setBodyParameter("user_system", DeviceUtils.getOSInfo())
                .setBodyParameter("net_type", DeviceUtils.getNetWorkType(SoraApplication.getInstance()))
                .setBodyParameter("user_ip", DeviceUtils.getIpAddress())
                .setBodyParameter("rtmp", "")
                .setBodyParameter("user_city", "")
                .setBodyParameter("error_count", "")
                .setBodyParameter("more_info", videoInfo)
                .setBodyParameter("report_status", type)
                .setBodyParameter("app_phone_qq", expInfo)
                .setBodyParameter("dns", DeviceUtils.intToIp(dhcpInfo.dns1))
                .setBodyParameter("app_version", versionName)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Sends a room report with every field placed both in the third-argument list and again in the
     * POST body, in the same order; a field added to one place but not the other makes the two
     * disagree. client_sys and aid are fixed to android.
     */
    public void report(Object tag, String reason, String phone_num, String roomId, String ua, String qq, String version, DefaultStringCallback callback) {

        String path = "api/v1/reportRoom?";
        List<ParameterBean> getParams = new ArrayList<>();
        // The timestamp is read once and reused, so the list and the body carry the identical time
        // value; reading System.currentTimeMillis twice could produce two different millisecond
        // values, e.g. 1700000000000 and 1700000000001.
        Long tsLong = System.currentTimeMillis();

        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("client_sys", "android"));
        getParams.add(new ParameterBean("reason", reason));
        getParams.add(new ParameterBean("qq", qq));
        getParams.add(new ParameterBean("phonenum_captcha", phone_num));
        getParams.add(new ParameterBean("reportRoom", roomId));
        getParams.add(new ParameterBean("aid", "android"));
        getParams.add(new ParameterBean("time", tsLong + ""));
        getParams.add(new ParameterBean("ua", ua));
        getParams.add(new ParameterBean("version", version));
        // uid here is the device id from QieApplication, not the account uid held by
        // UserInfoManger.
        getParams.add(new ParameterBean("uid", QieApplication.getDeviceID()));


        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        LogUtil.d("tag", "feedback url:" + HOST_URL + "/" + request);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("client_sys", "android")
                .setBodyParameter("reason", reason)
                .setBodyParameter("qq", qq)
                .setBodyParameter("phonenum_captcha", phone_num)
                .setBodyParameter("reportRoom", roomId)
                .setBodyParameter("aid", "android")
                .setBodyParameter("time", tsLong + "")
                .setBodyParameter("ua", ua)
                .setBodyParameter("version", version)
                .setBodyParameter("uid", QieApplication.getDeviceID())
                .group(getTag(tag))
                .asString()
                .setCallback(callback);


    }


    /**
     * GET with only the token in the query-side list; the server's raw String reply goes to the
     * callback unparsed by this class.
     */
    public void chatVerify(Object tag, DefaultStringCallback callback) {

        String path = "api/v1/chat_verify?";
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));

        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);
        LogUtil.d("tag", "chatVerify url:" + HOST_URL + "/" + request);

        // 进行网络请求
        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * Writes the qq field through the generic set_userinfo endpoint, choosing the field with key
     * and the new value with val, all as a GET. uploadPhoto below hits the same endpoint with key
     * txpic.
     */
    public void validateQQ(Object tag, String qq, DefaultStringCallback callback) {

        String path = "api/v1/set_userinfo?";
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("key", "qq"));
        getParams.add(new ParameterBean("val", qq));


        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);
        LogUtil.d("tag", "validateQQ url:" + HOST_URL + "/" + request);

        // 进行网络请求
        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Uploads the file as a multipart form: token and key as text parts and the file under
     * Filedata with a fixed image/png type, whatever the file's real format. uploadProgress
     * receives byte counts while the body is sent, separately from the completion callback.
     */
    public void uploadPhoto(Object tag, File file, ProgressCallback uploadProgress, DefaultStringCallback callback) {


        String path = "api/v1/set_userinfo?";
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("key", "txpic"));

        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        LogUtil.d("tag", "uploadPhoto url:" + HOST_URL + "/" + request);


        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .uploadProgress(uploadProgress)
                .setMultipartParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setMultipartParameter("key", "txpic")
                .setMultipartFile("Filedata", "image/png", file)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    // Category ids are served under the same api/v1/live/{id} path as tag ids.
    public void getLiveByCateID(Object tag, int offset, int limit, String cateID, DefaultListCallback callback) {
        getLiveByTagID(tag, offset, limit, cateID, callback);
    }

    /**
     * onStart runs synchronously on the caller's thread before the request is even built, so the
     * caller can show a loading state first. offset and limit are converted to decimal strings,
     * e.g. offset 20 and limit 10 become "20" and "10" in the query-side list.
     */
    public void getLiveByTagID(Object tag, int offset, int limit, String tagID, DefaultListCallback callback) {

        callback.onStart();
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("offset", String.valueOf(offset)));
        getParams.add(new ParameterBean("limit", String.valueOf(limit)));

        // The tag id is spliced into the path, so tagID 7 gives api/v1/live/7?; a null tagID would
        // put the text null in the path.
        String path = "api/v1/live/" + tagID + "?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);
        LogUtil.d("tag", "getLiveByGameID url:" + HOST_URL + "/" + request);

        // 进行网络请求
        Ion.with(SoraApplication.getInstance())
                .load(HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * onStart fires first. The cdn value comes from KingSimCardManager.getLine(source), so the
     * chosen line depends on the source string. This is the only call in this class that passes
     * true as the last argument of getEncryptionString.
     */
    public void getRoomByRoomID(Object tag, String roomId, String source, DefaultCallback callback) {

        callback.onStart();
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("cdn", KingSimCardManager.getLine(source)));

        String path = "api/v1/room/" + roomId + "?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, true);

        LogUtil.d("SLV186", "getRoomByRoomID url:" + HOST_URL + "/" + request);

        // 进行网络请求
        Ion.with(SoraApplication.getInstance())
                .load(HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Paging values arrive as strings and go into the query-side list unchanged, so the caller is
     * responsible for their format; onStart fires before the request is queued.
     */
    public void getUserVideo(Object tag, String userId, String pageSize, String type, String page, DefaultCallback callback) {

        callback.onStart();
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("user_id", userId));
        getParams.add(new ParameterBean("pageSize", pageSize));
        getParams.add(new ParameterBean("page", page));
        getParams.add(new ParameterBean("type", type));

        String path = "api/video_app/get_user_video?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        Ion.with(SoraApplication.getInstance())
                .load(HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Sends credentials as a GET with every field in the query-side list: username, password, type
     * fixed to md5, and the device id, channel id and isUserCount flag passed in by the caller.
     */
    public void login(Object tag,
                      String phoneNumber,
                      String password,
                      String deviceID,
                      String channelID,
                      String isUserCount,
                      LoginCallback callback) {

        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("username", phoneNumber));
        getParams.add(new ParameterBean("password", password));
        getParams.add(new ParameterBean("type", "md5"));
        getParams.add(new ParameterBean("device_id", deviceID));
        getParams.add(new ParameterBean("channel_id", channelID));
        getParams.add(new ParameterBean("is_user_count", isUserCount));

        String path = "api/v1/login?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        LogUtil.d("SLV186", "login url:" + HOST_URL + "/" + path);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
        // Runs right after the request is queued and before any response can arrive, so the phone
        // number and password are stored whether or not the login later succeeds.
        UserInfoManger.getInstance().savePassword(phoneNumber, password);
    }

    /**
     * GET of the account's live history; the token is the only parameter.
     */
    public void getLiveHistoryList(Object tag, DefaultListCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));

        String path = "api/v1/history?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        LogUtil.d("tag", "getLiveHistroyList url:" + HOST_URL + "/" + request);

        Ion.with(SoraApplication.getInstance())
                .load(HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The ids string goes in the third argument with null as the second, and is posted as the ids
     * body field exactly as given, with no splitting, deduplication or checking. No token is sent.
     */
    public void getLocalHistoryList(Object tag, String ids, LocalHistoryCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("ids", ids));

        String path = "api/v1/room_batch?";
        String request = EncryptionUtil.getEncryptionString(path, null, getParams, false);

        LogUtil.d("tag", "getLocalHistoryList url:" + HOST_URL + "/" + request);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("ids", ids)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Builds the update-check path by hand instead of through getEncryptionString. A channel other
     * than null or market is URL-encoded and appended: channel abc gives
     * /api/android/check_update/1/abc, and a channel a b becomes a+b. A null or market channel, or
     * an encoding failure, leaves path null.
     */
    public void getUpdateInfo(Object tag, FutureCallback callback) {

        String path = null;
        try {
            String market = ChannelUtil.getChannel(SoraApplication.getInstance());
            if (market != null && !market.equals("market")) {
                path = "/api/android/check_update/1/" + URLEncoder.encode(market, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Fallback shared by the null channel, the market channel and the exception case above, so
        // the request is always sent with some path.
        if (path == null) {
            path = "/api/android/check_update/1";
        }

        LogUtil.d("tag", HOST_URL + path);

        // The path already starts with a slash, so it is appended to HOST_URL without adding one.
        Ion.with(SoraApplication.getInstance())
                .load(HOST_URL + path)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * The room id is in both the third-argument list and the POST body; no token is sent.
     */
    public void getRecommliveAndVidio(Object tag, String roomid, DefaultListCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("roomid", roomid));

        String path = "api/video_app/get_recommend_room_video?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        LogUtil.d("recommend", "recommend_live url:" + HOST_URL + "/" + request);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("roomid", roomid)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * game_id and team_id are marked nullable and are still added to the list and set as body
     * fields; the shown code passes them along as they are. A referer header set to HOST_URL
     * accompanies the User-Device header, and the same device code is also sent as the dy field in
     * list and body.
     */
    public void sendGift(Object tag, String extend, String gid, String did, String rid, @Nullable String game_id, @Nullable String team_id, String num, String raffle_id, DefaultStringCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("extend", extend));
        getParams.add(new ParameterBean("gid", gid));
        getParams.add(new ParameterBean("did", did));
        getParams.add(new ParameterBean("rid", rid));
        getParams.add(new ParameterBean("team_id", team_id));
        getParams.add(new ParameterBean("game_id", game_id));
        getParams.add(new ParameterBean("num", num));
        getParams.add(new ParameterBean("raffle_id", raffle_id));
        getParams.add(new ParameterBean("dy", APIHelper.getDVCode(SoraApplication.getInstance())));

        String path = "api/v1/gift?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        LogUtil.d("SLV186", "sendGift url:" + HOST_URL + "/" + request);
        LogUtil.d("SLV186", "sendGift Header Refer is 【" + HOST_URL + "】");
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("referer", HOST_URL)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("extend", extend)
                .setBodyParameter("gid", gid)
                .setBodyParameter("did", did)
                .setBodyParameter("rid", rid)
                .setBodyParameter("team_id", team_id)
                .setBodyParameter("game_id", game_id)
                .setBodyParameter("num", num)
                .setBodyParameter("raffle_id", raffle_id)
                .setBodyParameter("dy", APIHelper.getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * 描述：获取当前斗鱼用户授权信息
     */
    public void dyPartLogin(Object tag, String code, FutureCallback callback) {
        // Passes the authorization code in the query-side list of a GET; the raw String reply goes
        // to the plain FutureCallback.
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("code", code));

        String path = "api/douyu/callback_auth?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * 描述：斗鱼第三方注册
     */
    public void dyRegister(Object tag, String geetestChallenge, String code, String nickName, FutureCallback callback) {
        // GET carrying the challenge, code and chosen nickname in the query-side list; no session
        // token is read here.
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("geetest_challenge", geetestChallenge));
        getParams.add(new ParameterBean("code", code));
        getParams.add(new ParameterBean("nickname", nickName));

        String path = "api/douyu/createUser?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The caller's accessToken is what goes out under the key token here, not the stored session
     * token. provider, openid, nickname and image follow, each in both the third-argument list and
     * the POST body.
     */
    public void RegisterNickName(Object tag, String geetestChallenge, String provider,
                                 String openId, String accessToken, String nickName, String avatar, AccessRegisterCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("geetest_challenge", geetestChallenge));
        getParams.add(new ParameterBean("token", accessToken));
        getParams.add(new ParameterBean("provider", provider));
        getParams.add(new ParameterBean("openid", openId));
        getParams.add(new ParameterBean("nickname", nickName));
        getParams.add(new ParameterBean("image", avatar));

        String path = "api/v1/createUserOnApp?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("geetest_challenge", geetestChallenge)
                .setBodyParameter("token", accessToken)
                .setBodyParameter("provider", provider)
                .setBodyParameter("openid", openId)
                .setBodyParameter("nickname", nickName)
                .setBodyParameter("image", avatar)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The token comes from the caller rather than from UserInfoManger, and no User-Device header
     * is set; the payment calls that follow share this shape.
     */
    public void getEGanPayList(Object tag, String token, DefaultCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", token));

        String path = "api/v1/exchangeRmb?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", token)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Posts pt, amount, token and extend in both the third-argument list and the body; the
     * assembled request string is logged through Dlog before sending.
     */
    public void submitOrder(Object tag, String extend, String pt, String amount, String token, DefaultCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("pt", pt));
        getParams.add(new ParameterBean("amount", amount));
        getParams.add(new ParameterBean("token", token));
        getParams.add(new ParameterBean("extend", extend));

        String path = "api/pay/get_pay_str?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        Dlog.i(request);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("pt", pt)
                .setBodyParameter("amount", amount)
                .setBodyParameter("token", token)
                .setBodyParameter("extend", extend)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * onStart fires first; order and token use the caller's values, not the stored ones.
     */
    public void getOrderStatus(Object tag, String token, String order, DefaultCallback callback) {
        callback.onStart();
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("order", order));
        getParams.add(new ParameterBean("token", token));

        String path = "api/pay/get_order_status?";

        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", token)
                .setBodyParameter("order", order)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Year, month and pay type are passed as strings without validation under transaction_year,
     * transaction_month and transaction_paytype; onStart fires before the request is queued.
     */
    public void getConsumeRecord(Object tag, String year, String month, String payType, DefaultCallback callback) {
        callback.onStart();
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("transaction_year", year));
        getParams.add(new ParameterBean("transaction_month", month));
        getParams.add(new ParameterBean("transaction_paytype", payType));

        String path = "api/v1/get_gift_consume?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("transaction_year", year)
                .setBodyParameter("transaction_month", month)
                .setBodyParameter("transaction_paytype", payType)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Same shape as getEGanPayList against api/pay/get_egan, with the caller's token.
     */
    public void getEganCount(Object tag, String token, DefaultCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", token));

        String path = "api/pay/get_egan?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", token)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * The task name is the only value in the third-argument list; the token is read with getToken,
     * not getUserInfoElemS, and appears only in the body.
     */
    public void getEgg(Object tag, String task, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("task", task));

        String path = "api/v1/finished_task_send_gooegg?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("task", task)
                .setBodyParameter("token", UserInfoManger.getInstance().getToken())
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Sends the app version from DeviceUtils.getVersion in both the list and the body; no token or
     * User-Device header is attached.
     */
    public void giftImage(Object tag, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("version", DeviceUtils.getVersion(SoraApplication.getInstance())));

        String path = "api/v1/getgifteffect?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("version", DeviceUtils.getVersion(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Posts omgid alone; no token and no User-Device header.
     */
    public void kbReport(Object tag, String omgid, InfoCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("omgid", omgid));

        String path = "api/tencent/kbReport?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("omgid", omgid)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * device_type is fixed to android. registration_id is set only in the body, not in the list
     * handed to getEncryptionString, while token, device_token and device_type appear in both.
     */
    public void addTag(Object tag, String token, String deviceToken, String registration_id, InfoCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", token));
        getParams.add(new ParameterBean("device_token", deviceToken));
        getParams.add(new ParameterBean("device_type", "android"));

        String path = "api/v1/list_add_tag?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", token)
                .setBodyParameter("device_token", deviceToken)
                .setBodyParameter("device_type", "android")
                .setBodyParameter("registration_id", registration_id)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Counterpart of addTag without device_token; here registration_id appears in both the list
     * and the body.
     */
    public void removeTag(Object tag, String token, String registration, InfoCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", token));
        getParams.add(new ParameterBean("registration_id", registration));
        getParams.add(new ParameterBean("device_type", "android"));

        String path = "api/v1/list_remove_tag?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", token)
                .setBodyParameter("device_type", "android")
                .setBodyParameter("registration_id", registration)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Turns any tag into an Ion group name with String.valueOf: a String tag is used as is,
     * another object uses its toString, and null becomes the text null. So every request made with
     * a null tag shares one group, and two objects with equal toString results share a group too.
     */
    public static String getTag(Object o) {
        return String.valueOf(o);
    }

    /**
     * Cancels every pending request in the group for this tag on the default Ion instance, the
     * same one Ion.with(context) uses in the methods here. The tag must produce the same string as
     * at request time; a tag whose toString has since changed matches nothing.
     */
    public static void cancelAll(Object tag) {
        Ion.getDefault(SoraApplication.getInstance())
                .cancelAll(APIHelper.getTag(tag));
    }

    /**
     * Width and height are sent as decimal strings in a GET, e.g. 1080 and 1920 give "1080" and
     * "1920" in the query-side list; no token or User-Device header.
     */
    public void getAppLightInfo(Object tag, int width, int height, DefaultCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("width", String.valueOf(width)));
        getParams.add(new ParameterBean("height", String.valueOf(height)));
        String path = "api/v1/appLight?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * GET whose only parameter is the token read from UserInfoManger.
     */
    public void getBindCountryList(Object tag, DefaultListCallback callback) {
        List<ParameterBean> getParmament = new ArrayList<>();
        String token = UserInfoManger.getInstance().getUserInfoElemS("token");
        getParmament.add(new ParameterBean("token", token));
        String path = "api/v1/getLocationCode?";
        String request = EncryptionUtil.getEncryptionString(path, getParmament, null, false);
        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Posts the token and captcha to new_bindphone; the reply goes to a BindPhoneCallback.
     */
    public void bindChinaPhone(Object tag, String captcha, BindPhoneCallback callback) {
        List<ParameterBean> getParmament = new ArrayList<>();
        getParmament.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParmament.add(new ParameterBean("captcha", captcha));
        String path = "api/v1/new_bindphone?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParmament, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("captcha", captcha)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Same fields as bindChinaPhone; only the path, new_bindoutphone, differs.
     */
    public void bindOutPhone(Object tag, String captcha, BindPhoneCallback callback) {
        List<ParameterBean> getParmament = new ArrayList<>();
        UserInfoManger.getInstance().getUserInfoElemS("token");
        getParmament.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParmament.add(new ParameterBean("captcha", captcha));
        String path = "api/v1/new_bindoutphone?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParmament, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("captcha", captcha)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Same token and captcha fields again, sent to unbindphone, but the reply goes to an
     * InfoCallback rather than a BindPhoneCallback.
     */
    public void unBindPhone(Object tag, String captcha, InfoCallback callback) {
        List<ParameterBean> getParmament = new ArrayList<>();
        UserInfoManger.getInstance().getUserInfoElemS("token");
        getParmament.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParmament.add(new ParameterBean("captcha", captcha));
        String path = "api/v1/unbindphone?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParmament, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("captcha", captcha)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Token-only POST; the token appears in both the list and the body.
     */
    public void getChangeNameCount(Object tag, InfoCallback callback) {
        List<ParameterBean> getParmament = new ArrayList<>();
        getParmament.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));

        String path = "api/v1/getChangeNameCount?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParmament, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * The new name is posted under the key username alongside the token.
     */
    public void modifyUserName(Object tag, String name, InfoCallback callback) {

        List<ParameterBean> getParmament = new ArrayList<>();
        getParmament.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParmament.add(new ParameterBean("username", name));

        String path = "api/v1/modify_username?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParmament, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("username", name)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Token-only POST; how the reply is parsed is decided by the DefaultCallback the caller
     * passes.
     */
    public void getOnlineFllow(Object tag, DefaultCallback callback) {

        List<ParameterBean> getParmament = new ArrayList<>();
        getParmament.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));

        String path = "api/v1/getOnlineFllow?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParmament, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * onStart fires first. The null local named postParams goes in the second position and the
     * version list in the third; the version comes from DeviceUtils.getVersionFloat and is not
     * repeated in the body.
     */
    public void getVideoFragmetData(Object tag, DefaultCallback<RecoVideoBean> callback) {
        callback.onStart();

        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("version", DeviceUtils.getVersionFloat(SoraApplication.getInstance())));

        String path = "api/video_app/index?";
        List<ParameterBean> postParams = null;
        String request = EncryptionUtil.getEncryptionString(path, postParams, getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * GET with the float-form version in the query-side list; onStart fires before it is queued.
     */
    public void getVideoRankTitle(Object tag, RankTitleCallback callback) {
        callback.onStart();
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("version", DeviceUtils.getVersionFloat(SoraApplication.getInstance())));

        String path = "api/video_app/get_type_menu?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        LogUtil.d("getVideoRank", HOST_URL + "/" + request);
        Ion.with(SoraApplication.getInstance())
                .load(HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Posts token and video_id in both list and body; the full URL and the id are logged through
     * Timber for tracing.
     */
    public void getVideoDetail(Object tag, String id, EMDDefaultCallBack callback) {

        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("video_id", id));

        String path = "api/video_app/detail?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Timber.d("getVideoDetail--> %s", HOST_URL + "/" + request + "    " + id);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("video_id", id)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * Skips getEncryptionString: the id is appended straight to the path, so it must already be
     * URL-safe; id 42 gives api/v1/video/stream/42.
     */
    public void getVideoStream(Object tag, String id, EMDDefaultCallback3 callback) {

        String request = "api/v1/video/stream/" + id;

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Builds a playback URL by appending the hash to a fixed base, with no encoding and no
     * request; a null hash yields the text null at the end.
     */
    public String getVideoUrl(String hash) {
        return "https://video-play.cdn.example/" + hash;
    }

    /**
     * onStart fires first; the category id is both listed and posted under category_id.
     */
    public void getVideoRankData(Object tag, String id, DefaultListCallback<VideoRankBean> callback) {
        callback.onStart();
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("category_id", id));
        String path = "api/video_app/category_ranking_list?";

        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        LogUtil.d("getVideoRank", HOST_URL + "/" + request);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("category_id", id)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Passes null and an empty list to getEncryptionString, so nothing is listed; category_id,
     * page, the fixed search_type 1 and the fixed page size 20 travel only in the body. Page 3 is
     * posted as "3".
     */
    public void getMoreVideoList(Object tag, String id, int page, RankVideoDetailCallback callback) {

        String path = "api/video_app/category_video_list?";

        List<ParameterBean> getParams = null;
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);
        LogUtil.d("getMoreVideoList", HOST_URL + "/" + request);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("category_id", id)
                .setBodyParameter("search_type", "1")
                .setBodyParameter("page", String.valueOf(page))
                .setBodyParameter("pagesize", "20")
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Token and video id go in both the third-argument list and the body.
     */
    public void getVideoSimilarData(Object tag, String videoid, DefaultListCallback<VideoSimilarBean> callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("video_id", videoid));
        String path = "api/video_app/get_similar_video_list?";

        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("video_id", videoid)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * The page size is fixed at 10 here; page is converted from int, so page 1 posts "1" in both
     * list and body.
     */
    public void getComment(Object tag, String videoId, int page, EMDDefaultCallBack callBack) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("video_id", videoId));
        getParams.add(new ParameterBean("page", String.valueOf(page)));
        getParams.add(new ParameterBean("pagesize", "10"));
        String path = "api/video_app/get_video_comment?";

        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("video_id", videoId)
                .setBodyParameter("page", String.valueOf(page))
                .setBodyParameter("pagesize", "10")
                .group(getTag(tag))
                .asString()
                .setCallback(callBack);

    }

    /**
     * Same fields as getComment without paging, sent to the hot-comment path.
     */
    public void getHotComment(Object tag, String videoId, EMDDefaultCallBack callBack) {

        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("video_id", videoId));
        String path = "api/video_app/get_video_hot_comment?";

        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("video_id", videoId)
                .group(getTag(tag))
                .asString()
                .setCallback(callBack);
    }

    /**
     * Posts token and video id to collection_video; the reply goes to a NotDisposeCallback.
     */
    public void getToCollectData(Object tag, String videoId, NotDisposeCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("video_id", videoId));
        String path = "api/video_app/collection_video?";

        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("video_id", videoId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);


    }

    /**
     * Fixed path with no parameters, no token and no getEncryptionString step; the path begins
     * with a slash and is appended to HOST_URL directly.
     */
    public void getThemeData(Object tag, DefaultCallback<ThemeData> callback) {
        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/api/v1/get_app_theme")
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * Posts token and comment id to comment_like, in both list and body.
     */
    public void demandCommentSupport(Object tag, String commentId, InfoCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("comment_id", commentId));

        String path = "api/video_app/comment_like?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("comment_id", commentId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Mirror of demandCommentSupport on comment_like_cancle; the two differ only in path.
     */
    public void demandCommentSupportCancle(Object tag, String commentId, InfoCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("comment_id", commentId));

        String path = "api/video_app/comment_like_cancle?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("comment_id", commentId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * All four values appear in the list and the body in the same order; parent_id is passed
     * through as the caller gives it.
     */
    public void sendComment(Object tag, String videoId, String parentId, String commentText, InfoCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("video_id", videoId));
        getParams.add(new ParameterBean("parent_id", parentId));
        getParams.add(new ParameterBean("comment_text", commentText));

        String path = "api/video_app/comment_add?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("video_id", videoId)
                .setBodyParameter("parent_id", parentId)
                .setBodyParameter("comment_text", commentText)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * The page arrives as a string and is sent as given, with the token.
     */
    public void getMyCollectData(Object tag, String page, DefaultListCallback<VideoCollectbean> callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("page", page));

        String path = "api/video_app_user/my_collection?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("page", page)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * ids is posted under video_ids exactly as given, with no splitting or checking.
     */
    public void getHistoryVideoData(Object tag, String ids, DefaultListCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("video_ids", ids));

        String path = "api/video_app_user/my_history?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("video_ids", ids)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Uses DEMAND_DANMAKU_URL instead of HOST_URL and no signing step; the hash is appended to
     * /comment/stream/ without encoding.
     */
    public void getDemandDanmaku(Object tag, String hash, EMDDefaultCallback2 callBack) {

        Ion.with(SoraApplication.getInstance())
                .load("GET", DEMAND_DANMAKU_URL + "/comment/stream/" + hash)
                .group(getTag(tag))
                .asString()
                .setCallback(callBack);

    }

    /**
     * The ids string is posted under video_ids unchanged, together with the token.
     */
    public void cancelAllCollectData(Object tag, String ids, NotDisposeCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("video_ids", ids));

        String path = "api/video_app_user/cancel_collection?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("video_ids", ids)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }


    /**
     * registration_id is in the body only; token and user_id are in both list and body.
     */
    public void addNewFollowData(Object tag, String user_id, String registrationId, NotDisposeCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("user_id", user_id));

        String path = "api/video_app/add_follow?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("user_id", user_id)
                .setBodyParameter("registration_id", registrationId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Counterpart of addNewFollowData on cancel_follow, without registration_id.
     */
    public void delNewFollowData(Object tag, String user_id, NotDisposeCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("user_id", user_id));

        String path = "api/video_app/cancel_follow?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("user_id", user_id)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The path is fixed and not run through getEncryptionString; the token is set as a body field
     * and the URL is loaded without naming a method.
     */
    public void checkDanmuUser(Object tag, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));

        String request = "api/video_app/check_danmu_user";

        Ion.with(SoraApplication.getInstance())
                .load(HOST_URL + "/" + request)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Builds a URL string from DEMAND_DANMU_SKT with six query parameters in fixed order uid,
     * nick, ip, pg, rg, token; level goes out as pg and badges as rg. Each value passes through
     * String.valueOf before StringUtil.toURLEncoded, so a null argument is encoded as the text
     * null.
     */
    public String getDemandSKT(String uid, String nick, String ip, String level, String badges, String token) {

        StringBuffer buffer = new StringBuffer(DEMAND_DANMU_SKT);

        buffer.append("?");
        buffer.append("uid=").append(StringUtil.toURLEncoded(String.valueOf(uid)));
        buffer.append("&nick=").append(StringUtil.toURLEncoded(String.valueOf(nick)));
        buffer.append("&ip=").append(StringUtil.toURLEncoded(String.valueOf(ip)));
        buffer.append("&pg=").append(StringUtil.toURLEncoded(String.valueOf(level)));
        buffer.append("&rg=").append(StringUtil.toURLEncoded(String.valueOf(badges)));
        buffer.append("&token=").append(StringUtil.toURLEncoded(String.valueOf(token)));
        return buffer.toString();
    }

    /**
     * platform is sent under the key tag, and version is a fixed literal rather than
     * SoraApplication.versionName; the token comes from getToken.
     */
    public void getRoomGuessData(Object tag, String room_id, String platform, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("room_id", room_id));
        getParams.add(new ParameterBean("tag", platform));
        getParams.add(new ParameterBean("version", "3.1.0"));
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getToken()));

        String path = "api/guess_app/room_guess_subject?";

        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * type goes out under the key class, with the page beside it, in a GET.
     */
    public void getGuessClass(Object tag, String page, String type, DefaultCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("class", type));
        getParams.add(new ParameterBean("page", page));

        String path = "api/guess_app/guess_list?";

        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * No parameters are supplied: both lists are empty and the request is a GET.
     */
    public void getGuessRankData(Object tag, EMDDefaultCallBack callBack) {

        List<ParameterBean> postParams = new ArrayList<>();
        String path = "api/guess_app/guess_rank?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), postParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callBack);
    }

    /**
     * Posts token and page, in both list and body.
     */
    public void getMyGuessRecord(Object tag, String page, DefaultCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("page", page));

        String path = "api/guess_app/my_all_record?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("page", page)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Same shape as getMyGuessRecord against my_handicap.
     */
    public void getMyKaipanRecord(Object tag, String page, DefaultCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("page", page));

        String path = "api/guess_app/my_handicap?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("page", page)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Room and game ids go in the query-side list with an empty third list; GET with no token.
     */
    public void getCurrentCompetitionGuess(Object tag, String room_id, String game_id, FutureCallback callback) {

        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("room_id", room_id));
        getParams.add(new ParameterBean("game_id", game_id));
        String path = "api/guess_app/this_match_guess?";
        List<ParameterBean> postParams = new ArrayList<>();
        String request = EncryptionUtil.getEncryptionString(path, getParams, postParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The values sit in the second argument with an empty third list, yet the call is a POST that
     * repeats them in the body; the betting calls below share this layout.
     */
    public void getGuessOptionInfo(Object tag, String sid, String oid, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("sid", sid));
        getParams.add(new ParameterBean("oid", oid));

        String path = "api/guess_app/get_option_info?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("sid", sid)
                .setBodyParameter("oid", oid)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Adds odds to the fields sent by getGuessOptionInfo.
     */
    public void getGuessAnchorOptionInfo(Object tag, String sid, String oid, String odds, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("sid", sid));
        getParams.add(new ParameterBean("oid", oid));
        getParams.add(new ParameterBean("odds", odds));

        String path = "api/guess_app/get_anchor_option_info?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("sid", sid)
                .setBodyParameter("oid", oid)
                .setBodyParameter("odds", odds)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Only token, sid, oid, num and odds go into the list for getEncryptionString; subject_bets,
     * subject_title, option_title, room_id and the app version travel in the body alone.
     */
    public void guessBetting(Object tag, String sid, String oid, String num, String odds, String subject_bets, String subject_title, String option_title, String room_id, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("sid", sid));
        getParams.add(new ParameterBean("oid", oid));
        getParams.add(new ParameterBean("num", num));
        getParams.add(new ParameterBean("odds", odds));

        String path = "api/guess_app/betting?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("sid", sid)
                .setBodyParameter("oid", oid)
                .setBodyParameter("num", num)
                .setBodyParameter("odds", odds)
                .setBodyParameter("subject_bets", subject_bets)
                .setBodyParameter("subject_title", subject_title)
                .setBodyParameter("option_title", option_title)
                .setBodyParameter("room_id", room_id)
                .setBodyParameter("version", SoraApplication.versionName)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Unlike guessBetting, the app version is in both the list and the body, and no titles or room
     * id are sent.
     */
    public void guessBettingAnchor(Object tag, String sid, String oid, String num, String odds, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("sid", sid));
        getParams.add(new ParameterBean("oid", oid));
        getParams.add(new ParameterBean("num", num));
        getParams.add(new ParameterBean("odds", odds));
        getParams.add(new ParameterBean("version", SoraApplication.versionName));

        String path = "api/guess_app/betting_anchor?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("sid", sid)
                .setBodyParameter("oid", oid)
                .setBodyParameter("num", num)
                .setBodyParameter("odds", odds)
                .setBodyParameter("version", SoraApplication.versionName)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Same path as betPrizePool further down, but with the values in the second argument rather
     * than the third.
     */
    public void guessBettingPool(Object tag, String sid, String oid, String num, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("sid", sid));
        getParams.add(new ParameterBean("oid", oid));
        getParams.add(new ParameterBean("num", num));

        String path = "api/guess_app/betting_prize_pool?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("sid", sid)
                .setBodyParameter("oid", oid)
                .setBodyParameter("num", num)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Renames the caller's arguments on the wire: sid goes out as subject_id, oid as
     * create_option_id, num as end_count and total as odds.
     */
    public void guessOpening(Object tag, String sid, String oid, String num, String total, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("subject_id", sid));
        getParams.add(new ParameterBean("create_option_id", oid));
        getParams.add(new ParameterBean("end_count", num));
        getParams.add(new ParameterBean("odds", total));

        String path = "api/guess_app/set_user_guess_data?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("subject_id", sid)
                .setBodyParameter("create_option_id", oid)
                .setBodyParameter("end_count", num)
                .setBodyParameter("odds", total)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Both lists are empty; the token, the uid from UserInfoManger.getUid and the room id go only
     * in the body.
     */
    public void isRoomManager(Object tag, String roomId, FutureCallback callback) {

        String path = "api/user_admin/check_admin?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), new ArrayList<>(), false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("uid", UserInfoManger.getInstance().getUid())
                .setBodyParameter("room_id", roomId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Same body as isRoomManager, sent to black_time.
     */
    public void getBlackLimitTime(Object tag, String roomId, FutureCallback callback) {

        String path = "api/user_admin/black_time?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), new ArrayList<>(), false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("uid", UserInfoManger.getInstance().getUid())
                .setBodyParameter("room_id", roomId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * The category id is in the second-argument list and the body; no token.
     */
    public void getHotVideoList(Object tag, String category_id, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("category_id", category_id));
        String path = "api/video_app/get_recommend_video?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("category_id", category_id)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * The int amount is sent as a decimal string, e.g. 100 posts "100"; the token comes from
     * getToken.
     */
    public void exchangeCoin(Object tag, int amount, InfoCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("amount", String.valueOf(amount)));
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getToken()));
        String path = "api/pay/egan_exchange?";
        List<ParameterBean> postParams = new ArrayList<>();
        String request = EncryptionUtil.getEncryptionString(path, getParams, postParams, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("amount", String.valueOf(amount))
                .setBodyParameter("token", UserInfoManger.getInstance().getToken())
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * video_id is in the third-argument list and the body; no token.
     */
    public void getDemandRecommend(Object tag, String id, FutureCallback callback) {

        List<ParameterBean> postParams = new ArrayList<>();
        postParams.add(new ParameterBean("video_id", id));
        String path = "api/video_app/get_flash_similar_list?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), postParams, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("video_id", id)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }


    /**
     * Token-only POST to send_guess_gold.
     */
    public void guessCoinAward(Object tag, InfoCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));

        String path = "api/guess_app/send_guess_gold?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The caller supplies the whole parameter list, used as the query-side list of a GET to
     * api/ping; the same list object is handed over, not copied here.
     */
    public void reportNetInfo(Object tag, List<ParameterBean> getParams, DefaultStringCallback callback) {
        String path = "api/ping?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<>(), false);
        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * Loads any URL the caller passes as a GET; the reply goes to a new DefaultStringCallback, so
     * the caller never sees it and can only cancel it through the tag.
     */
    public void reportNetInfoPoint(Object tag, String url) {
        Ion.with(SoraApplication.getInstance())
                .load("GET", url)
                .group(getTag(tag))
                .asString()
                .setCallback(new DefaultStringCallback());
    }

    /**
     * Token-only POST; the reply goes to the caller's FutureCallback.
     */
    public void getFirstRechargeAward(Object tag, FutureCallback callbak) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        String path = "api/v1/get_first_buy_award?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callbak);

    }

    /**
     * An empty list and null, so no parameters are sent.
     */
    public void getHotWord(Object tag, DefaultListCallback callback) {
        String path = "api/v1/hot_word?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Sends coin under the key num, with the values in the third argument and the body.
     */
    public void betPrizePool(Object tag, String sid, String oid, String coin, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("sid", sid));
        getParams.add(new ParameterBean("oid", oid));
        getParams.add(new ParameterBean("num", coin));

        String path = "api/guess_app/betting_prize_pool?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("sid", sid)
                .setBodyParameter("oid", oid)
                .setBodyParameter("num", coin)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * The token and room id go only in the body; the path is spelled pull_socre, and changing that
     * spelling changes which endpoint is hit.
     */
    public void getScore(Object tag, String room_id, FutureCallback callback) {
        List<ParameterBean> postParams = new ArrayList<>();
        String path = "api/room_api/pull_socre?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), postParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("room_id", room_id)
                .group(APIHelper.getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * No token; the room id is in the body only.
     */
    public void getGoodsList(Object tag, String room_id, FutureCallback callback) {
        List<ParameterBean> postParams = new ArrayList<>();
        String path = "api/tbk/get_goods_item?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), postParams, false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("room_id", room_id)
                .group(APIHelper.getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * GET with type in the query-side list; the log line reuses the validateQQ label.
     */
    public void getGuessRank(Object tag, String type, DefaultCallback callback) {

        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("type", type));
        String path = "api/rank_app/ranking_coin_gains?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);
        LogUtil.d("tag", "validateQQ url:" + HOST_URL + "/" + request);

        // 进行网络请求
        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * type and token are posted in the body only; both lists are empty.
     */
    public void getStarAnchorRank(Object tag, String type, DefaultCallback callback) {

        List<ParameterBean> getParams = new ArrayList<>();
        String path = "api/rank_app/ranking_anchor?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        // 进行网络请求
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("type", type)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }


    /**
     * type alone is posted; no token.
     */
    public void getRichRank(Object tag, String type, DefaultCallback callback) {

        List<ParameterBean> getParams = new ArrayList<>();
        String path = "api/rank_app/ranking_user?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        // 进行网络请求
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("type", type)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }




    /**
     * Same shape as getRichRank against ranking_guess.
     */
    public void getSubjectRank(Object tag, String type, DefaultCallback callback) {

        List<ParameterBean> getParams = new ArrayList<>();
        String path = "api/rank_app/ranking_guess?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        // 进行网络请求
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("type", type)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }


    /**
     * The int type goes out as the cate_id string; the path has a leading slash, so HOST_URL +
     * request adds no separator.
     */
    public void getAnchorGuessList(Object tag, int type, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("cate_id", String.valueOf(type)));
        String path = "/app_api/app_v5/anchor_guess_list?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * Multipart POST: description goes out as reason, client_sys is fixed to android, and the file
     * is the screenshot part typed image/png. The path begins with a slash and is joined to
     * HOST_URL directly.
     */
    public void reportRoom(Object tag, String room_id, String qq, String description, String phonenum_captcha, File file, FutureCallback callback) {

        List<ParameterBean> getParameters = new ArrayList<>();
        String path = "/api/v1/reportRoom?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParameters, false);

        Timber.d("reportRoom---> %s", file);

        // Local progress listener; it only logs downloaded and total bytes and does not reach the
        // caller.
        ProgressCallback callback1 = new ProgressCallback() {
            @Override
            public void onProgress(long downloaded, long total) {
                Timber.d("onProgress---->%d , %d", downloaded, total);
            }
        };

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + request)
                .uploadProgress(callback1)
                .setMultipartParameter("room_id", room_id)
                .setMultipartParameter("qq", qq)
                .setMultipartParameter("reason", description)
                .setMultipartParameter("client_sys", "android")
                .setMultipartParameter("phonenum_captcha", phonenum_captcha)
                .setMultipartParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setMultipartFile("screenshot", "image/png", file)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * An empty list and null are passed, so token, year, month and page travel only in the body.
     */
    public void getUserRecord(Object tag, String year, String month, String page, DefaultCallback callback) {

        String path = "/app_api/prop_app/use_record?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("year", year)
                .setBodyParameter("month", month)
                .setBodyParameter("page", page)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Posts cate_id to /api/v1/live/ with no id segment, unlike getLiveByTagID, which puts the id
     * in the path.
     */
    public void getLiveRecoList(Object tag, String cateId, DefaultListCallback<LiveRecoBean> callback) {

        String path = "/api/v1/live/?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + request)
                .setBodyParameter("cate_id", cateId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * GET with room_id in the query-side list; the log line reuses the validateQQ label.
     */
    public void getRoomType(Object tag, String room_id, DefaultCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("room_id", room_id));
        String path = "app_api/app_v5/get_show_style?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);
        LogUtil.d("tag", "validateQQ url:" + HOST_URL + "/" + request);

        // 进行网络请求
        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Posts device_id only; no token is sent.
     */
    public void reportDeviceToken(Object tag, String deviceId, InfoCallback callback) {

        String path = "api/app_device_record/device_report?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("device_id", deviceId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * Token-only POST to get_pay_status.
     */
    public void getGuessCoinPayType(Object tag, DefaultCallback callbak) {
        String path = "app_api/app_v5/get_pay_status?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callbak);
    }

    /**
     * Token-only POST; the reply is a raw String.
     */
    public void showRecallAward(Object tag, DefaultStringCallback callback) {
        String path = "app_api/v6/recallUserPrizeDis?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Token-only POST to recallUserGetPrize; the reply goes to a RecallAwardCallBack.
     */
    public void getRecallAward(Object tag, RecallAwardCallBack callback) {

        String path = "app_api/v6/recallUserGetPrize?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * type and token travel only in the body.
     */
    public void getInviteRank(Object tag, String type, DefaultCallback callback) {

        List<ParameterBean> getParams = new ArrayList<>();
        String path = "app_api/invite_act_app/app_invite_rank?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        // 进行网络请求
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("type", type)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The invite code and token travel only in the body.
     */
    public void getCodeMatch(Object tag, String code, DefaultCallback callback) {

        List<ParameterBean> getParams = new ArrayList<>();
        String path = "app_api/invite_act_app/code_match?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);

        // 进行网络请求
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("code", code)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * Token-only POST; the reply is parsed as a list of InvitePacket by the caller's callback.
     */
    public void getInvitePacket(Object tag, DefaultListCallback<InvitePacket> callbak) {
        List<ParameterBean> getParams = new ArrayList<>();
        String path = "app_api/invite_act_app/red_packet?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callbak);
    }

    /**
     * The reply text goes out as comment_detail under the comment_id being answered, with the
     * token.
     */
    public void revertComment(Object tag, String commentId, String comment, InfoCallback callback) {
        String path = "qie_news/qie_news/comment_child_add?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("comment_id", commentId)
                .setBodyParameter("comment_detail", comment)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * token comes from getToken and device_token from getDeviceTokenNotNull; the news calls that
     * follow send the same pair.
     */
    public void loadSubjectList(Object tag, String newId, DefaultCallback callback) {
        String path = "qie_news/qie_news/news_special?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getToken())
                .setBodyParameter("device_token", getDeviceTokenNotNull())
                .setBodyParameter("news_id", newId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Same token and device_token pair, with tag_id in place of news_id.
     */
    public void loadNewsByTag(Object tag, String tagId, DefaultListCallback callback) {
        String path = "qie_news/qie_news/news_tag?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getToken())
                .setBodyParameter("device_token", getDeviceTokenNotNull())
                .setBodyParameter("tag_id", tagId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Same pair with news_id, sent to news_video.
     */
    public void loadVideoDetail(Object tag, String id, DefaultCallback callback) {
        String path = "qie_news/qie_news/news_video?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getToken())
                .setBodyParameter("device_token", getDeviceTokenNotNull())
                .setBodyParameter("news_id", id)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Same pair with news_id, sent to news_list_vplay; the reply is a raw String.
     */
    public void reportVideoPlay(Object tag, String id, DefaultStringCallback callback) {
        String path = "qie_news/qie_news/news_list_vplay?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getToken())
                .setBodyParameter("device_token", getDeviceTokenNotNull())
                .setBodyParameter("news_id", id)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The page is converted from int and the page size is fixed at 15; the token comes from
     * getUserInfoElemS, not getToken.
     */
    public void loadAllNewsComment(Object tag, String newId, int page, DefaultCallback callback) {
        String path = "qie_news/qie_news/comment_detail?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("news_id", newId)
                .setBodyParameter("page", String.valueOf(page))
                .setBodyParameter("pagesize", "15")
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * No token; the page size is fixed at 15 as in loadAllNewsComment.
     */
    public void loadAllCommentRevert(Object tag, String commentId, int page, DefaultListCallback callback) {
        String path = "qie_news/qie_news/single_comment_detail?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("comment_id", commentId)
                .setBodyParameter("page", String.valueOf(page))
                .setBodyParameter("pagesize", "15")
                .group(getTag(tag))
                .asString()
                .setCallback(callback);

    }

    /**
     * Loads an absolute URL on an external video host with a fixed query; only vid varies and is
     * concatenated without encoding, so a vid containing reserved characters alters the query.
     */
    public void getTXPlayurl(Object tag, String vid, DefaultStringCallback callback) {
        Ion.with(SoraApplication.getInstance())
                .load("GET", "https://h5vv.video.qq.com/getinfo?encver=300&_qv_rmtv2=YOUR_QV_RMTV2&defn=auto&platform=40801&otype=json&sdtfrom=v4160&_rnd=1514456119&appVer=7&dtype=3&vid="+vid+"&newnettype=1")
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Room and game ids are in the second-argument list and the body; no token.
     */
    public void updataGiftList(Object tag , String room_id ,String game_id,FutureCallback callback){
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("room_id", room_id));
        getParams.add(new ParameterBean("game_id", game_id));
        String path = "app_api/v7/update_pk_gift_list?";
        List<ParameterBean> postParams = new ArrayList<>();
        String request = EncryptionUtil.getEncryptionString(path, getParams, postParams, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("room_id" , room_id)
                .setBodyParameter("game_id" , game_id)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * GET with empty lists, so no parameters.
     */
    public void getGuessClassList(Object tag, FutureCallback callback) {
        String path = "api/guess_app/guess_class?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), new ArrayList<>(), false);
        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The token from getToken and the phone number travel only in the body.
     */
    public void checkUserPhone(Object tag,String phonenum,DefaultStringCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        String path = "app_api/v7/checkUserPhone?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getToken())
                .setBodyParameter("phonenum", phonenum)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The code goes out under the key captcha, with the token, in the body only.
     */
    public void verifyPhoneNum(Object tag, String code, DefaultStringCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        String path = "app_api/v7/verifyPhoneNum?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getToken())
                .setBodyParameter("captcha", code)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Same shape as checkUserPhone with email.
     */
    public void checkUserEmail(Object tag, String email, DefaultStringCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        String path = "app_api/v7/checkUserEmail?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getToken())
                .setBodyParameter("email", email)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Token-only POST; the reply is parsed as EmailCaptchaBean by the caller's callback.
     */
    public void getEmailCAPTCHA(Object tag, DefaultCallback<EmailCaptchaBean> callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        String path = "app_api/v7/getEmailCAPTCHA?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getToken())
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Same shape as verifyPhoneNum against verifyUserEmail.
     */
    public void verifyUserEmail(Object tag, String code, DefaultStringCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        String path = "app_api/v7/verifyUserEmail?";
        String request = EncryptionUtil.getEncryptionString(path, new ArrayList<ParameterBean>(), getParams, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getToken())
                .setBodyParameter("captcha", code)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Both lists are null, so no parameters are sent.
     */
    public void getAnswerGameTime(Object tag , FutureCallback callback){
        String path = "app_api/v7/answerGameGetTime?";
        String request = EncryptionUtil.getEncryptionString(path, null, null, false);
        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * id goes out as answer_id and sid as subject_id; the version comes from
     * SoraApplication.versionName, in both list and body.
     */
    public void getAnswerGameAnswer(Object tag, String sid, String batch_id,  String sn, String id, FutureCallback callback){
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("subject_id", sid));
        getParams.add(new ParameterBean("batch_id", batch_id));
        getParams.add(new ParameterBean("sn", sn));
        getParams.add(new ParameterBean("answer_id", id));
        getParams.add(new ParameterBean("version", SoraApplication.versionName));

        String path = "app_api/v7/answerGameAnswer?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("subject_id", sid)
                .setBodyParameter("batch_id", batch_id)
                .setBodyParameter("sn", sn)
                .setBodyParameter("answer_id", id)
                .setBodyParameter("version", SoraApplication.versionName)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * No token; subject, batch, first and version in both list and body.
     */
    public void getAnswerGameAlive(Object tag, String sid, String batch_id, String first,  FutureCallback callback){
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("subject_id", sid));
        getParams.add(new ParameterBean("batch_id", batch_id));
        getParams.add(new ParameterBean("first", first));
        getParams.add(new ParameterBean("version", SoraApplication.versionName));

        String path = "app_api/v7/answerGameAlive?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("subject_id", sid)
                .setBodyParameter("batch_id", batch_id)
                .setBodyParameter("first", first)
                .setBodyParameter("version", SoraApplication.versionName)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Token, subject, batch, sn and version in both list and body.
     */
    public void getAnswerGameWinner(Object tag, String sid, String batch_id, String sn, FutureCallback callback){
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("subject_id", sid));
        getParams.add(new ParameterBean("batch_id", batch_id));
        getParams.add(new ParameterBean("sn", sn));
        getParams.add(new ParameterBean("version", SoraApplication.versionName));

        String path = "app_api/v7/answerGameWinner?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("subject_id", sid)
                .setBodyParameter("batch_id", batch_id)
                .setBodyParameter("sn", sn)
                .setBodyParameter("version", SoraApplication.versionName)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Token and version only.
     */
    public void getAnswerGameFailed(Object tag , FutureCallback callback){
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        getParams.add(new ParameterBean("version", SoraApplication.versionName));

        String path = "app_api/v7/answerGameLoser?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("version", SoraApplication.versionName)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Token-only POST to get_jikaicai_url.
     */
    public void getLetteryUrl(Object tag , FutureCallback callback){
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        String path = "app_api/v8/get_jikaicai_url?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * GET; the token comes from getToken and the int page is sent as a decimal string.
     */
    public void getInterlocutionBonusDetails(Object tag, int page, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getToken()));
        getParams.add(new ParameterBean("page", String.valueOf(page)));

        String path = "app_api/v8/answerGameBonusList?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * GET whose only parameter is the token from getToken.
     */
    public void getLookerInterlocution(Object tag, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getToken()));

        String path = "app_api/v8/answerGameWatching?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Same shape as getLookerInterlocution against answerGameCheckTime.
     */
    public void getAnswerTimeInService(Object tag, FutureCallback callback) {
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getToken()));

        String path = "app_api/v8/answerGameCheckTime?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, null, false);

        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + request)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The token and phone number travel only in the body.
     */
    public void sendUserSms(Object tag, String phonenum, InfoCallback callback) {
        String path = "app_api/app_user_bind/sendUserSMS?";
        String request = EncryptionUtil.getEncryptionString(path,new ArrayList<ParameterBean>(),new ArrayList<ParameterBean>(), false);
        Ion.with(SoraApplication.getInstance())
                .load("POST",HOST_URL + "/" + request)
                .setBodyParameter("token",UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("phonenum",phonenum)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The code goes out under the key captcha, body only.
     */
    public void extractVerifyPhone(Object tag, String code, InfoCallback callback) {
        String path = "app_api/app_user_bind/verifyPhoneNum?";
        String request = EncryptionUtil.getEncryptionString(path,new ArrayList<ParameterBean>(),new ArrayList<ParameterBean>(), false);
        Ion.with(SoraApplication.getInstance())
                .load("POST",HOST_URL + "/" + request)
                .setBodyParameter("token",UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("captcha",code)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * openid and access_token are posted with provider fixed to weixin.
     */
    public void extractBindWechat(Object tag, String openid, String accessToken, InfoCallback callback) {
        String path = "app_api/app_user_bind/user_bind_wx?";
        String request = EncryptionUtil.getEncryptionString(path,new ArrayList<ParameterBean>(),new ArrayList<ParameterBean>(), false);
        Ion.with(SoraApplication.getInstance())
                .load("POST",HOST_URL + "/" + request)
                .setBodyParameter("token",UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("openid",openid)
                .setBodyParameter("access_token",accessToken)
                .setBodyParameter("provider","weixin")
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * Token-only POST to get_user_profits.
     */
    public void extractGetUserProfits(Object tag, DefaultCallback callback) {
        String path = "app_api/app_user_bind/get_user_profits?";
        String request = EncryptionUtil.getEncryptionString(path,new ArrayList<ParameterBean>(),new ArrayList<ParameterBean>(), false);
        Ion.with(SoraApplication.getInstance())
                .load("POST",HOST_URL + "/" + request)
                .setBodyParameter("token",UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * The int page is posted as a decimal string alongside the token.
     */
    public void extractGetProfitsDetail(Object tag, int page, DefaultListCallback callback) {
        String path = "app_api/app_user_bind/get_profits_detail?";
        String request = EncryptionUtil.getEncryptionString(path,new ArrayList<ParameterBean>(),new ArrayList<ParameterBean>(), false);
        Ion.with(SoraApplication.getInstance())
                .load("POST",HOST_URL + "/" + request)
                .setBodyParameter("token",UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("page", String.valueOf(page))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * raffle_id and the token from getToken are in both the second-argument list and the body.
     */
    public void getRafInfo(Object tag, String raffle_id , FutureCallback callback){
        List<ParameterBean> getParams = new ArrayList<>();
        getParams.add(new ParameterBean("raffle_id", raffle_id));
        getParams.add(new ParameterBean("token", UserInfoManger.getInstance().getToken()));
        String path = "app_api/v9/get_temp_raffle_detail?";
        String request = EncryptionUtil.getEncryptionString(path, getParams, new ArrayList<ParameterBean>(), false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + request)
                .setBodyParameter("raffle_id", raffle_id)
                .setBodyParameter("token", UserInfoManger.getInstance().getToken())
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


}
