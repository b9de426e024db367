/*
 * Static pay request helpers built on Ion. Each method turns an endpoint string and two parameter
 * lists into a signed path with EncryptionUtil, appends it to HOST_URL, and sends the request.
 * Requests are grouped by getTag(tag), which Ion uses to cancel requests together, and the
 * response is delivered as a string to the callback. The three POST calls carry the token and an
 * id in the form body. demandPayStream is a GET whose token goes through the signed parameters.
 */
package com.tencent.tv.qie.pay.features;

import com.koushikdutta.ion.Ion;
import com.tencent.tv.qie.base.APIBase;
import com.tencent.tv.qie.base.SoraApplication;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.api.DefaultCallback;
import tv.douyu.misc.util.EncryptionUtil;
import tv.douyu.model.bean.ParameterBean;

/**
 * 描述：支付接口
 */
public class PayApiHelper extends APIBase {

    /**
     * 支付
     *
     * @param tag
     * @param token
     * @param roomId
     * @param callback 回调
     */
    public static void pay(Object tag, String token, String roomId, DefaultCallback callback) {
        String method = "app_api/app_room/rmb_buy_tickets?";
        // Both lists are empty, so the token and room id travel only in the POST body and not in
        // the signed string.
        List<ParameterBean> params1 = new ArrayList<>();
        List<ParameterBean> params2 = new ArrayList<>();
        String signParams = EncryptionUtil.getEncryptionString(method, params1, params2,
                false);

        // Unlike wxPayStatus, the ticket calls send a referer header set to the host.
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + signParams)
                .addHeader("referer", HOST_URL)
                .setBodyParameter("token", token)
                .setBodyParameter("rid", roomId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * 支付
     *
     * @param tag
     * @param token
     * @param roomId
     * @param callback 回调
     */
    public static void payEgan(Object tag, String token, String roomId, DefaultCallback callback) {
        // Same request as pay except for the endpoint, which omits the rmb_ prefix.
        String method = "app_api/app_room/buy_tickets?";
        List<ParameterBean> params1 = new ArrayList<>();
        List<ParameterBean> params2 = new ArrayList<>();
        String signParams = EncryptionUtil.getEncryptionString(method, params1, params2,
                false);

        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + signParams)
                .addHeader("referer", HOST_URL)
                .setBodyParameter("token", token)
                .setBodyParameter("rid", roomId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    public static void wxPayStatus(Object tag, String token, String orderId, DefaultCallback callback) {
        String method = "api/video_app/get_order_status?";
        // The order id and token go in the body; this call sets no referer header.
        List<ParameterBean> params1 = new ArrayList<>();
        List<ParameterBean> params2 = new ArrayList<>();
        String signParams = EncryptionUtil.getEncryptionString(method, params1, params2, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + signParams)
                .setBodyParameter("token", token)
                .setBodyParameter("order_id", orderId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * 点播支付视频
     *
     * @param tag
     * @param token
     * @param videoId
     * @param callback 回调
     */
    public static void demandPayStream(Object tag, String token, String videoId, PayCallback callback) {

        // The video id is part of the path string given to the signer. The token goes into params1
        // because a GET has no form body.
        String method = "api/video_app/pay_stream/" + videoId + "?";
        List<ParameterBean> params1 = new ArrayList<>();
        params1.add(new ParameterBean("token", token));
        List<ParameterBean> params2 = new ArrayList<>();
        String signParams = EncryptionUtil.getEncryptionString(method, params1, params2,
                false);
        // The callback here is a PayCallback, so the JSON envelope is parsed into its type
        // parameter before success is reported.
        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + signParams)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }
}
