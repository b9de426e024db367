/*
 * Wraps a native-backed download facade behind the download manager interface, handling video
 * downloads keyed by vid and format and plain file downloads keyed by URL. The constructor decides
 * once whether a usable facade exists. When it does not, the field stays null and most methods
 * return false, null, 0 or an empty list without doing anything. Video record ids come from
 * TVKUtils.makeRecordID(vid, format) and file record ids from TVKUtils.getMd5(url), so start,
 * stop, query and remove calls all address the same record. Start and resume store extra request
 * parameters in TVKCGIConfig before calling the facade. Stop and remove cancel the TVKCGIManager
 * request before calling the facade. Most facade calls catch Throwable, print it and fall back to
 * a default result.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadRecord;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKFileDownloadListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKFileDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.middleproxy.TVKDownloadTask;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.model.TVKDownloadRecord;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.model.TVKFileDownloadRecord;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIConfig;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIManager;
import com.tencent.qqlive.downloadproxy.tvkp2pproxy.TVKDownloadFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVKDownloadManagerImpl implements ITVKDownloadManager{

    private static final String FILE_NAME = "TVKDownloadManagerImpl.java";
    private static final String TAG = "downloadProxy";

    /**
     * Null when the library is absent or native init failed. It is assigned only in the
     * constructor, so each null guard below gives the same answer for the whole life of the
     * instance.
     */
    private ITVKDownloadFacade downloadFacade;


    public TVKDownloadManagerImpl()
    {
        downloadFacade = null;

        // The order matters: the facade is fetched, TVKDownloadProxy.initDownload runs if the
        // proxy is not yet initialised, and only then is native init success checked.
        if (TVKDownloadProxy.isP2PExist())
        {
            downloadFacade = TVKDownloadFacade.instance();

            if (!TVKDownloadProxy.isInit())
            {
                TVKDownloadProxy.initDownload();
            }

            if (!downloadFacade.isNativeInitSuccess())
            {
                TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG,
                        "downloadfacade init native failed!!!");

                // Dropping the facade here makes this instance behave as if the library were
                // missing; every guarded method below takes its early-return branch.
                downloadFacade = null;
            }
        }
        else
        {
            TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG,
                    "so load failed");
        }
    }

    @Override
    public List<ITVKDownloadRecord> getUnFinishedRecords() {
        // The caller always gets a new list; it is empty when the facade is null or the first page
        // fails.
        List<ITVKDownloadRecord> resultRecords = new ArrayList<ITVKDownloadRecord>();
        if (downloadFacade == null)
        {
            return resultRecords;
        }

        // The map is used only to skip duplicate record ids across pages; the first record seen
        // for an id wins, and the result keeps page order.
        Map<String, ITVKDownloadRecord> mapRecords = new HashMap<String, ITVKDownloadRecord>();
        int startIndex = 0;
        // Paging example: with 120 unfinished records the pages hold 50, 50 and 20 entries at
        // startIndex 0, 50 and 100; the short third page ends the loop. With exactly 100 records
        // the third call returns null or empty and the loop breaks there.
        int maxCount = 50;
        try{
            while(true){
                TVKDownloadRecord[] pageRecords = downloadFacade.getAllUnFinishRecordsEx(startIndex, maxCount);
                if(pageRecords == null || pageRecords.length == 0){
                    break;
                }
                for (int index = 0; index < pageRecords.length; ++index) {
                    ITVKDownloadRecord record = pageRecords[index];
                    // Null entries are skipped, and a record id already collected is not added
                    // again, so an entry returned on two pages appears once.
                    if (record != null && mapRecords.get(record.getRecordId()) == null) {
                        mapRecords.put(pageRecords[index].getRecordId(), pageRecords[index]);
                        resultRecords.add(pageRecords[index]);
                    }
                }
                if(pageRecords.length < maxCount)
                    break;
                // Only full pages reach this point, so startIndex always grows by maxCount.
                startIndex += pageRecords.length;
            }
        }
        catch (Throwable e)
        {
            // An exception part-way through keeps whatever earlier pages already added, so the
            // caller may receive a partial list.
            e.printStackTrace();
        }
        return resultRecords;
    }

    @Override
    public boolean isExistP2P(){
        if (downloadFacade == null){
            return false;
        }

        // Both a live facade and a fresh library check are required for true.
        return TVKDownloadProxy.isP2PExist();
    }

    @Override
    public boolean isLocalRecord(String vid, String format) {
        if (downloadFacade == null){
            return false;
        }

        try {
            ITVKDownloadRecord record = queryDownload(vid, format);
            // Only state 3 counts as local. A missing record, any other state or an exception all
            // yield false.
            if (record != null && record.getState() == 3){
                return true;
            }
        }
        catch(Throwable e)
        {
            e.printStackTrace();
        }

        return false;
    }


    @Override
    public ITVKDownloadRecord queryDownload(String vid, String format) {
        if (downloadFacade == null){
            return null;
        }

        ITVKDownloadRecord result = null;
        String recordID = TVKUtils.makeRecordID(vid, format);
        // An empty id returns null without calling the facade.
        if (TextUtils.isEmpty(recordID)){
            return result;
        }

        try
        {
            ITVKDownloadRecord record = downloadFacade.getRecord(recordID);
            result = record;
        }
        catch (Throwable e)
        {
            // A facade failure also yields null, so the caller cannot tell it apart from a missing
            // record.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean startDownload(TVKDownloadParam param){

        if (downloadFacade == null){
            return false;
        }
        if(param == null){
            return false;
        }

        try {
            boolean result;
            // The from-type is derived from the DRM flag: 1 for DRM, 2 otherwise. It is passed
            // alongside isDrm itself.
            int TVKfromtype =
                    param.isDrm() ? 1 : 2;

            String recordID = TVKUtils.makeRecordID(param.getVid(), param.getFormat());
            Map<String, String> extParamMap = param.getRequestExtParamMap();
            // Any spwm value other than "0" is rewritten to "1" in the caller's own map. For
            // example "2" becomes "1", a null value becomes "1", and "0" is left as is.
            if(extParamMap != null && extParamMap.containsKey("spwm") && !"0".equals(extParamMap.get("spwm"))){
                extParamMap.put("spwm","1");
            }
            // The extra parameters are stored under the same record id that is passed to the
            // facade below, and they are stored before the download starts.
            TVKCGIConfig.getInstance().setRequestExtParam(recordID, extParamMap);
            result = downloadFacade.startDownload(param.getGlobalId(), param.getVid(),
                    param.getFormat(), param.isCharge(), param.isDrm(), TVKfromtype,
                    TVKUtils.makeRecordID(param.getVid(), param.getFormat()),
                    param.getRecordType());
            return result;
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean stopDownload(String vid, String format) {
        if (downloadFacade == null){
            return false;
        }

        boolean result = false;
        try {
            // The pending CGI request for this record is cancelled first, then the facade stops
            // the download. Both calls use the same makeRecordID value.
            TVKCGIManager.getInstance().stopCgiRequest(TVKUtils.makeRecordID(vid, format));
            result = downloadFacade.stopDownload(TVKUtils.makeRecordID(vid, format));
            return result;
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean resumeDownload(TVKDownloadParam param){
        if (downloadFacade == null){
            return false;
        }

        // Unlike startDownload, an empty id returns false before any extra parameters are stored.
        String recordID = TVKUtils.makeRecordID(param.getVid(), param.getFormat());
        if (TextUtils.isEmpty(recordID)){
            return false;
        }

        boolean bRet = false;
        try {

            Map<String, String> extParamMap = param.getRequestExtParamMap();
            // Applies the same spwm normalisation as startDownload: any value other than "0"
            // becomes "1".
            if(extParamMap != null && extParamMap.containsKey("spwm") && !"0".equals(extParamMap.get("spwm"))){
                extParamMap.put("spwm","1");
            }
            TVKCGIConfig.getInstance().setRequestExtParam(TVKUtils.makeRecordID(param.getVid(), param.getFormat()), extParamMap);

            // The facade resumes by record id and global id. An exception leaves bRet false.
            bRet = downloadFacade.resumeDownload(recordID, param.getGlobalId());
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }

        return bRet;
    }

    @Override
    public boolean removeDownload(String vid, String format) {

        if (downloadFacade == null){
            return false;
        }

        String recordID = TVKUtils.makeRecordID(vid, format);
        if (TextUtils.isEmpty(recordID)){
            return false;
        }

        try
        {
            // The CGI request is cancelled before the record is removed. The result is whatever
            // the facade's removal returns.
            TVKCGIManager.getInstance().stopCgiRequest(TVKUtils.makeRecordID(vid, format));

            return downloadFacade.removeDownloadRecord(recordID);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void setVideoStorage(String path, String name) {

        if (downloadFacade == null)
        {
            return;
        }

        try{

            // The storage path and name are registered first, then state 1 is set for the same
            // path. An error in either call is logged and swallowed, so the caller gets no signal.
            downloadFacade.setVideoStorage(path, name);
            downloadFacade.setVideoStorageState(path, 1);
            return;

        } catch (Throwable e) {
            e.printStackTrace();

            // 忽略 setVideoStorage() 发生的错误
            TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG,
                    "setVideoStorage error" + e.toString());

            return ;
        }
    }

    @Override
    public void removeVideoStorage(String path) {
        if (downloadFacade == null)
        {
            return;
        }

        try{
            // Failures are printed, logged and swallowed; the caller sees no result.
            this.downloadFacade.removeVideoStorage(path);
            return ;
        } catch (Throwable e) {
            e.printStackTrace();

            TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG,
                    "switchVideoStorage error" + e.toString());

            return ;
        }
    }

    @Override
    public void startUpdateRecordByIndex(int newIndex) {
        if (downloadFacade == null)
        {
            return;
        }

        try {
            // The index is passed through unchanged, with no range check at this level.
            downloadFacade.startUpdateRecordByIndex(newIndex);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchVideoStorage(String path) {

        if (downloadFacade == null)
        {
            return;
        }

        try
        {
            // Before switching, a facade version equal to "<default>" triggers
            // TVKDownloadTask.loadSuccess. A null or empty version, or any other value, skips that
            // call and just switches storage.
            String version = downloadFacade.getVersion();
            if (!TextUtils.isEmpty(version))
            {
                if ("<default>".equals(version))
                {
                    TVKDownloadTask.loadSuccess();
                }
            }
            this.downloadFacade.switchVideoStorage(path);
            return ;
        } catch (Throwable e) {
            e.printStackTrace();

            TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG,
                    "switchVideoStorage error" + e.toString());

            return ;
        }
    }

    @Override
    public void setCanDownloadAndPlay(boolean isCan) {

        try {
            if (downloadFacade == null){
                return;
            }
            // Each call sends a fresh one-entry map: the boolean becomes integer 1 or 0 under
            // "download_and_play".
            Map<String, Object> userData = new HashMap<String, Object>();
            if ( isCan )
            {
                userData.put("download_and_play", 1);
            }
            else
            {
                userData.put("download_and_play", 0);
            }
            downloadFacade.setUserData(userData);
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG,
                    "setQQIsVip setUserData native method not found");
            return ;
        }
    }

    @Override
    public void setIsVip(boolean isVip) {

        try {
            if (downloadFacade == null){
                return;
            }
            // Same one-entry pattern as the setter above, with 1 or 0 under "qq_is_vip".
            Map<String, Object> userData = new HashMap<String, Object>();
            if ( isVip )
            {
                userData.put("qq_is_vip", 1);
            }
            else
            {
                userData.put("qq_is_vip", 0);
            }
            downloadFacade.setUserData(userData);
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG,
                    "setQQIsVip setUserData native method not found");
            return ;
        }
    }

    @Override
    public void setOfflineDownloadMultCount(int count) {
        if (null == downloadFacade){
            return;
        }
        // The count is sent as is. There is no try block here, so anything the facade throws
        // reaches the caller.
        Map<String, Object> userData = new HashMap<String, Object>();
        userData.put("offlineDownloadmultCount", count);
        downloadFacade.setUserData(userData);
    }

    @Override
    public void setUserData(Map<String, Object> userData) {

        if (null == downloadFacade){
            return;
        }

        try {
            // The caller's map is handed straight to the facade.
            downloadFacade.setUserData(userData);
        } catch (Throwable e) {
            e.printStackTrace();
            return ;
        }
    }

    @Override
    public void setUpc(String upc) {
        if (null == downloadFacade){
            return;
        }

        Map<String, Object> userData = new HashMap<String, Object>();
        // Null and empty upc both become "", so the key is always sent with a non-null string
        // value.
        if ( TextUtils.isEmpty(upc) )
        {
            userData.put("carrier_pesudo_code", "");
        }
        else
        {
            userData.put("carrier_pesudo_code", upc);
        }
        downloadFacade.setUserData(userData);
    }

    @Override
    public void setDownloadListener(ITVKDownloadListener TVKlistener) {
        if (downloadFacade != null)
        {
            // The listener is registered with TVKDownloadProxy first, and only then is
            // TVKDownloadTask told to hook up. Without a facade both steps are skipped.
            TVKDownloadProxy.setDownloadListener( TVKlistener);
            TVKDownloadTask.setDownloadLister();

        }
    }

    @Override
    public void setCookie(String cookies)
    {
        if (downloadFacade == null){
            return;
        }

        try {
            // The facade gets the cookie before TVKProxyConfig does, so a facade failure leaves
            // the config value unchanged.
            downloadFacade.setCookie(cookies);
            TVKProxyConfig.getInstance().setCookie(cookies);
        } catch (Throwable e) {
            e.printStackTrace();
            return ;
        }
    }

    @Override
    public boolean removeFileRecord(String url)
    {
        if (downloadFacade == null)
        {
            return false;
        }

        // File records use the getMd5 id rather than makeRecordID, so the same URL maps to the
        // same record in start, stop, query and remove.
        final String recordID = TVKUtils.getMd5(url);
        return downloadFacade.removeDownloadRecord(recordID);
    }

    @Override
    public boolean stopFileDownload(String url)
    {
        if (downloadFacade == null)
        {
            return false;
        }

        String recordID = TVKUtils.getMd5(url);
        return downloadFacade.stopDownload(recordID);
    }

    @Override
    public TVKFileDownloadRecord queryFileRecord(String url)
    {

        if (downloadFacade == null)
        {
            return null;
        }

        // Waits on the facade's database before the lookup. A found record is copied into a new
        // TVKFileDownloadRecord with six of its fields; a missing one gives null.
        downloadFacade.waitForDatabase();
        String recordID = TVKUtils.getMd5(url);
        ITVKDownloadRecord record = downloadFacade.getRecord(recordID);
        if (record != null)
        {
            return new TVKFileDownloadRecord(record.getRecordId(), record.getFormat(),
                    record.getState(), record.getFileSize(), record.getErrorCode(),
                    record.getCurrentSize());
        }
        else
        {
            return null;
        }
    }

    @Override
    public boolean startFileDownload(TVKFileDownloadParam downloadParam){

        if (downloadFacade == null){
            return false;
        }
        if (downloadParam == null)
        {
            return false;
        }

        try {
            // Only the exact empty string is rejected here.
            if ("".equals(downloadParam.getUrl()))
            {
                return false;
            }

            boolean result;
            String recordID = TVKUtils.getMd5(downloadParam.getUrl());
            TVKUtils.printTag( "TVKDownloadFacade.java", 692, Log.INFO, TAG,
                    String.format("Dispatch callback: file download state changed, url:%s, recordID:%s dltype:%d",
                            downloadParam.getUrl(), recordID, downloadParam.getdltype()));

            // Returns the facade's start result. Any exception falls through to false below.
            result = downloadFacade.startFileDownload(downloadParam.getUrl(), recordID, downloadParam.getdltype(), "");
            return result;
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setFileDownloadListener(ITVKFileDownloadListener listener){
        if (downloadFacade == null){
            return;
        }

        // Unlike setDownloadListener, this listener goes straight to the facade rather than
        // through TVKDownloadProxy.
        downloadFacade.setFileDownloadListener(listener);
    }

    @Override
    public long getCacheSize()
    {
        if (downloadFacade == null)
        {
            return 0;
        }

        long size = 0;
        try {
            // Yields 0 when the facade throws, the same value as a missing facade or an empty
            // cache.
            size = downloadFacade.getCacheSize();

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return size;
    }

    @Override
    public void clearCache()
    {
        if (downloadFacade == null)
        {
            return;
        }
        try {
            // Failures are printed and swallowed, so the caller cannot tell whether the cache was
            // cleared.
            downloadFacade.clearCache();

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void switchOnAllDownload()
    {
        // 预留接口
    }

    @Override
    public void switchOffAllDownload()
    {
        // 预留接口
    }

    @Override
    public boolean restartDownloads()
    {
        // Always false; the facade is not consulted.
        return false;
    }

    @Override
    public String getCurrentVersion()
    {
        if (downloadFacade == null)
        {
            return null;
        }
        // Null comes back both when the facade is missing and when getVersion throws.
        String version = null;

        try {
            version = downloadFacade.getVersion();

        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG, "getCurrentVersion native method not found");
        }

        return version;
    }

    @Override
    public void setServerConfig(String strconfig)
    {

        if (downloadFacade == null)
        {
            return ;
        }

        try {
            // The config is saved through TVKDownloadProxy, not the facade; the facade only gates
            // whether saving happens.
            TVKDownloadProxy.saveServerConfig(strconfig);
        } catch (Throwable e) {
            e.printStackTrace();
            return ;
        }
    }

    @Override
    public void setTryAccelerate(boolean isAcl) {

        if (downloadFacade == null){
            return;
        }

        try {
            // The flag is passed through unchanged; errors are printed and swallowed.
            downloadFacade.setTryAccelerate(isAcl);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pushEvent(int eventid){

        if (downloadFacade == null){
            return;
        }

        try {
            // The event id is forwarded unchanged. appToFront and appToBack send fixed ids 14 and
            // 13 through this same facade call.
            downloadFacade.pushEvent(eventid);
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG, "pushEvent native method not found");
            return;
        }
    }

    @Override
    public boolean updateDownloadPosition(String vid, String format, int position) {

        if (downloadFacade == null){
            return false;
        }

        try {
            String recordID = TVKUtils.makeRecordID(vid, format);
            if (TextUtils.isEmpty(recordID))
            {
                // An empty record id is logged and returns false before the facade is called.
                TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG, "recordId is empty");
                return false;
            }
            // The position is passed through unchanged, and the facade's result becomes the return
            // value.
            return downloadFacade.updateDownloadPosition(recordID, position);
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG, "appToFront pushEvent native method not found");
            return false;
        }
    }

    @Override
    public void appToFront(){

        if (downloadFacade == null){
            return;
        }

        try {
            // Sends fixed event id 14, equivalent to pushEvent(14).
            downloadFacade.pushEvent(14);
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG, "appToFront pushEvent native method not found");
            return;
        }
    }

    @Override
    public void appToBack(){

        if (downloadFacade == null){
            return;
        }

        try {
            // Sends fixed event id 13, equivalent to pushEvent(13).
            downloadFacade.pushEvent(13);
        } catch (Throwable e) {
            e.printStackTrace();
            TVKUtils.printTag( FILE_NAME, 0, Log.ERROR, TAG, "appToBack pushEvent native method not found");
            return;
        }
    }

    @Override
    public void deinit(){

        if (downloadFacade == null){
            return;
        }

        try {
            // Teardown errors are printed and swallowed.
            downloadFacade.deinit();
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public int getCkeyVer() {
        // Delegates to TVKDownloadProxy with no facade guard, so it answers even when native init
        // failed.
        return TVKDownloadProxy.getCkeyVer();
    }
}
