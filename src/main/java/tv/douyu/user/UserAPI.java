/*
 * Sends user account requests to HOST_URL with Ion. Each method collects ParameterBean pairs and
 * passes them with an API path to EncryptionUtil.getEncryptionString. The string it returns is
 * appended to HOST_URL after a slash to form the URL. Every request is placed in the Ion group
 * getTag(tag), so requests sharing a tag can be cancelled together, and the body is delivered as a
 * String to the given callback. The methods return at once, and results arrive only through the
 * callback.
 */
package tv.douyu.user;

import com.koushikdutta.ion.Ion;
import com.tencent.tv.qie.base.APIBase;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.control.api.LoginCallback;
import tv.douyu.misc.util.EncryptionUtil;
import tv.douyu.model.bean.ParameterBean;
import tv.douyu.user.manager.UserInfoManger;

/**
 * 登陆注册model 接口
 */
public class UserAPI extends APIBase {

    /**
     * 获取鱼翅数量
     */
    public static void getEganCount(Object tag, String token, DefaultCallback callback) {
        List<ParameterBean> mList = new ArrayList<>();
        mList.add(new ParameterBean("token", token));
        // Here the parameters go in the third argument and an empty list in the second, the
        // reverse of the follow and user info calls. The token is also sent again as a POST body
        // field.
        String signStr = EncryptionUtil.getEncryptionString("api/pay/get_egan?", new ArrayList<>(), mList, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + signStr)
                .setBodyParameter("token",token)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(Object tag, String registration_id, LoginCallback callback) {
        List<ParameterBean> mList = new ArrayList<>();
        mList.add(new ParameterBean("token", registration_id));
        // registration_id is signed under the key "token", and the request is a GET with no body,
        // so everything the server receives is in the signed URL and the User-Device header.
        String signStr = EncryptionUtil.getEncryptionString("api/v1/my_info?", mList, null, false);
        LogUtil.d("SLV186","getUserInfo url:"+HOST_URL + "/" + signStr);
        Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + signStr)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }


    /**
     * 绑定tag
     */
    public static void addTag(Object tag, String accessToken, String deviceToken, String regId, DefaultStringCallback callback) {
        List<ParameterBean> mList = new ArrayList<>();
        mList.add(new ParameterBean("token", accessToken));
        mList.add(new ParameterBean("device_token", deviceToken));
        mList.add(new ParameterBean("device_type", "android"));
        // Only token, device_token and device_type are in the signed list; regId travels solely as
        // the registration_id body field.
        String signStr = EncryptionUtil.getEncryptionString("api/v1/list_add_tag?", new ArrayList<>(), mList, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + signStr)
                .setBodyParameter("token", accessToken)
                .setBodyParameter("device_token", deviceToken)
                .setBodyParameter("device_type", "android")
                .setBodyParameter("registration_id", regId)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    public static void checkFollowing(Object tag, String elemId, String registration_id, DefaultCallback callback) {
        List<ParameterBean> mList = new ArrayList<>();
        // The token is read from UserInfoManger's stored user info rather than taken as a
        // parameter, so the follow calls act for whatever user is stored there at call time.
        mList.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        mList.add(new ParameterBean("registration_id", registration_id));
        // elemId becomes part of the signed path: elemId "123" gives "api/v1/follow/check/123?".
        String signStr = EncryptionUtil.getEncryptionString("api/v1/follow/check/" + elemId + "?", mList, null, false);
        LogUtil.d("tag", "checkFollowing url:" + HOST_URL + "/" + signStr);
        Ion.with(SoraApplication.getInstance())
                .load(HOST_URL + "/" + signStr)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    public static void addFollowing(Object tag, String elemId, String registration_id, DefaultStringCallback callback) {
        List<ParameterBean> mList = new ArrayList<>();
        mList.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        mList.add(new ParameterBean("device_type", "android"));
        mList.add(new ParameterBean("registration_id", registration_id));
        // As in checkFollowing, elemId is part of the signed path, and the request is a GET with
        // the token taken from stored user info.
        String signStr = EncryptionUtil.getEncryptionString("api/v1/follow/add/" + elemId + "?", mList, null, false);
        LogUtil.d("tag", "addFollowing url:" + HOST_URL + "/" + signStr);
        Ion.with(SoraApplication.getInstance())
                .load(HOST_URL + "/" + signStr)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }

    public static void delFollowing(Object tag, String elemId, String registration_id, DefaultStringCallback callback) {
        List<ParameterBean> mList = new ArrayList<>();
        mList.add(new ParameterBean("token", UserInfoManger.getInstance().getUserInfoElemS("token")));
        mList.add(new ParameterBean("registration_id", registration_id));
        mList.add(new ParameterBean("device_type", "android"));
        // The path carries no elemId. The id is sent in the "ids" body field instead, and
        // device_type is signed but not repeated in the body.
        String signStr = EncryptionUtil.getEncryptionString("api/v1/follow/del?", mList, null, false);
        Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + signStr)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("ids", elemId)
                .setBodyParameter("registration_id", registration_id)
                .group(getTag(tag))
                .asString()
                .setCallback(callback);
    }
}
