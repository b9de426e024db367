// Stand-in for the TVK download proxy's vkey request parameters (vinfo), made with
// VKeyRequestParasBuilder: the values by name.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

import java.util.HashMap;
import java.util.Map;

public class TVKVkeyRequestParams {
    private final Map<String, Object> values = new HashMap<>();

    public static class VKeyRequestParasBuilder {
        private final TVKVkeyRequestParams params = new TVKVkeyRequestParams();

        public VKeyRequestParasBuilder(String vid) {
            params.values.put("vid", vid);
        }

        public VKeyRequestParasBuilder format(String format) {
            params.values.put("format", format);
            return this;
        }

        public VKeyRequestParasBuilder vt(String vt) {
            params.values.put("vt", vt);
            return this;
        }

        public VKeyRequestParasBuilder fileName(String fileName) {
            params.values.put("fileName", fileName);
            return this;
        }

        public VKeyRequestParasBuilder loginCookie(String loginCookie) {
            params.values.put("loginCookie", loginCookie);
            return this;
        }

        public VKeyRequestParasBuilder sdtFrom(String sdtFrom) {
            params.values.put("sdtFrom", sdtFrom);
            return this;
        }

        public VKeyRequestParasBuilder fd(String fd) {
            params.values.put("fd", fd);
            return this;
        }

        public VKeyRequestParasBuilder requestType(int requestType) {
            params.values.put("requestType", requestType);
            return this;
        }

        public VKeyRequestParasBuilder requestID(String requestID) {
            params.values.put("requestID", requestID);
            return this;
        }

        public VKeyRequestParasBuilder isCharge(int isCharge) {
            params.values.put("isCharge", isCharge);
            return this;
        }

        public VKeyRequestParasBuilder startClipNo(int startClipNo) {
            params.values.put("startClipNo", startClipNo);
            return this;
        }

        public VKeyRequestParasBuilder endClipNo(int endClipNo) {
            params.values.put("endClipNo", endClipNo);
            return this;
        }

        public VKeyRequestParasBuilder vkeyType(int vkeyType) {
            params.values.put("vkeyType", vkeyType);
            return this;
        }

        public VKeyRequestParasBuilder lnk(String lnk) {
            params.values.put("lnk", lnk);
            return this;
        }

        public VKeyRequestParasBuilder taskID(int taskID) {
            params.values.put("taskID", taskID);
            return this;
        }

        public VKeyRequestParasBuilder extraParamsMap(Map<String, String> extraParamsMap) {
            params.values.put("extraParamsMap", extraParamsMap);
            return this;
        }

        public VKeyRequestParasBuilder upc(String upc) {
            params.values.put("upc", upc);
            return this;
        }

        public VKeyRequestParasBuilder upcPaths(String upcPaths) {
            params.values.put("upcPaths", upcPaths);
            return this;
        }

        public VKeyRequestParasBuilder upcSPIPs(String upcSPIPs) {
            params.values.put("upcSPIPs", upcSPIPs);
            return this;
        }

        public VKeyRequestParasBuilder upcSPPORTs(String upcSPPORTs) {
            params.values.put("upcSPPORTs", upcSPPORTs);
            return this;
        }

        public TVKVkeyRequestParams build() {
            return params;
        }
    }
}
