// Stand-in for the TVK download proxy's video-info request parameters (vinfo), made with
// VInfoRequestParasBuilder.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

import java.util.HashMap;
import java.util.Map;

public class TVKVinfoRequestParams {
    private String vid = "";
    private String format = "";
    private int dlType;
    private int ipstack;
    private int isCharge;
    private int requestType;
    private String sdtFrom = "";
    private int drm;
    private String fd = "";
    private String loginCookie = "";
    private String requestID = "";
    private String upc = "";
    private Map<String, String> extraParamsMap = new HashMap<>();

    public String getVid() {
        return vid;
    }

    public String getFormat() {
        return format;
    }

    public int getDlType() {
        return dlType;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getSdtFrom() {
        return sdtFrom;
    }

    public int getDrm() {
        return drm;
    }

    public String getFd() {
        return fd;
    }

    public String getUpc() {
        return upc;
    }

    public Map<String, String> getExtraParamsMap() {
        return extraParamsMap;
    }

    public static class VInfoRequestParasBuilder {
        private final TVKVinfoRequestParams params = new TVKVinfoRequestParams();

        public VInfoRequestParasBuilder(String vid) {
            params.vid = vid;
        }

        public VInfoRequestParasBuilder format(String format) {
            params.format = format;
            return this;
        }

        public VInfoRequestParasBuilder dlType(int dlType) {
            params.dlType = dlType;
            return this;
        }

        public VInfoRequestParasBuilder ipstack(int ipstack) {
            params.ipstack = ipstack;
            return this;
        }

        public VInfoRequestParasBuilder isCharge(int isCharge) {
            params.isCharge = isCharge;
            return this;
        }

        public VInfoRequestParasBuilder requestType(int requestType) {
            params.requestType = requestType;
            return this;
        }

        public VInfoRequestParasBuilder sdtFrom(String sdtFrom) {
            params.sdtFrom = sdtFrom;
            return this;
        }

        public VInfoRequestParasBuilder drm(int drm) {
            params.drm = drm;
            return this;
        }

        public VInfoRequestParasBuilder fd(String fd) {
            params.fd = fd;
            return this;
        }

        public VInfoRequestParasBuilder loginCookie(String loginCookie) {
            params.loginCookie = loginCookie;
            return this;
        }

        public VInfoRequestParasBuilder requestID(String requestID) {
            params.requestID = requestID;
            return this;
        }

        public VInfoRequestParasBuilder upc(String upc) {
            params.upc = upc;
            return this;
        }

        public VInfoRequestParasBuilder extraParamsMap(Map<String, String> extraParamsMap) {
            params.extraParamsMap = extraParamsMap;
            return this;
        }

        public TVKVinfoRequestParams build() {
            return params;
        }
    }
}
