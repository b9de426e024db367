/*
 * Builds query URLs for two configuration endpoints from app, device and account data, fetches the
 * player and ad configurations on a shared thread pool, caches the responses through
 * LocalConfigStore and applies them to global settings. Player settings are written by reflection
 * into static ConfigValue fields of TVKMediaPlayerConfig.PlayerConfig, gated by a numeric source
 * type (1 from the fetch path, 2 from the async apply path). Ad settings are written by reflection
 * into AdConfig objects held in TVKMediaPlayerConfig.AdConfigStore. parseAdConfigJson rebuilds
 * that store, and findAdConfigByCid reads it. Both are synchronized on the class, so a lookup
 * waits until a rebuild has finished. The request methods share per-endpoint timestamps that drop
 * repeat requests made within eight seconds.
 */
package com.tencent.qqlive.multimedia.tvkcommon.config;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKDownloadProxyConfig;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.moduleupdate.ModuleUpdateFacade;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkplayer.report.HttpReporter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members. The refresh timestamps and the local-ad flag below are plain static
 * fields read and written without a lock.
 */
public class TVKConfigProcess {
    /**
     * Both URLs are built on each call from a base taken from ServerConfigUrls.
     * applyPlayerConfigJson may replace those bases, so URLs built after a config is applied can
     * point elsewhere.
     */
    public static class ConfigUrls {


        /**
         * Public entry that builds a new ad URL on every call. Nothing is cached, so the random
         * number and the device values are read again each time.
         */
        public static String getAdConfigUrl() {
            return ConfigUrls.buildAdConfigUrl();
        }

        /**
         * Public entry for the player URL. It also has a side effect: the build step regenerates
         * and stores the sta guid.
         */
        public static String getPlayerConfigUrl() {
            return ConfigUrls.buildPlayerConfigUrl();
        }

        /**
         * Collects the parameters in a HashMap, so the order of the query pairs follows hash
         * iteration, not the order of the put calls. The builder writes "&" only once it already
         * holds text, so the first pair has no leading separator. Example: os=2 and platform=2
         * produce "os=2&platform=2" in some order.
         */
        private static String buildAdConfigUrl() {
            HashMap<String, String> configUrlParams = new HashMap<>();
            configUrlParams.put("cmd", "50");
            configUrlParams.put("playerver", BaseInfo.getPlayerVersion());
            configUrlParams.put("player_channel_id", BaseInfo.getPlayerChannelId());
            configUrlParams.put("os", "2");
            // Concatenating with "" turns the int API level into text, e.g. 30 becomes "30".
            configUrlParams.put("os_version", "" + Build.VERSION.SDK_INT);
            // The same model string is sent under both "device_type" and "device".
            String deviceType = Build.MODEL;
            configUrlParams.put("device_type", deviceType);
            configUrlParams.put("qqlog", TVKCommParams.getQQ());
            configUrlParams.put("appver", DeviceUtils2.getAppVersion(TVKCommParams.getApplicationContext()));
            configUrlParams.put("market_id", "" + DeviceUtils2.getMarketId(TVKCommParams.getApplicationContext()));
            configUrlParams.put("install_time", "" + DeviceUtils2.getInstallTime(TVKCommParams.getApplicationContext()));
            configUrlParams.put("guid", DeviceUtils2.getGuid(TVKCommParams.getApplicationContext()));
            configUrlParams.put("selfguid", TVKCommParams.getStaGuid());
            configUrlParams.put("sysver", Build.VERSION.RELEASE);
            configUrlParams.put("device", deviceType);
            configUrlParams.put("lang", Locale.getDefault().getLanguage());
            configUrlParams.put("platform", "2");
            // Math.random gives a value in [0,1) formatted as text, so two URLs built one after
            // the other almost never compare equal.
            configUrlParams.put("randnum", String.valueOf(Math.random()));
			// The base always ends in "?". The map is never empty here, so at least one pair
			// always follows it.
			String baseUrl = ServerConfigUrls.adConfigBaseUrl + "?";
            StringBuilder builder = new StringBuilder();

            for (Map.Entry<String, String> entry : configUrlParams.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();

                // A null value is written as an empty string, producing "key=". For example, a
                // null QQ number gives "qqlog=".
                if (value == null)
                    value = "";
                if (builder.length() != 0) {
                    builder.append('&');
                }
                try {
                    // URLEncoder uses form encoding, so a space becomes "+". For example, a model
                    // "Pixel 7" is sent as "Pixel+7".
                    builder.append(URLEncoder.encode(key.toString(), "UTF-8"));
                    builder.append('=');
                    builder.append(URLEncoder.encode(value.toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Logger2.info("MediaPlayerMgr[TVKConfigProcess.java]", "[makeGetPlayerConfigUrl] " + e.toString());
                }
            }
            baseUrl += builder.toString();
            return baseUrl;
        }

        /**
         * Same assembly as the ad URL but with its own parameter set. Order matters here: the guid
         * is generated and stored first, so the "guid" parameter below reads the value just
         * stored.
         */
        private static String buildPlayerConfigUrl() {
            // The false argument is passed through as shown. What setStaGuid does with it depends
            // on TVKCommParams.
            String guid = DeviceUtils2.generateGuid(TVKCommParams.getApplicationContext());
            TVKCommParams.setStaGuid(guid, false);
            HashMap<String, String> configUrlParams = new HashMap<>();
            configUrlParams.put("appver", BaseInfo.getPlayerVersion());
            configUrlParams.put("platform", "aphone");
            configUrlParams.put("cmd", "get_android_fomat");
            configUrlParams.put("uin", TVKCommParams.getQQ());
            String subModel = Build.MODEL;
            configUrlParams.put("submodel", subModel);
            configUrlParams.put("model", subModel);
            String sys = Build.VERSION.RELEASE;
            configUrlParams.put("sysver", sys);
            configUrlParams.put("osver", sys);
            configUrlParams.put("otype", "json");
            configUrlParams.put("width", Integer.toString(DeviceUtils2.getScreenWidth(TVKCommParams.getApplicationContext())));
            configUrlParams.put("height", Integer.toString(DeviceUtils2.getScreenHeight(TVKCommParams
                    .getApplicationContext())));
            // Reads back the sta guid after the setStaGuid call above. It therefore reflects that
            // call, not the guid stored in an earlier session.
            configUrlParams.put("guid", TVKCommParams.getStaGuid());
            configUrlParams.put("qqlog", TVKCommParams.getQQ());
            configUrlParams.put("install_time", "" + DeviceUtils2.getInstallTime(TVKCommParams.getApplicationContext())
            );
            configUrlParams.put("market_id", String.valueOf(DeviceUtils2.getMarketId(TVKCommParams
                    .getApplicationContext())));
            configUrlParams.put("network_type", Integer.toString(DeviceUtils2.getNetworkType(TVKCommParams
                    .getApplicationContext())));
            configUrlParams.put("device_id", DeviceUtils2.getGuid(TVKCommParams.getApplicationContext()));
            configUrlParams.put("imsi", DeviceUtils2.getImsi(TVKCommParams.getApplicationContext()));
            configUrlParams.put("mac", DeviceUtils2.getMac(TVKCommParams.getApplicationContext()));
            configUrlParams.put("numofcpucore", String.valueOf(DeviceUtils2.getCpuCoreCount()));
            // Integer division by 1000 drops the remainder. For example, 1800500 becomes "1800".
            configUrlParams.put("cpufreq", String.valueOf(DeviceUtils2.getCpuFreq() / 1000L));
            configUrlParams.put("cpuarch", String.valueOf(DeviceUtils2.getCpuArch()));
            configUrlParams.put("player_channel_id", BaseInfo.getPlayerChannelId());
            configUrlParams.put("cpuname", DeviceUtils2.getCpuName());
            configUrlParams.put("randnum", String.valueOf(Math.random()));
            // native_version is added only when use_proxy is on, a play manager exists and it
            // reports P2P. Otherwise the key is absent, not empty.
            if (TVKMediaPlayerConfig.PlayerConfig.use_proxy.getValue()
            ) {
                if (TVKFactoryManager.getPlayManager() != null && TVKFactoryManager.getPlayManager().isExistP2P()) {
                    // If reading the version throws, the error is logged and the URL is still
                    // built, just without native_version.
                    try {
                        String version = TVKFactoryManager.getPlayManager().getCurrentVersion();
                        configUrlParams.put("native_version", version);
                    } catch (Throwable throwable) {
                        Logger2.error("MediaPlayerMgr[TVKConfigProcess.java]", throwable.toString());
                    }
                }
            }
			// Same encoding loop as in buildAdConfigUrl: null values become "", pairs are UTF-8
			// encoded, and "&" is placed between pairs.
			String baseUrl = ServerConfigUrls.playerConfigBaseUrl + "?";
        	StringBuilder builder = new StringBuilder();

        	for (Map.Entry<String, String> entry : configUrlParams.entrySet()) {
            	Object key = entry.getKey();
            	Object value = entry.getValue();
            
            	if (value == null)
                	value = "";
            	if (builder.length() != 0) {
                    builder.append('&');
            	}
	            try {
    	            builder.append(URLEncoder.encode(key.toString(), "UTF-8"));
        	        builder.append('=');
            	    builder.append(URLEncoder.encode(value.toString(), "UTF-8"));
            
	            } catch (UnsupportedEncodingException e) {
    	            Logger2.info("MediaPlayerMgr[TVKConfigProcess.java]", "[makeGetPlayerConfigUrl] " + e.toString());
        	    }
    	    }
            baseUrl += builder.toString();
            return baseUrl;
        }


    }

    /**
     * Every log line from this class uses this tag, including the ones inside ConfigUrls, which
     * repeat it as a literal.
     */
    private static final String LOG_TAG = "MediaPlayerMgr[TVKConfigProcess.java]";

    // 8秒钟内不重复请求配置
    private static final long CONFIG_REFRESH_INTERVAL = 1000 * 8;
    /**
     * Wall-clock time in milliseconds of the last accepted player request. It starts at 0, so the
     * first call always passes the interval test.
     */
    private static long lastPlayerRefreshTime = 0;
    /**
     * Same as the player timestamp but for ad requests. The two throttles are independent, so a
     * player request never delays an ad request.
     */
    private static long lastAdRefreshTime = 0;
    /**
     * Set to true after the first cache read attempt, even when the cache was empty or failed to
     * parse. The cache is therefore read at most once per process, unless the context was null on
     * that attempt.
     */
    private static boolean localAdLoaded = false;

    /**
     * 距上次请求超过8秒时，异步请求更新广告配置
     */
    public static void requestAdConfigUpdate() {
        // Example: if the last request ran at 10000 and this call comes at 17000, the difference
        // is 7000, which is not above 8000, so the call is dropped. At 18001 it runs. A gap of
        // exactly 8000 is still dropped.
        final long currentTime = System.currentTimeMillis();

        if (currentTime - lastAdRefreshTime > CONFIG_REFRESH_INTERVAL) {
            // The timestamp is updated before the task is submitted. If execute throws, the next
            // eight seconds are still blocked even though no request ran.
            lastAdRefreshTime = currentTime;

            try {
                // The caller returns at once. refreshAdConfig then does the cache read and the
                // network request on a pool thread.
                TVKThreadPool.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        refreshAdConfig();
                    }
                });
            } catch (Exception e) {
                Logger2.printException(LOG_TAG, e);
            }
        }
    }

    /**
     * 距上次请求超过8秒时，异步请求更新播放器配置
     */
    public static void requestPlayerConfigUpdate() {
        // Same throttle as requestAdConfigUpdate, using its own timestamp, and it runs
        // loadPlayerConfig on the pool.
        final long currentTime = System.currentTimeMillis();
        if (currentTime - lastPlayerRefreshTime > CONFIG_REFRESH_INTERVAL) {
            // Updated before submission, so a rejected submit still blocks retries for the
            // interval.
            lastPlayerRefreshTime = currentTime;

            try {
                TVKThreadPool.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        loadPlayerConfig();
                    }
                });
            } catch (Exception e) {
                Logger2.printException(LOG_TAG, e);
            }
        }
    }

    /**
     * 更新广告配置
     */
    public static void refreshAdConfig() {
        // Runs on the calling thread and includes a blocking network request, so callers on the UI
        // thread should use requestAdConfigUpdate.
        fetchAdConfig();
    }

    /**
     * 异步应用播放器配置
     */
    public static void updatePlayerConfigAsync(final String json) {
        // Applies caller-supplied JSON with source type 2 on the pool, with no throttling and
        // without writing it to LocalConfigStore. A malformed string is logged through the
        // JSONException catch.
        try {
            TVKThreadPool.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        applyPlayerConfig(json, 2);
                    } catch (JSONException e) {
                        Logger2.printException(LOG_TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.printException(LOG_TAG, e);
        }
    }

    /**
     * 应用播放器配置
     */
    public static void applyPlayerConfig(String json, int type) throws JSONException {
        // Synchronous public entry. The caller picks the source type, which decides which
        // ConfigValue fields accept the values, and must handle JSONException.
        applyPlayerConfigJson(json, type);
    }

    /**
     * 加载播放器配置
     *
     */
    public static void loadPlayerConfig() {
        // Synchronous: reads the cache, then blocks on the network request on the calling thread.
        fetchPlayerConfig();
    }

    /**
     * 更新广告配置
     */
    private static void fetchAdConfig() {
        //没有广告配置过，本地广告配置
        if (false == localAdLoaded
                && null != TVKCommParams.getApplicationContext()
                ) {
            // Reached only on the first run that has a context. Parsing the cached copy first
            // means ad settings exist even if the network request below fails.
            String localAdConfig = LocalConfigStore.loadAdConfig(TVKCommParams.getApplicationContext());

            Logger2.info(LOG_TAG, "[getAdConfig]localAdConfig = " + localAdConfig);
            if (!TextUtils.isEmpty(localAdConfig)) {
                try {
                    // A failure in the cached copy is only logged, so the network fetch below
                    // still runs.
                    parseAdConfigJson(localAdConfig);
                } catch (Throwable throwable) {
                    Logger2.printException(LOG_TAG, throwable);
                }
            }
            localAdLoaded = true;
        }

        // A new URL with a new random number is built on every fetch.
        String adConfigUrl = ConfigUrls.getAdConfigUrl();
        Logger2.info(LOG_TAG, "adConfigUrl = " + adConfigUrl);
        String configResult = null;
        // Nothing is saved or parsed unless the response is non-empty, a context exists and
        // isValidConfigJson accepts it. parseAdConfigJson then repeats that validity check.
        try {
            // The response is cached only when it passes validation. It is saved before it is
            // parsed and read on the next process start.
            configResult = ConfigHttpClient.requestConfig(309, adConfigUrl);
            Logger2.info(LOG_TAG, "adConfigUrl result= " + configResult);
            if (!TextUtils.isEmpty(configResult) && null != TVKCommParams
                    .getApplicationContext() && isValidConfigJson(configResult)
                    ) {
                LocalConfigStore.saveAdConfig(TVKCommParams.getApplicationContext(), configResult);
                parseAdConfigJson(configResult);
            }
        } catch (Throwable err) {
            // Only JSON errors are reported through HttpReporter, including the one
            // parseAdConfigJson rethrows. Network and other failures are only debug-logged, and
            // the current ad settings stay as they were.
            if (err instanceof JSONException) {
                HttpReporter.reportException2(310, adConfigUrl, err, true, 1);
            }
            Logger2.debug(LOG_TAG, "throw exception while update ad config. adConfigUrl = " + adConfigUrl);
        }
    }

    /**
     * 加载播放器配置
     */
    private static void fetchPlayerConfig() {
        // Unlike the ad path, the cached player config is read and applied with type 1 on every
        // call. A stale cache is applied first and then overwritten by a successful response.
        String localPlayerConfig = LocalConfigStore.loadPlayerConfig(TVKCommParams.getApplicationContext());
        Logger2.info(LOG_TAG, "[PlayerConfig]localPlayerConfig = " + localPlayerConfig);
        if (!TextUtils.isEmpty(localPlayerConfig)) {
            try {
                applyPlayerConfigJson(localPlayerConfig, 1);
            } catch (JSONException e) {
                Logger2.printException(LOG_TAG, e);
            }
        }
        String playerConfigUrl = ConfigUrls.getPlayerConfigUrl();
        Logger2.info(LOG_TAG, "playerConfigUrl = " + playerConfigUrl);
        // Stays null if requestConfig throws, in which case only the catch below runs.
        String configResult = null;
        try {
            configResult = ConfigHttpClient.requestConfig(243, playerConfigUrl);
            Logger2.info(LOG_TAG, "playerConfigUrl result= " + configResult);
            // A response is cached whenever it parses as a JSON object. No "ret" check is made
            // here, unlike the ad path. A reply starting with "QZOutputJson=" fails this parse and
            // is neither saved nor applied.
            if (!TextUtils.isEmpty(configResult)) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(configResult);
                } catch (Exception e) {
                    Logger2.info(LOG_TAG, "playerConfigUrl result is " + "not a legal json object, " +
                            e.toString());
                }

                if (jsonObj != null) {
                    if (null != TVKCommParams.getApplicationContext()) {
                        LocalConfigStore.savePlayerConfig(TVKCommParams.getApplicationContext(), configResult);
                    }
                    // Parses the same text again inside applyPlayerConfigJson. Its JSONException
                    // is caught below and reported.
                    applyPlayerConfigJson(configResult, 1);
                }
            }
        } catch (Exception err) {
            if (err instanceof JSONException) {
                HttpReporter.reportException2(244, playerConfigUrl, err, true, 1);
            }
            Logger2.debug(LOG_TAG, "throw exception while update player config. playerConfigUrl = " + playerConfigUrl);
        }
    }

    // 没有ret字段或ret为0时视为有效
    private static boolean isValidConfigJson(String json) {
        // The marker is removed before parsing. For example, "QZOutputJson={\"ret\":0}" yields
        // true, {"ret":-1} yields false, and a non-numeric "ret" makes getInt throw, which yields
        // false.
        try {
            if (json.startsWith("QZOutputJson=")) {
                json = json.replace("QZOutputJson=", "");
            }
            JSONObject jo = new JSONObject(json);
            if (jo.has("ret")) {
                return jo.getInt("ret") == 0;
            } else {
                return true;
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "isValidJsonData json exception: " + e.toString());
            return false;
        }
    }

    /**
     * 解析并应用服务端下发的播放器配置
     */
    private static void applyPlayerConfigJson(String json, int type) throws JSONException {
        // Order: guid, sampling flag, reflective player and ad settings, then the raw string goes
        // to ModuleUpdateFacade, the download proxy config and ServerConfigUrls. A JSON error in
        // the first parse throws before any of these runs.
        JSONObject jsonObject = new JSONObject(json);

        // The guid is stored only when it differs. A null current guid makes equals return false,
        // so the new one is stored in both TVKCommParams and DeviceUtils2.
        if (jsonObject.has("guid")) {
            String newGuid = jsonObject.getString("guid");
            String oldGuid = TVKCommParams.getStaGuid();
            if (!newGuid.equals(oldGuid)) {
                TVKCommParams.setStaGuid(newGuid, false);
                DeviceUtils2.saveGuid(TVKCommParams.getApplicationContext(), newGuid);
                Logger2.info(LOG_TAG, "[synGetPlayerConfig] guid = " + newGuid);
            }
        }

        // 是否采样
        if (jsonObject.has("need_take_sample")) {
            // optInt returns 0 when the value cannot be read as a number, so a bad value resets
            // sampling to 0.
            int needTakeSample = jsonObject.optInt("need_take_sample");
            TVKMediaPlayerConfig.PlayerConfig.need_take_sample.setValue(needTakeSample);
        }

        parsePlayerConfigs(jsonObject, type);

        // These receive the raw JSON text, not the parsed object, so each parses whatever parts it
        // needs.
        ModuleUpdateFacade.getInstance().applyServerConfig(json, TVKCommParams.getApplicationContext());
        TVKDownloadProxyConfig.getInstance().setUpdateServerConfig(json);
        TVKDownloadProxyConfig.getInstance().setServerConfig(json);
        
        // Runs last, so the base URLs used by ConfigUrls change only after everything else has
        // been applied.
        ServerConfigUrls.updateFromConfig(json);
    }

    /**
     * 解析ad_config到全局广告配置
     */
    private static void parseAdConfig(JSONObject jsonObject) {
        // Copies keys of "ad_config" onto the current global AdConfig by matching public field
        // names. Values stay only until the next parseAdConfigJson, which replaces that object.
        // Example: an int field holding 5 with "12" in JSON becomes 12, while "abc" keeps 5
        // because the old value is the default.
        if (jsonObject.has("ad_config")) {
            JSONObject jsonConfig = jsonObject.optJSONObject("ad_config");
            if (jsonConfig != null) {
                Logger2.info(LOG_TAG, "parseAdConf:" + jsonConfig.toString());
            }

            if (jsonConfig != null) {
                try {
                    Class<?> adconfigClass = TVKMediaPlayerConfig.AdConfig.class;
                    Field[] adFields = adconfigClass.getFields();
                    if (adFields != null && adFields.length > 0) {
                        // One try covers the whole loop, so an exception on one field skips every
                        // field after it. Fields whose name is absent from the JSON are left
                        // untouched.
                        for (int ii = 0; ii < adFields.length; ii++) {
                            Class type = adFields[ii].getType();
                            String filedName = adFields[ii].getName();
                            adFields[ii].setAccessible(true);
                            if (jsonConfig.has(filedName)) {
                                if (type.equals(long.class)) {
                                    long lValue = adFields[ii].getLong(TVKMediaPlayerConfig.AdConfigStore.adConfig);
                                    adFields[ii].setLong(TVKMediaPlayerConfig.AdConfigStore.adConfig, jsonConfig
                                            .optLong(filedName, lValue));
                                } else if (type.equals(int.class)) {
                                    int iValue = adFields[ii].getInt(TVKMediaPlayerConfig.AdConfigStore.adConfig);
                                    adFields[ii].setInt(TVKMediaPlayerConfig.AdConfigStore.adConfig, jsonConfig
                                            .optInt(filedName, iValue));
                                } else if (type.equals(boolean.class)) {
                                    boolean bValue =
                                            adFields[ii].getBoolean(TVKMediaPlayerConfig.AdConfigStore.adConfig);
                                    adFields[ii].setBoolean(TVKMediaPlayerConfig.AdConfigStore.adConfig, jsonConfig
                                            .optBoolean(filedName, bValue));
                                } else if (type.equals(String.class)) {
                                    String sValue = (String) adFields[ii].get(TVKMediaPlayerConfig.AdConfigStore
                                            .adConfig);
                                    adFields[ii].set(TVKMediaPlayerConfig.AdConfigStore.adConfig, jsonConfig
                                            .optString(filedName, sValue));
                                } else if (type.equals(double.class)) {
                                    double dValue =
                                            adFields[ii].getDouble(TVKMediaPlayerConfig.AdConfigStore.adConfig);
                                    adFields[ii].setDouble(TVKMediaPlayerConfig.AdConfigStore.adConfig, jsonConfig
                                            .optDouble(filedName, dValue));
                                } else {
                                    Logger2.info(LOG_TAG, "ParseAdConfig this type is not parsed:" + type);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "parsePlayerConfig()" + e.toString());
                }

            }
        }
    }

    /**
     * Returns without touching the store when the JSON is invalid. Once valid, the global config
     * is reset to defaults and the list cleared before "adver_list" is checked, so a valid reply
     * without that list leaves defaults and an empty list.
     */
    private static synchronized void parseAdConfigJson(String json) throws JSONException {
        Logger2.info(LOG_TAG, "ParseAdConfig : " + json);
        if (!isValidConfigJson(json)) {
            Logger2.error(LOG_TAG, "ParseAdConfig not valid: ");
            return;
        }

        // 去掉"QZOutputJson="前缀
        if (json.startsWith("QZOutputJson=")) {
            json = json.replace("QZOutputJson=", "");
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // 设置ad config list
            TVKMediaPlayerConfig.AdConfigStore.adConfig = new TVKMediaPlayerConfig.AdConfig();
            if (TVKMediaPlayerConfig.AdConfigStore.adConfigList != null) {
                TVKMediaPlayerConfig.AdConfigStore.adConfigList.clear();
            }
            if (jsonObject.has("adver_list")) {
                JSONArray adList = jsonObject.getJSONArray("adver_list");
                for (int i = 0; i < adList.length(); i++) {
                    // Entries read as null are skipped. Entries without a "cid" key are ignored.
                    // An empty cid merges into the global config, and any other cid adds a new
                    // list entry.
                    JSONObject temp = (JSONObject) adList.opt(i);
                    if (temp == null) {
                        continue;
                    }
                    if (temp.has("cid")) {
                        String cid = temp.getString("cid");
                        if (TextUtils.isEmpty(cid)) {
                            // Several empty-cid entries merge into the same global object in array
                            // order. Later keys override earlier ones, and their regex lists add
                            // up.
                            parseGlobalAdConfig(temp);
                        } else {
                            parseSingleAdConfig(temp);
                        }
                    }
                }
            } else {
                Logger2.error(LOG_TAG, "ParseAdConfig not adver list ");
                return;
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "ParseAdConfig exception: " + e.toString());
            // Rethrown so that fetchAdConfig can report it. The store may already be partly
            // rebuilt at this point.
            throw e;
        }
    }

    /**
     * 解析播放器配置和广告配置
     */
    private static void parsePlayerConfigs(JSONObject jsonObject, int type) {
        // The player settings are applied before the "ad_config" block. Both read the same parsed
        // object.
        Logger2.info(LOG_TAG, "ParsePlayerConfig, type:" + type);
        parsePlayerConfig2(jsonObject, type);

        parseAdConfig(jsonObject);
    }

    /**
     * 解析player_config到PlayerConfig的静态配置项
     *
     */
    private static void parsePlayerConfig2(JSONObject jsonObject, int type) {
        // Only public static fields whose generic type has a Long, Integer, Boolean, String or
        // Double first argument are updated. Each is cast to ConfigValue. Static fields whose type
        // is not parameterized are skipped without a log.
        if (jsonObject.has("player_config")) {
            JSONObject jsonConfig = jsonObject.optJSONObject("player_config");
            if (jsonConfig != null) {
                Logger2.info(LOG_TAG, "parsePlayerConf:" + jsonConfig.toString());
            }
            if (jsonConfig != null) {
                try {
                    Class<?> playerConfigClass = Class.forName("com.tencent.qqlive.multimedia.tvkcommon" +
                            ".config.TVKMediaPlayerConfig$PlayerConfig");
                    Field[] adFields = playerConfigClass.getFields();
                    if (adFields != null && adFields.length > 0) {
                        for (int ii = 0; ii < adFields.length; ii++) {
                            Type tp = adFields[ii].getGenericType();
                            String filedName = adFields[ii].getName();
                            adFields[ii].setAccessible(true);
                            if (jsonConfig.has(filedName)) {

                                if (Modifier.isStatic(adFields[ii].getModifiers())) { // 过滤掉Non Static变量
                                    if (tp instanceof ParameterizedType) {
                                        Type[] argTypes = ((ParameterizedType) tp).getActualTypeArguments();
                                        if (argTypes[0].equals(Long.class)) {
                                            ConfigValue<Long> lValue = (ConfigValue<Long>) adFields[ii].get(null);
                                            // Accepts only when the allowed bitmask shares a bit
                                            // with the type and the type is at least the minimum.
                                            // Example: allowed 3, min 1, type 2 gives 3&2=2 and
                                            // 2>=1, so the value is accepted. Allowed 1 with type
                                            // 2 gives 0, so it is rejected.
                                            if (((lValue.getAllowedTypes() & type) != 0) &&
                                                    type >= lValue.getMinType()) {
                                                // The source type is recorded before the value. If
                                                // the JSON value cannot be converted, the old value
                                                // is kept but the source type still changes.
                                                lValue.setSourceType(type);
                                                lValue
                                                        .setValue(jsonConfig.optLong(filedName, lValue.getValue()));
                                            }
                                        } else if (argTypes[0].equals(Integer.class)) {
                                            ConfigValue<Integer> intValue = (ConfigValue<Integer>) adFields[ii].get
                                                    (null);
                                            if (((intValue.getAllowedTypes() & type) != 0) &&
                                                    type >= intValue.getMinType()) {
                                                intValue.setSourceType(type);
                                                intValue.setValue(jsonConfig.optInt(filedName, intValue.getValue()));
                                            }
                                        } else if (argTypes[0].equals(Boolean.class)) {
                                            ConfigValue<Boolean> boolValue =
                                                    (ConfigValue<Boolean>) adFields[ii].get(null);
                                            if (((boolValue.getAllowedTypes() & type) != 0) &&
                                                    type >= boolValue.getMinType()) {
                                                boolValue.setSourceType(type);
                                                boolValue
                                                        .setValue(jsonConfig.optBoolean(filedName,
                                                                boolValue.getValue()));
                                            }
                                        } else if (argTypes[0].equals(String.class)) {
                                            ConfigValue<String> strValue = (ConfigValue<String>) adFields[ii].get(null);
                                            if (((strValue.getAllowedTypes() & type) != 0) &&
                                                    type >= strValue.getMinType()) {
                                                strValue.setSourceType(type);
                                                strValue.setValue(jsonConfig.optString(filedName, strValue.getValue()));
                                            }
                                        } else if (argTypes[0].equals(Double.class)) {
                                            ConfigValue<Double> doubleValue =
                                                    (ConfigValue<Double>) adFields[ii].get(null);
                                            if (((doubleValue.getAllowedTypes() & type) != 0) &&
                                                    type >= doubleValue.getMinType()) {
                                                doubleValue.setSourceType(type);
                                                doubleValue.setValue(jsonConfig.optDouble(filedName, doubleValue
                                                        .getValue()));
                                            }
                                        } else {
                                            Logger2.info(LOG_TAG, "ParsePlayerConfig this type is not parsed:" + tp);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A single catch around the loop means one failing field, such as a failed
                    // cast, stops all later fields.
                    Logger2.error(LOG_TAG, "parsePlayerConfig()" + e.toString());
                }

            }
        }
    }

    /**
     * 配置单项广告参数
     */
    private static void parseSingleAdConfig(JSONObject jsonObject) {
        // Builds a new AdConfig from defaults, not from the global one, so unspecified fields take
        // class defaults. The entry is added only if every step before the add succeeds. A bad
        // "gDL" skips the whole entry.
        Logger2.info(LOG_TAG, "addAdSingleConfig");
        try {
            TVKMediaPlayerConfig.AdConfig tempAdConfig = new TVKMediaPlayerConfig.AdConfig();

            if (jsonObject.has("cid")) {
                tempAdConfig.cid = jsonObject.getString("cid");
            }
            JSONObject jsonConfig = jsonObject.optJSONObject("gController");
            if (jsonConfig != null) {
                try {
                    Class<?> playerConfigClass = TVKMediaPlayerConfig.AdConfig.class;
                    Field[] adFields = playerConfigClass.getFields();
                    if (adFields != null && adFields.length > 0) {
                        for (int ii = 0; ii < adFields.length; ii++) {
                            Class type = adFields[ii].getType();
                            String filedName = adFields[ii].getName();
                            adFields[ii].setAccessible(true);
                            if (jsonConfig.has(filedName)) {
                                if (type.equals(long.class)) {
                                    long lValue = adFields[ii].getLong(tempAdConfig);
                                    adFields[ii].setLong(tempAdConfig, jsonConfig
                                            .optLong(filedName, lValue));
                                } else if (type.equals(int.class)) {
                                    int iValue = adFields[ii].getInt(tempAdConfig);
                                    adFields[ii].setInt(tempAdConfig, jsonConfig
                                            .optInt(filedName, iValue));
                                } else if (type.equals(boolean.class)) {
                                    boolean bValue = adFields[ii].getBoolean(tempAdConfig);
                                    adFields[ii].setBoolean(tempAdConfig, jsonConfig
                                            .optBoolean(filedName, bValue));
                                } else if (type.equals(String.class)) {
                                    String sValue = (String) adFields[ii].get(tempAdConfig);
                                    adFields[ii].set(tempAdConfig, jsonConfig
                                            .optString(filedName, sValue));
                                } else if (type.equals(double.class)) {
                                    double dValue = adFields[ii].getDouble(tempAdConfig);
                                    adFields[ii].setDouble(tempAdConfig, jsonConfig
                                            .optDouble(filedName, dValue));
                                } else {
                                    Logger2.debug(LOG_TAG, "addAdSingleConfig() this type is not parsed:" + type);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "parsePlayerConfig()" + e.toString());
                }

            }
            if (jsonObject.has("gDL")) {
                if (jsonObject.getJSONObject("gDL").has("type")) {
                    tempAdConfig.url_list_type = jsonObject.getJSONObject("gDL").getInt("type");
                }
                if (jsonObject.getJSONObject("gDL").has("regexList")) {
                    JSONArray regexArray = jsonObject.getJSONObject("gDL").getJSONArray("regexList");
                    for (int k = 0; k < regexArray.length(); k++) {
                        // Regex strings are appended in array order to the new entry's url_list.
                        tempAdConfig.url_list.add(regexArray.getString(k));
                    }
                }
            }
            if (TVKMediaPlayerConfig.AdConfigStore.adConfigList == null) {
                TVKMediaPlayerConfig.AdConfigStore.adConfigList = new ArrayList<TVKMediaPlayerConfig.AdConfig>();
            }
            // Duplicate cids are all appended. findAdConfigByCid returns the first one.
            TVKMediaPlayerConfig.AdConfigStore.adConfigList.add(tempAdConfig);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "addAdSingleConfig exception: " + e.toString());
        }
    }

    /**
     * 配置全局广告参数
     */
    private static void parseGlobalAdConfig(JSONObject jsonObject) {
        // Writes into the global AdConfig that parseAdConfigJson has just reset. Unlike
        // parseSingleAdConfig, a failed "gController" still lets "gDL" be applied.
        Logger2.info(LOG_TAG, "addAdGlobalConfig");
        if (jsonObject != null && jsonObject.has("gController")) {
            JSONObject jsonConfig = jsonObject.optJSONObject("gController");
            if (jsonConfig != null) {
                try {
                    Class<?> playerConfigClass = TVKMediaPlayerConfig.AdConfig.class;
                    Logger2.debug(LOG_TAG, "addAdGlobalConfig() (playerConfigClass == null):" +
                            ((playerConfigClass == null) ? true : false));
                    Field[] adFields = playerConfigClass.getFields();
                    if (adFields != null && adFields.length > 0) {
                        for (int ii = 0; ii < adFields.length; ii++) {
                            Class type = adFields[ii].getType();
                            String filedName = adFields[ii].getName();
                            adFields[ii].setAccessible(true);
                            if (jsonConfig.has(filedName)) {
                                if (type.equals(long.class)) {
                                    long lValue = adFields[ii].getLong(TVKMediaPlayerConfig.AdConfigStore.adConfig);
                                    adFields[ii].setLong(TVKMediaPlayerConfig.AdConfigStore.adConfig, jsonConfig
                                            .optLong(filedName, lValue));
                                } else if (type.equals(int.class)) {
                                    int iValue = adFields[ii].getInt(TVKMediaPlayerConfig.AdConfigStore.adConfig);
                                    adFields[ii].setInt(TVKMediaPlayerConfig.AdConfigStore.adConfig, jsonConfig
                                            .optInt(filedName, iValue));
                                } else if (type.equals(boolean.class)) {
                                    boolean bValue =
                                            adFields[ii].getBoolean(TVKMediaPlayerConfig.AdConfigStore.adConfig);
                                    adFields[ii].setBoolean(TVKMediaPlayerConfig.AdConfigStore.adConfig, jsonConfig
                                            .optBoolean(filedName, bValue));
                                } else if (type.equals(String.class)) {
                                    String sValue = (String) adFields[ii].get(TVKMediaPlayerConfig.AdConfigStore
                                            .adConfig);
                                    adFields[ii].set(TVKMediaPlayerConfig.AdConfigStore.adConfig, jsonConfig
                                            .optString(filedName, sValue));
                                } else if (type.equals(double.class)) {
                                    double dValue =
                                            adFields[ii].getDouble(TVKMediaPlayerConfig.AdConfigStore.adConfig);
                                    adFields[ii].setDouble(TVKMediaPlayerConfig.AdConfigStore.adConfig, jsonConfig
                                            .optDouble(filedName, dValue));
                                } else {
                                    Logger2.debug(LOG_TAG, "addAdGlobalConfig() this type is not parsed:" + type);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "parsePlayerConfig()" + e.toString());
                }

            }
        }
        try {
            if (jsonObject != null && jsonObject.has("gDL")) {
                if (jsonObject.getJSONObject("gDL").has("type")) {
                    TVKMediaPlayerConfig.AdConfigStore.adConfig.url_list_type =
                            jsonObject.getJSONObject("gDL").getInt("type");
                }
                if (jsonObject.getJSONObject("gDL").has("regexList")) {
                    JSONArray regexArray = jsonObject.getJSONObject("gDL").getJSONArray("regexList");
                    for (int k = 0; k < regexArray.length(); k++) {
                        // Appends to the existing list rather than replacing it, so regexes from
                        // several global entries build up until the next reset.
                        TVKMediaPlayerConfig.AdConfigStore.adConfig.url_list.add(regexArray.getString(k));
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "addAdGlobalConfig exception: " + e.toString());
        }
    }

    /**
     * 获取广告controller
     */
    public static synchronized TVKMediaPlayerConfig.AdConfig findAdConfigByCid(String cid) {
        // The match ignores case, so "ABC" finds an entry with cid "abc". The first match wins. An
        // empty cid, a missing list or no match returns the global config, and an entry with a
        // null cid never matches.
        if (TextUtils.isEmpty(cid) || TVKMediaPlayerConfig.AdConfigStore.adConfigList == null) {
            return TVKMediaPlayerConfig.AdConfigStore.adConfig;
        }
        for (int i = 0; i < TVKMediaPlayerConfig.AdConfigStore.adConfigList.size(); i++) {
            TVKMediaPlayerConfig.AdConfig item = TVKMediaPlayerConfig.AdConfigStore.adConfigList.get(i);
            if (cid.equalsIgnoreCase(item.cid)) {
                return item;
            }
        }
        return TVKMediaPlayerConfig.AdConfigStore.adConfig;
    }

}
