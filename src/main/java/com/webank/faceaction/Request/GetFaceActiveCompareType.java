/*
 * Asks the server which active face check to run, choosing one of three JSON bodies by mode:
 * "idCard" sends device info, version, order number and the identity fields, "sourceImage" drops
 * the identity fields, and "none" sends only device info, version and order number. Each body
 * copies Param's static values at construction, and the reply's Result carries activeType,
 * orderNo, bizSeqNo and submitKey.
 */
package com.webank.faceaction.Request;

import com.webank.mbank.wehttp.BaseCallback;
import com.webank.mbank.wehttp.WeHttp;
import com.webank.normal.net.BaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetFaceActiveCompareType {
    /**
     * Any other mode string posts nothing and never calls back, and a null mode throws
     * NullPointerException at the first equals. The order number tag is joined with '&', so url
     * must already carry a query string.
     */
    public static void requestExec(final String url, String mode, String exceptions, BaseCallback<GetFaceCompareTypeResponse> callback) {
        if (mode.equals("idCard")) {
            RequestParam param = new RequestParam();
            param.loginException = exceptions;
            WeHttp.post(url + "&Tag_orderNo=" + param.orderNo).bodyJson(param).execute(GetFaceCompareTypeResponse.class, callback);
        } else if (mode.equals("sourceImage")) {
            SrcRequestParam param = new SrcRequestParam();
            param.loginException = exceptions;
            WeHttp.post(url + "&Tag_orderNo=" + param.orderNo).bodyJson(param).execute(GetFaceCompareTypeResponse.class, callback);
        } else if (mode.equals("none")) {
            // The exceptions argument is not sent in this mode, since NoneRequestParam has no
            // loginException field.
            NoneRequestParam param = new NoneRequestParam();
            WeHttp.post(url + "&Tag_orderNo=" + param.orderNo).bodyJson(param).execute(GetFaceCompareTypeResponse.class, callback);
        }
    }

    public static class RequestParam extends Param {
        public String deviceInfo = getDeviceInfo();

        public String version = getVersion();

        /**
         * Not copied from Param; requestExec sets it from the exceptions argument after
         * construction, so it is null until then.
         */
        public String loginException;
        public String orderNo = getOrderNo();
        public String name = getName();
        public String idType = getIdType();

        public String idNo = getIdNo();
        @Override
        public String toJson() {
            Map<String, Object> data = new HashMap<>();
            data.put("deviceInfo", deviceInfo);
            data.put("version", version);
            data.put("orderNo", orderNo);
            data.put("name", name);
            data.put("idType", idType);
            data.put("idNo", idNo);
            data.put("loginException", loginException);
            return new JSONObject(data).toString();
        }
    }




    /**
     * Body for "sourceImage": like RequestParam but without name, ID type and ID number.
     */
    public static class SrcRequestParam extends Param {
        public String deviceInfo = getDeviceInfo();

        public String version = getVersion();

        public String loginException;
        public String orderNo = getOrderNo();

        @Override
        public String toJson() {
            Map<String, Object> data = new HashMap<>();
            data.put("deviceInfo", deviceInfo);
            data.put("version", version);
            data.put("orderNo", orderNo);
            data.put("loginException", loginException);
            return new JSONObject(data).toString();
        }
    }

    /**
     * Body for "none": only device info, version and order number, with no loginException.
     */
    public static class NoneRequestParam extends Param {
        public String deviceInfo = getDeviceInfo();

        public String version = getVersion();
        public String orderNo = getOrderNo();

        @Override
        public String toJson() {
            Map<String, Object> data = new HashMap<>();
            data.put("deviceInfo", deviceInfo);
            data.put("version", version);
            data.put("orderNo", orderNo);
            return new JSONObject(data).toString();
        }
    }
    public static class Result implements Serializable {
        public String activeType;
        public String orderNo;
        public String bizSeqNo;
        public String submitKey;

    }

    public static class GetFaceCompareTypeResponse extends BaseResponse<Result> {

    }
}
