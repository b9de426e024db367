/*
 * Hosts in-app H5 pages in a WebView and gives them a JavaScript bridge named "control" for login
 * state, navigation, payment, sharing and title styling. init calls initWebView, which sets
 * request headers, registers the bridge, binds LiveEventBus observers to the current activity and
 * installs a WebViewClient. setUrl then loads a time-stamped page. Bridge calls store share data,
 * pay prices and colors in fields of the outer view, and share, onScrollChanged and the pay-event
 * handler read those fields later. The greenrobot EventBus handlers are active only between
 * onAttachedToWindow and onDetachedFromWindow.
 */
package com.tencent.tv.qie.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevia.task.TaskJumpEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qie.tv.community.activity.CommunityDetailActivity;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.home.reco.JumpLiveCateEvent;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.base.APIBase;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.usercenter.user.activity.BindMobileActivity;
import com.tencent.tv.qie.usercenter.wallet.activity.ExtractCashActivity;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import com.tencent.tv.qie.usercenter.wallet.manager.PayWindowManager;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.ApplicationUtil;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.StringUtils;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import de.greenrobot.event.EventBus;

import dualsim.common.IKcActivationInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import tv.douyu.base.event.H5PayEvent;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.AdvancedWebView;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.share.ShareUtil;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.activity.YinsiManagerActivity;
import tv.douyu.view.dialog.MyAlertDialog;

public class RecoWebView extends AdvancedWebView {
    /**
     * Sends any download the page starts to an external ACTION_VIEW intent instead of downloading
     * inside the WebView.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // With no activity able to handle the URI, startActivity throws
            // ActivityNotFoundException, and nothing here catches it.
            RecoWebView.this.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }

    /**
     * Bridge object that initWebView registers under the JavaScript name "control". WebView calls
     * these methods on its own bridge thread, not the UI thread, so methods that touch views or
     * dialogs post their work to the view first.
     */
    public class JsRecoInteration {
        /**
         * One manager reference per bridge instance, shared by both checkLogin overloads.
         */
        private UserInfoManager mUserInfoManager = UserInfoManager.Companion.getInstance();

        /**
         * Saves the image on the io scheduler and shows the success or failure toast on the main
         * thread.
         */
        private void saveImage(final String img) {
            ImageUtils.save(ApplicationUtil.context.getApplicationContext(), img).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                public void accept(Object result) {
                    ToastUtils.getInstance().toast(R.string.capture_save_success);
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) {
                    ToastUtils.getInstance().toast("保存失败");
                }
            });
        }

        @JavascriptInterface
        public void bindPhoneNum() {
            // Dialogs must be built on the UI thread, and this bridge method runs on the bridge
            // thread, so the work is posted to the view.
            RecoWebView.this.post(new Runnable() {
                public void run() {
                    MyAlertDialog myAlertDialog = new MyAlertDialog(RecoWebView.this.getContext());
                    myAlertDialog.setMessage(RecoWebView.this.getResources().getString(R.string.dialog_bind_mobile_tip));
                    myAlertDialog.setPositiveBtn(RecoWebView.this.getResources().getString(R.string.dialog_bind_confirm));
                    myAlertDialog.setNegativeBtn(RecoWebView.this.getResources().getString(R.string.cancel));
                    myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                        public void negativeEvent() {
                            MobclickAgent.onEvent(ApplicationUtil.context, "checkin_bind_phone_selected", "取消");
                        }

                        public void positiveEvent() {
                            MobclickAgent.onEvent(ApplicationUtil.context, "checkin_bind_phone_selected", "去绑定");
                            QieActivityManager.startAct(BindMobileActivity.class);
                        }
                    });
                    // Showing a dialog for a finishing activity fails, so it is shown only while
                    // the current activity is still alive.
                    if (!QieActivityManager.getInstance().currentActivity().isFinishing()) {
                        myAlertDialog.show();
                    }
                }
            });
        }

        @JavascriptInterface
        public String checkLogin() {
            JSONObject object = new JSONObject();
            try {
                object.put("isLogin", this.mUserInfoManager.hasLogin());
                // The token is added only when the user is logged in and the current page passes
                // isTrustedPage, so the result is either {"isLogin":false}, {"isLogin":true} or
                // {"isLogin":true,"token":...}.
                if (this.mUserInfoManager.hasLogin() && isTrustedPage(RecoWebView.this::getUrl)) {
                    object.put("token", this.mUserInfoManager.getUserInfoElemS("token"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.d("checkLogin", "isLogin=" + this.mUserInfoManager.hasLogin());
            return object.toString();
        }

        @JavascriptInterface
        public void closePage() {
            try {
                // Closes the page 300 ms later, tied to the current activity's lifecycle. If that
                // activity is not a LifecycleOwner, the cast throws and is caught here.
                QieBaseEventBus.delayRun((LifecycleOwner) QieActivityManager.getInstance().currentActivity(), new Runnable() {
                    public void run() {
                        JsRecoInteration.this.goBack();
                    }
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void edanShare(final String shareImg, final String title, final String href) {
            // The share fields are written and the window is shown in one posted runnable, so
            // share() reads the values just set.
            RecoWebView.this.post(new Runnable() {
                public void run() {
                    RecoWebView.this.mShareTitle = title;
                    RecoWebView.this.mShareUrl = href;
                    RecoWebView.this.mShareIcon = shareImg;
                    RecoWebView.this.showShareWindow();
                }
            });
        }

        @JavascriptInterface
        public String getAppVersion() {
            return "8.0.4";
        }

        @JavascriptInterface
        public String getDeviceId() {
            return QieNetClient.getDVCode();
        }

        @JavascriptInterface
        public String getDeviceType() {
            return "android";
        }

        @JavascriptInterface
        @SuppressLint({"DefaultLocale"})
        public String getMyLevelParams() {
            Timber.d("getMyLevelParams---->   ", new Object[0]);
            JSONObject object = new JSONObject();
            try {
                float nextScore = Float.parseFloat(UserInfoManager.Companion.getInstance().getUserInfoElemS("exp_next_score"));
                float score = Float.parseFloat(UserInfoManager.Companion.getInstance().getUserInfoElemS("exp_score"));
                float currentScore = Float.parseFloat(UserInfoManager.Companion.getInstance().getUserInfoElemS("exp_current_score"));
                object.put("uid", UserInfoManager.Companion.getInstance().getUserInfoElemS("uid"));
                object.put("lv", UserInfoManager.Companion.getInstance().getUserInfoElemInt("lv"));
                object.put("exp", String.format("%.0f", new Object[]{Float.valueOf(Float.parseFloat(UserInfoManager.Companion.getInstance().getUserInfoElemS("exp_score")))}));
                object.put("next_exp", String.format("%.0f", new Object[]{Float.valueOf(nextScore - score)}));
                // Progress inside the current level, rounded to one decimal. With currentScore
                // 100, score 150 and nextScore 300: (50/200)*100 = 25, then *10 = 250, rounded and
                // divided by 10 gives "25.0", and next_exp is "150".
                object.put("proportion", String.valueOf(((float) Math.round((((score - currentScore) / (nextScore - currentScore)) * 100.0f) * 10.0f)) / 10.0f));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Timber.d("getMyLevelParams-->    " + QieNetClient.NODE_BASE_URL + "/member/index?version=" + ApplicationUtil.versionName + "&data=" + object.toString(), new Object[0]);
            StringBuilder sb = new StringBuilder();
            sb.append("version=");
            sb.append(ApplicationUtil.versionName);
            sb.append("&data=");
            sb.append(object.toString());
            return sb.toString();
        }

        @JavascriptInterface
        public String getRegistrationId() {
            return JPushInterface.getRegistrationID(RecoWebView.this.getContext());
        }

        @JavascriptInterface
        public void getRoomId(String roomid) {
            String style;
            String roomId = null;
            String showStyle = "1";
            String voteType;
            try {
                JSONObject object = new JSONObject(roomid);
                if (object.has("roomid")) {
                    roomId = object.getString("roomid");
                }
                if (object.has("show_style")) {
                    showStyle = object.getString("show_style");
                } else {
                    showStyle = "1";
                }
                if (object.has("voteType")) {
                    voteType = object.getString("voteType");
                } else {
                    voteType = "0";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                voteType = "0";
            }
            if (!TextUtils.isEmpty(roomId)) {
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                // Integer.parseInt throws on a non-numeric voteType, and that happens outside the
                // try block.
                bundle.putInt("voteType", Integer.parseInt(voteType));
                // vote types 1 and 2 force their own style, anything else uses the page's show_style
                switch (voteType) {
                    case "1":
                        style = "1";
                        break;
                    case "2":
                        style = "2";
                        break;
                    default:
                        style = showStyle;
                        break;
                }
                // Example: voteType "2" with show_style "1" plays with style "2", while voteType
                // "0" with show_style "3" plays with style "3".
                SwitchUtil.play(style, bundle, "h5", -1);
            }
        }

        @JavascriptInterface
        public String getRoomInfo() {
            JSONObject object = new JSONObject();
            // If no room id is stored, put with a null value leaves the key out, and the result is
            // "{}".
            String data = (String) QieBaseEventBus.getData("PLAYER_ROOM_ID");
            try {
                object.put("room_id", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object.toString();
        }

        @JavascriptInterface
        public void getVideoId(String videoid) {
            String videoId = null;
            try {
                JSONObject object = new JSONObject(videoid);
                if (object.has("videoid")) {
                    videoId = object.getString("videoid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(videoId)) {
                DemandPlayerActivity.jump("h5", -1, videoId);
            }
        }

        @JavascriptInterface
        public void getWebTitle(String webTitle) {
            if (RecoWebView.this.webTitleListener != null && !TextUtils.isEmpty(webTitle)) {
                RecoWebView.this.webTitleListener.setTitle(webTitle);
            }
        }

        @JavascriptInterface
        public void goBack() {
            RecoWebView.closeView(RecoWebView.this);
        }

        @JavascriptInterface
        public void gotoDirectory() {
            // CLEAR_TOP brings an existing MainActivity forward, and then the event without a
            // category id is posted for it to handle.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            QieActivityManager.startAct(intent, MainActivity.class);
            EventBus.getDefault().post(new JumpLiveCateEvent());
        }

        @JavascriptInterface
        public void gotoGuessCoinExchange() {
            // Same entry as gotoRecharge, plus intent_type 1.
            PayCenterActivity.Companion.jump(null, new Intent().putExtra("intent_type", 1).putExtra("entranceSource", "h5活动页"));
        }

        @JavascriptInterface
        public void gotoPosts(String jstring) {
            com.alibaba.fastjson.JSONObject parseObject = JSON.parseObject(jstring);
            String tid = parseObject.getString("tid");
            String type = parseObject.getString("type");
            CommunityDetailActivity.Companion.gotoDetail(RecoWebView.this.getContext(), tid, Integer.parseInt(type));
        }

        @JavascriptInterface
        public void gotoPrivateProtocol() {
            Intent intent = new Intent(RecoWebView.this.getContext(), YinsiManagerActivity.class);
            intent.putExtra("title", "隐私权限设置");
            RecoWebView.this.getContext().startActivity(intent);
        }

        @JavascriptInterface
        public void gotoRecharge() {
            PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "h5活动页"));
        }

        @JavascriptInterface
        public void gotoRechargeArgs(String price) {
            PayWindowManager.INSTANCE.showPlayerPay("直播间活动", price);
        }

        @JavascriptInterface
        public void jumpAnchorTimeLine(String jstring) {
            // Any failure, such as bad JSON or a missing anchorID, is caught and only logged.
            try {
                ARouter.getInstance().build("/dynamic/time_line_activity").withBoolean("isRecorder", false)
                        .withString("uid", JSON.parseObject(jstring).getString("anchorID"))
                        .withString("entry", "h5")
                        .navigation(RecoWebView.this.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void jumpLiveCate(String cateId) {
            // Finishes the current activity before the category event is posted.
            QieActivityManager.getInstance().finishActivity();
            EventBus.getDefault().post(new JumpLiveCateEvent(cateId));
        }

        @JavascriptInterface
        public void login() {
            MobclickAgent.onEvent(ApplicationUtil.context, "html_login_click");
            LoginManagerActivity.jump("h5");
        }

        @JavascriptInterface
        public void navigatorToURL(String url) {
            Timber.d("navigatorToURL--->  " + url, new Object[0]);
            // Opens the given URL on the "/main/agreement" route; the URL is not checked here.
            ARouter.getInstance().build("/main/agreement").withString("url", url).navigation();
        }

        @JavascriptInterface
        public Object newActi1veKingCard(Object json) {
            new com.alibaba.fastjson.JSONObject();
            return json;
        }

        @JavascriptInterface
        public void newActiveKingCard(String json) {
            try {
                // The parsed input is not used; parsing only makes malformed JSON fall into the
                // catch block.
                JSON.parseObject(json);
                final com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                // The card check runs on the bridge thread. Only the callback into the page is
                // posted, because evaluateJavascript must run on the UI thread.
                final boolean isKingSimCardAndHasNum = KingSimCardManager.isKingSimCardAndHasNum();

                RecoWebView.this.post(new Runnable() {
                    public void run() {
                        if (isKingSimCardAndHasNum) {
                            result.put("activate", (Object) Integer.valueOf(1));
                            result.toJSONString();
                            // The JSON is passed inside single quotes, for example
                            // newActiveKingCard('{"activate":1}').
                            RecoWebView.this.evaluateJavascript("newActiveKingCard('" + result.toJSONString() + "')", null);
                            return;
                        }
                        // On failure, activate is 0 and a message is added for the page to show.
                        result.put("activate", (Object) Integer.valueOf(0));
                        result.put("msg", (Object) "激活失败，请使用本机号码激活");
                        RecoWebView.this.evaluateJavascript("newActiveKingCard('" + result.toJSONString() + "')", null);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openDSPVideo() {
            // The video is played elsewhere. When it closes, the EGG_REWARD_VIDEO_H5_CLOSE_VIDEO
            // observer in initWebView calls closeDSPVideo() back in the page.
            QieBaseEventBus.post("egg_reward_video_h5_open_video", null);
        }

        @JavascriptInterface
        public void openQrcodeScan() {
            // Opens the scanner and then closes this page.
            ARouterNavigationManager.Companion.getInstance().openQrcodeScan(false);
            RecoWebView.closeView(RecoWebView.this);
        }

        @JavascriptInterface
        public void rechargeForAssignPrice(String num) {
            try {
                JSONObject object = new JSONObject(num);
                // Stored so onEventMainThread(H5PayEvent) can compare the amount paid with it.
                // optString gives "" when "num" is missing, and that leads the handler to reload
                // instead.
                RecoWebView.this.oldPayPrice = object.optString("num");
                PayWindowManager instance = PayWindowManager.INSTANCE;
                String payPrice = RecoWebView.this.oldPayPrice;
                instance.showPlayerPay("至尊金蛋", payPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void saveToAlbum(String img) {
            saveImage(img);
            Timber.d("saveToAlbum----->  %s", img);
        }

        @JavascriptInterface
        public void setCallback(IKcActivationInterface.Callback callback) {
            Objects.toString(callback);
        }

        @JavascriptInterface
        public void setNavColor(String color) {
            // Cached so onScrollChanged can restore this color when a signin page scrolls back
            // near the top.
            RecoWebView.this.cachedColor = color;
            Timber.d("setNavColor----->  %s", color);
            //如果网页配置设置状态栏颜色
            if (RecoWebView.this.webTitleListener != null) {
                try {
                    RecoWebView.this.webTitleListener.setTitleBgColor(color);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }

        @JavascriptInterface
        public void webDeposit(Object obj) {
            // The argument is ignored; this only opens the cash extraction screen.
            QieActivityManager.startAct(ExtractCashActivity.class);
        }

        @JavascriptInterface
        public boolean webShare(String jsonString) {
            try {
                JSONObject object = new JSONObject(jsonString);
                RecoWebView.this.mShareTitle = object.getString("title");
                RecoWebView.this.mShareDiscripe = object.getString("description");
                RecoWebView.this.mShareIcon = object.getString("icon");
                RecoWebView.this.mShareUrl = object.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        @JavascriptInterface
        public boolean webShareShow(String jsonString) {
            try {
                JSONObject object = new JSONObject(jsonString);
                RecoWebView.this.mShareTitle = object.getString("title");
                RecoWebView.this.mShareDiscripe = object.getString("description");
                RecoWebView.this.mShareIcon = object.getString("icon");
                RecoWebView.this.mShareUrl = object.getString("url");
                // The fields are set on the bridge thread, and only the window is posted to the UI
                // thread.
                RecoWebView.this.post(new Runnable() {
                    public void run() {
                        RecoWebView.this.showShareWindow();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        @JavascriptInterface
        public String checkLogin(String str) {
            JSONObject object = new JSONObject();
            try {
                object.put("isLogin", this.mUserInfoManager.hasLogin());
                if (this.mUserInfoManager.hasLogin() && isTrustedPage(RecoWebView.this::getUrl)) {
                    object.put("token", this.mUserInfoManager.getUserInfoElemS("token"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.d("checkLogin", "isLogin=" + this.mUserInfoManager.hasLogin());
            return object.toString();
        }

        @JavascriptInterface
        public boolean checkInApp() {
            return true;
        }

        @JavascriptInterface
        public boolean onJsConfirm(String url, String message) {
            return true;
        }

        @JavascriptInterface
        public boolean isInRoom() {
            return false;
        }
    }

    /**
     * Implemented by the screen that holds this view, to show the page title and recolor the title
     * bar.
     */
    public interface WebTitleListener {
        void setTitle(String str);

        void setTitleBgColor(String color);
    }

    /**
     * Set by setUrl for signin pages; enables title-bar recoloring in onScrollChanged.
     */
    private boolean changeTitleColor = false;
    /**
     * Color restored near the top of a signin page. It starts as white and is replaced by
     * setNavColor or setCachedColor.
     */
    private String cachedColor = "#FFFFFF";

    private Bitmap cutBitmap(Bitmap bitmap) {
        // Scales by 250/width and keeps the top rows. For 1080x1920 the side is 1080, giving about
        // 250x250. For 1920x1080 the region is 1920x1080, giving about 250x141.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = width > height ? height : width;
        Matrix matrix = new Matrix();
        float scale = 250.0f / ((float) width);
        matrix.preScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, side, matrix, false);
    }

    private void finish() {
        try {
            // Any failure, including a current activity that is not a FragmentActivity, is caught
            // and logged.
            FragmentActivity fragmentActivity = (FragmentActivity) QieActivityManager.getInstance().currentActivity();
            // While a BottomWebDialog fragment is present, the activity is left open.
            if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("BottomWebDialog") == null) {
                fragmentActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private UMediaObject getShareMedia() {
        // The cache must be enabled before getDrawingCache, or no bitmap is produced. A null cache
        // returns null.
        setDrawingCacheEnabled(true);
        Bitmap drawingCache = getDrawingCache();
        if (drawingCache == null) {
            return null;
        }
        UMImage image = new UMImage(getContext(), cutBitmap(drawingCache));
        setDrawingCacheEnabled(false);
        return image;
    }

    /**
     * Whether the page shown is the app's own site (the scheme and host of either NODE_BASE_URL). Bridge calls
     * come on a background thread, so the url is read on the main thread.
     */
    public static boolean isTrustedPage(Callable<String> pageUrl) {
        // The URL is read on the main thread, and get() blocks until that read runs. Calling this
        // from the main thread would wait on a task queued behind the current one, so callers must
        // be off it, as bridge methods are.
        FutureTask<String> page = new FutureTask<>(pageUrl);
        new Handler(Looper.getMainLooper()).post(page);
        try {
            return isTrustedUrl(page.get());
        } catch (Exception e) {
            // Any failure, including an exception from the URL callable, counts as no match.
            return false;
        }
    }

    public static boolean isTrustedUrl(String url) {
        // A null URL is parsed as "" and so has no scheme or host. Only scheme and host are
        // compared: a page on the same host with any path or query matches, but the same host over
        // a different scheme does not.
        Uri page = Uri.parse(url == null ? "" : url);
        for (String site : new String[]{QieNetClient.NODE_BASE_URL, APIBase.NODE_BASE_URL}) {
            Uri base = Uri.parse(site);
            if (TextUtils.equals(page.getScheme(), base.getScheme()) && TextUtils.equals(page.getHost(), base.getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static accessors that give the bridge and outer code access to private fields.
     */
    public static void setCachedColor(RecoWebView webView, String cachedColor) {
        webView.cachedColor = cachedColor;
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView() {
        // Logged-in users send their token in the app-token header. Everyone else sends an empty
        // value, which setUrl also uses for non-matching pages.
        if (UserInfoManager.Companion.getInstance().hasLogin()) {
            addHttpHeader("app-token", UserInfoManager.Companion.getInstance().getUserInfoElemS("token"));
        } else {
            addHttpHeader("app-token", "");
        }
        addHttpHeader("app-from", "Android");
        addJavascriptInterface(new JsRecoInteration(), "control");
        // Each observer is bound to the current activity's lifecycle, so the cast requires that
        // activity to be a LifecycleOwner. Each script call is also passed to JSHookAop.loadUrl.
        LiveEventBus.get("event_h5_login_refresh").observe((LifecycleOwner) QieActivityManager.getInstance().currentActivity(), new Observer<Object>() {
            public void onChanged(Object obj) {
                loadUrl("javascript:checkAppLogin()");
                JSHookAop.loadUrl(RecoWebView.this, "javascript:checkAppLogin()");
            }
        });
        LiveEventBus.get("event_pay_success", String.class).observe((LifecycleOwner) QieActivityManager.getInstance().currentActivity(), new Observer<String>() {
            public void onChanged(String couponId) {
                // Calls the page's refresh with a JSON argument, for example
                // refresh({"couponId":...}).
                HashMap hashMap = new HashMap();
                hashMap.put("couponId", couponId);
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:refresh(");
                sb.append(JSON.toJSONString(hashMap));
                sb.append(")");
                loadUrl(sb.toString());
                JSHookAop.loadUrl(RecoWebView.this, sb.toString());
            }
        });
        LiveEventBus.get("EGG_REWARD_VIDEO_H5_CLOSE_VIDEO").observe((LifecycleOwner) QieActivityManager.getInstance().currentActivity(), new Observer<Object>() {
            public void onChanged(Object obj) {
                loadUrl("javascript:closeDSPVideo()");
                JSHookAop.loadUrl(RecoWebView.this, "javascript:closeDSPVideo()");
            }
        });
        setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings settings = getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The suffix is appended with no separator, so it joins the last token of the default
        // agent string.
        settings.setUserAgentString(settings.getUserAgentString() + "QieAppClient/" + ApplicationUtil.versionName);
        setWebViewClient(new WebViewClient() {
            // Last URL passed on to the default handling; it is sent as the Referer header when a
            // payment-host URL is loaded.
            private String referer;

            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Keeps mUrl on the page actually shown after redirects, since share() and the
                // pay-event handler read it.
                mUrl = getUrl();
                if (RecoWebView.this.webTitleListener != null && !TextUtils.isEmpty(webView.getTitle())) {
                    RecoWebView.this.webTitleListener.setTitle(webView.getTitle());
                }
            }

            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Only a null hit-test result sends the URL straight back to this view. Otherwise
                // the pay-scheme check, the payment-host check and the default handling are tried
                // in that order.
                HitTestResult hitTestResult = webView.getHitTestResult();
                String url = String.valueOf(webResourceRequest.getUrl());
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    webView.loadUrl(url);
                    JSHookAop.loadUrl(webView, url);
                    return true;
                }
                // The pay scheme cannot load in a WebView, so it is handed to an external app.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    RecoWebView.this.getContext().startActivity(intent);
                    return true;
                } else if (url.startsWith("https://wx.tenpay.com")) {
                    HashMap hashMap = new HashMap(1);
                    hashMap.put("Referer", this.referer);
                    webView.loadUrl(url, hashMap);
                    JSHookAop.loadUrl(webView, url, hashMap);
                    return true;
                } else {
                    // Other URLs are recorded as the referer before the default handling.
                    this.referer = url;
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
            }

            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                // Asks the user. Agreeing calls proceed and rejecting calls cancel on the pending
                // handler.
                MyAlertDialog myAlertDialog = new MyAlertDialog(RecoWebView.this.getContext());
                myAlertDialog.setMessage("是否同意访问该网址");
                myAlertDialog.setPositiveBtn("同意");
                myAlertDialog.setNegativeBtn("拒绝");
                myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                    public void negativeEvent() {
                        sslErrorHandler.cancel();
                    }

                    public void positiveEvent() {
                        sslErrorHandler.proceed();
                    }
                });
                myAlertDialog.show();
            }
        });
        SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
        // Enables the SensorsData bridge on this view when the SDK instance exists.
        if (sensorsDataAPI != null) {
            sensorsDataAPI.showUpWebView(this, true);
        }
    }

    public static void closeView(RecoWebView webView) {
        webView.finish();
    }

    public static String getOldPayPrice(RecoWebView webView) {
        return webView.oldPayPrice;
    }

    public static void setMUrl(RecoWebView webView, String url) {
        webView.mUrl = url;
    }

    public static void setOldPayPrice(RecoWebView webView, String oldPayPrice) {
        webView.oldPayPrice = oldPayPrice;
    }

    public static WebTitleListener getWebTitleListener(RecoWebView webView) {
        return webView.webTitleListener;
    }

    /**
     * 分享
     */
    private void share() {
        MobclickAgent.onEvent(ApplicationUtil.context, "webview_bnt_share");
        // Fallbacks: url is mShareUrl, then mUrl, then NODE_BASE_URL; title is mShareTitle, then
        // the page title; description is mShareDiscripe, then the title plus mUrl.
        String url = TextUtils.isEmpty(this.mShareUrl) ? this.mUrl : this.mShareUrl;
        String title = TextUtils.isEmpty(this.mShareTitle) ? getTitle() : this.mShareTitle;
        String description = TextUtils.isEmpty(this.mShareDiscripe) ? getTitle() + " " + this.mUrl : this.mShareDiscripe;
        // A non-empty icon that StringUtils.isURL rejects is replaced by the default share image.
        // An empty icon makes shareMedia use the logo instead.
        if (!TextUtils.isEmpty(this.mShareIcon) && !StringUtils.isURL(this.mShareIcon)) {
            this.mShareIcon = "http://static.dev.example/static-mobile/dev/common/res/share.png";
        }
        if (TextUtils.isEmpty(url)) {
            url = QieNetClient.NODE_BASE_URL;
        }
        ShareUtil.Companion.get().wechatShareContent(description).weiboShareContent(url + title).shareTitle(title).wechatShareTitle(title).shareUrl(url).showScreenshots(false).showShareTitle(false).shareMedia(!TextUtils.isEmpty(this.mShareIcon) ? this.mShareIcon : "https://cdn.example/upload/static/logo1.png").share(false);
    }

    /**
     * 销毁webview
     */
    public void destory() {
        // Stops loading and removes the bridge before destroy(). After destroy() this view must
        // not be used.
        stopLoading();
        removeJavascriptInterface("control");
        removeAllViews();
        setTag(null);
        clearHistory();
        super.destroy();
    }

    @Override
    public void init(Context context) {
        // initWebView runs after super.init, so headers and settings are applied to the
        // initialized base view.
        super.init(context);
        initWebView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so the onEventMainThread handlers run only while the
        // view is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(H5PayEvent h5PayEvent) {
        // Pages on the double11 promotion path ignore pay events. Without a stored price, the page
        // reloads. Otherwise rechargeSuccess() is called only when the paid number is at least
        // oldPayPrice; for example, a paid 50 against a stored 100 does nothing.
        if (!this.mUrl.contains("promotion/2021/double11")) {
            if (TextUtils.isEmpty(this.oldPayPrice)) {
                reload();
            } else if (NumberUtils.parseInt(h5PayEvent.getNum()) >= NumberUtils.parseInt(this.oldPayPrice)) {
                loadUrl("javascript:rechargeSuccess()");
                JSHookAop.loadUrl(this, "javascript:rechargeSuccess()");
            }
        }
    }

    public void onEventMainThread(TaskJumpEvent taskJumpEvent) {
        // A task jump closes the page through finish(), following the same BottomWebDialog rule.
        finish();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only signin pages recolor. Scrolling past 200 px sets white, and returning to 200 px or
        // less restores cachedColor.
        if (this.changeTitleColor) {
            if (t > 200) {
                String color = "FFFFFF";
                if (this.webTitleListener != null) {
                    try {
                        this.webTitleListener.setTitleBgColor(color);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            } else {
                if (this.webTitleListener != null) {
                    try {
                        this.webTitleListener.setTitleBgColor(cachedColor);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            }
        }
    }

    public void setUrl(String url) {
        mUrl = url;
        // Only URLs on the signin path turn on title recoloring, and the flag stays set for later
        // calls.
        if (url != null) {
            if (url.contains("/promotion/2021/signin")) {
                this.changeTitleColor = true;
            }
        }
        if (!TextUtils.isEmpty(this.mUrl)) {
            // A time_stamp parameter is added to avoid cached responses, for example "page?a=1"
            // becomes "page?a=1&time_stamp=<ms>". A '?' at index 0 is not counted, so "?" is used
            // instead of "&".
            if (this.mUrl.indexOf('?') > 0) {
                this.mUrl += "&time_stamp=" + System.currentTimeMillis();
            } else {
                this.mUrl += "?time_stamp=" + System.currentTimeMillis();
            }
            // Pages that do not pass isTrustedUrl get an empty app-token header before they load.
            if (!isTrustedUrl(mUrl)) {
                addHttpHeader("app-token", "");
            }
            loadUrl(mUrl);
            JSHookAop.loadUrl(this, mUrl);
        }
    }

    /**
     * May be null; every use checks it first.
     */
    private WebTitleListener webTitleListener;

    public void setWebTitleListener(WebTitleListener webTitleListener) {
        this.webTitleListener = webTitleListener;
    }

    public void showShareWindow() {
        share();
    }

    public RecoWebView(Context context) {
        super(context);
    }

    public RecoWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RecoWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }


    /**
     * Current page URL, set by setUrl and onPageFinished and read by share() and the pay-event
     * handler.
     */
    private String mUrl;
    /**
     * Share fields written by the bridge's share methods and read by share(), which fills empty
     * ones with fallbacks.
     */
    public String mShareUrl;
    public String mShareIcon;
    public String mShareDiscripe;
    public String mShareTitle;
    /**
     * Amount requested through rechargeForAssignPrice; compared with the paid amount in
     * onEventMainThread(H5PayEvent).
     */
    private String oldPayPrice;
}
