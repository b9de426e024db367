/*
 * Wraps the one-key login SDK in one shared provider instance. setData starts SDK initialization,
 * and when the init callback reports code 1022 it requests phone info. That result is parsed into
 * ShanYanPhoneInfoBean, stored in the companion fields, then passed to syResultInterface.
 * getSyToken runs the auth step, stores the token and reports it, or reports null on failure,
 * together with the caller's requestCode.
 */
package tv.douyu.control.manager

import android.content.Context
import com.alibaba.fastjson.JSON
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.tencent.tv.qie.base.BaseObjectProviderInterface
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.login.bean.ShanYanPhoneInfoBean
import tv.douyu.misc.util.ConfigUtils

/**
 * 闪验
 */
public class ShanYanIProvider : BaseObjectProviderInterface {
    /**
     * A single listener slot; a new listener replaces the old one, and with null, results are only
     * stored in the companion fields.
     */
    var syResultInterface: ResultInterface? = null

    /**
     * Both arguments are ignored, and null is always returned.
     */
    override fun setData(p0: Int, vararg p1: Any?): Any? {
        OneKeyLoginManager.getInstance().init(
            SoraApplication.getInstance(),
            ConfigUtils.SHANYANAPPID()
        ) { code, result ->

            if (code == 1022) {//预初始化成功
                getPhoneInfo()
            }

        }

        return null
    }

    /**
     * 获取运营商信息
     */
    fun getPhoneInfo() {
        // Results with any code other than 1022 are dropped without notifying the listener.
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
            if (code == 1022) {
                // A parse failure is only printed, so the earlier stored values stay and the
                // listener is not called.
                try {
                    val jsonObject = JSON.parseObject(result, ShanYanPhoneInfoBean::class.java)
                    SY_PHONE_NUMBER = jsonObject.number
                    phoneInfo = jsonObject
                    syResultInterface?.phoneInfo(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 获取闪验token
     * @param requestCode 自定义回调 变量
     */
    fun getSyToken(requestCode: Int = 0) {
        // The callback code is not checked; a failure in the try block reports null, and SY_TOKEN
        // keeps its previous value.
        OneKeyLoginManager.getInstance().loginAuth { code, result ->
            try {
                val jsonObject = JSON.parseObject(result)
                SY_TOKEN = jsonObject.getString("token")
                syResultInterface?.syToken(SY_TOKEN, requestCode)
            } catch (e: Exception) {
                e.printStackTrace()
                syResultInterface?.syToken(null, requestCode)
            }
        }
    }


    /**
     * Intentionally empty; SDK setup happens in setData.
     */
    override fun init(p0: Context?) {

    }


    companion object {
        /**
         * Every caller shares this one instance, created by the holder object.
         */
        val instance: ShanYanIProvider = SingletonHolder.holder

        var phoneInfo: ShanYanPhoneInfoBean? = null

        var SY_PHONE_NUMBER = ""

        var SY_TOKEN = ""

    }

    object SingletonHolder {
        val holder = ShanYanIProvider()
    }

    interface ResultInterface {
        fun syToken(token: String? = null, requestCode: Int)
        fun phoneInfo(bean: ShanYanPhoneInfoBean? = null)
    }

}
