/*
 * Wraps the server calls an anchor uses while running a live room: starting, refreshing and
 * closing streams, room settings, guesses, raffles, admin and blacklist lists, income and identity
 * checks. Each static method fires one asynchronous HTTP request through Ion and hands the raw
 * response text to the caller's callback. Most methods follow the same path: build a ParameterBean
 * list, often led by the login token from UserInfoManger, and pass the endpoint path and two lists
 * to EncryptionUtil.getEncryptionString. The result is appended to HOST_URL, and the same fields
 * are then set as form or multipart body parts. Every request is grouped under getTag(tag).
 * Nothing is kept between calls; shared state lives in APIBase, SoraApplication and
 * UserInfoManger.
 */
package com.tencent.tv.qie.live;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.koushikdutta.ion.builder.Builders;
import com.tencent.tv.qie.base.APIBase;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.api.BankCallback;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.DefaultPageListCallBack;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.control.api.EMDDefaultCallBack;
import tv.douyu.guess.mvc.bean.NewGuessInfoBean;
import tv.douyu.misc.util.EncryptionUtil;
import tv.douyu.model.bean.BankName;
import tv.douyu.model.bean.ParameterBean;
import tv.douyu.user.manager.UserInfoManger;

/**
 * Extends APIBase to inherit HOST_URL, getTag and getDVCode, which the methods below use to build
 * URLs, group requests and fill the User-Device header.
 */
public class RecorderAPI extends APIBase {
    /**
     * Sends a GET with no body and no query fields. Both lists handed to getEncryptionString are
     * empty, so the path it returns is everything the request carries beyond HOST_URL.
     */
    public static void getRecorderType(Object tag, DefaultListCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        // The path has no leading slash, so a "/" is inserted between HOST_URL and realPath below.
        // Paths that start with "/" are joined to HOST_URL directly. Keep each path's form matched
        // to its join style, or the URL gains a double slash or loses its separator.
        String realPath = EncryptionUtil.getEncryptionString("app_api/v10/getColumnList?", signList, paramList, false);
        Builders.Any.B builder = Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + realPath);
        // Grouping under getTag(tag) lets Ion cancel all pending requests that share the tag in
        // one call. asString delivers the response body as text to callback when the request
        // finishes or fails.
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts the token and four paging and filter values as url-encoded form fields.
     * getEncryptionString receives only the empty signList and null for its second list, so none
     * of these values pass through it.
     */
    public static void getAnchorEquip(Object tag, String year, String month, String page, String type, DefaultCallback callback) {
        ArrayList<ParameterBean> signList = new ArrayList<>();
        // The path begins with "/", so it is appended to HOST_URL below with no separator added.
        String realPath = EncryptionUtil.getEncryptionString("/api/anchor/prop_profit?", signList, null, false);
        Builders.Any.B builder = Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + realPath);
        // year, month, page and type are sent as the caller's strings, with no checking or
        // formatting here. The token is read from UserInfoManger at the moment the request is
        // built.
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token")).setBodyParameter("year", year)
                .setBodyParameter("month", month).setBodyParameter("page", page).setBodyParameter("type", type);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts only the token. The token is placed in paramList for getEncryptionString and again in
     * the form body, and UserInfoManger is read once for each place.
     */
    public static void getEganExchange(Object tag, DefaultCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        // The empty list goes in the first slot and the token list in the second. Most calls here
        // use this order; the raffle calls further down use the reverse.
        String realPath = EncryptionUtil.getEncryptionString("api/anchor/convert_gold_history?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        // The builder returned here is discarded. Ion's builder methods return the same request
        // object, so the field stays on builder and the group call below still sends it.
        builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token"));
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Same request shape as getEganExchange: the token goes in paramList and in the body, posted
     * to the convert_history path instead.
     */
    public static void getEggExchange(Object tag, DefaultCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        String realPath = EncryptionUtil.getEncryptionString("api/anchor/convert_history?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token"));
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Token, year, month and page go into paramList in that order and are repeated as body fields,
     * so both carry the same four values. The result goes to an EMDDefaultCallBack rather than one
     * of the Default* callback types.
     */
    public static void getIncomeData(Object tag, String year, String month, String page,EMDDefaultCallBack callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("year",year));
        paramList.add(new ParameterBean("month",month));
        paramList.add(new ParameterBean("page",page));
        String realPath = EncryptionUtil.getEncryptionString("api/anchor/gift_profit?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        // The chain produces a url-encoded body builder. Its group call sends the request with all
        // four fields attached.
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("year", year)
                .setBodyParameter("month", month).setBodyParameter("page", page);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Token-only POST to convert_silver. The token appears both in paramList and in the body, and
     * the reply text goes to a DefaultStringCallback.
     */
    public static void convertSilver(Object tag, DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/convert_silver?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token"));
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Same token-only POST shape as convertSilver, aimed at convert_gold_profit.
     */
    public static void convertGoldProfit(Object tag, DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/convert_gold_profit?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token"));
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Uploads an image file as multipart form data. paramList carries the token and the fixed key
     * "txpic" for getEncryptionString, and both values are repeated as multipart fields next to
     * the file.
     */
    public static void uploadPhoto(Object tag, File file, ProgressCallback progressCallback, DefaultStringCallback callback) {
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("key", "txpic"));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/set_userinfo?", new ArrayList<>(), paramList, false);
        // Logs the full request URL at debug level before the request is built.
        LogUtil.d("tag", "uploadPhoto url:" + HOST_URL + "/" + realPath);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        // Calling setMultipartParameter turns the body into multipart. The file part is named
        // Filedata with content type image/png. uploadProgress feeds byte counts to
        // progressCallback while the upload runs, and User-Device carries getDVCode's value for
        // the application context.
        builder.addHeader("User-Device", getDVCode(SoraApplication.getInstance())).uploadProgress(progressCallback).setMultipartParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token")).setMultipartParameter("key", "txpic")
                .setMultipartFile("Filedata", "image/png", file);
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Ends the anchor's live session with a POST of the token and the fixed field code = "1", plus
     * the User-Device header. Both lists given to getEncryptionString are empty.
     */
    public static void closeLive(Object tag, DefaultStringCallback callback) {
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        // The path starts with "/", so it is joined to HOST_URL without an extra separator.
        String realPath = EncryptionUtil.getEncryptionString("/api/v1/closeLive?", signList, paramList, false);
        Builders.Any.B builder = Ion.with(SoraApplication.getInstance()).load("POST", HOST_URL + realPath);
        builder.addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("code", "1");
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Plain GET with empty lists, no body and no query fields. The URL is HOST_URL, a slash, and
     * whatever getEncryptionString returns for the timestamp path.
     */
    public static void getTimeStamp(Object tag, DefaultStringCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/v1/timestamp?", signList, paramList, false);
        Builders.Any.B builder = Ion.with(SoraApplication.getInstance()).load("GET", HOST_URL + "/" + realPath);
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Sends the token and the caller's nonce string under the key nonceStr. Both values appear in
     * paramList and in the body under the same names.
     */
    public static void getIdentityVerifySign(Object tag, String nonStr, DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("nonceStr", nonStr));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/face_id_token?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("nonceStr", nonStr);
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Reports a finished identity check. Only token, ident_status, name and ident go into
     * paramList. order_no, sign and nonce are added to the body only, so getEncryptionString never
     * receives them.
     */
    public static void identityVerifySuccess(Object tag, String identStatus, String name, String ident,String nonce, String sign, String order_no, DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("ident_status", identStatus));
        paramList.add(new ParameterBean("name", name));
        paramList.add(new ParameterBean("ident", ident));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/new_ident_authentication?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        // The body holds all seven fields. The last three come straight from the caller without
        // passing through paramList.
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("ident_status", identStatus).setBodyParameter("name", name).setBodyParameter("ident", ident).setBodyParameter("order_no",order_no)
        .setBodyParameter("sign",sign).setBodyParameter("nonce",nonce);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * POST with token and room_id in the body. getEncryptionString gets two empty lists, so the
     * room id reaches the server only through the body. The callback is a raw FutureCallback, so
     * it receives the result untyped.
     */
    public static void getScore(Object tag, String roomId,FutureCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/room_api/pull_socre?", signList, paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("room_id", roomId);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Same shape as getScore plus a data field. data is posted as one form value holding whatever
     * string the caller built; it is not parsed or split here.
     */
    public static void updateScore(Object tag, String data, String roomId,FutureCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/room_api/update_socre?", signList, paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("data",data).setBodyParameter("room_id", roomId);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Same shape as getScore, aimed at the close path: token and room_id go in the body only, and
     * the lists are empty.
     */
    public static void closeScore(Object tag, String roomId,FutureCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/room_api/close_socre?", signList, paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("room_id", roomId);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Looks up bank names for a card, province and city. The path starts with "/", so no separator
     * is added. The fields go only into the body, next to a User-Device header, and callback is
     * typed for a list of BankName.
     */
    public static void getBankNameList(Object tag, String bankCard, String province, String city, DefaultListCallback<BankName> callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("/app_api/v4/getBankInfoNamelist?", signList, paramList, false);
        Builders.Any.B builder = Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + realPath);
        Builders.Any.U b = builder.addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token")).setBodyParameter("bank", bankCard)
                .setBodyParameter("province", province).setBodyParameter("city", city);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token and room_id, each given both to paramList and to the body in the same order.
     */
    public static void getContribute(Object tag,String roomId, DefaultCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("room_id",roomId));
        String realPath = EncryptionUtil.getEncryptionString("api/user_admin/get_contribute_list?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("room_id", roomId);

        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * GET with token and the caller's id, sent under the name type, in the first list slot and
     * null in the second. No body or query field is added, so these values reach the server only
     * through what getEncryptionString puts into realPath.
     */
    public static void getConvertInfo(Object tag,String id, DefaultCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("type",id));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/show_convert_gold?", paramList, null, false);
        Builders.Any.B builder = Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + realPath);
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Token-only POST. The token goes in paramList and in the body, and the reply is handled by a
     * BankCallback.
     */
    public static void getBankList(Object tag, BankCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/get_convert_bank_and_province?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token"));
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Token-only POST to covert_sendphone, with the same token-in-both-places shape as the other
     * token-only calls.
     */
    public static void covertSendPhone(Object tag,DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/covert_sendphone?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token"));
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * GET with all seven fields in the first list slot and an empty second list. No body is added,
     * so realPath carries everything. The keys are fixed by position: bankcard to bank, city to
     * province, code to city, convert_code to convert_code, name to bankinfo, phone to bankcard.
     */
    public static void updateConvertBankInfo(Object tag,String bankcard, String city, String code, String convert_code,String name, String phone,DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("bank",bankcard));
        paramList.add(new ParameterBean("province",city));
        paramList.add(new ParameterBean("city",code));
        paramList.add(new ParameterBean("convert_code",convert_code));
        paramList.add(new ParameterBean("bankinfo",name));
        paramList.add(new ParameterBean("bankcard",phone));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/convert_bank?", paramList, new ArrayList<>(), false);
        Builders.Any.B builder = Ion.with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + realPath);
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * paramList is empty, so getEncryptionString sees only the path. The token travels in the POST
     * body alone.
     */
    public static void guessIsWhite(Object tag, DefaultCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/guess_app/is_white?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token"));
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token, an_type and is_dis_anchor. isDisAnchor becomes text by concatenation with an
     * empty string, so 1 is sent as "1" and 0 as "0". The callback is typed for a list of
     * NewGuessInfoBean.
     */
    public static void getGuessProblemList(Object tag, String anType,int isDisAnchor,DefaultListCallback<NewGuessInfoBean> callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/guess_app/anchor_guess?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("an_type", anType)
                .setBodyParameter("is_dis_anchor", isDisAnchor + "");
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token and subject_id to set_flow_jackpot_guess. Nothing goes into the lists given to
     * getEncryptionString.
     */
    public static void jackpotLiuju(Object tag, String subjectId,DefaultStringCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/guess_app/set_flow_jackpot_guess/?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        final Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("subject_id", subjectId);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token, subject_id and option_id to balance_jackpot_guess, all in the body. The lists
     * are empty.
     */
    public static void jackpotBalance(Object tag, String subjectId, String optionId,DefaultStringCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/guess_app/balance_jackpot_guess?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("subject_id", subjectId)
                .setBodyParameter("option_id", optionId);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * GET with room_id, tag, a fixed version string and the token in the first list slot and null
     * in the second. The token is read with getToken rather than getUserInfoElemS("token"), unlike
     * most calls here. No body is set, so realPath is the only carrier.
     */
    public static void getRoomGuessData(Object tag,String roomId,String currLiveType,FutureCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("room_id", roomId));
        paramList.add(new ParameterBean("tag", currLiveType));
        paramList.add(new ParameterBean("version", "3.1.0"));
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getToken()));
        String realPath = EncryptionUtil.getEncryptionString("api/guess_app/room_guess_subject?", paramList, null, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + realPath);
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token, subject_id and option_id to balance_an_guess. Its shape matches jackpotBalance,
     * with a different path.
     */
    public static void OddBalance(Object tag, String subjectId,String optionId,DefaultStringCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/guess_app/balance_an_guess?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        final Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("subject_id", subjectId).setBodyParameter("option_id", optionId);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token and subject_id to set_flow_an_guess. Its shape matches jackpotLiuju, with a
     * different path.
     */
    public static void OddLiuju(Object tag, String subjectId,DefaultStringCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/guess_app/set_flow_an_guess?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        final Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("subject_id", subjectId);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Creates a guess with a title, two option names and a duration, all posted as text fields
     * with the token. duration is passed through as the caller's string.
     */
    public static void addJackpotGuess(Object tag, String subjectTitle, String optionName1, String optionName2, String duration, DefaultCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/guess_app/set_anchor_guess_award_data?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        // Every caller value goes only into the body; paramList stays empty.
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("subject_title", subjectTitle)
                .setBodyParameter("option_name1", optionName1).setBodyParameter("option_name2", optionName2).setBodyParameter("duration",duration);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Same as addJackpotGuess without duration, posted to set_anchor_guess_data.
     */
    public static void addGuess(Object tag, String subjectTitle, String optionName1, String optionName2,DefaultCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/guess_app/set_anchor_guess_data?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        final Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("subject_title", subjectTitle)
                .setBodyParameter("option_name1", optionName1).setBodyParameter("option_name2", optionName2);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token, page and limit. The ints are turned into decimal text with String.valueOf, so
     * page 2 and limit 20 are sent as "2" and "20".
     */
    public static void getAnchorGuessHistory(Object tag, int page,int limit,DefaultCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("api/guess_app/anchor_history?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("page", String.valueOf(page))
                .setBodyParameter("limit", String.valueOf(limit));
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Token-only POST. This group of raffle calls puts paramList in the first slot and the empty
     * list second, the reverse of most other calls here.
     */
    public static void myLotteryList(Object tag,DefaultListCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        String realPath = EncryptionUtil.getEncryptionString("app_api/v9/room_raffle_list?", paramList,new ArrayList<>(),  false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token"));
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Submits a new raffle. Each int is turned into text with String.valueOf, so raffleTimeout 300
     * is sent as "300" and giftNum 1 as "1". The token plus eight fields go into paramList and are
     * repeated in the body under the same keys and in the same order.
     */
    public static void lotteryCommit(Object tag, String prize, String prizeNum,int raffleType,String danmuStr,
                                     String giftId,String giftName,int giftNum,int raffleTimeout,DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("prize", prize));
        paramList.add(new ParameterBean("prize_num", prizeNum));
        paramList.add(new ParameterBean("raffle_type", String.valueOf(raffleType)));
        paramList.add(new ParameterBean("danmu_str", danmuStr));
        paramList.add(new ParameterBean("gift_id", giftId));
        paramList.add(new ParameterBean("gift_name", giftName));
        paramList.add(new ParameterBean("gift_num", String.valueOf(giftNum)));
        paramList.add(new ParameterBean("raffle_timeout",String.valueOf(raffleTimeout)));
        String realPath = EncryptionUtil.getEncryptionString("app_api/v9/raffle_commit?", paramList,new ArrayList<>(), false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        // The body mirrors paramList key for key. When adding or renaming a field, change both
        // places so they carry the same values.
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("prize",prize)
                .setBodyParameter("prize_num", prizeNum)
                .setBodyParameter("raffle_type", String.valueOf(raffleType))
                .setBodyParameter("danmu_str", danmuStr)
                .setBodyParameter("gift_id", giftId)
                .setBodyParameter("gift_name", giftName)
                .setBodyParameter("gift_num", String.valueOf(giftNum))
                .setBodyParameter("raffle_timeout",String.valueOf(raffleTimeout));
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token and raffle_id, given both in the first-slot paramList and in the body.
     */
    public static void loadLotteryDetails(Object tag, String id,DefaultCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("raffle_id", id));
        String realPath = EncryptionUtil.getEncryptionString("app_api/v9/get_raffle_detail?", paramList,new ArrayList<>(),  false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        final Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("raffle_id", id);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * GET with the token from getToken and room_id in the first slot and null second. No body is
     * set, so both values reach the server only through realPath.
     */
    public static void loadLotteryGiftList(Object tag,String room_id,DefaultListCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getToken()));
        paramList.add(new ParameterBean("room_id",room_id));
        String realPath = EncryptionUtil.getEncryptionString("app_api/v9/get_gift_list?", paramList,null,  false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("GET", HOST_URL + "/" + realPath);
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token and raffle_id to delete_raffle. The fields and list order are the same as
     * loadLotteryDetails.
     */
    public static void resetLottery(Object tag, String raffleId,DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("raffle_id", raffleId));
        String realPath = EncryptionUtil.getEncryptionString("app_api/v9/delete_raffle?", paramList, new ArrayList<>(), false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        final Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("raffle_id", raffleId);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token and raffle_id to raffle_start. The fields and list order are the same as
     * resetLottery.
     */
    public static void startLottery(Object tag, String id,DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("raffle_id", id));
        String realPath = EncryptionUtil.getEncryptionString("app_api/v9/raffle_start?", paramList,new ArrayList<>(),  false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        final Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("raffle_id", id);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Token-only POST to raffle_anchor, with paramList in the first slot.
     */
    public static void raffleAnchor(Object tag,DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        String realPath = EncryptionUtil.getEncryptionString("app_api/v9/raffle_anchor?", paramList,new ArrayList<>(),  false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token"));
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token and page. page is converted with String.valueOf, so 1 is sent as "1", and the
     * same value goes to paramList and to the body.
     */
    public static void myRaffleList(Object tag,int page,DefaultListCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token",UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("page",String.valueOf(page)));
        String realPath = EncryptionUtil.getEncryptionString("app_api/v9/raffle_list?", paramList,new ArrayList<>(),  false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        final Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("page", String.valueOf(page));
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * callback.onStart runs synchronously on the calling thread before any URL work, so the
     * caller's start handling happens even if building the request later throws. The result then
     * arrives through the same callback.
     */
    public static void getRoomByRoomID(Object tag, String roomID, String engine, DefaultCallback callback) {
        callback.onStart();
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("cdn", engine));
        // roomID is spliced into the path itself, and engine, sent as cdn, is the only listed
        // parameter. The last flag passed here is true; every other getEncryptionString call in
        // this class passes false.
        String realPath = EncryptionUtil.getEncryptionString("api/v1/room/" + roomID + "?", paramList, null, true);
        LogUtil.d("SLV186", "getRoomByRoomID url:" + HOST_URL + "/" + realPath);
        // load with only a URL uses Ion's default method, GET, so no body is attached.
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load(HOST_URL + "/" + realPath);
        // The User-Device header is added before grouping, and the request is sent as soon as
        // setCallback is attached.
        builder.addHeader("User-Device", APIBase.getDVCode(SoraApplication.getInstance())).group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Uploads a room cover as multipart data. The token goes in paramList, second slot, and as a
     * multipart field, and the file part is named TYNS_ROOM_SRC with content type image/jpeg.
     */
    public static void uploadCover(Object tag, File file, ProgressCallback progressCallback, DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        String realPath = EncryptionUtil.getEncryptionString("app_api/app_v5/upload_room_src?", new ArrayList<>(), paramList, false);
        // Logs the full request URL at debug level. The message text reads uploadPhoto, as in the
        // photo upload above.
        LogUtil.d("tag", "uploadPhoto url:" + HOST_URL + "/" + realPath);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        // uploadProgress reports upload byte counts to progressCallback while the file is sent.
        Builders.Any.M b = builder.addHeader("User-Device", APIBase.getDVCode(SoraApplication.getInstance())).uploadProgress(progressCallback)
                .setMultipartParameter("token", UserInfoManger.getInstance()
                        .getUserInfoElemS("token"))
                        .setMultipartFile("TYNS_ROOM_SRC", "image/jpeg", file);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token and room_id. The int roomID is converted with String.valueOf, so 1234 becomes
     * "1234" in both paramList and the body. The reply goes to a DefaultPageListCallBack.
     */
    public static void getBlacklist(Object tag,int roomID,DefaultPageListCallBack callBack){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("room_id",String.valueOf(roomID)));
        String realPath = EncryptionUtil.getEncryptionString("api/user_admin/blacklist?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("room_id",String.valueOf(roomID));
        b.group(getTag(tag)).asString().setCallback(callBack);
    }

    /**
     * Removes one blacklist entry: token, room_id and id go into paramList and are repeated in the
     * body.
     */
    public static void delBlackName(Object tag, String roomId,String id,DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("room_id",roomId));
        paramList.add(new ParameterBean("id",id));
        String realPath = EncryptionUtil.getEncryptionString("api/user_admin/blacklist_del?", new ArrayList<>(), paramList, false);
        // The local names are reversed compared with the other methods: b holds the base builder
        // and builder holds the body stage.
        Builders.Any.B b = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U builder = b.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("room_id", roomId)
                .setBodyParameter("id", id);
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token, the fixed type "admin_list" and page, converted from int with String.valueOf.
     * The same three values go to paramList and the body.
     */
    public static void getAdminList(Object tag,int page,DefaultPageListCallBack callBack){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("type","admin_list"));
        paramList.add(new ParameterBean("page",String.valueOf(page)));
        String realPath = EncryptionUtil.getEncryptionString("api/user_admin/get_admin_list?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("type","admin_list")
                .setBodyParameter("page",String.valueOf(page));
        b.group(getTag(tag)).asString().setCallback(callBack);
    }

    /**
     * Posts token and nickname to del_admin. The nickname is the only value that picks which admin
     * to remove.
     */
    public static void delAdmin(Object tag,String nickname,DefaultStringCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("nickname",nickname));
        String realPath = EncryptionUtil.getEncryptionString("api/user_admin/del_admin?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")).setBodyParameter("nickname",nickname);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * The path starts with "/", so no separator is added. Both lists are empty and the token
     * travels only in the body.
     */
    public static void getMyRoomInfo(Object tag, DefaultCallback callback) {
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("/api/v1/my_room?", signList, paramList, false);
        Builders.Any.B builder = Ion.with(SoraApplication.getInstance())
                .load("POST", HOST_URL + realPath);
        builder.setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"));
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token and roomname. The new title is passed unchanged in paramList and in the body.
     */
    public static void modifyRoomTitle(Object tag, String titleName, DefaultStringCallback callback) {
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("roomname", titleName));
        String realPath = EncryptionUtil.getEncryptionString("api/mobilePlay/setRoomName?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token")).setBodyParameter("roomname", titleName);
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Updates the room's detail text and category. The keys map by position: detailTitle to
     * show_detail, type to type, fistId to tag_id, fistName to child_name, secondId to child_id.
     * The same mapping is used in paramList and in the body.
     */
    public static void modifyShowDetailAndType(Object tag, String detailTitle, String type, String fistId, String fistName, String secondId, DefaultStringCallback callback) {
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("show_detail", detailTitle));
        paramList.add(new ParameterBean("type", type));
        paramList.add(new ParameterBean("tag_id", fistId));
        paramList.add(new ParameterBean("child_name", fistName));
        paramList.add(new ParameterBean("child_id", secondId));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/updateAnchorSet?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token")).setBodyParameter("show_detail", detailTitle).setBodyParameter("type", type).setBodyParameter("tag_id", fistId)
                .setBodyParameter("child_name", fistName).setBodyParameter("child_id", secondId);
        b.group(getTag(tag)).asString().setCallback(callback);

    }

    /**
     * Submits a room application. roomName, fistId, secondId and secondName are sent as room_name,
     * tag_id, child_id and child_name. spaceurl is always sent as an empty string, in paramList
     * and in the body alike.
     */
    public static void applyRoom(Object tag, String roomName, String fistId, String secondName, String secondId, DefaultStringCallback callback) {
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("room_name", roomName));
        paramList.add(new ParameterBean("tag_id", fistId));
        paramList.add(new ParameterBean("child_id", secondId));
        paramList.add(new ParameterBean("child_name", secondName));
        paramList.add(new ParameterBean("spaceurl", ""));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/roomSubmitForShouBo?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        Builders.Any.U b = builder.setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token")).setBodyParameter("room_name", roomName).setBodyParameter("tag_id", fistId).setBodyParameter("child_id", secondId).setBodyParameter("child_name", secondName)
                .setBodyParameter("spaceurl", "");
        b.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Token-only POST to first_show, with the token in paramList and in the body.
     */
    public static void activityRoom(Object tag, DefaultStringCallback callback) {
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/first_show?", new ArrayList<>(), paramList, false);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        builder.setBodyParameter("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token"));
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Uploads identity details with an image as multipart data. token, name and ident go into
     * paramList for getEncryptionString and are repeated as multipart fields.
     */
    public static void uploadIdcardInfo(Object tag, File file, String userName, String idCard, ProgressCallback progressCallback, DefaultStringCallback callback) {
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("token", UserInfoManger.getInstance()
                .getUserInfoElemS("token")));
        paramList.add(new ParameterBean("name", userName));
        paramList.add(new ParameterBean("ident", idCard));
        String realPath = EncryptionUtil.getEncryptionString("api/v1/ident_authentication?", new ArrayList<>(), paramList, false);
        LogUtil.d("tag", "uploadIdcardInfo url:" + HOST_URL + "/" + realPath);
        Builders.Any.B builder = Ion
                .with(SoraApplication.getInstance())
                .load("POST", HOST_URL + "/" + realPath);
        // The image part is named ident_img with content type image/png. progressCallback receives
        // upload byte counts, and the User-Device header is attached first.
        Builders.Any.M b = builder.addHeader("User-Device", getDVCode(SoraApplication.getInstance())).uploadProgress(progressCallback)
                .setMultipartParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setMultipartParameter("name", userName).setMultipartParameter("ident", idCard)
                .setMultipartFile("ident_img", "image/png", file);
        b.group(getTag(tag)).asString().setCallback(callback);
    }
 
    /**
     * Unlike the rest of this class, the path given to getEncryptionString is already an absolute
     * URL on an external host. realPath is therefore loaded as is, without HOST_URL. All four
     * values sit in the first list slot, with null second and no body, on a GET.
     */
    public static void getFaceSdkAccessToken(Object tag, String app_id, String secret, String grant_type, String version, DefaultCallback callback){
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("app_id",app_id));
        paramList.add(new ParameterBean("secret",secret));
        paramList.add(new ParameterBean("grant_type",grant_type));
        paramList.add(new ParameterBean("version",version));
        String realPath = EncryptionUtil.getEncryptionString("https://idasc.webank.com/api/oauth2/access_token?", paramList, null, false);
        Builders.Any.B builder = Ion.with(SoraApplication.getInstance()).load("GET", realPath);
        builder.group(getTag(tag)).asString().setCallback(callback);
    }
 
    /**
     * Starts a stream with a POST of fixed and caller-supplied fields, after getEncryptionString
     * is called with two empty lists. The path starts with "/", so it joins HOST_URL directly.
     */
    public static void startLive(Object tag, int hasRecord,String streamValue, String orientation,String selctedLineId, final DefaultStringCallback callback){
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("/api/v1/startLive?", signList, paramList, false);
        Builders.Any.B builder = Ion.with(SoraApplication.getInstance()).load("POST", HOST_URL + realPath);
        // hasRecord is sent as text under rtmp_id, so 0 becomes "0". streamValue goes as fms_val,
        // orientation as show_style and selctedLineId as line_id. client_sys is always "android"
        // and aid is a fixed literal.
        builder.addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("client_sys", "android")
                .setBodyParameter("aid", "dytoolm2")
                .setBodyParameter("rtmp_id", "" + hasRecord)
                .setBodyParameter("fms_val", streamValue)
                .setBodyParameter("show_style", orientation)
                .setBodyParameter("line_id", selctedLineId);
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Ends a match. This call skips getEncryptionString: the path is fixed and only the query
     * fields vary.
     */
    public static void overThisMatch(Object tag, String gameId, final DefaultStringCallback callback) {
        // Each addQuery appends a name and value to the URL's query string, so match_id and the
        // token travel in the URL of this GET rather than in a body.
        Ion.with(SoraApplication.getInstance()).load("GET", HOST_URL + "/api/conn_app/overThisMatch")
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .addQuery("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .addQuery("client_sys", "android")
                .addQuery("match_id", gameId)
                .group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token, client_sys and rtmp_id, with hasRecord turned into text by concatenation. The
     * Ion chain is built and sent in one expression with no builder variable.
     */
    public static void reportLiveUrl(Object tag, int hasRecord, DefaultStringCallback callback) {
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("/app_api/app_room/auto_update_rtmpid?", signList, paramList, false);
        Ion.with(SoraApplication.getInstance()).load("POST", HOST_URL + realPath)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("client_sys", "android")
                .setBodyParameter("rtmp_id", "" + hasRecord)
                .group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Empty lists, a leading-slash path and a token-only body, sent with the User-Device header in
     * one chained call.
     */
    public static void hasRecordNotice(Object tag, DefaultCallback callback) {
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("/api/v1/get_remind_status?", signList, paramList, false);
        Ion.with(SoraApplication.getInstance()).load("POST", HOST_URL + realPath)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Same shape as hasRecordNotice, aimed at the room_push path.
     */
    public static void sendRecordNotice(Object tag, DefaultCallback callback) {
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("/api/v1/room_push?", signList, paramList, false);
        Ion.with(SoraApplication.getInstance()).load("POST", HOST_URL + realPath)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * The path is an absolute URL, so realPath is loaded directly without HOST_URL. The body
     * repeats startLive's token, client_sys, aid, rtmp_id and fms_val, without show_style and
     * line_id.
     */
    public static void refreshRecordRoomNotice(Object tag, int hasRecord,String streamValue, final DefaultStringCallback callback) {
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("https://api.live-service.example/api/mobilePlay/refreshRoom?", signList, paramList, false);
        Ion.with(SoraApplication.getInstance()).load("POST", realPath)
                .addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("client_sys", "android")
                .setBodyParameter("aid", "dytoolm2")
                .setBodyParameter("rtmp_id", "" + hasRecord)
                .setBodyParameter("fms_val", streamValue)
                .group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts token, the fixed client_sys and aid values, and the caller's mobile. The path starts
     * with "/", and the lists given to getEncryptionString are empty.
     */
    public static void getAllRtmpAddress(Object tag, String userMobile, DefaultStringCallback callback) {
        ArrayList<ParameterBean> paramList = new ArrayList<>();
        ArrayList<ParameterBean> signList = new ArrayList<>();
        String realPath = EncryptionUtil.getEncryptionString("/api/v1/get_rtmplist?", signList, paramList, false);
        Builders.Any.B builder = Ion.with(SoraApplication.getInstance()).load("POST", HOST_URL + realPath);
        builder.addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .setBodyParameter("client_sys", "android")
                .setBodyParameter("aid", "dytoolm2")
                .setBodyParameter("mobile", userMobile);
        builder.group(getTag(tag)).asString().setCallback(callback);
    }

    /**
     * Posts appid and cname to a fixed external URL built in place, bypassing getEncryptionString
     * and HOST_URL. The User-Device header and tag grouping are still applied as in the other
     * calls.
     */
    public static void kickOut(Object tag, String appId, String cname, String id, DefaultCallback callback) {
        // The two literals join into one URL that ends in "?" with no query fields after it; all
        // values are sent in the body.
        String url = "https://api.agora.io/dev/v1" + "/kicking-rule?";
        Builders.Any.B builder = Ion.with(SoraApplication.getInstance()).load("POST", url);
        builder.addHeader("User-Device", getDVCode(SoraApplication.getInstance()))
                .setBodyParameter("appid", appId)
                .setBodyParameter("cname", cname)
                .group(getTag(tag)).asString().setCallback(callback);
    }
}
