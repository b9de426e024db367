/*
 * Stores recent search terms as one comma-joined string in SharedPreferences, newest first and at
 * most ten. The single shared instance is reached through getInstance, which must run before
 * anything else because it sets the lateinit application context that every other method reads.
 * initSearchHistory rebuilds a caller's list from storage, saveSearchHistory moves or adds a term
 * to the front, and clearHistory empties the list and writes an empty string through
 * ShardPreUtils. showDialog asks for confirmation and hands the confirm click to the caller, which
 * can then clear the history.
 */
package tv.douyu.giftpk.rtcpk

import android.content.Context
import android.text.TextUtils
import cn.pedant.SweetAlert.SweetAlertDialog
import com.tencent.tv.qie.live.R
import tv.douyu.misc.util.ShardPreUtils
import java.util.Arrays
import java.lang.ref.WeakReference

class PkSearchHelper {
    object Holder {
        val INSTANCE = PkSearchHelper()
    }

    private val searchHistoryKey = "pk_search_history"
    companion object {
        lateinit var mContext: Context
        /**
         * Held weakly so the companion does not keep the passed context alive; once it has been
         * collected, showDialog shows nothing.
         */
        private var dialogContextRef: WeakReference<Context>? = null
        /**
         * The shared instance keeps the application context of whatever context was passed last,
         * plus a weak reference to that context for dialogs, and getInstance must run
         * before any other method, since mContext is lateinit.
         */
        fun getInstance(context: Context): PkSearchHelper {
            mContext = context.applicationContext
            dialogContextRef = WeakReference(context)
            return Holder.INSTANCE
        }
    }

    fun initSearchHistory(mDatas: ArrayList<PkSearchData>) {
        val sharedPerferences = mContext.getSharedPreferences(searchHistoryKey, Context.MODE_PRIVATE)
        val strings = sharedPerferences.getString(searchHistoryKey, "")
        if (!mDatas.isEmpty()) {
            // Clearing first means repeated calls replace the list contents instead of appending
            // duplicates.
            mDatas.clear()
        }
        // Empty pieces are skipped, so the trailing comma is dropped: "a,b," splits into "a", "b"
        // and "" and gives two entries.
        strings?.split(",".toRegex())?.toTypedArray()?.forEach {
            if (!TextUtils.isEmpty(it)) {
                val bean = PkSearchData()
                bean.content = it
                mDatas.add(bean)
            }
        }
    }

    fun saveSearchHistory(text: String) {
        if (text.length < 1) {
            return
        }
        val sharedPerferences = mContext.getSharedPreferences(searchHistoryKey, Context.MODE_PRIVATE)
        //查询字符串
        val strings = sharedPerferences.getString(searchHistoryKey, "")
        // Kotlin's split keeps trailing empty pieces, so an empty stored string still yields one
        // element and the list is never empty here.
        val texts = strings!!.split(",".toRegex()).toTypedArray()
        val list = ArrayList(Arrays.asList<String>(*texts))
        if (list.size > 0) {
            //去重
            for (i in 0 until list.size) {
                // Only the first equal entry is removed. The break stops the loop straight after
                // removeAt, before the shifted indices are read again.
                if (text == list[i]) {
                    list.removeAt(i)
                    break
                }
            }
            //加入首位
            list.add(0, text)
        }
        //仅保存最新的10条
        if (list.size > 10) {
            // Removal runs from the end down to index 10 so earlier indices do not shift: with 12
            // entries, index 11 is removed and then index 10, which leaves 10.
            for (i in list.size - 1 downTo 10) {
                list.removeAt(i)
            }
        }
        //保存更新
        if (list.size > 0) {
            val sb = StringBuilder()
            for (i in list.indices) {
                // Each entry is followed by a comma, so the stored string always ends with one,
                // and initSearchHistory discards the resulting empty piece.
                sb.append(list[i] + ",")
            }
            sharedPerferences.edit().putString(searchHistoryKey, sb.toString()).commit()
        }else{
            sharedPerferences.edit().putString(searchHistoryKey, "${text},").commit()
        }
    }

    fun clearHistory(mDatas: ArrayList<PkSearchData>) {
        mDatas.clear()
        ShardPreUtils.getInstant().setStrPreference(searchHistoryKey, searchHistoryKey, "")
    }

    fun showDialog(onSweetClickListener: SweetAlertDialog.OnSweetClickListener) {
        // Returns without showing anything when the weakly held context is gone.
        val dialogContext = dialogContextRef?.get() ?: return
        SweetAlertDialog(dialogContext, 3)
                .setTitleText("您确定要删除所有搜索记录吗")
                .setCancelText(mContext.getString(R.string.cancel))
                .setCustomImage(null)
                .setConfirmText(mContext.getString(R.string.determine))
                .setConfirmClickListener { dialog ->
                    onSweetClickListener.onClick(dialog)
                    dialog.dismiss()
                }
                .show()
    }

}
