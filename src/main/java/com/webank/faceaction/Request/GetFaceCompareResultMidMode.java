/*
 * Uploads the captured face photo and, when present, the video for the final comparison, and
 * passes the reply (similarity, liveRate, retry, sign) to the callback. requestExec serves the
 * "idCard" and "none" modes, and requestSrcExec serves a comparison against a supplied source
 * photo. Each one builds a param object, appends the live-image text to the shared device info
 * through Param.updateDeviceInfo, and posts with body(...) rather than bodyJson. toJson covers
 * only the text fields; the video and photo File objects sit on the param object beside them.
 */
package com.webank.faceaction.Request;

import com.webank.mbank.wehttp.WeHttp;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;
import com.webank.normal.tools.WLogger;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetFaceCompareResultMidMode {
    /**
     * Any other mode string, "sourceImage" included, posts nothing and never calls back;
     * requestSrcExec covers that case.
     */
    public static void requestExec(String url, String mode, boolean isVideoNull, String video, String image, String activeType, String liveImage, WeReq.WeCallback<GetResultMidModeResponse> callback) {
        if (mode.equals("idCard")) {
            RequestParam param = new RequestParam();
            // This also rewrites Param's static deviceInfo, so the appended live-image text stays
            // in every param object built afterwards.
            param.deviceInfo = Param.updateDeviceInfo(liveImage);
            param.activeType = activeType;
            // A missing video is logged and left as a null videoFile. Otherwise video must be a
            // non-null path, because new File(null) throws NullPointerException.
            if (isVideoNull) {
                WLogger.e("GetFaceCompareResultMidMode", "ID_CARD upload video is null");
                param.videoFile = null;
            } else {
                param.videoFile = new File(video);
            }
            // image is wrapped without a check, so a null image throws here.
            param.photoFile = new File(image);
            WeHttp.post(url + "?Tag_orderNo=" + param.orderNo).body(param).execute(GetResultMidModeResponse.class, callback);
        } else if (mode.equals("none")) {
            NoneRequestParam param = new NoneRequestParam();
            param.deviceInfo = Param.updateDeviceInfo(liveImage);
            param.activeType = activeType;
            if (isVideoNull) {
                WLogger.e("GetFaceCompareResultMidMode", "NONE upload video is null");
                param.videoFile = null;
            } else {
                param.videoFile = new File(video);
            }
            param.photoFile = new File(image);
            WeHttp.post(url + "?Tag_orderNo=" + param.orderNo).body(param).execute(GetResultMidModeResponse.class, callback);
        }
    }

    public static void requestSrcExec(final String url, String type, String photo, boolean isVideoNull, String video, String image, String activeType, String liveImage, WeReq.WeCallback<GetResultMidModeResponse> callback) {
        SrcRequestParam param = new SrcRequestParam();
        // Source photo type and content are copied unchanged from the arguments, and toJson
        // includes both.
        param.sourcePhotoType = type;
        param.sourcePhotoStr = photo;
        param.deviceInfo = Param.updateDeviceInfo(liveImage);
        param.activeType = activeType;
        if (isVideoNull) {
            WLogger.e("GetFaceCompareResultMidMode", "SRC_IMG upload video is null");
            param.videoFile = null;
        } else {
            param.videoFile = new File(video);
        }
        param.photoFile = new File(image);
        WeHttp.post(url + "?Tag_orderNo=" + param.orderNo).body(param).execute(GetResultMidModeResponse.class, callback);
    }

    public static class SrcRequestParam extends Param {
        /**
         * Copied from Param when the object is built, so Param.setCsrfToken must already have run.
         */
        public String csrfToken = getCsrfToken();

        /**
         * Left null at construction; the request methods fill it from updateDeviceInfo.
         */
        public String deviceInfo;

        public String version = getVersion();
        public String orderNo = getOrderNo();
        /**
         * Null when the caller reports that there is no video.
         */
        public File videoFile;

        public File photoFile;
        public String sourcePhotoType;
        public String sourcePhotoStr;
        public String activeType;

        @Override
        public String toJson() {
            Map<String, Object> data = new HashMap<>();
            data.put("csrfToken", csrfToken);
            data.put("deviceInfo", deviceInfo);
            data.put("version", version);
            data.put("orderNo", orderNo);
            data.put("activeType", activeType);
            data.put("sourcePhotoType", sourcePhotoType);
            data.put("sourcePhotoStr", sourcePhotoStr);
            return new JSONObject(data).toString();
        }
    }

    public static class RequestParam extends Param {
        public String csrfToken = getCsrfToken();

        public String deviceInfo;

        public String version = getVersion();
        public String orderNo = getOrderNo();
        public String name = getName();
        public String idType = getIdType();

        public String idNo = getIdNo();
        public File videoFile;

        public File photoFile;

        public String activeType;

        @Override
        public String toJson() {
            Map<String, Object> data = new HashMap<>();
            data.put("csrfToken", csrfToken);
            data.put("deviceInfo", deviceInfo);
            data.put("version", version);
            data.put("orderNo", orderNo);
            data.put("name", name);
            data.put("idType", idType);
            data.put("idNo", idNo);
            data.put("activeType", activeType);
            return new JSONObject(data).toString();
        }
    }

    public static class NoneRequestParam extends Param {
        public String csrfToken = getCsrfToken();

        public String deviceInfo;

        public String version = getVersion();
        public String orderNo = getOrderNo();
        public File videoFile;

        public File photoFile;

        public String activeType;
        @Override
        public String toJson() {
            Map<String, Object> data = new HashMap<>();
            data.put("csrfToken", csrfToken);
            data.put("deviceInfo", deviceInfo);
            data.put("version", version);
            data.put("orderNo", orderNo);
            data.put("activeType", activeType);
            return new JSONObject(data).toString();
        }
    }

    public static class Result implements Serializable {
        public String similarity;
        public String liveRate;
        public String retry;
        public String sign;
    }

    public static class GetResultMidModeResponse extends BaseResponse<Result> {

    }

}
