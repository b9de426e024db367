/*
 * Sends share-reward POST requests through Ion and passes the response, read as a String, to the
 * caller's callback. Each method builds a relative path and a parameter list, passes them to
 * EncryptionUtil to get the request path, and appends that to HOST_URL. It then sets form body
 * fields and tags the request with getTag(owner).
 */
package com.tencent.tv.qie.share;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.tencent.tv.qie.base.APIBase;
import com.tencent.tv.qie.base.SoraApplication;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.misc.util.EncryptionUtil;
import tv.douyu.misc.util.UserInfoManager;
import tv.douyu.model.bean.ParameterBean;

public class ShareAPI extends APIBase {

    public static void christmasShare(Object owner, DefaultStringCallback callback) {
        List<ParameterBean> headerList = new ArrayList<>();
        String bigUri = "app_api/v12/special_share_award?";
        // An empty list and null are passed here, so the token is sent only as a body field, read
        // from UserInfoManager when the call is made.
        String api = EncryptionUtil.getEncryptionString(bigUri, headerList, null, false);
        Builders.Any.B b = Ion.with(SoraApplication.getInstance()).load("POST", HOST_URL + "/" + api);
        b.setBodyParameter("token",UserInfoManager.Companion.getInstance().getUserInfoElemS("token"));
        // Ion can cancel all requests in one group at once, so every request made for the same
        // owner carries the same tag.
        b.group(getTag(owner)).asString().setCallback(callback);
    }

    public static void newsShare(Object owner, DefaultStringCallback callback) {
        List<ParameterBean> headerList = new ArrayList<>();
        String bigUri = "qie_news/qie_news/news_share_task?";
        String api = EncryptionUtil.getEncryptionString(bigUri, headerList, null, false);
        Builders.Any.B b = Ion.with(SoraApplication.getInstance()).load("POST", HOST_URL + "/" + api);
        b.setBodyParameter("token",UserInfoManager.Companion.getInstance().getUserInfoElemS("token"));
        b.group(getTag(owner)).asString().setCallback(callback);
    }

    /**
     * Unlike the two methods above, this one takes the token from the caller and reports to a
     * DefaultCallback.
     */
    public static void shareAward(Object owner, String token, String rid, DefaultCallback callback) {
        List<ParameterBean> headerList = new ArrayList<>();
        headerList.add(new ParameterBean("token",token));
        headerList.add(new ParameterBean("rid",rid));
        String bigUri = "api/v1/new_share_award?";
        // The same list holding token and rid is passed as both list arguments. The two values are
        // also repeated below as body fields.
        String api = EncryptionUtil.getEncryptionString(bigUri, headerList, headerList, false);
        Builders.Any.B b = Ion.with(SoraApplication.getInstance()).load("POST", HOST_URL + "/" + api);
        b.setBodyParameter("token", token);
        b.setBodyParameter("rid", rid);
        b.group(getTag(owner)).asString().setCallback(callback);
    }
}
