/*
 * Turns an ad server's JSON response into an AdResult that carries either the parsed
 * AdResponseState or an AdError. parseAdResponse reads the header fields through StringTable keys.
 * It then decodes the switch config with parseSwitchConfig and the sundry string with
 * parseSundryParams, and reads app-level settings from the app-info object. Next it builds one
 * AdData per entry of the creative array, using parseAppInfo, parseCreative and
 * parseImpressionData. A non-empty ad list goes to validateResponse, which checks the first ad's
 * style against the slot's requested style. The AdConfig2, sundry map and app-level config objects
 * parsed once are attached to every AdData of the same response.
 */
package com.kc.ads;

import android.text.TextUtils;
import android.util.Base64;

import com.kc.aw.lib.constants.PtgErrorCode;
import com.kc.aw.lib.core.model.AdErrorImpl;
import com.kc.aw.lib.model.AdError;
import com.kc.aw.lib.model.AdSlot;
import com.kc.aw.lib.model.AppInfo;
import com.kc.aw.lib.utils.CipherUtils;
import com.kc.aw.lib.utils.TextUtil;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：广告数据解析器
 */
@Keep
public final class AdResponseParser {

    //验证result
    @Keep
    public static final class AdResult {
        /**
         * Every AdResult built in this class is either success with data and a null error, or
         * failure with null data and an error, so callers can branch on success alone.
         */
        public final boolean success;
        public final AdResponseState data;
        public final AdError error;

        /**
         * Accepts the concrete AdErrorImpl but stores it as the AdError interface type; nothing
         * here checks that success agrees with the other two arguments.
         */
        public AdResult(boolean success, AdResponseState data, AdErrorImpl error) {
            this.success = success;
            this.data = data;
            this.error = error;
        }
    }

    //解析json值
    public static AdResult parseAdResponse(AdSlot adSlot, String responseJson) {
        // Collects the header fields, the raw JSON and finally the ad list; it reaches the caller
        // only through validateResponse on the success path.
        AdResponseState state =  new AdResponseState();
        try {
            // A malformed responseJson throws here and is caught at the bottom of the method,
            // which turns it into error 1004 carrying the exception message.
            JSONObject json = new JSONObject(responseJson);

            //基本信息
            state.respId = json.optString(StringTable.keyAd("1"));
            // optInt yields 0 when the key is missing, and 0 is read further down as "the server
            // reported no error".
            state.errCode = json.optInt(StringTable.keyAd("2"));
            state.errMsg = json.optString(StringTable.keyAd("3"));
            state.serverTime = json.optLong(StringTable.keyAd("4"));
            state.token = json.optString(StringTable.keyAd("5"));
            state.expireTime = json.optLong(StringTable.keyAd("6"));
            state.sundryJson = json.optString(StringTable.keyAd("7"));
            // A missing or zero expire time becomes the current time and is written back into
            // json, so rawJson and state.expireTime agree; for example, a response without that
            // key stores now in both.
            if (state.expireTime == 0) {
                state.expireTime = System.currentTimeMillis();
                json.put(StringTable.keyAd("6"), state.expireTime);
            }
            // Serialized only after the expire-time write-back above, so the stored raw copy
            // includes the substituted value.
            state.rawJson = json.toString();


            //开关配置
            AdConfig2 adConfig = parseSwitchConfig(json.optString(StringTable.keyAd("8")));
            //对sundry解析值
            HashMap<String, String> sundryParams = parseSundryParams(state.sundryJson);
            // The switch config must be parsed first because its isEnabled and reportM flags
            // produce this entry, stored as the text "true" or "false". This one map instance is
            // then shared by every AdData of the response, so a later change to it is seen by all
            // of them.
            sundryParams.put("iReportM", String.valueOf((adConfig.isEnabled() && adConfig.reportM)));


            //激励视频配置、插屏配置、应用信息配置以及关于广告开关等的数据配置
            List<AdData> ads = new ArrayList<>();
            // These app-level settings start at their defaults and are overwritten only by the
            // app-info block below. If that block is missing, or throws partway, the values
            // already read stay and the rest keep their defaults. All of them are then copied into
            // every ad.
            String linkMode = "";
            String linkSign = "";
            String pms = "";
            boolean reportDpState = false;
            boolean applyConfig = false;
            boolean reportAcs = false;
            double blurThreshold = 0.3;
            int loadExpose = 0;
            float exposureArea = 0.1f;
            IncentiveVideoConfig incentiveVideoConfig = null;
            InterstitialConfig interstitialConfig = null;
            int hideAdFeedBack = 0;
            CommonConfig commonConfig = null;

            // The outer catch swallows a failure to parse the app-info string itself, so a bad
            // app-info section never fails the whole response.
            try {
                String appInfoJsonStr = json.optString(StringTable.keyAd("10"));
                if (!TextUtils.isEmpty(appInfoJsonStr)) {
                    JSONObject appInfo = new JSONObject(appInfoJsonStr);
                    // linkMode and linkSign are read outside the inner try, so they survive even
                    // when a later field in the block throws.
                    linkMode = appInfo.optString(CipherUtils.decode("bGlua01vZGU="));
                    linkSign = appInfo.optString(CipherUtils.decode("bGlua1NpZ24="));
                    try {
                        pms = appInfo.optString("pms");
                        reportDpState = appInfo.optBoolean("reportDpState", false);
                        applyConfig = appInfo.optBoolean("applyConfig", false);
                        reportAcs = appInfo.optBoolean("reportAcs", false);
                        blurThreshold = appInfo.optDouble("blurThreshold", 0.3);
                        loadExpose = appInfo.optInt("loadExpose", 0);
                        //广告区域
                        exposureArea = (float) appInfo.optDouble(
                                "exposureArea",
                                0.1
                        );
                        //投诉
                        hideAdFeedBack = appInfo.optInt(
                                "hideAdFeedBack",
                                0
                        );
                        //激励视频
                        incentiveVideoConfig = IncentiveVideoConfig.parse(appInfo.optJSONObject("incentiveVideoConfig"));
                        //插屏
                        JSONObject interstitialConfigJson = appInfo.optJSONObject("interstitialConfig");
                        // The interstitial config is created even when its JSON object is absent,
                        // so ads get an object with zero fields rather than null. The incentive
                        // and common configs instead take whatever their own parse methods return.
                        interstitialConfig = new InterstitialConfig();
                        if (interstitialConfigJson != null) {
                            interstitialConfig.screenType = interstitialConfigJson.optInt("screenType");
                            interstitialConfig.screenMode = interstitialConfigJson.optInt("screenMode");
                            interstitialConfig.renderMode = interstitialConfigJson.optInt("renderMode");
                        }
                        //通用配置
                        commonConfig = CommonConfig.parse(
                                appInfo.optJSONObject("commonConfig")
                        );
                        //预处理
                        PreloadManager.preload(
                                PreConfig.parse(
                                        appInfo.optJSONObject("pre")
                                )
                        );
                        // Only the exact string "1" triggers the notification. Each registered
                        // "configUpdate" listener is called synchronously on this thread with a
                        // fresh ProgressHolder, and an empty or missing listener list is skipped.
                        if ("1".equals(appInfo.optString("updateConfig"))) {
                            ProgressHolder progressHolder = new ProgressHolder();
                            List<ConfigListener<ProgressHolder>> listeners = ConfigManager.instance.listeners.get("configUpdate");
                            if (!TextUtil.isEmpty(listeners)) {
                                for (ConfigListener<ProgressHolder> listener : listeners) {
                                    listener.onChanged(progressHolder);
                                }
                            }
                        }
                    } catch (Exception exception) {

                    }
                }
            } catch (Exception e) {
            }


            //广告
            JSONArray dataArray = json.optJSONArray(StringTable.keyAd("9"));
            // Without the creative array the ad list stays empty, and the method falls through to
            // the server-error or 10001 result.
            if (dataArray != null) {
                // Taken once, so all ads of one response share the same requestTime.
                long timeStamp = System.currentTimeMillis();
                int length = dataArray.length();
                for (int i = 0; i < length; i++) {
                    // An AdData is created and added even when the array element is not an object;
                    // such an entry carries only requestId, requestTime and adStyle.
                    AdData data = new AdData();
                    JSONObject dataJson = null;
                    data.requestId = state.respId;
                    data.requestTime = timeStamp;
                    data.adStyle = adSlot.getAdStyle();
                    dataJson = dataArray.optJSONObject(i);
                    if (dataJson != null) {
                        data.type = dataJson.optInt(StringTable.keyCreative("1"));
                        data.adName = dataJson.optString(StringTable.keyCreative("2"));
                        data.creativeType = dataJson.optInt(StringTable.keyCreative("3"));
                        dataJson.optString(StringTable.keyCreative("4"));
                        data.showType = dataJson.optInt(StringTable.keyCreative("5"));
                        data.adUrl = dataJson.optString(StringTable.keyCreative("6"));
                        data.adImage = dataJson.optString(StringTable.keyCreative("7"));
                        data.sourceId = dataJson.optString(StringTable.keyCreative("8"));
                        dataJson.optString(StringTable.keyCreative("9"));
                        String desc = dataJson.optString(StringTable.keyCreative("10"));
                        String decodedDesc;
                        if (desc == null) {
                            decodedDesc = "";
                        } else {
                            try {
                                // Decodes percent escapes and turns '+' into a space, so "a%20b+c"
                                // becomes "a b c". An invalid escape raises
                                // IllegalArgumentException, which is not caught here and ends the
                                // whole parse through the outer catch with code 1004.
                                decodedDesc = URLDecoder.decode(desc, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                decodedDesc = "";
                            }
                        }
                        data.desc = decodedDesc;
                        // The same AdConfig2 instance is referenced by every ad of this response.
                        data.config = adConfig;
                        data.sundryParams = sundryParams;
                        data.timeStamp = dataJson.optLong(StringTable.keyCreative("11"));

                        JSONObject priceJson = dataJson.optJSONObject(StringTable.keyCreative("12"));
                        BiddingPrice price = null;
                        // price stays null when the bid object is absent; missing numeric fields
                        // inside it default to 0 and a missing enprice to an empty string.
                        if (priceJson != null) {
                            price = new BiddingPrice();
                            price.enPrice = priceJson.optString("enprice");
                            price.mlt = priceJson.optLong("mlt");
                            price.ae = priceJson.optLong("ae");
                            price.ie = priceJson.optLong("ie");
                        }
                        data.price = price;


                        // app信息解析
                        data.appInfo = parseAppInfo(dataJson.optJSONObject(StringTable.keyCreative("13")));

                        JSONArray clickArray = dataJson.optJSONArray(StringTable.keyCreative("14"));
                        List<String> imps = new ArrayList<>();
                        // Each array copy keeps element order, and a missing array yields an empty
                        // list rather than null.
                        if (clickArray != null) {
                            for (int j = 0; j < clickArray.length(); j++) {
                                imps.add(clickArray.optString(j));
                            }
                        }

                        JSONArray impArray = dataJson.optJSONArray(StringTable.keyCreative("15")) ;
                        List<String> clicks = new ArrayList<>();
                        if (impArray != null) {
                            for (int j = 0; j < impArray.length(); j++) {
                                clicks.add(impArray.optString(j));
                            }
                        }
                        data.clickUrls = clicks;

                        JSONArray dpArray = dataJson.optJSONArray(StringTable.keyCreative("16")) ;
                        List<String> dps = new ArrayList<>();
                        if (dpArray != null) {
                            for (int j = 0; j < dpArray.length(); j++) {
                                dps.add(dpArray.optString(j));
                            }
                        }
                        data.dpUrls = dps;

                        JSONArray trackArray = dataJson.optJSONArray(StringTable.keyCreative("17"));
                        List<String> tracks = new ArrayList<>();
                        if (trackArray != null) {
                            for (int j = 0; j < trackArray.length(); j++) {
                                tracks.add(trackArray.optString(j));
                            }
                        }

                        // Sets impList and impMap only when an "imp" object is present; otherwise
                        // those fields keep whatever AdData starts with.
                        parseImpressionData(dataJson, data);

                        JSONObject report3party = dataJson.optJSONObject(StringTable.keyCreative("18"));
                        Map<String, List<String>> reportFlows = new HashMap<>();
                        // Each key of the third-party object maps to its list of URLs, and a key
                        // whose value is not an array maps to an empty list.
                        if (report3party != null) {
                            Iterator<String> keys = report3party.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                JSONArray array = report3party.optJSONArray(key) ;
                                List<String> urls = new ArrayList<>();
                                if (array != null) {
                                    for (int j = 0; j < array.length(); j++) {
                                        urls.add(array.optString(j));
                                    }
                                }
                                reportFlows.put(key, urls);
                            }
                        }

                        data.extraUrls = reportFlows;

                        // 解析创意信息
                        JSONObject extensionObj = dataJson.optJSONObject(StringTable.keyCreative("19"));
                        // Returns null when the creative object is absent, so data.extra may be
                        // null.
                        AdExtra extra = parseCreative(extensionObj);


                        data.extra = extra;
                        data.extraStr = dataJson.optString(StringTable.keyCreative("20"));


                        JSONArray viewArray = dataJson.optJSONArray(StringTable.keyCreative("21"));
                        List<String> view = new ArrayList<>();
                        if (viewArray != null) {
                            for (int j = 0; j < viewArray.length(); j++) {
                                view.add(viewArray.optString(j));
                            }
                        }
                        data.trackUrls = view;


                        JSONArray viewCompleteArray = dataJson.optJSONArray(StringTable.keyCreative("22"));
                        List<String> viewComplete = new ArrayList<>();
                        if (viewCompleteArray != null) {
                            for (int j = 0; j < viewCompleteArray.length(); j++) {
                                viewComplete.add(viewCompleteArray.optString(j));
                            }
                        }
                        data.trackUrls2 = viewComplete;

                        data.fileUrl = dataJson.optString(StringTable.keyCreative("23"));
                        // The timeout falls back to 3000 when the key is absent.
                        data.timeout = dataJson.optInt(StringTable.keyCreative("24"), 3000);

                        //通用配置
                        data.commonConfig = commonConfig;
                        //激励视频配置
                        data.incentiveConfig = incentiveVideoConfig;
                        //插屏配置
                        data.interstitialConfig = interstitialConfig;


                        // App-level values parsed once above are copied into each ad, so every ad
                        // of one response carries the same settings.
                        data.linkMode = linkMode;
                        data.linkSign = linkSign;
                        data.pms = pms;
                        data.reportDpState = reportDpState;
                        data.applyConfig = applyConfig;
                        data.reportAcs = reportAcs;
                        data.blurThreshold = blurThreshold;
                        // 超出0~1范围时使用默认值
                        if ((exposureArea < 0 || exposureArea > 1)) {
                            data.exposureArea = 0.1f;
                        } else {
                            data.exposureArea = exposureArea;
                        }
                        //投诉
                        data.hideAdFeedBack = hideAdFeedBack;
                        data.loadExpose = loadExpose;
                        data.sid = dataJson.optString("sid");
                        // Self rendering is enabled only when the slot asks for it and the switch
                        // config also allows it.
                        data.selfRenderEnabled = adSlot.isSelfRender() && adConfig.allowSelfRender();
                    }
                    // Added whether or not the element parsed as an object, so the list length
                    // always matches the JSON array length.
                    ads.add(data);
                }
            }

            state.ads = ads;
            // A non-empty list is judged by validateResponse. Otherwise a non-zero server code is
            // passed through, and a zero code with no ads yields 10001.
            if (!ads.isEmpty()) {
                return validateResponse(state, adSlot);
            }
            if (state.errCode != 0) {
                AdErrorImpl error = new AdErrorImpl(state.errCode, state.errMsg, null);
                return new AdResult(false, null, error);
            }
            // The message says that no ad was obtained.
            AdErrorImpl error = new AdErrorImpl(10001, "没有获取到广告", null);
            return new AdResult(false, null, error);
        } catch (Exception e) {
            // e.getMessage() may be null, in which case the error carries no message text.
            return new AdResult(false, null, new AdErrorImpl(1004, e.getMessage(), null));
        }
    }



    // app信息
    public static AppInfo parseAppInfo(JSONObject appInfoObj) {
        // A missing app object yields null, so AdData.appInfo may be null.
        if (appInfoObj == null) {return null;}
        AppInfo appInfo = new AppInfo();
        appInfo.setIcon_url(appInfoObj.optString(StringTable.keyApp("1")));
        appInfo.setName(appInfoObj.optString(StringTable.keyApp("2")));
        appInfo.setPackage_name(appInfoObj.optString(StringTable.keyApp("3")));
        appInfo.setAppVersion(appInfoObj.optString(StringTable.keyApp("4")));
        appInfo.setDevelopers(appInfoObj.optString(StringTable.keyApp("5")));
        appInfo.setPrivacyProtocolUrl(appInfoObj.optString(StringTable.keyApp("6")));
        appInfo.setPermissionProtocolUrl(appInfoObj.optString(StringTable.keyApp("7")));
        appInfo.setFunctionDescUrl(appInfoObj.optString(StringTable.keyApp("8")));

        // wx stays null when the nested object is absent, and setWechatExt then receives null.
        WechatExt wx = null;
        JSONObject wxJson = appInfoObj.optJSONObject(StringTable.keyApp("9"));
        if (wxJson != null) {
            wx = new WechatExt();
            // Each field name comes from StringTable.keyMap passed through CipherUtils.decode, so
            // these lookups depend on both of them.
            wx.miniType = wxJson.optInt(CipherUtils.decode(StringTable.keyMap.get("1")));
            wx.appId = wxJson.optString(CipherUtils.decode(StringTable.keyMap.get("2")));
            wx.userName = wxJson.optString(CipherUtils.decode(StringTable.keyMap.get("3")));
            wx.path = wxJson.optString(CipherUtils.decode(StringTable.keyMap.get("4")));
            wx.pathExtra = wxJson.optString(CipherUtils.decode(StringTable.keyMap.get("5")));
        }
        appInfo.setWechatExt(wx);
        return appInfo;
    }



    // 创意信息
    public static AdExtra parseCreative(JSONObject extension) {
        // Returns null for a missing creative object; once the object is present, an AdExtra is
        // always returned, even with no media.
        if (extension == null) {return null;}
        List<ImageInfo2> images = null;
        JSONArray imageArray = extension.optJSONArray(StringTable.keyExtra("1"));
        // An empty or missing image array leaves images null.
        if (imageArray != null && imageArray.length() > 0) {
            images = new ArrayList<>();
            for (int j = 0; j < imageArray.length(); j++) {
                JSONObject imageJson = imageArray.optJSONObject(j);
                String imageUrl = imageJson.optString(StringTable.keyInner("1"));
                // Entries without a URL are skipped. If every entry is skipped, images is reset to
                // null below, so callers see null rather than an empty list.
                if (TextUtils.isEmpty(imageUrl)) continue;
                ImageInfo2 imageInfo = new ImageInfo2();
                imageInfo.url = imageUrl;
                imageInfo.width = imageJson.optInt(StringTable.keyInner("2"));
                imageInfo.height = imageJson.optInt(StringTable.keyInner("3"));
                imageJson.optString(StringTable.keyInner("5"));
                images.add(imageInfo);
            }
            if (images.isEmpty()) {
                images = null;
            }
        }

        VideoMaterial video = null;
        JSONObject videoJson = extension.optJSONObject(StringTable.keyExtra("2"));
        if (videoJson != null) {
            String videoUrl = videoJson.optString(StringTable.keyInner("1"));
            // A video is created only when its URL is non-empty; otherwise video stays null even
            // if the object exists.
            if (!TextUtils.isEmpty(videoUrl)) {
                video = new VideoMaterial();
                video.url = videoUrl;
                video.width = videoJson.optInt(StringTable.keyInner("2"));
                video.height = videoJson.optInt(StringTable.keyInner("3"));
                video.duration = videoJson.optInt(StringTable.keyInner("4"));
                videoJson.optString(StringTable.keyInner("5"));
                video.coverUrl = videoJson.optString(StringTable.keyInner("6"));
            }
        }


        AdExtra extra = new AdExtra();
        extra.title = extension.optString(StringTable.keyExtra("3"));
        extra.desc = extension.optString(StringTable.keyExtra("4"));
        extra.brand = extension.optString(StringTable.keyExtra("5"));
        extra.logo = extension.optString(StringTable.keyExtra("6"));
        extra.sourceName = extension.optString(StringTable.keyExtra("7"));
        extra.sourceUrl = extension.optString(StringTable.keyExtra("8"));
        extra.extraInfo = extension.optString(StringTable.keyExtra("9"));
        extra.images = images;
        extra.video = video;
        return extra;
    }



    // 解析
    public static HashMap<String, String> parseSundryParams(String sundryJson) {
        // Always returns a non-null map, which is empty for empty input or when either JSON parse
        // fails.
        HashMap<String, String> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(sundryJson)) {
                JSONObject json = new JSONObject(sundryJson);
                // The params are a JSON string nested inside the sundry JSON; for example
                // {"sundryParams":"{\"a\":1}"} yields the map {a="1"}, with every value stored as
                // text.
                String paramsJson = json.optString("sundryParams");

                if (!TextUtils.isEmpty(paramsJson)) {
                    JSONObject paramsObj = new JSONObject(paramsJson);
                    Iterator<String> keys = paramsObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = paramsObj.optString(key);
                        params.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
        }
        return params;
    }


    // 验证响应
    public static AdResult validateResponse(AdResponseState response, AdSlot adSlot) {
        // The slot is checked before the ad list, so a null slot reports 10010 even when the list
        // is empty.
        if (adSlot == null) {
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 10010;
            error.errorMsg = PtgErrorCode.AD_SLOT_ERROR();
            return new AdResult(false, null, error);
        }

        // Returns 10002 for a null or empty list; parseAdResponse only calls this with a non-empty
        // list.
        if (response.ads == null || response.ads.isEmpty()) {
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 10002;
            error.errorMsg = PtgErrorCode.AD_DATA_ERROR();
            return new AdResult(false, null, error);
        }
        int requestStyle = adSlot.getAdStyle();
        // Only the first ad's style and video flag decide the outcome for the whole response; a
        // null first ad leaves the style empty.
        AdData firstAd = response.ads.get(0);
        String style="";
        boolean isVideo=false;
        if(firstAd!=null){
            style=firstAd.getStyle();
            isVideo=firstAd.isVideo();
        }
        // Self-render slots accept any style without further checks.
        if(adSlot.isSelfRender()){

            return new AdResult(true, response, null);
        }else if(6==requestStyle){
            if("101".equals(style)){
                return new AdResult(true, response, null);
            }
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 10027;
            error.errorMsg = PtgErrorCode.AD_STYLE_ERROR();
            return new AdResult(false, null, error);
        }else if(8==requestStyle){
            boolean isSupport = false;
            // The first id from BannerStyleIds.get(6) whose name equals the ad's style decides
            // support, using the video rule when the first ad is a video. If no id matches, the
            // result stays unsupported.
            for (int id : BannerStyleIds.get(6)) {
                if( BannerStyleRules.styleName(id).equals(style)){
                    isSupport = isVideo
                            ? BannerStyleRules.isSupportedForVideo(id)
                            : BannerStyleRules.isSupported(id);
                    break;
                }
            }
            if(isSupport){
                return new AdResult(true, response, null);
            }else{
                AdErrorImpl error = new AdErrorImpl();
                error.errorCode = 10027;
                error.errorMsg = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, error);
            }
        }else if(5==requestStyle){
            boolean isSupport = false;
            // Same matching as the style 8 branch, but it takes the ids from BannerStyleIds.get(7)
            // and judges them with FeedStyleRules.
            for (int id : BannerStyleIds.get(7)) {
                if( FeedStyleRules.styleName(id).equals(style)){
                    isSupport = isVideo
                            ? FeedStyleRules.isSupportedForVideo(id)
                            : FeedStyleRules.isSupported(id);
                    break;
                }
            }
            if(isSupport){
                return new AdResult(true, response, null);
            }else{
                AdErrorImpl error = new AdErrorImpl();
                error.errorCode = 10027;
                error.errorMsg = PtgErrorCode.AD_STYLE_ERROR();
                return new AdResult(false, null, error);
            }
        }else if(7==requestStyle){
            if("201".equals(style)){
                return new AdResult(true, response, null);
            }
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 10027;
            error.errorMsg = PtgErrorCode.AD_STYLE_ERROR();
            return new AdResult(false, null, error);
        } else if (100==requestStyle) {
            if("401".equals(style)){
                return new AdResult(true, response, null);
            }
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 10027;
            error.errorMsg = PtgErrorCode.AD_STYLE_ERROR();
            return new AdResult(false, null, error);
        }else{
            AdErrorImpl error = new AdErrorImpl();
            error.errorCode = 10027;
            error.errorMsg = PtgErrorCode.AD_STYLE_ERROR();
            return new AdResult(false, null, error);
        }

    }

    /**
     * 解析开关配置（Base64 解码后解密）
     */
    public static AdConfig2 parseSwitchConfig(String sw) {
        String decryptBase64;
        try {
            // 1. Base64 解码
            byte[] decodedBytes = Base64.decode(sw, Base64.NO_WRAP);
            // 2. 解密
            decryptBase64 = CipherUtils.decrypt(SdkContext.get(), decodedBytes);
        } catch (Exception e) {
            // If Base64 decoding or decryption throws, the input is used as-is and parsed as plain
            // JSON.
            decryptBase64 = sw;
        }

        try {
            AdConfig2 config = new AdConfig2();
            // Text that is not JSON lands in the outer catch, which returns an empty AdConfig2, so
            // callers never receive null.
            JSONObject swJson = new JSONObject(decryptBase64);

            config.version = swJson.optInt(StringTable.keySwitch("1"));
            // minPrice and maxPrice both default to 1501 when their keys are absent.
            config.minPrice = swJson.optDouble(StringTable.keySwitch("2"), 1501);
            List<Integer> styleList = null;
            JSONArray sArr = swJson.optJSONArray(StringTable.keySwitch("19"));
            // styleIds stays null when the key is absent, whereas tags below becomes an empty list
            // in that case.
            if (sArr != null) {
                styleList = new ArrayList<>();
                int length = sArr.length();
                for (int i = 0; i < length; i++) {
                    styleList.add(sArr.optInt(i));
                }
            }
            config.styleIds = styleList;
            config.maxPrice = swJson.optDouble(StringTable.keySwitch("3"), 1501);
            config.allowX = swJson.optBoolean(StringTable.keySwitch("4"));
            config.interval = swJson.optInt(StringTable.keySwitch("5"));
            config.retry = swJson.optInt(StringTable.keySwitch("6"));
            // maxCount defaults to 1; the other ints here default to 0 and the booleans to false.
            config.maxCount = swJson.optInt(StringTable.keySwitch("7"), 1);
            config.autoPlay = swJson.optBoolean(StringTable.keySwitch("25"), false);
            config.closeable = swJson.optBoolean(StringTable.keySwitch("8"));
            config.pos = swJson.optInt(StringTable.keySwitch("9"));
            config.expire = swJson.optLong(StringTable.keySwitch("10"));
            config.limit = swJson.optInt(StringTable.keySwitch("11"));

            config.reportM = swJson.optBoolean(StringTable.keySwitch("12"));
            config.mute = swJson.optBoolean(StringTable.keySwitch("13"));
            config.skip = swJson.optBoolean(StringTable.keySwitch("14"));

            JSONArray tagArray = swJson.optJSONArray(StringTable.keySwitch("15"));
            List<String> tags = new ArrayList<>();
            if (tagArray != null && tagArray.length() > 0) {
                for (int j = 0; j < tagArray.length(); j++) {
                    tags.add(tagArray.optString(j));
                }
            }
            config.tags = tags;
            // Width and height default to 36, and both ratio bounds default to 3.
            config.width = (float) swJson.optDouble(StringTable.keySwitch("17"), 36);
            config.height = (float) swJson.optDouble(StringTable.keySwitch("18"), 36);
            config.minRatio = (float) swJson.optDouble(StringTable.keySwitch("23"), 3);
            config.maxRatio = (float) swJson.optDouble(StringTable.keySwitch("24"), 3);
            config.enableDp = swJson.optBoolean(StringTable.keySwitch("20"), false);
            config.enableAcs = swJson.optBoolean(StringTable.keySwitch("21"), false);


            String str22 = swJson.optString(StringTable.keySwitch("22"));
            HashMap<String, String> extraMap = null;
            // A malformed nested extra map leaves extraMap null without failing the rest of the
            // config.
            try {
                if (!TextUtils.isEmpty(str22)) {
                    HashMap<String, String> parsed = new HashMap<>();
                    JSONObject extraMapObj = new JSONObject(str22);
                    Iterator<String> keys = extraMapObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = extraMapObj.optString(key);
                        parsed.put(key, value);
                    }
                    // Assigned only after every key has been copied, so a failure midway never
                    // exposes a partial map.
                    extraMap = parsed;
                }
            } catch (Exception ignore) {
            }
            config.extraMap = extraMap;

            return config;
        } catch (Exception e) {
            return new AdConfig2();
        }
    }


    /**
     * Splits the "imp" object by numeric level. Key "0" becomes impList, and every other positive
     * numeric key becomes an impMap entry. For example, the keys "0", "5" and "x" give impList
     * from "0" and impMap {5=[...]}, while "x" is ignored.
     */
    public static void parseImpressionData(JSONObject dataJson, AdData data) {
        JSONObject impObj = dataJson.optJSONObject("imp");

        if (impObj != null) {
            // 解析0层级数据
            JSONArray zeroArray = impObj.optJSONArray("0");
            List<String> zeroList = new ArrayList<>();
            if (zeroArray != null) {
                for (int i = 0; i < zeroArray.length(); i++) {
                    zeroList.add(zeroArray.optString(i));
                }
            }
            data.impList = zeroList;

            // 存储其他层级数据
            HashMap<Long, List<String>> otherLevels = new HashMap<>();
            Iterator<String> keys = impObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // 跳过0层级和非数字键
                if (!TextUtils.isDigitsOnly(key) || Long.parseLong(key) == 0L) continue;
                JSONArray levelArray = impObj.optJSONArray(key);
                List<String> values = new ArrayList<>();
                if (levelArray != null) {
                    for (int j = 0; j < levelArray.length(); j++) {
                        values.add(levelArray.optString(j));
                    }
                }
                // Map keys are numeric Longs, so "05" and "5" land on the same level and the later
                // one overwrites the earlier.
                otherLevels.put(Long.valueOf(key), values);
            }
            // impMap is empty, not null, when "imp" holds only level 0.
            data.impMap = otherLevels;
        }
    }
}
