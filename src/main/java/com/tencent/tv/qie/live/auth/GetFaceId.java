package com.tencent.tv.qie.live.auth;

import java.io.Serializable;

/**
 * Asks the face verification server for a faceId (POST of the order to its getfaceid url). The
 * identity-auth screens pass the SDK's HTTP client; both client generations are supported.
 */
public class GetFaceId {

    public static void requestExec(com.webank.mbank.wehttp.WeOkHttp client, String url, GetFaceIdParam param,
                                   com.webank.mbank.wehttp.WeReq.WeCallback<GetFaceIdResponse> callback) {
        client.post(url).bodyJson(param).execute(GetFaceIdResponse.class, callback);
    }

    public static void requestExec(com.tencent.cloud.huiyansdkface.wehttp2.WeOkHttp client, String url, GetFaceIdParam param,
                                   com.tencent.cloud.huiyansdkface.wehttp2.WeReq.Callback<GetFaceIdResponse> callback) {
        client.post(url).bodyJson(param).execute(GetFaceIdResponse.class, callback);
    }

    /** The request body. */
    public static class GetFaceIdParam implements Serializable {
        public String webankAppId;
        public String orderNo;
        public String name;
        public String idNo;
        public String userId;
        public String version;
        public String sign;
    }

    /** The answer: code "0" means success and result carries the faceId. */
    public static class GetFaceIdResponse implements Serializable {
        public String code;
        public String msg;
        public String bizSeqNo;
        public Result result;
    }

    public static class Result implements Serializable {
        public String bizSeqNo;
        public String orderNo;
        public String faceId;
    }
}
