/*
 * Wraps the WeChat OpenSDK in one lazily created instance that handles login, sharing, payment and
 * file URIs through the IWXAPI held in api. initWxApi must run first to create and register api.
 * Before that, authorWX, isWXAppInstalledAndSupported and shareToWechat throw on api!!, while the
 * share and pay methods skip sending. Requests leave through sendReq, and each response must be
 * passed to onResp from outside. onResp maps the response onto the one AbstractThirdBaseInterface
 * set by registerWXInterface.
 */
package com.welvebex.weixin

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.welvebex.base.SHARE_MEDIA
import com.welvebex.base.inter.AbstractThirdBaseInterface
import com.welvebex.weixin.util.Util
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

class WxManager private constructor(){
    /**
     * singleton holder
     */
    companion object {
        /**
         * Reading instance creates the object through Holder on first access, and the synchronized
         * lazy gives concurrent first readers the same object.
         */
        val instance = Holder.holder
    }
    /**
     * 缩略图的最大宽高
     */
    val MAX_WIDTH = 150
    /**
     * Together with MAX_WIDTH, this gives the fixed 150×150 size that shareWXText scales every
     * thumbnail to, whatever the source's aspect ratio.
     */
    val MAX_HEIGHT = 150
    var shareMedia: SHARE_MEDIA? = null
    /**
     * The single target of onResp. A later registerWXInterface replaces it, and after
     * unRegisterWXInterface responses are dropped.
     */
    var abstractThirdBaseInterface: AbstractThirdBaseInterface? = null
    /**
     * Application context set by initWxApi and used for the toast in authorWX.
     */
    var context: Context? = null
    var api: IWXAPI?=null
    object Holder {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            create()
        }
        private fun create(): WxManager {
            return WxManager()
        }

        val holder: WxManager
            get() = lazyInstance.value
    }

    /**
     * Always true, so the check in shareToWechat depends only on isTimelineSupported.
     */
    private val isShareEnabled: Boolean
            get() = true

    /**
     * 微信是否已安装且支持的API版本满足要求
     */
    val isWXAppInstalledAndSupported: Boolean
            get() = api!!.wxAppSupportAPI >= 570425345

    /**
     * 微信支持的API版本是否满足要求
     */
    private fun isTimelineSupported(context: Context): Boolean {
        // Compares the API level reported by the installed app against a fixed threshold. This
        // threshold is higher than the one in isWXAppInstalledAndSupported.
        return api!!.wxAppSupportAPI >= 654314752
    }
    private fun appendTimestamp(input: String?): String {
        // Appends the current millis to the input, or returns the millis alone for null. For
        // example, "text" with millis 42 gives "text42", and null gives "42".
        return input?.let {
            it+System.currentTimeMillis()
        }?:System.currentTimeMillis().toString()
    }

    /**
     * 通过FileProvider获取文件Uri
     */
    fun getFileUri(context: Context, file: File?): String? {
        // Returns null for a null or missing file. Otherwise the file must lie under a path
        // configured for the given FileProvider authority, or getUriForFile throws
        // IllegalArgumentException. Read permission on the URI is then granted to the named
        // package before its string form is returned.
        if (file != null && file.exists()) {
            val uri: Uri = FileProvider.getUriForFile(context, "com.example.app.fileprovider", file)
            context.grantUriPermission(
                "com.tencent.mm",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            );
            return uri.toString()
        }
        return null
    }

    /**
     * 创建微信API
     */
    private fun createApi(context: Context, appId: String){
        // Each call replaces api, so calling initWxApi again creates and registers a fresh
        // instance.
        api = WXAPIFactory.createWXAPI(context, appId, true)
        api?.let {
            it.registerApp(appId)
        }
    }

    /**
     * 微信授权
     */
    fun authorWX(){
        // If api is null, isInstall is null and the !! throws NullPointerException, so initWxApi
        // must run first. When the app is not installed, a toast is shown and no request is sent.
        val isInstall = api?.isWXAppInstalled
        if (!isInstall!!) {
            Toast.makeText(context,"您还未安装微信客户端！",Toast.LENGTH_SHORT).show()
            return
        }
        val req = SendAuth.Req()
        // Scope and state are fixed strings, and the result comes back through onResp as
        // COMMAND_SENDAUTH.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api?.let {
            it.sendReq(req)
        }
    }

    /**
     * 微信分享
     */
    fun shareWXText(title:String,desc:String,thumb:Bitmap?,videoUrl:String,shareUrl:String,shareText:String,shareType:SHARE_MEDIA,scene:Int){
        val wxMediaMessage = WXMediaMessage()
        // Labels the request for its transaction id. It stays empty for SHARE_MEDIA values without
        // a branch, and such a request is sent with no media object.
        var type=""
        //优化图片大小和比例
        val thumbBmp = if(thumb!=null) Bitmap.createScaledBitmap(
            thumb,
            MAX_WIDTH,
            MAX_HEIGHT,
            true
        )else thumb
        // thumbBmp above is a 150×150 copy of thumb, or null when thumb is null. Each branch
        // builds one media object and attaches the scaled thumbnail where it has one.
        when (shareType) {
            SHARE_MEDIA.TEXT -> {
                type = "text"
                val textObject = WXTextObject()
                textObject.text = shareText
                wxMediaMessage.description = shareText
                wxMediaMessage.mediaObject = textObject
            }
            SHARE_MEDIA.IMAGE -> {
                type = "img"
                // The image object is built from the full-size original, and only thumbData uses
                // the scaled copy.
                val imageObject = WXImageObject(thumb)
                // The original is recycled only when scaling produced a new bitmap, so thumbBmp
                // stays usable when createScaledBitmap returned the same object.
                if (thumbBmp !== thumb) thumb?.recycle()
                thumbBmp?.let {
                    wxMediaMessage.thumbData=Util.bmpToByteArray(it,true)
                }
                wxMediaMessage.mediaObject = imageObject
            }
            SHARE_MEDIA.VIDEO -> {
                type = "video"
                val videoObject = WXVideoObject()
                videoObject.videoUrl = videoUrl
                wxMediaMessage.title = title
                wxMediaMessage.description = desc
                thumbBmp?.let {
                    wxMediaMessage.thumbData=Util.bmpToByteArray(it,true)
                }
                wxMediaMessage.mediaObject=videoObject
            }
            SHARE_MEDIA.WEBPAGE -> {
                type = "webpag"
                val webpage = WXWebpageObject()
                webpage.webpageUrl = shareUrl
                wxMediaMessage.title = title
                wxMediaMessage.description = desc
                thumbBmp?.let {
                    wxMediaMessage.thumbData=Util.bmpToByteArray(it,true)
                }
                wxMediaMessage.mediaObject=webpage
            }
            else -> {}
        }
        // The transaction is type plus the current millis, for example "video42", which gives each
        // request its own id. scene is passed through unchanged from the caller.
        val req = SendMessageToWX.Req()
        req.transaction=appendTimestamp(type)
        req.message=wxMediaMessage
        req.scene=scene
        api?.let {
            it.sendReq(req)
        }
    }

    /**
     * 处理微信返回的消息
     */
    fun onResp(resp: BaseResp){
        // Only ERR_OK is split by request type. Denial, cancel and every other code reach the
        // listener tagged WEIXIN, whether the request was login, share or pay. A successful
        // response of any other type is ignored.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                when (resp.type) {
                    ConstantsAPI.COMMAND_SENDAUTH -> {
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                            // The cast holds because the type is COMMAND_SENDAUTH, and the
                            // returned code is stored under both keys.
                            val code = (resp as SendAuth.Resp).code
                            val map = HashMap<String, String>()
                            //先获取到code
                            map["code"] = code
                            map["openid"] = code
                            abstractThirdBaseInterface?.onComplete(SHARE_MEDIA.WEIXIN, map)
                        }
                    }
                    ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        val map = HashMap<String, String>()
                        // A successful share reports WEIXIN with an empty map, the same tag a
                        // successful login uses.
                        abstractThirdBaseInterface?.onComplete(SHARE_MEDIA.WEIXIN, map)
                    }
                    ConstantsAPI.COMMAND_PAY_BY_WX -> if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        val map = HashMap<String, String>()
                        // Inside this branch errCode is always ERR_OK, and its value is stored as
                        // text under "errCode".
                        map["errCode"] = "" + resp.errCode
                        abstractThirdBaseInterface?.onComplete(SHARE_MEDIA.PAY, map)
                    }
                    else -> {

                    }
                }
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> abstractThirdBaseInterface?.denied(SHARE_MEDIA.WEIXIN)
            BaseResp.ErrCode.ERR_USER_CANCEL -> abstractThirdBaseInterface?.onCancel(SHARE_MEDIA.WEIXIN)
            else -> abstractThirdBaseInterface?.otherError(SHARE_MEDIA.WEIXIN)
        }
    }

    /**
     * 注册分享监听
     */
    fun registerWXInterface(media:SHARE_MEDIA,themainInterface: AbstractThirdBaseInterface) {
        this.shareMedia = media
        abstractThirdBaseInterface = themainInterface
    }

    /**
     * 解除事件监听
     */
    fun unRegisterWXInterface() {
        this.abstractThirdBaseInterface = null
    }

    /**
     * 初始化微信sdk
     */
    fun initWxApi(context: Context){
        // Both the stored context and the one passed to createApi are the application context, so
        // this long-lived instance holds no activity.
        this.context=context.applicationContext
        val mContext=context.applicationContext
        createApi(mContext,"YOUR_WX_APP_ID")
    }

    /**
     * 微信分享
     */
    fun shareToWechat(context: Context,path:String){
        //Determines whether to support the invocation API
        if (isTimelineSupported(context) && isShareEnabled) {
            // Only the read grant inside getFileUri takes effect here, and only when
            // isTimelineSupported passes; the returned string is not kept.
            getFileUri(context, File(path));
        }
    }

    /**
     * 微信支付
     */
    fun payWX(partID:String,preId:String,packageValue:String,nonceStr:String,stamp:String,sign:String){
        // Builds a PayReq from the caller's values plus the fixed app id. Nothing is sent if api
        // is null, and the outcome returns through onResp as COMMAND_PAY_BY_WX, reported as PAY.
        val req=PayReq()
        req.appId="YOUR_WX_APP_ID"
        req.partnerId=partID
        req.prepayId=preId
        req.packageValue=packageValue
        req.nonceStr=nonceStr
        req.timeStamp=stamp
        req.sign=sign
        api?.let {
            //微信支付就是用sendReq方法发起支付
            it.sendReq(req)
        }
    }

}
