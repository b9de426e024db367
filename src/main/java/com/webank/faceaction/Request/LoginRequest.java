/*
 * Posts the opening login call of a face check and passes the reply (activeType, protocol names,
 * needAuth) to the callback. The compare type chooses the body: "idCard" sends device info,
 * version, order number, the identity fields and the compare mode, while "sourceImage" and "none"
 * both send only device info, version, order number and compare mode. Both param classes extend
 * BaseParam directly and read Param's static getters in their field initializers, so the values
 * are fixed when the object is built.
 */
package com.webank.faceaction.Request;

import com.webank.mbank.wehttp.WeHttp;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseParam;
import com.webank.normal.net.BaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginRequest {
    /**
     * An unknown or differently cased type posts nothing and never calls back, and a null
     * compareType throws NullPointerException. The '&' join requires url to carry a query string
     * already.
     */
    public static void requestExec(final String url, String compareType, final WeReq.WeCallback<LoginResponse> callback) {
        if (compareType.equals("idCard")) {
            RequestParam param = new RequestParam();
            WeHttp.post(url + "&Tag_orderNo=" + param.orderNo).bodyJson(param).execute(LoginResponse.class, callback);
        } else if (compareType.equals("sourceImage")) {
            SrcRequestParam param = new SrcRequestParam();
            WeHttp.post(url + "&Tag_orderNo=" + param.orderNo).bodyJson(param).execute(LoginResponse.class, callback);
        } else if (compareType.equals("none")) {
            // Reuses SrcRequestParam, so "none" sends the same body as "sourceImage", with no name
            // or ID fields.
            SrcRequestParam param = new SrcRequestParam();
            WeHttp.post(url + "&Tag_orderNo=" + param.orderNo).bodyJson(param).execute(LoginResponse.class, callback);
        }
    }

    public static class RequestParam extends BaseParam {
        public String deviceInfo = Param.getDeviceInfo();

        public String version = Param.getVersion();
        public String orderNo = Param.getOrderNo();
        public String name = Param.getName();
        public String idType = Param.getIdType();

        public String idNo = Param.getIdNo();

        /**
         * The compare type that is sent comes from Param.getCompareMode, not from the compareType
         * argument, so the two differ if Param was not updated.
         */
        public String compareType = Param.getCompareMode();

        @Override
        public String toJson() {
            Map<String, Object> data = new HashMap<>();
            data.put("deviceInfo", deviceInfo);
            data.put("version", version);
            data.put("orderNo", orderNo);
            data.put("name", name);
            data.put("idType", idType);
            data.put("idNo", idNo);
            data.put("compareType", compareType);
            return new JSONObject(data).toString();
        }
    }



    public static class SrcRequestParam extends BaseParam {
        public String deviceInfo = Param.getDeviceInfo();

        public String version = Param.getVersion();
        public String orderNo = Param.getOrderNo();

        public String compareType = Param.getCompareMode();

        @Override
        public String toJson() {
            Map<String, Object> data = new HashMap<>();
            data.put("deviceInfo", deviceInfo);
            data.put("version", version);
            data.put("orderNo", orderNo);
            data.put("compareType", compareType);
            return new JSONObject(data).toString();
        }
    }


    public static class Result implements Serializable {
        public String activeType;
        public String protocolName;
        public String protocolCorpName;
        public String needAuth;
    }

    public static class LoginResponse extends BaseResponse<Result> {

    }
}
