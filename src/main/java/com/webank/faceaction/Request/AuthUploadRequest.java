/*
 * Posts the current user's user id, order number, name, ID type and ID number to the given URL as
 * a JSON body, and passes the parsed reply, whose Result has no fields, to the callback. Every
 * value is copied from Param's static state when RequestParam is constructed, so the Param setters
 * must run before requestExec.
 */
package com.webank.faceaction.Request;

import com.webank.mbank.wehttp.WeHttp;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthUploadRequest {
    public static void requestExec(final String url, WeReq.WeCallback<AuthUploadResponse> callback) {
        RequestParam param = new RequestParam();
        // The order number tag is joined with '?', so url is expected to have no query string of
        // its own.
        WeHttp.post(url + "?Tag_orderNo=" + param.orderNo).bodyJson(param).execute(AuthUploadResponse.class, callback);
    }

    public static class RequestParam extends Param {
        public String userId = getUserId();
        public String orderNo = getOrderNo();
        public String name = getName();
        public String idType = getIdType();
        public String idNo = getIdNo();


        @Override
        public String toJson() {
            Map<String, Object> data = new HashMap<>();
            data.put("userId", userId);
            data.put("orderNo", orderNo);
            data.put("name", name);
            data.put("idType", idType);
            data.put("idNo", idNo);
            return new JSONObject(data).toString();
        }
    }

    public static class Result implements Serializable {
    }

    public static class AuthUploadResponse extends BaseResponse<Result> {

    }
}
