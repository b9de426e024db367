/*
 * Wraps the Weibo SDK in one lazily created instance that handles login and sharing through the
 * IWBAPI held in mWBAPI. initSdk must run first, because it stores the application context and
 * creates and registers mWBAPI. Callers register one AbstractThirdBaseInterface. It receives
 * AUTHORIZE results from the listener in startAuth and SHARE results from shareCallback. The host
 * activity must forward its onActivityResult here so the SDK can deliver both login and share
 * outcomes.
 */
package com.welvebex.weibo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.widget.Toast
import com.welvebex.base.SHARE_MEDIA
import com.welvebex.base.inter.AbstractThirdBaseInterface
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import java.io.ByteArrayOutputStream
import java.util.UUID

class WeiBoManager private constructor(){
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
    var shareMedia: SHARE_MEDIA? = null
    /**
     * The single listener for login and share results. A later registerWBInterface replaces it,
     * and after unRegisterWBInterface results are dropped because every call site uses ?..
     */
    var abstractThirdBaseInterface: AbstractThirdBaseInterface? = null
    /**
     * Set by initSdk and used for the toasts in startAuth; it is null until initSdk runs.
     */
    var context: Context? = null
    var mWBAPI:IWBAPI? = null
    object Holder {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            create()
        }
        private fun create(): WeiBoManager {
            return WeiBoManager()
        }

        val holder: WeiBoManager
            get() = lazyInstance.value
    }

    /**
     *初始化sdk
     */
    fun initSdk(mContext: Context){
        val appKey = "YOUR_WEIBO_APP_KEY"
        val redirectUrl = "https://sns.whalecloud.com/sina2/callback"
        val scope = "Type.SCOPE"
        // The application context is kept instead of the caller's, so this long-lived instance
        // does not hold on to an activity.
        context = mContext.applicationContext
        val authInfo = AuthInfo(mContext, appKey, redirectUrl, scope)
        // OtherTask runs this at the start; until then mWBAPI is null and every ?. call below does
        // nothing.
        mWBAPI = WBAPIFactory.createWBAPI(mContext)
        // Registration reports through SdkListener. Success does nothing here and failure is only
        // logged, so mWBAPI stays set in both cases.
        mWBAPI?.registerApp(mContext, authInfo, object : SdkListener{
            override fun onInitSuccess() {
            }

            override fun onInitFailure(e: Exception) {
                Log.e("yd", "weibo sdk init failed: " + e.message, e)
            }

        })

    }

    /**
     * 开始微博授权登录
     */
    fun startAuth(activity:Activity){
        // Each outcome goes to the registered interface tagged AUTHORIZE and also shows a toast
        // built from context.
        mWBAPI?.authorize(activity,object :WbAuthListener{
            override fun onComplete(token: Oauth2AccessToken?) {
                // The token is not read, so onComplete always gets an empty map.
                val map = HashMap<String,String>()
                abstractThirdBaseInterface?.onComplete(SHARE_MEDIA.AUTHORIZE,map)
                Toast.makeText(context,"微博授权成功",Toast.LENGTH_SHORT).show()
            }

            override fun onError(error: UiError?) {
                abstractThirdBaseInterface?.onError(SHARE_MEDIA.AUTHORIZE)
                Toast.makeText(context,"微博授权出错",Toast.LENGTH_SHORT).show()
            }

            override fun onCancel() {
                abstractThirdBaseInterface?.onCancel(SHARE_MEDIA.AUTHORIZE)
                Toast.makeText(context,"微博授权取消",Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * 处理activity result
     */
    fun onActivityResult(activity:Activity,requestCode:Int,resultCode:Int,data: Intent?){
        // Every result goes to both handlers, so one forwarded call covers login and sharing;
        // doResultIntent reports share outcomes through shareCallback.
        mWBAPI?.authorizeCallback(activity, requestCode, resultCode, data)
        mWBAPI?.doResultIntent(data,shareCallback)
    }

    /**
     * 注册监听
     */
    fun registerWBInterface(media:SHARE_MEDIA,themainInterface: AbstractThirdBaseInterface) {
        this.shareMedia = media
        abstractThirdBaseInterface = themainInterface
    }

    /**
     * 解除 监听
     */
    fun unRegisterWBInterface() {
        // This instance lives as long as the process, so clearing the field drops its reference to
        // the listener.
        this.abstractThirdBaseInterface = null
    }

    /**
     * One callback object serves every share and is reached only through onActivityResult. Success
     * passes an empty map, and each outcome is tagged SHARE.
     */
    private val shareCallback = object : WbShareCallback{
        override fun onComplete() {
            val map = HashMap<String,String>()
            abstractThirdBaseInterface?.onComplete(SHARE_MEDIA.SHARE,map)
        }

        override fun onError(error: UiError) {
            abstractThirdBaseInterface?.onError(SHARE_MEDIA.SHARE)
        }

        override fun onCancel() {
            abstractThirdBaseInterface?.onCancel(SHARE_MEDIA.SHARE)
        }

    }

    /**
     * Builds one WeiboMultiMessage whose content depends on shareType. "text" sets text, "img"
     * sets an image, "imgtext" sets both, and "web" sets a webpage with title, description, link
     * and optional thumbnail. Any other value leaves the message empty, and it is still sent. For
     * "img" or "imgtext" with a null thumb, an ImageObject without data is attached.
     */
    fun doWeiboShare(activity:Activity,shareType:String,text:String,title:String,desc:String,url:String,defaultMsg:String,thumb:Bitmap?){
        val weiboMessage= WeiboMultiMessage()
        //文本分享
        if(shareType=="text"){
            val textObj=TextObject()
            textObj.text=text
            weiboMessage.textObject=textObj
        }
        //图片分享
        if (shareType == "img") {
            val imageObj=ImageObject()
            if(thumb!=null){
                imageObj.setImageData(thumb)
            }
            weiboMessage.imageObject=imageObj
        }
        //图文分享
        if (shareType == "imgtext") {
            val imageObj=ImageObject()
            if(thumb!=null){
                imageObj.setImageData(thumb)
            }
            val textObj=TextObject()
            textObj.text=text
            weiboMessage.textObject=textObj
            weiboMessage.imageObject=imageObj
        }
        //网页分享
        if (shareType == "web") {
            val webpageObj=WebpageObject()
            // A new random UUID on each call gives every webpage object its own identify value.
            webpageObj.identify= UUID.randomUUID().toString()
            webpageObj.title=title
            webpageObj.description=desc
            //处理本地缩略图
            if (thumb != null) {
                try {
                    val outputStream = ByteArrayOutputStream()
                    // The thumbnail is JPEG-encoded at quality 85 into memory, and those bytes
                    // become thumbData. If encoding throws, the error is logged and the page is
                    // shared without a thumbnail.
                    thumb.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
                    //直接传入图片的字节数组
                   webpageObj.thumbData = outputStream.toByteArray()
                } catch (e: Exception) {
                    Log.e("yd", e.message.toString())
                }
            }
            webpageObj.actionUrl=url
            webpageObj.defaultText=defaultMsg
            weiboMessage.mediaObject=webpageObj
        }
        // Nothing is sent if initSdk has not run. Otherwise the outcome arrives later through
        // onActivityResult and shareCallback.
        mWBAPI?.shareMessage(activity,weiboMessage,true)
    }
}
