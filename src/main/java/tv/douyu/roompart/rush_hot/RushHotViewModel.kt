/*
 * Fetches hourly or weekly hot-ranking data and exposes each through its own lazily created
 * MediatorLiveData. Success and failure are both wrapped in an HttpResult. Clicking rushHotHonlder
 * opens RushHotDialogFragment for the current room. setContext must first be called with a
 * FragmentActivity to supply the FragmentManager that the dialog uses. The image and color arrays
 * each hold three entries, ordered top 1 to top 3.
 */
package tv.douyu.roompart.rush_hot

import androidx.lifecycle.MediatorLiveData
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.text.TextUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.umeng.analytics.MobclickAgent
import com.tencent.tv.qie.app.QieApplication
import tv.douyu.model.bean.RoomBean
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.roompart.rush_hot.bean.RushHotBean

class RushHotViewModel : BaseViewModel() {
    var rushHotHonlder: SimpleDraweeView? = null
    val levelImage = intArrayOf(R.drawable.icon_rush_hot_top_1, R.drawable.icon_rush_hot_top_2, R.drawable.icon_rush_hot_top_3)
    val levelWeekImage = intArrayOf(R.drawable.icon_rush_hot_top_week_1, R.drawable.icon_rush_hot_top_week_2, R.drawable.icon_rush_hot_top_week_3)
    val levelColor = intArrayOf(com.torvevia.task.R.color.EAC274, com.torvevia.task.R.color.B9B9B9, com.torvevia.task.R.color.D08B60)
    private var fragmentManager: FragmentManager? = null
    /**
     * Each LiveData is created only when hourList or weekList is first read, which includes the
     * first result posted to it.
     */
    private val hourListLazy = lazy { MediatorLiveData<HttpResult<RushHotBean>>() }
    private val weekListLazy = lazy { MediatorLiveData<HttpResult<RushHotBean>>() }
    val hourList: MediatorLiveData<HttpResult<RushHotBean>>
        get() = hourListLazy.value
    val weekList: MediatorLiveData<HttpResult<RushHotBean>>
        get() = weekListLazy.value

    fun setContext(mContext: Context) {
        // Any other kind of Context leaves fragmentManager null, and a later click would then
        // throw at the !! in setViewStatus.
        if (mContext is FragmentActivity) {
            fragmentManager = mContext.supportFragmentManager
        }
    }

    fun setViewStatus(roomBean: RoomBean) {
        // Each call replaces the earlier listener, so a click uses the roomBean from the latest
        // call; nothing is set while rushHotHonlder is null.
        rushHotHonlder?.setOnClickListener {
            MobclickAgent.onEvent(QieApplication.getInstance(), "6_living_list_click", roomBean.gameName)
            val mRushHotDialogFragment = RushHotDialogFragment()

            if (!mRushHotDialogFragment.isAdded) {
                // The dialog receives the room's category and id under the keys cateId and roomId.
                var bundle = Bundle()
                bundle.putString("cateId", roomBean.cateID)
                bundle.putString("roomId", roomBean.id)
                mRushHotDialogFragment.arguments = bundle
                mRushHotDialogFragment.show(fragmentManager!!, "mRushHotDialogFragment")
            }
        }
    }


    /**
     * Only a type exactly equal to "hour" is routed to hourList; any other value, including "week"
     * or null, goes to weekList.
     */
    fun getRushHotList(cate_id: String?, room_id: String?, type: String?) {
        QieNetClient.getIns().put("cate_id", cate_id).put("room_id", room_id).put("type", type)
                .POST("app_api/v12/rank_list", object : QieHttpResultListener<QieResult<RushHotBean>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<RushHotBean>) {
                        if (TextUtils.equals("hour", type)) {
                            postHourResult(result.error, result.msg, result.data)
                        } else {
                            postWeekResult(result.error, result.msg, result.data)
                        }

                    }

                    // Failures post the code and message with null data, so observers tell errors
                    // apart by the error field.
                    override fun onFailure(code: Int, message: String?) {
                        if (TextUtils.equals("hour", type)) {
                            postHourResult(code, message, null)
                        } else {
                            postWeekResult(code, message, null)
                        }
                    }
                })
    }

    /**
     * Builds a new HttpResult for every post; assigning value requires the main thread.
     */
    private fun postHourResult(i: Int, s: String?, bean: RushHotBean?) {
        val hourResult = HttpResult<RushHotBean>()

        hourResult.error = i
        hourResult.msg = s
        hourResult.data = bean
        hourList.value = hourResult
    }

    /**
     * Same as postHourResult, but the result goes to weekList.
     */
    private fun postWeekResult(i: Int, s: String?, bean: RushHotBean?) {
        val weekResult = HttpResult<RushHotBean>()

        weekResult.error = i
        weekResult.msg = s
        weekResult.data = bean
        weekList.value = weekResult
    }
}
