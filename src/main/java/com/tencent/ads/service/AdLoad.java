/*
 * Runs one ad request end to end. doRequest builds a VideoInfo from the request, copies its ids
 * and durations into the AdResponse and the request's AdMonitor, and reports failures by throwing
 * AdException with an ErrorCode. For ad type 1 it also attaches an AdVideoItem with play URLs to
 * each returned AdItem. Other types, and loads canceled in time, return null after the monitor has
 * been filled. cancel only sets a flag, which doRequest checks once, so work already done is not
 * undone.
 */
package com.tencent.ads.service;

import android.text.TextUtils;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.utility.SLog;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;

public class AdLoad {

    private AdRequestListener requestListener;

    private AdMonitor monitor;

    private AdRequest req;

    private String vid;

    private String cid;

    private int type;

    private boolean canceledStatus = false;

    private boolean isOffLineCPD;

    /**
     * Written to the monitor for timings that could not be measured.
     */
    private static final long ERROR_TIME = -1L;

    /**
     * req must be non-null, and its vid, cid, ad type and monitor are captured once here.
     * doRequest uses the monitor without a null check.
     */
    public AdLoad(AdRequest req) {
        this.req = req;
        vid = req.getVid();
        cid = req.getCid();
        type = req.getAdType();
        monitor = req.getAdMonitor();
    }

    /**
     * Compares the request's pu value with 2 and 6, and is used only to choose between error codes
     * 200 and 201.
     */
    private boolean isVip() {
        if (req != null) {
            return req.getPu() == 2 || req.getPu() == 6;
        }
        return false;
    }

    /**
     * Has no effect while isOffLineCPD is set.
     */
    public void cancel() {
        if (!isOffLineCPD) {
            canceledStatus = true;
        }
    }

    public AdResponse doRequest() {
        monitor.setMovieId(req.getVid());

        // The response is attached to the request before any failure, so callers can read it even
        // when doRequest throws.
        AdResponse adResponse = new AdResponse(req, null, null, type);
        req.setAdResponse(adResponse);
        req.setLviewRequested(true);

        // Marked -1 first, so the timing stays unmeasured if building VideoInfo throws.
        monitor.setAid2oid(ERROR_TIME);

        // start and end bracket only the VideoInfo construction, and that span is what setAid2oid
        // records.
        long start = System.currentTimeMillis();
        VideoInfo videoInfo = new VideoInfo(req);
        long end = System.currentTimeMillis();

        ErrorCode errorCode = videoInfo.getErrorCode();
        // An error reported by VideoInfo ends the request at once, before any ids are copied.
        if (errorCode != null) {
            monitor.setAid2oid(end - start);
            adResponse.setTpid(req.getTpid());
            throw new AdException(errorCode);
        }

        String aid = videoInfo.getAid();
        String oaid = videoInfo.getOaid();
        String videoDuration = videoInfo.getVideoDuration();
        String isVip = videoInfo.isVip();
        String adFlag = videoInfo.getAdFlag();
        String tpid = videoInfo.getTpid();

        adResponse.setAid(aid);
        adResponse.setOaid(oaid);
        // Set from the request first, then overwritten below only if VideoInfo returned a
        // non-empty tpid.
        adResponse.setTpid(req.getTpid());
        adResponse.setIsVip(isVip);
        adResponse.setAdFlag(adFlag);

        if (!TextUtils.isEmpty(tpid)) {
            req.setTpid(tpid);
            monitor.setTpid(tpid);
            adResponse.setTpid(tpid);
        }

        req.setAid(aid);
        monitor.setAid(aid);

        boolean noAvailableAdId = TextUtils.isEmpty(aid)
                && TextUtils.isEmpty(oaid);

        // Chooses 200 or 201 but does not throw yet. The code waits until the item array is
        // checked, and a null array replaces it with 202.
        if (!isOffLineCPD && noAvailableAdId) {
            if (isVip()) {
                errorCode = new ErrorCode(200, "");
            } else {
                errorCode = new ErrorCode(201, "");
            }
        }

        int minVideoDurationForAd = AppAdConfig.getInstance()
                .getMinVideoDurationForAd();
        SLog.d("MinVideoDuration: " + minVideoDurationForAd);
        int videoDurationInt;
        if (Utils.isNumeric(videoDuration)) {
            videoDurationInt = Integer.parseInt(videoDuration);
        } else {
            videoDurationInt = 0;
        }
        adResponse.setVideoDuration(videoDurationInt);
        monitor.setVideoDuration(videoDurationInt);
        // Only type 1 checks the minimum duration, and -99 turns the check off. Example: a minimum
        // of 15 and a duration of 10 give 605, unless 200 or 201 was already chosen. A duration of
        // 0, which is also used for non-numeric values, never triggers it.
        if (type == 1
                && minVideoDurationForAd != -99) {
            if (videoDurationInt > 0
                    && videoDurationInt < minVideoDurationForAd) {
                if (errorCode == null) {
                    // 视频太短
                    errorCode = new ErrorCode(605, "");
                }
            }
        }
        // The vid2aid timing is recorded for every aid except "21", and only when the value is
        // numeric.
        if (!"21".equals(aid)) {
            if (Utils.isNumeric(videoInfo.getVid2aid())) {
                monitor.setVid2aid(Long.parseLong(videoInfo.getVid2aid()));
            }
        }

        AdItem[] adItems = videoInfo.getAdItem();
        adResponse.setAdItemArray(adItems);

        // A null item array always ends with 202. Otherwise a pending code is thrown after the
        // items are set on the response.
        if (adItems == null) {
            throw new AdException(new ErrorCode(202, ""));
        } else {
            if (errorCode != null) {
                adResponse.setAdItemArray(adItems);
                throw new AdException(errorCode);
            }
        }

        // Cancellation is checked only here, so a cancel arriving later still gets a full
        // response.
        if (isCanceled()) {
            SLog.d("cancel after Lview");
            return null;
        }

        monitor.setAid2oid(end - start);
        monitor.setMerge(String.valueOf(videoInfo.getMerged()));
        // soid is read from the first item's report URL, and an empty array leaves it unset.
        if (adItems.length > 0) {
            String soid = Utils.getValueFromLink(adItems[0].getReportItem()
                    .getUrl(), "soid");
            monitor.setSoid(soid);
        }

        if (type != 1) {
            return null;
        }

        // A non-numeric oid2url records 0 when the adaptor setting is 3, and -1 otherwise.
        if (Utils.isNumeric(videoInfo.getOid2url())) {
            monitor.setOid2url(Long.parseLong(videoInfo.getOid2url()));
        } else {
            if (AdConfig.getInstance().getAdaptor() == 3) {
                monitor.setOid2url(0L);
            } else {
                monitor.setOid2url(ERROR_TIME);
            }
        }

        String reqId = req.getFmt();
        String rsp_id = videoInfo.getId();
        String rsp_br = videoInfo.getBr();
        // Format and bitrate default to 0 when VideoInfo's values are not numeric, and the same
        // pair is applied to every item.
        int codeFormat = 0;
        int codeRate = 0;

        if (Utils.isNumeric(rsp_id)) {
            codeFormat = Integer.parseInt(rsp_id);
        }

        if (Utils.isNumeric(rsp_br)) {
            codeRate = Integer.parseInt(rsp_br);
        }

        // When VideoInfo has an HLS URL, every item streams from it through one shared
        // single-element list. Otherwise each item keeps its own URL list.
        boolean isStrmPlay = !TextUtils.isEmpty(videoInfo.getHlsUrl());

        ArrayList<String> hlsAddrList = new ArrayList<String>();
        hlsAddrList.add(videoInfo.getHlsUrl());

        for (AdItem item : adItems) {
            // Items that are null or have no vid get no AdVideoItem.
            if (item == null) {
                continue;
            }
            String adVid = item.getVid();
            if (adVid == null) {
                continue;
            }
            AdVideoItem adVideoItem = new AdVideoItem(adVid, reqId);
            adVideoItem.setDuration(item.getDuration());
            adVideoItem.setFileSize(item.getFileSize());
            adVideoItem.setSavePath("");
            if (isStrmPlay) {
                adVideoItem.setUrlList(hlsAddrList);
            } else {
                adVideoItem.setUrlList(item.getUrlList());
            }
            adVideoItem.setCodeFormat(codeFormat);
            adVideoItem.setCodeRate(codeRate);
            adVideoItem.setIsCache(false);
            adVideoItem.setIsStreaming(isStrmPlay);
            item.setAdVideoItem(adVideoItem);
        }

        return adResponse;
    }

    public AdRequest getAdRequest() {
        return req;
    }

    public AdRequestListener getAdRequestListener() {
        return requestListener;
    }

    public String getCid() {
        return cid;
    }

    public int getType() {
        return type;
    }

    public String getVid() {
        return vid;
    }

    public boolean isCanceled() {
        return canceledStatus;
    }

    public void setRequestListener(AdRequestListener requestListener) {
        this.requestListener = requestListener;
    }

}
