/*
 * Flattens a TVK_GetInfoResponse into plain fields and writes them out again as a JSON text
 * through toString. The constructor copies scalar values from the response's sub-objects. It takes
 * format details from the last entry of list d whose b equals 1, and it walks list e twice: once
 * to total durations and sizes, then again to build one VInfoUrlNode per entry with its VInfoUrl
 * list. toString and its helpers build the JSON by hand with String.format and return "" if
 * formatting throws.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.model;

import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoResponse;
import com.tencent.qqlive.ona.protocol.jce.TVK_URLNode;

import java.util.ArrayList;
import java.util.List;

public class TVKVinfoResultJson {

    /**
     * Stays false when the response is null, because the constructor then returns before assigning
     * any field.
     */
    boolean isSuccess = false;
    int errorCode = 0;
    int extendErrorCode = 0;

    int type = 0;
    int dlType = 0;
    int formatId = 0;
    int bitRate = 0;
    int ct = 0;
    int ch = 0;
    int duration = 0;
    int drm = 0;
    int encId = 0;
    int fp2p = 0;
    /**
     * Stays -1 when no entry of d has b equal to 1.
     */
    int profile = -1;

    /**
     * Either the server value or local time in seconds, while serverTime always keeps the raw
     * server value.
     */
    long tm = 0;
    long fileSize = 0;
    long serverTime = 0;
    long headTime = 0;
    long tailTime = 0;

    String fileKey = "";
    String fileName = "";
    String format = "";
    String linkVid = "";
    String token = "";
    String tstId = "";
    String vid = "";
    String ip = "";

    /**
     * Filled in the same order as list e, one node per entry.
     */
    List<VInfoUrlNode> vinfoUrls = new ArrayList<VInfoUrlNode>();

    /**
     * The fields are package-private and are read here only by urlNodeToString.
     */
    public static class VInfoUrlNode {
        public VInfoUrlNode(String keyId, String md5, int duration, long fileSize, List<VInfoUrl> urls){
            this.duration = duration;
            this.fileSize = fileSize;
            this.urls = urls;

            this.keyId = keyId;
            this.md5 = md5;
        }

        int duration;
        long fileSize;
        List<VInfoUrl> urls;
        String keyId;
        String md5;
    }

    public static class VInfoUrl {
        public VInfoUrl(String url, int vt, String m3u8) {
            this.url = url;
            this.vt = vt;
            this.m3u8 = m3u8;
        }

        String url;
        int vt;
        String m3u8;
    }

    /**
     * A null response leaves every default in place, so toString then reports isSuccess 0 and
     * "urlNodes":[].
     */
    public TVKVinfoResultJson(TVK_GetInfoResponse vinfoResponse) {
        if (vinfoResponse == null) {
            return;
        }

        errorCode = vinfoResponse.b.a;
        extendErrorCode = vinfoResponse.b.b;

        // The loop has no break, so if several entries have b equal to 1, the last one's values
        // win.
        for (int i = 0; i < vinfoResponse.d.size(); ++i) {
            if (vinfoResponse.d.get(i).b == 1) {
                formatId = vinfoResponse.d.get(i).c;
                type = vinfoResponse.d.get(i).m;
                bitRate = vinfoResponse.d.get(i).a.b;
                drm = vinfoResponse.d.get(i).i;
                format = vinfoResponse.d.get(i).d;
                profile = vinfoResponse.d.get(i).n;
            }
        }
        dlType = vinfoResponse.c.q;
        ct = vinfoResponse.c.v;
        ch = vinfoResponse.c.m;
        // Sums across all entries; for example two entries with b of 10 and 20 give duration 30.
        for (int i = 0; i < vinfoResponse.e.size(); ++i) {
            TVK_URLNode urlNode = vinfoResponse.e.get(i);
            duration += urlNode.b;
            fileSize += urlNode.a;
        }
        encId = vinfoResponse.c.f;
        fp2p = vinfoResponse.c.u;

        // When b.d is 0, tm falls back to the device clock in whole seconds, but serverTime below
        // still records 0.
        if (0 != vinfoResponse.b.d) {
            tm = vinfoResponse.b.d;
        } else {
            tm = System.currentTimeMillis() / 1000;
        }
        serverTime = vinfoResponse.b.d;
        headTime = vinfoResponse.c.o;
        tailTime = vinfoResponse.c.p;

        fileKey = vinfoResponse.c.g;
        linkVid = vinfoResponse.c.b;
        token = vinfoResponse.c.h;
        tstId = Long.toString(vinfoResponse.b.l);
        vid = vinfoResponse.c.a;
        ip = vinfoResponse.b.f;

        // Success depends on errorCode alone; a nonzero extendErrorCode still counts as success.
        if (0 == errorCode) {
            isSuccess = true;
        }

        for (int i = 0; i < vinfoResponse.e.size(); ++i) {
            TVK_URLNode urlNode = vinfoResponse.e.get(i);

            List<VInfoUrl> urls = new ArrayList<VInfoUrl>();
            for (int j = 0; j < urlNode.e.size(); ++j) {
                urls.add(new VInfoUrl(urlNode.e.get(j).a, urlNode.e.get(j).b, urlNode.e.get(j).c));
            }
            // The argument order puts d into keyId and c into md5, and the (int) cast narrows b to
            // the node's int duration.
            VInfoUrlNode vinfoUrlNode = new VInfoUrlNode(urlNode.d, urlNode.c, (int)urlNode.b, urlNode.a, urls);

            vinfoUrls.add(vinfoUrlNode);
        }
        return;
    }

    /**
     * Returns "[]" for an empty list; otherwise each node becomes an object with its nested URL
     * array.
     */
    private String urlNodeToString() {
        if (vinfoUrls.isEmpty()) {
            return "[]";
        }

        StringBuffer buffer = new StringBuffer("[");
        for (int i = 0; i < vinfoUrls.size(); ++i) {
            VInfoUrlNode urlNode = vinfoUrls.get(i);
            if (null == urlNode) {
                continue;
            }

            // size is the index of the last node, and only that node is written without a trailing
            // comma; two nodes give "[{...},{...}]".
            int size = vinfoUrls.size() - 1;
            int duration = urlNode.duration;
            if (i == size) {
                buffer.append(String.format("{\"duration\":%d, \"fileSize\":%d, \"urls\":%s, \"keyId\":\"%s\", \"md5\":\"%s\"}", duration, urlNode.fileSize,
                        urlToString(urlNode.urls), urlNode.keyId, urlNode.md5));
            } else {
                buffer.append(String.format("{\"duration\":%d, \"fileSize\":%d, \"urls\":%s, \"keyId\":\"%s\", \"md5\":\"%s\"},", duration, urlNode.fileSize,
                        urlToString(urlNode.urls), urlNode.keyId, urlNode.md5));
            }
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Uses the same last-element rule as urlNodeToString; url and m3u8 pass through escapeJson,
     * while vt is written as a bare number.
     */
    private String urlToString(List<VInfoUrl> urls) {
        if (urls.isEmpty()) {
            return "[]";
        }

        StringBuffer buffer = new StringBuffer("[");
        for (int i = 0; i < urls.size(); ++i)  {
            VInfoUrl url = urls.get(i);
            if (i == urls.size() - 1) {
                buffer.append(String.format("{\"url\":\"%s\", \"vt\":%d, \"m3u8\":\"%s\"}", escapeJson(url.url),
                        url.vt, escapeJson(url.m3u8)));
            } else {
                buffer.append(String.format("{\"url\":\"%s\", \"vt\":%d, \"m3u8\":\"%s\"},", escapeJson(url.url),
                        url.vt, escapeJson(url.m3u8)));
            }
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * A null input returns null, which %s then prints as the text null inside the quotes.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); ++i) {
            char c = value.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * isSuccess is written as 1 or 0, and profile goes through %s, so -1 appears quoted as "-1".
     */
    @Override
    public String toString(){
        try {
            return String.format("{\"isSuccess\":%d, \"errorCode\":%d, \"extendErrorCode\":%d, \"type\":%d, " +
                            "\"dlType\":%d, \"formatId\":%d, \"bitRate\":%d, \"ct\":%d, \"ch\":%d, " +
                            "\"duration\":%d, \"drm\":%d, \"tm\":%d, \"fileSize\":%d, \"serverTime\":%d, \"headTime\":%d, \"tailTime\":%d," +
                            "\"vid\":\"%s\", \"fileKey\":\"%s\", \"ip\":\"%s\", \"fp2p\":%d,  " +
                            "\"fileName\":\"%s\", \"format\":\"%s\", \"profile\":\"%s\", \"linkVid\":\"%s\", \"token\":\"%s\", \"tstId\":\"%s\", \"encId\":%d, " +
                            "\"urlNodes\":%s" +
                            "}",

                    isSuccess ? 1 : 0, errorCode, extendErrorCode, type,
                    dlType, formatId, bitRate, ct, ch,
                    duration, drm, tm, fileSize, serverTime, headTime, tailTime,
                    vid, fileKey, ip, fp2p,
                    fileName, format, profile, linkVid, token, tstId, encId, urlNodeToString());
        } catch (Throwable e) {
            // Any formatting failure, including one thrown from the URL helpers, makes the whole
            // result the empty string.
            e.printStackTrace();
            return "";
        }
    }
}
