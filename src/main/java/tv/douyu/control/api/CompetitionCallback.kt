/*
 * Turns a string response delivered to a FutureCallback into a typed list. onCompleted calls
 * onComplete, parses the JSON array with fastjson on a background thread, then reports onSuccess
 * or onFailure on the UI thread.
 */
package tv.douyu.control.api

import com.alibaba.fastjson.JSON
import com.koushikdutta.async.future.FutureCallback

import java.lang.reflect.ParameterizedType

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

abstract class CompetitionCallback<T> : FutureCallback<String>, BaseListCallback<T> {
    private val clzss: Class<T>

    /**
     * The element class comes from the subclass's generic superclass, so a subclass must extend
     * this with a concrete type, such as CompetitionCallback<Foo>; otherwise the casts fail at
     * construction.
     */
    init {
        val type = javaClass.getGenericSuperclass()
        type as ParameterizedType
        clzss = type.actualTypeArguments[0] as Class<T>
    }

    override fun onStart() {

    }

    override fun onCompleted(e: Exception?, result: String?) {
        onComplete()
        // 在后台线程解析结果，再回到主线程回调
        doAsync {
            // A transport error, a null body and a parse error all report code "-1" with the
            // exception's message.
            if (e != null || result == null) {
                uiThread { onFailure("-1", e?.message) }
            } else {
                val list = try {
                    JSON.parseArray(result, clzss)
                } catch (ex: Exception) {
                    uiThread { onFailure("-1", ex.message) }
                    return@doAsync
                }
                uiThread { onSuccess(list) }
            }
        }
    }

    override fun onComplete() {

    }

    override fun onFailure(errorCode: String, msg: String?) {

    }

    override fun onSuccess(data: MutableList<T>?) {
        TODO("not implemented")
    }

}
