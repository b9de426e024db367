/*
 * Places a lottery entry view into a chest placeholder for a room. Callers set the placeholders,
 * then call loadData, which clears the holder and, unless isPortraitLive is true, requests the
 * room's ad data. loadChestAd and reset share a sequence counter, so responses from superseded
 * requests are discarded. Clicks on the added view reach onChildItemClickListener only for
 * logged-in users.
 */
package tv.douyu.roompart

import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout

import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.umeng.analytics.MobclickAgent

import io.reactivex.disposables.CompositeDisposable

import tv.douyu.misc.util.DialogUtils
import tv.douyu.model.bean.NewAdBean
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.view.LotteryView

/**
 * 宝箱管理类
 */

class ChestViewManager(val context: Context) {

  /**
   * Must be set before loadData; when true, loadData clears the holder but makes no request.
   */
  var isPortraitLive: Boolean = false

  private var holder: FrameLayout? = null
  private var landscapeHolder: FrameLayout? = null//横屏宝箱占位符

  private var loadFlag = false

  private var roomId: String? = null

  private var anchorId: String? = null

  fun setChestPlaceholders(holder: FrameLayout, landscapeHolder: FrameLayout?) {
    this.holder = holder
    this.landscapeHolder = landscapeHolder
  }

  fun loadData(roomId: String, anchorId: String) {
    this.roomId = roomId
    this.anchorId = anchorId

    if (holder?.childCount != 0) {
      holder?.removeAllViews()
    }

    if (!isPortraitLive){
      loadChestAd()
    }

  }

  /**
   * 即开彩
   */
  private fun loadChestAd(){
    val lotteryView = LotteryView(context)
    // Captured per request; a later loadData or reset raises requestSeq, so only the newest
    // request's response passes the check below.
    val seq = ++requestSeq

    QieNetClient.getIns()
        .put("roomid", roomId)
        .GET("app_api/v8/app_ad_v8", object : QieEasyListener<NewAdBean>(context as FragmentActivity) {
          override fun onQieSuccess(result: QieResult<NewAdBean>) {
            if (seq != requestSeq) return
            compositDisposable.clear()
            // An empty list leaves the holder as cleared, and only the first entry's icon is
            // shown.
            if (result.data.jikaicai.size > 0) {
              if (holder?.childCount != 0) {
                holder?.removeAllViews()
              }
              lotteryView.setLotteryClickListener(LotteryView.OnLotterClickListener {
                if(UserInfoManger.getInstance().hasLogin()){
                  MobclickAgent.onEvent(context,"video_room_lottory_click")
                  onChildItemClickListener?.onChildItemClicked(it)
                }else{
                  DialogUtils.getInstance().showLoginDialog("即开彩")
                }
              })
              holder?.addView(lotteryView)
              lotteryView.setLotteryUri(result.data.jikaicai[0].icon)
            }
          }
        })
  }

  private var compositDisposable = CompositeDisposable()
  /**
   * Example: loadData sets it to 1 and reset raises it to 2, so the response tagged 1 is dropped.
   */
  private var requestSeq = 0
  fun reset() {
    requestSeq++
    compositDisposable.clear()
  }

  interface OnChildItemClickListener {
    fun onChildItemClicked(view: View)
  }

  var onChildItemClickListener: OnChildItemClickListener? = null //宝箱点击回调
}
