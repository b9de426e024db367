/*
 * Builds and parses the XML and item lists that pass ad clips between the ad SDK's video items and
 * the player, and pushes per-channel ad settings into the shared ad configuration.
 * buildPlayInfoXml describes the uncached items to fetch, and parsePlayInfoXml reads back playinfo
 * entries carrying a local URL, data id and index. buildClipsXml and buildFileInfos then pair each
 * item, by array position, with a parsed entry to choose a local or remote URL. The single-play
 * variants skip that matching and always use each item's first remote URL. The only shared state
 * is the cached mid string.
 */
package com.tencent.qqlive.multimedia.tvkplayer.videoad;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.utility.AdSetting;
import com.tencent.odk.player.StatConfig;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKConfigProcess;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.wrapper.AuthorizationChecker;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import logging.AppLog;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;

public class AdRequestHelper {
    private static final String TAG = "MediaPlayerMgr";
    /**
     * Tag fragments for the CLIPMP4 clip list. The URL, CLIPPARAM and DURATION openers have no
     * trailing newline, so their value sits on the same line as the tag.
     */
    private static final String XML_CLIP_VERSION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    private static final String MSG_CLIPMP4_ROOT = "<CLIPMP4>\n";
    private static final String MSG_ADURL_FLAG = "<ADURL>1</ADURL>\n";
    private static final String MSG_CLIPSINFO = "<CLIPSINFO>\n";
    private static final String MSG_CLIPSINFO_END = "</CLIPSINFO>\n";
    private static final String MSG_CLIPINFO = "<CLIPINFO>\n";
    private static final String MSG_CLIPINFO_END = "</CLIPINFO>\n";
    private static final String MSG_URL = "<URL>";
    private static final String MSG_URL_END = "</URL>\n";
    private static final String MSG_CLIPPARAM = "<CLIPPARAM>";
    private static final String MSG_CLIPPARAM_END = "</CLIPPARAM>\n";
    private static final String MSG_DURATION = "<DURATION>";
    private static final String MSG_DURATION_END = "</DURATION>\n";
    private static final String MSG_CLIPMP4_ROOT_END = "</CLIPMP4>\n";

    /**
     * Tag fragments for the playinfo request document. Most openers end in a newline, so values
     * such as vid and format go on lines of their own between the tags, while filesize and bitrate
     * stay inline.
     */
    private static final String XML_PLAYINFO_VERSION = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n";
    private static final String MSG_ROOT = "<root>\n";
    private static final String MSG_PLAYINFO = "<playinfo>\n";
    private static final String MSG_INDEX = "<index>\n";
    private static final String MSG_INDEX_END = "</index>\n";
    private static final String MSG_VID = "<vid>\n";
    private static final String MSG_VID_END = "</vid>\n";
    private static final String MSG_DLTYPE = "<dltype>\n";
    /**
     * Value written into the dltype element of every playinfo block, the same for all items.
     */
    private static final String MSG_DLTYPE_M3U = "6";
    private static final String MSG_DLTYPE_END = "</dltype>\n";
    private static final String MSG_FORMAT = "<format>\n";
    private static final String MSG_FORMAT_END = "</format>\n";
    private static final String MSG_ADDR = "<address>\n";
    private static final String MSG_ADDR_END = "</address>\n";
    private static final String MSG_ADDRS = "<url>\n";
    private static final String MSG_ADDRS_END = "</url>\n";
    private static final String MSG_SAVEPATH = "<savepath>\n";
    private static final String MSG_SAVEPATH_END = "</savepath>\n";
    private static final String MSG_FORMATID = "<formatid>\n";
    private static final String MSG_FORMATID_END = "</formatid>\n";
    private static final String MSG_PLAYINFO_END = "</playinfo>\n";
    private static final String MSG_FILESIZE = "<filesize>";
    private static final String MSG_FILESIZE_END = "</filesize>\n";
    private static final String MSG_BITRATE = "<bitrate>";
    private static final String MSG_BITRATE_END = "</bitrate>\n";
    private static final String MSG_ROOT_END = "</root>\n";

    /**
     * Separator between a URL and its extra clip parameters, used by buildUrlParams.
     */
    private static final String ATTR_SPLIT = "&";

    /**
     * Cached result of getMid, shared by all callers; it stays null or empty until a lookup
     * succeeds.
     */
    private static String mid = null;

    /**
     * Emits one CLIPINFO per video item, in array order. A downloaded item (one whose position
     * equals a PlayInfo index with a non-empty local URL) contributes its local URL. Every other item falls back to its first
     * remote URL, so an item with an empty URL list makes get(0) throw. A null playInfos means
     * every item uses its remote URL.
     */
    public static String buildClipsXml(AdVideoItem[] videoItems, ArrayList<PlayInfo> playInfos)
            throws Exception {
        String xml = "";
        xml = xml + XML_CLIP_VERSION;
        xml = xml + MSG_CLIPMP4_ROOT;
        xml = xml + MSG_ADURL_FLAG;
        xml = xml + MSG_CLIPSINFO;
        for (int i = 0; i < videoItems.length; i++) {
            // find playinfo by index
            boolean added = false;
            if (playInfos != null) {
                Iterator<PlayInfo> iter = playInfos.iterator();
                while (iter.hasNext()) {
                    PlayInfo playInfo = iter.next();
                    // Entries are paired by array position, so an entry with index 2 goes with
                    // videoItems[2], and the first entry whose index matches decides.
                    if (i == playInfo.getIndex()) {
                        // A matching entry without a local URL ends the search, so the item takes
                        // the remote branch below and later entries with the same index are never
                        // consulted.
                        if (TextUtils.isEmpty(playInfo.getLocalUrl())) {
                            break;
                        }
                        xml = xml + MSG_CLIPINFO;
                        xml = xml + buildUrlParams(playInfo.getLocalUrl());
                        xml = xml + MSG_DURATION;
                        // Duration is scaled by 1000 before it is written, so an item reporting 15
                        // is written as 15000; buildFileInfos stores the unscaled value.
                        xml = xml + videoItems[i].getDuration() * 1000;
                        xml = xml + MSG_DURATION_END;
                        xml = xml + MSG_CLIPINFO_END;
                        added = true;
                        break;
                    }
                }
            }

            if (!added) {
                xml = xml + MSG_CLIPINFO;
                xml = xml + buildUrlParams(videoItems[i].getUrlList().get(0));
                xml = xml + MSG_DURATION;
                xml = xml + videoItems[i].getDuration() * 1000;
                xml = xml + MSG_DURATION_END;
                xml = xml + MSG_CLIPINFO_END;
            }
        }
        xml = xml + MSG_CLIPSINFO_END;
        xml = xml + MSG_CLIPMP4_ROOT_END;

        return xml;
    }

    /**
     * Turns one URL string into a URL element followed by one CLIPPARAM element per extra
     * &-separated piece, so a&b&c yields URL a, CLIPPARAM b, CLIPPARAM c. An empty piece in the
     * middle, as in a&&b, throws. Trailing separators add nothing because String.split drops
     * trailing empty strings. An empty or null URL is logged and returns null.
     */
    private static String buildUrlParams(String url) throws Exception {
        if (!TextUtils.isEmpty(url)) {
            String[] strArray = url.split(ATTR_SPLIT);
            String xml = "";
            if (strArray != null) {
                for (int i = 0; i < strArray.length; i++) {
                    if (TextUtils.isEmpty(strArray[i])) {
                        throw new Exception("url is invalid, url: " + url);
                    }
                    if (i == 0) {
                        xml = xml + MSG_URL;
                        xml = xml + strArray[i];
                        xml = xml + MSG_URL_END;
                    } else {
                        xml = xml + MSG_CLIPPARAM;
                        xml = xml + strArray[i];
                        xml = xml + MSG_CLIPPARAM_END;
                    }
                }

                return xml;
            } else {
                Logger2.e(TAG, "stringarray not contain&, : " + url);
                return "";
            }
        } else {
            AppLog.log("parseURL url is NULL");
            return null;
        }
    }

    /**
     * Only items not already cached get a playinfo block, and every entry of the item's URL list
     * is written as an XML-escaped address.
     */
    public static String buildPlayInfoXml(AdVideoItem[] videoItems) {
        String xml = "";
        xml = xml + XML_PLAYINFO_VERSION;
        xml = xml + MSG_ROOT;
        // The index written is the position in the array, with skipped cached items still counted,
        // so index values read back by parsePlayInfoXml line up with videoItems in buildClipsXml
        // and buildFileInfos.
        for (int i = 0; i < videoItems.length; i++) {
            if (videoItems[i].isCache()) {
                continue;
            } else {
                xml = xml + MSG_PLAYINFO;
                xml = xml + MSG_INDEX;
                xml = xml + Integer.toString(i);
                xml = xml + MSG_INDEX_END;

                xml = xml + MSG_VID;
                // vid, format, savepath and the numeric fields are appended as they are; only the
                // addresses go through htmlEncode.
                xml = xml + videoItems[i].getVid();
                xml = xml + MSG_VID_END;

                xml = xml + MSG_DLTYPE;
                xml = xml + MSG_DLTYPE_M3U;
                xml = xml + MSG_DLTYPE_END;

                xml = xml + MSG_FORMAT;
                xml = xml + videoItems[i].getDefinition();
                xml = xml + MSG_FORMAT_END;

                xml = xml + MSG_ADDRS;
                List<String> addrs = videoItems[i].getUrlList();
                for (String addr : addrs) {
                    xml = xml + MSG_ADDR;
                    // htmlEncode escapes characters such as & so query strings stay well-formed
                    // XML; for example a&b becomes a&amp;b.
                    xml = xml + TextUtils.htmlEncode(addr);
                    xml = xml + MSG_ADDR_END;
                }
                xml = xml + MSG_ADDRS_END;

                xml = xml + MSG_SAVEPATH;
                xml = xml + videoItems[i].getSavePath();
                xml = xml + MSG_SAVEPATH_END;

                xml = xml + MSG_FORMATID;
                xml = xml + videoItems[i].getCodeFormat();
                xml = xml + MSG_FORMATID_END;

                xml = xml + MSG_FILESIZE;
                xml = xml + videoItems[i].getFileSize();
                xml = xml + MSG_FILESIZE_END;

                xml = xml + MSG_BITRATE;
                xml = xml + videoItems[i].getCodeRate();
                xml = xml + MSG_BITRATE_END;

                xml = xml + MSG_PLAYINFO_END;
            }
        }
        xml = xml + MSG_ROOT_END;

        return xml;
    }

    /**
     * Makes the same local-versus-remote choice as buildClipsXml but returns one AdItem2 per video
     * item, holding the raw duration, instead of XML. The list matches videoItems in length and
     * order. An item that falls back and has an empty URL list throws from get(0).
     */
    public static ArrayList<AdItem2> buildFileInfos(AdVideoItem[] videoItems,
            ArrayList<PlayInfo> playInfos) {
        ArrayList<AdItem2> it2Array = new ArrayList<AdItem2>();
        for (int i = 0; i < videoItems.length; i++) {
            // find playinfo by index
            boolean added = false;
            if (playInfos != null) {
                Iterator<PlayInfo> iter = playInfos.iterator();
                while (iter.hasNext()) {
                    PlayInfo playInfo = iter.next();
                    if (i == playInfo.getIndex()) {
                        if (TextUtils.isEmpty(playInfo.getLocalUrl())) {
                            break;
                        }
                        AdItem2 adItem2 = new AdItem2();
                        adItem2.setUrl(playInfo.getLocalUrl());
                        adItem2.setDuration(videoItems[i].getDuration());
                        it2Array.add(adItem2);
                        added = true;
                        break;
                    }
                }
            }

            if (!added) {
                AdItem2 adItem2 = new AdItem2();
                adItem2.setUrl(videoItems[i].getUrlList().get(0));
                adItem2.setDuration(videoItems[i].getDuration());
                it2Array.add(adItem2);
            }
        }
        return it2Array;
    }

    /**
     * Ignores download state and takes each item's first remote URL. An empty first URL throws an
     * Exception naming its index, and an empty URL list throws from get(0) before that check runs.
     */
    public static ArrayList<AdItem2> buildSinglePlayInfos(AdVideoItem[] videoItems) throws Exception {
        ArrayList<AdItem2> it2Array = new ArrayList<AdItem2>();
        for (int i = 0; i < videoItems.length; i++) {
            if (TextUtils.isEmpty(videoItems[i].getUrlList().get(0))) {
                throw new Exception("PackUrlForSinglePlay url is null, index: " + i);
            }
            AdItem2 adItem2 = new AdItem2();
            adItem2.setUrl(videoItems[i].getUrlList().get(0));
            adItem2.setDuration(videoItems[i].getDuration());
            it2Array.add(adItem2);
        }
        return it2Array;
    }

    /**
     * Clip list for single play. It works like buildClipsXml with no playInfos: each item
     * contributes its first remote URL, split by buildUrlParams, and its duration times 1000.
     */
    public static String buildSingleClipsXml(AdVideoItem[] videoItems) throws Exception {
        String xml = "";
        xml = xml + XML_CLIP_VERSION;
        xml = xml + MSG_CLIPMP4_ROOT;
        xml = xml + MSG_ADURL_FLAG;
        xml = xml + MSG_CLIPSINFO;
        for (int i = 0; i < videoItems.length; i++) {
            xml = xml + MSG_CLIPINFO;
            xml = xml + buildUrlParams(videoItems[i].getUrlList().get(0));
            xml = xml + MSG_DURATION;
            xml = xml + videoItems[i].getDuration() * 1000;
            xml = xml + MSG_DURATION_END;
            xml = xml + MSG_CLIPINFO_END;
        }
        xml = xml + MSG_CLIPSINFO_END;
        xml = xml + MSG_CLIPMP4_ROOT_END;

        return xml;
    }

    /**
     * Reads every playinfo element anywhere in the document and builds one PlayInfo from its
     * localurl, dataid and index children, whose names are matched case-insensitively. Unknown
     * children are ignored, and a missing child leaves that field at its default, so an entry
     * without an index pairs with item 0. Parse errors are logged and whatever entries were
     * gathered are returned, possibly none.
     */
    public static ArrayList<PlayInfo> parsePlayInfoXml(String xml) {
        ArrayList<PlayInfo> adDownloadingInfos2 = new ArrayList<PlayInfo>();
        try {
            InputSource inputSource = new InputSource(new StringReader(xml));
            DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
            // refuse DOCTYPE declarations so no external entities get resolved
            try {
                domfac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // not every parser supports this feature
            }
            DocumentBuilder dombuilder = domfac.newDocumentBuilder();
            org.w3c.dom.Document doc = dombuilder.parse(inputSource);
            org.w3c.dom.NodeList rootList = doc.getElementsByTagName("playinfo");

            for (int i = 0; i < rootList.getLength(); i++) {
                PlayInfo playInfo = new PlayInfo();
                org.w3c.dom.Node root = rootList.item(i);

                org.w3c.dom.NodeList nodeList = root.getChildNodes();
                for (int j = 0; j < nodeList.getLength(); j++) {
                    if (nodeList.item(j).getNodeName().equalsIgnoreCase("localurl")) {
                        playInfo.setLocalUrl(nodeList.item(j).getTextContent());
                    } else if (nodeList.item(j).getNodeName().equalsIgnoreCase("dataid")) {
                        playInfo.setDataId(nodeList.item(j).getTextContent());
                    } else if (nodeList.item(j).getNodeName().equalsIgnoreCase("index")) {
                        // The second argument, 0, is the fallback when the text does not parse as
                        // a number.
                        playInfo.setIndex(StringUtils2.parseInt(nodeList.item(j).getTextContent(), 0));
                    }
                }
                adDownloadingInfos2.add(playInfo);
            }
        } catch (org.w3c.dom.DOMException dome) {
            Logger2.e(TAG, "parseDwXml, DOMException");
            Logger2.printException(TAG, dome);
        } catch (javax.xml.parsers.ParserConfigurationException pce) {
            Logger2.e(TAG, "parseDwXml, ParserConfigurationException");
            Logger2.printException(TAG, pce);
        } catch (org.xml.sax.SAXException se) {
            Logger2.e(TAG, "parseDwXml, SAXException");
            Logger2.printException(TAG, se);
        } catch (java.io.IOException ie) {
            Logger2.e(TAG, "parseDwXml, IOException");
            Logger2.printException(TAG, ie);
        }

        return adDownloadingInfos2;
    }

    /**
     * Copies the ad settings found for the channel id into the process-wide AppAdConfig singleton,
     * so it has to run before any ad request that should follow them. A null cid is looked up as
     * an empty string.
     */
    public static void setAdConfig(String cid, int playType) {
        AppAdConfig adConfig = AppAdConfig.getInstance();

        if (AuthorizationChecker.isDebug) {
            Logger2.info(TAG, "setAdConfig, debug ad");
            AdSetting.enableAdLog(true);
        }

        TVKMediaPlayerConfig.AdConfig config =
                TVKConfigProcess.findAdConfigByCid(cid != null ? cid : "");

        int nAdTimesOneDay = config.ad_times_one_day;

        // A negative daily limit becomes -99, so both -1 and -5 are sent as -99, while 0 and
        // positive values pass through unchanged.
        if (nAdTimesOneDay >= 0) {
            adConfig.setMaxAdFrequencyPerDay(nAdTimesOneDay);
        } else {
            adConfig.setMaxAdFrequencyPerDay(-99);
        }

        int numOfAdForOneVideo = config.num_of_ad_for_one_video;

        // The per-video ad count gets the same treatment.
        if (numOfAdForOneVideo >= 0) {
            adConfig.setMaxAdAmount(numOfAdForOneVideo);
        } else {
            adConfig.setMaxAdAmount(-99);
        }

        adConfig.setChid(BaseInfo.getChid());

        adConfig.setSkipAdText(config.skip_ad_text);

        adConfig.setEnableAdForCacheVideo(config.offline_video_use_ad);

        // play type 3 uses the offline timeout
        if (3 == playType) {
            adConfig.setAdRequestTimeout(config.offline_get_ad_timeout);
        } else {
            adConfig.setAdRequestTimeout(config.get_ad_timeout);
        }

        adConfig.setMinAdInterval(config.min_interval_ad);

        adConfig.setMaxSameAdInterval(config.min_interval_thesame_ad);

        adConfig.setSkipAdThreshold(config.min_videosize_for_show_skip_button);

        adConfig.setIsShowAdDetailButton(config.is_show_ad_detail);

        adConfig.setAdDetailShowTime(config.show_ad_detail_time);

        adConfig.setOpenLandingPageWay(config.show_ad_mode);

        adConfig.setMinVideoDurationForAd(config.min_videosize_for_play_ad);

        adConfig.setSupportFullscreenClick(config.full_screen_can_click);

        adConfig.setUseMma(config.is_use_mma);

        // The second argument is true only when url_list_type is 0.
        adConfig.setInterceptList(config.url_list, config.url_list_type == 0);

        adConfig.setEnableWarnerHaveAd(config.isSpecielDealForSkipWarner);
        
        adConfig.setAppUI(config.show_return, config.show_countdown, config.show_skip, 
        		config.show_outputmute, config.show_detail, config.show_fullscreen);
        
        adConfig.setUseFullScreenClick(config.use_fullscreen_click_detail);
    }

    /**
     * Calls setAdConfig with the channel id and play type taken from the video info.
     */
    public static void setAdConfigForVideo(TVKPlayerVideoInfo videoInfo) {
        String cid = videoInfo.getCid();

        int playType = videoInfo.getPlayType();

        setAdConfig(cid, playType);
    }

    /**
     * Returns the cached mid if it is non-empty; otherwise it asks StatConfig again on every call
     * until a non-empty value comes back. Any Throwable from that lookup is logged, and the
     * previous value, possibly null, is returned.
     */
    static public String getMid(Context context) {
        if (!TextUtils.isEmpty(mid)) {
            return mid;
        }

        try {
            mid = StatConfig.getMid(context);
        } catch (Throwable e) {
            Logger2.printException(TAG, e);
        }

        return mid;
    }

    /**
     * Download result for one ad clip, filled in by parsePlayInfoXml and matched to a video item
     * by its index.
     */
    public static class PlayInfo {
        private String localUrl; // 广告文件本地路径
        private String dataId; // 广告文件对应的dataId
        private int index; // 广告在播放列表中的索引

        public String getLocalUrl() {
            return localUrl;
        }

        public String getDataId() {
            return dataId;
        }

        public int getIndex() {
            return index;
        }

        public void setLocalUrl(String localUrl) {
            this.localUrl = localUrl;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
