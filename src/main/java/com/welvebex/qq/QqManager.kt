/*
 * Wraps the Tencent QQ SDK as a single lazily created instance for login, logout, sharing and the
 * auth page. createInstance must run first so that tencent and context are set. The caller
 * registers an AbstractThirdBaseInterface, and the shared iUiListener forwards SDK results to it,
 * always tagged SHARE_MEDIA.QQ. Login and share results come back through the host activity's
 * onActivityResult, which must pass them to onActivityResultData to reach the listener.
 */
package com.welvebex.qq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import com.welvebex.base.SHARE_MEDIA
import com.welvebex.base.inter.AbstractThirdBaseInterface
import com.tencent.open.apireq.BaseResp
import com.tencent.open.apireq.IApiCallback
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

/**
 * 说明：QqManager
 */
class QqManager {
    /**
     * Builds the single QqManager on first access, and the synchronized lazy makes concurrent
     * first calls get the same object.
     */
    private object Holder {
        private val lazyHolder = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { newInstance() }
        val holder: QqManager get() = lazyHolder.value
        private fun newInstance() = QqManager()
    }

    companion object {
        /**
         * Reads the holder while the companion initializes, so the instance exists as soon as
         * QqManager.instance is first touched.
         */
        val instance: QqManager = Holder.holder
    }

    /**
     * Stays null until createInstance, so the ?. calls below do nothing before then.
     */
    var tencent: Tencent? = null

    var abstractThirdBaseInterface: AbstractThirdBaseInterface? = null

    var shareMedia: SHARE_MEDIA? = null

    var context: Context? = null

    /**
     * Serves as the one listener for login, both share calls and forwarded activity results, so
     * every outcome reaches whichever interface is registered at that moment.
     */
    val iUiListener: IUiListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            if (null == response) {
                return
            }
            // The cast throws ClassCastException if the SDK returns anything other than a
            // JSONObject.
            val jsonResponse: JSONObject = response as JSONObject
            val data = HashMap<String, String>()
            if (!jsonResponse.isNull("openid")) {
                val openId: String = jsonResponse.getString("openid")
                // With openid present, org.json's getString throws JSONException if access_token
                // is missing.
                val accessToken: String = jsonResponse.getString("access_token")
                data["access_token"] = accessToken
                data["openid"] = openId
                abstractThirdBaseInterface?.onComplete(SHARE_MEDIA.QQ, data)
            }else{
                // Reports completion even without an openid, for example after a share, but with
                // an empty map.
                abstractThirdBaseInterface?.onComplete(SHARE_MEDIA.QQ, data)
            }
        }

        override fun onError(e: UiError) {
            abstractThirdBaseInterface?.onError(SHARE_MEDIA.QQ)
        }

        override fun onCancel() {
            abstractThirdBaseInterface?.onCancel(SHARE_MEDIA.QQ)
        }

        // Treats a warning as a completion with no data.
        override fun onWarning(warningCode: Int) {
            abstractThirdBaseInterface?.onComplete(SHARE_MEDIA.QQ, HashMap<String, String>())
        }
    }


    fun createInstance(contexts: Context) {
        // Keeps the application context rather than the caller's, so the stored context does not
        // hold an activity.
        context = contexts.applicationContext
        // Tencent类是SDK的主要实现类，开发者可通过Tencent类访问腾讯提供的OpenAPI。
        // 第一个参数就是应用的APPID,第二个参数就是Context
        tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", contexts, "com.tencent.tv.qie.fileprovider")
        Tencent.setIsPermissionGranted(true, Build.MODEL)

    }

    /**
     * 登出QQ
     */
    fun loginOutQq() {
        tencent?.logout(context)
    }

    /**
     * 开始进行登录
     * @param activity
     */
    fun loginQq(activity: Activity) {
        context = activity.applicationContext
        // Throws NullPointerException if createInstance has not run, and a still-valid session
        // skips login without calling the listener.
        if (!tencent?.isSessionValid!!) {
            tencent?.login(activity, "all", iUiListener)
        }
    }

    fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these two request codes reach the SDK, and all other results are ignored here.
        if (requestCode == 10103 || requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener)
        }
    }

    /**
     * 注册接口 这里必须注册登录接口， 当前有分享的时候同时进行注册分享接口
     */
    fun registerQQInterface(tempshareMedia: SHARE_MEDIA, tempbaseInterface: AbstractThirdBaseInterface) {
        // Replaces any earlier registration, and shareMedia is stored but not read by the
        // listener.
        shareMedia = tempshareMedia
        abstractThirdBaseInterface = tempbaseInterface
    }

    fun shareToQQ(activity: Activity, type: Int, title: String, content: String, titleUrl: String, imageUrl: String) {
        /**
         * type    1 ： 图文分享  5 ： 纯图
         */
        if (Tencent.isSupportShareToQQ(context)) {
            val params = Bundle()
            // Any type other than 1 or 5 sends a bundle with only appName set.
            when (type) {
                1 -> {
                    params.putInt("req_type", 1)
                    params.putString("title", title)
                    params.putString("summary", content)
                    params.putString("targetUrl", titleUrl)
                    params.putString("audio_url", titleUrl)
                    if (imageUrl.startsWith("http")) {
                        params.putString("imageUrl", imageUrl)
                    } else {
                        params.putString("imageLocalUrl", imageUrl)
                    }
                }
                5 -> {
                    params.putInt("req_type", 5)
                    params.putString("imageLocalUrl", imageUrl)
                }
            }


            params.putString("appName", "企鹅体育")

            tencent?.shareToQQ(activity, params, iUiListener)

        } else {
            Toast.makeText(context, "不支持分享到QQ", Toast.LENGTH_SHORT).show()
        }
    }

    fun shareToQzone(activity: Activity, title: String, content: String, titleUrl: String, imageUrls: ArrayList<String>) {
        if (Tencent.isSupportPushToQZone(context)) {
            val params = Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", content);
            params.putString("targetUrl", titleUrl);
            // Passes the whole image list under a single key.
            params.putStringArrayList("imageUrl", imageUrls);
            tencent?.shareToQzone(activity, params, iUiListener);
        } else {
            Toast.makeText(context, "不支持分享到QQ空间", Toast.LENGTH_SHORT).show()
        }
    }


    fun startAuthManagePage(activity: Activity){
        // Ignores the callback's response, so the caller learns nothing about the result.
        tencent?.startAuthManagePage(activity,object : IApiCallback {
            override fun onResp(resp: BaseResp?) {

            }
        })
    }



    /**
     * 解注册接口
     */
    fun unRegisterQQInterface() {
        // Clears only the callback, so tencent, context and shareMedia stay set.
        this.abstractThirdBaseInterface = null
    }
}
