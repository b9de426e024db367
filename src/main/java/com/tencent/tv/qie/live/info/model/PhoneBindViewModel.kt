/*
 * Sends requests for the logged-in user to bind or unbind a phone, send or check SMS codes, check
 * real-name and face data, and change third-party binding, and publishes each response on the
 * single common LiveData. Each public method builds a QieNetClient2 request with the current
 * UserInfoManager token. It sends the fields either as plain parameters or packed by the EnClient
 * builder into one "data" parameter, and its listener writes both successes and failures to
 * common. Most methods first set dataType so an observer can tell which request the latest result
 * belongs to. check, faceIdent and ownerPhone leave dataType unchanged.
 */
package com.tencent.tv.qie.live.info.model

import androidx.collection.ArrayMap
import androidx.lifecycle.MediatorLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.EnClient

import tianyu.TianyuHttpResultListener

import tv.douyu.misc.util.ConfigUtils
import tv.douyu.model.bean.QieResult2
import tv.douyu.user.manager.UserInfoManager

class PhoneBindViewModel : BaseViewModel() {
    /**
     * Shared by every request, so a later response replaces an earlier one and an observer sees
     * only the newest. Writes use setValue, which LiveData allows only on the main thread.
     */
    val common: MediatorLiveData<QieResult<QieResult2?>> by lazy {
        MediatorLiveData<QieResult<QieResult2?>>()
    }


    enum class DATA_TYPE_ENUM {
        MESSAGE_CODE,
        USER_MESSAGE_CODE, ONCE_CLICK, SMS_CODE, COMBINE, CHECK_CODE,UNBIND_PHONE,BIND_WX,BIND_QQ
    }
/**
 * Reading it before any method has assigned it throws UninitializedPropertyAccessException. After
 * check, faceIdent or ownerPhone it still names the previous request.
 */
lateinit var dataType : DATA_TYPE_ENUM
    /**
     * 绑定手机
     */
    fun bindMobileSmsCode(code: String, phone: String){
        // Set before sending. If two requests overlap it names the last one started, which is not
        // always the one whose result arrives next.
        dataType = DATA_TYPE_ENUM.SMS_CODE
        QieNetClient2.getIns()
            .put("data",
                EnClient.instance().startEncrypte().put("phone", phone).put("code", code)
                    .put("token", UserInfoManager.getInstance().token).build()
            )
            .POST("v3/account/bind/mobile_sms_code", object : QieEasyListener2<QieResult2?>() {
                // super.onFailure runs first, then the failed result is published through the same
                // LiveData as a success, so observers must inspect the QieResult itself.
                override fun onFailure(result: QieResult<QieResult2?>) {
                    super.onFailure(result)
                    common.value =result
                }

                override fun onQieSuccess(result: QieResult<QieResult2?>) {
                    common.value = result
                }
            })
    }
    /**
     * 校验实名信息
     */
    fun check(realName: String, nickname: String,idCard:String,type:Int){
        // The type is turned into a string by concatenation with an empty string, so 5 becomes
        // "5".
        QieNetClient2.getIns()
            .put("data",
                EnClient.instance().startEncrypte()
                    .put("token", UserInfoManager.getInstance().token)
                    .put("real_name",realName)
                    .put("nickname",nickname)
                    .put("id_card",idCard)
                    .put("type","" + type).build()
            )
            .GET("v3/face/check", object : QieEasyListener2<QieResult2?>() {
                override fun onFailure(result: QieResult<QieResult2?>) {
                    super.onFailure(result)
                    common.value =result
                }

                override fun onQieSuccess(result: QieResult<QieResult2?>) {
                    common.value = result
                }
            })
    }
    /**
     * 检测验证码的正确性
     */
    fun checkCode (code:String,type : Int){
        dataType = DATA_TYPE_ENUM.CHECK_CODE
        // Unlike the encrypted-bundle calls, token, code and type go as separate plain parameters.
        QieNetClient2.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("code", code)
            .put("type", "" + type)
            .GET("v2/sms/check_code", object : QieEasyListener2<QieResult2?>() {
                override fun onFailure(result: QieResult<QieResult2?>) {
                    super.onFailure(result)
                    common.value =result
                }

                override fun onQieSuccess(result: QieResult<QieResult2?>) {
                    common.value = result
                }
            })
    }

    /**
     * 合并绑定
     */
    fun combine (code:String){
        dataType = DATA_TYPE_ENUM.COMBINE
        QieNetClient2.getIns()
            .put("data",EnClient.instance().startEncrypte()
                .put("token", UserInfoManager.getInstance().token).put("code", code).build())
            .POST("v3/account/bind/combine", object : QieEasyListener2<QieResult2?>() {
                override fun onFailure(result: QieResult<QieResult2?>) {
                    super.onFailure(result)
                    common.value =result
                }

                override fun onQieSuccess(result: QieResult<QieResult2?>) {
                    common.value = result
                }
            })
    }

    /**
     * 人脸识别
     */
    fun faceIdent(phone:String,code:String,orderNo:String,nonce:String,identStatus:String,name:String,ident:String){
        // Uses PUT on the same path that ownerPhone queries with GET.
        QieNetClient2.getIns()
            .put("data",
                EnClient.instance().startEncrypte().put("token", UserInfoManager.getInstance().token)
                    .put("phone", phone)
                    .put("code", code)
                    .put("orderNo", orderNo)
                    .put("nonce", nonce)
                    .put("identStatus", identStatus)
                    .put("name", name)
                    .put("ident", ident)
                    .build()
            )
            .PUT("v3/account/check/owner_phone", object : QieEasyListener2<QieResult2?>() {
                override fun onFailure(result: QieResult<QieResult2?>) {
                    super.onFailure(result)
                    common.value =result
                }

                override fun onQieSuccess(result: QieResult<QieResult2?>) {
                    common.value = result
                }
            })
    }
    fun messageCode(type: Int, phone: String){
        dataType = DATA_TYPE_ENUM.MESSAGE_CODE
        QieNetClient2.getIns()
            .put("data",
                EnClient.instance().startEncrypte().put("token", UserInfoManager.getInstance().token)
                    .put("type", "" + type)
                    .put("phone", phone).build()
            )
            .GET("v3/sms/message_code", object : TianyuHttpResultListener<QieResult2?>(this) {
                override fun onBeforeRequest(
                    url: String?,
                    headers: ArrayMap<String, String>?
                ) {
                    super.onBeforeRequest(url, headers)
                    // The app id is applied after the base onBeforeRequest has run.
                    setAppId(ConfigUtils.TIANYUSMSAPPID())
                }

                override fun onFailure(result: QieResult<QieResult2?>) {
                    super.onFailure(result)
                    common.value =result
                }

                override fun onQieSuccess(result: QieResult<QieResult2?>) {
                    common.value = result
                }

                override fun onTianyuCancle() {
                    super.onTianyuCancle()
                    // A cancel still publishes a result, code -1 with an empty message, so
                    // observers of common always get an answer.
                    common.value = QieResult(-1,"")

                }

                // This overload only delegates to super and publishes nothing to common.
                override fun onFailure(i: Int, s: String?) {
                    super.onFailure(i, s)
                }
            })
    }




    /**
     * 一键绑定手机
     */
    fun onceClick(syToken: String, phone: String){
        dataType = DATA_TYPE_ENUM.ONCE_CLICK
        QieNetClient2.getIns().put("token", UserInfoManager.getInstance().token)
            .put("sy_token", syToken)
            .put("phone", phone)
            .POST("v2/account/bind/mobile_once_click", object : QieEasyListener2<QieResult2?>() {
                override fun onFailure(result: QieResult<QieResult2?>) {
                    super.onFailure(result)
                    common.value =result
                }

                override fun onQieSuccess(result: QieResult<QieResult2?>) {
                        common.value = result
                }
            })
    }

    /**
     * 微信/QQ绑定状态操作
     */
    fun operateBindStatus(openId :String,accessToken:String ,type : Int,status : Int){
        // Only type 1 selects BIND_WX; any other value, such as 2, selects BIND_QQ.
        if(type ==1){
        dataType = DATA_TYPE_ENUM.BIND_WX
        }else{
            dataType = DATA_TYPE_ENUM.BIND_QQ
        }
        // openId is sent twice, as openId and as code, and type and status are sent as strings.
        QieNetClient2.getIns().put("token", UserInfoManager.getInstance().token)
            .put("access_token", accessToken)
            .put("openId", openId)
            .put("type", "" +type)
            .put("code", openId)
            .put("status", "" +status)
            .POST("v2/account/oauth/operate_bind_status", object : QieEasyListener2<QieResult2?>() {
                override fun onFailure(result: QieResult<QieResult2?>) {
                    super.onFailure(result)
                    common.value =result
                }

                override fun onQieSuccess(result: QieResult<QieResult2?>) {
                    common.value = result
                }
            })
    }

    /**
     * 校验绑定的手机号
     */
    fun ownerPhone(phone :String,type : Int){
        // Same path as faceIdent but read with GET.
        QieNetClient2.getIns()
            .put("data",EnClient.instance().startEncrypte().put("token", UserInfoManager.getInstance().token)
                .put("phone", phone)
                .put("type", "" +type).build())
            .GET("v3/account/check/owner_phone", object : QieEasyListener2<QieResult2?>() {
                override fun onFailure(result: QieResult<QieResult2?>) {
                    super.onFailure(result)
                    common.value =result
                }

                override fun onQieSuccess(result: QieResult<QieResult2?>) {
                    common.value = result
                }
            })
    }

    /**
     * 向当前用户发送验证码
     */
    fun smSuserMessageCode(type:Int) {
        // Same flow as messageCode, but no phone is sent, only the token and type.
        dataType = DATA_TYPE_ENUM.USER_MESSAGE_CODE
        QieNetClient2.getIns()
            .put("data",
                EnClient.instance().startEncrypte().put("token", UserInfoManager.getInstance().token)
                    .put("type", "" + type).build()
            )
            .GET("v3/sms/user/message_code", object : TianyuHttpResultListener<QieResult2?>(this) {
                override fun onBeforeRequest(
                    url: String?,
                    headers: ArrayMap<String, String>?
                ) {
                    super.onBeforeRequest(url, headers)
                    setAppId(ConfigUtils.TIANYUSMSAPPID())
                }

                override fun onFailure(result: QieResult<QieResult2?>) {
                    super.onFailure(result)
                    common.value =result
                }

                override fun onQieSuccess(result: QieResult<QieResult2?>) {
                    common.value = result
                }

                override fun onTianyuCancle() {
                    super.onTianyuCancle()
                    common.value = QieResult(-1,"")

                }

                override fun onFailure(i: Int, s: String?) {
                    super.onFailure(i, s)
                }
            })
    }



    /**
     * 解绑手机号
     */
    fun unbindPhone(code : String ){
        dataType = DATA_TYPE_ENUM.UNBIND_PHONE
        // Only the code and token go into the data bundle; no phone number is passed.
        QieNetClient2.getIns()
            .put("data", EnClient.instance().startEncrypte().put("code", code).put("token", UserInfoManager.getInstance().token).build()
            )
            .POST("v3/account/unbind/mobile", object : QieEasyListener2<QieResult2?>() {
                override fun onFailure(result: QieResult<QieResult2?>) {
                    super.onFailure(result)
                    common.value =result
                }

                override fun onQieSuccess(result: QieResult<QieResult2?>) {
                    common.value = result
                }
            })
    }


    /**
     * Plain vals, not const, holding SMS code types 2 to 5; this class never refers to them
     * itself, since its methods take type as a parameter.
     */
    companion object {
        /**
         * 绑定手机号
         * */
        val sms_code_bind_phone = 2

        /**
         * 解绑手机号
         */
        val sms_code_unbind_phone = 3

        /**
         * 更换手机号
         */
        val sms_code_update_phone = 4

        /**
         * 正脸认证验证码
         */

        val sms_code_face = 5

    }
}
