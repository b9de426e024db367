/*
 * Manages the anchor chest button for one room. initData clears holder, registers with EventBus,
 * loads the chest status unless the live view is portrait, and connects the guess socket for
 * roomId. A successful response adds an AnchorTasksChestView to holder and forwards its clicks to
 * onChildItemClickedListener, while AnchorRedDotEvent toggles its red dot. reset undoes these
 * steps and belongs after initData, because it unregisters from EventBus.
 */
package tv.douyu.roompart

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import de.greenrobot.event.EventBus
import io.reactivex.disposables.CompositeDisposable
import tv.douyu.control.manager.GuessSocketManager
import tv.douyu.model.bean.AnchorChestStatusBean
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.retrofit.subscribers.HttpResponseListener
import tv.douyu.retrofit.subscribers.RequestSubscriber
import tv.douyu.view.eventbus.AnchorRedDotEvent
import tv.douyu.view.view.anchortask.AnchorTasksChestView

/**
 * 主播宝箱
 */
class AnchorChestManager(val context: Context,val roomId:String,val anchorId:String){

    /**
     * Read only in initData, so set it before that call. When it is true, the status is never
     * requested and no chest view appears.
     */
    var isPortraitLive = false

    /**
     * Set it before the status response arrives; while holder is null, the chest view is created
     * but never attached.
     */
    var holder:FrameLayout? = null
    private var chestView:AnchorTasksChestView? = null

    private var disposables = CompositeDisposable()

    var onChildItemClickedListener:OnChildItemClickedListener? = null

    fun initData(){
        if (holder == null || holder?.childCount != 0){
            holder?.removeAllViews()
        }

        EventBus.getDefault().register(this)


        if (!isPortraitLive){
            loadChestStatus()
        }
        GuessSocketManager.getInstance().connect(roomId)
    }

    private fun loadChestStatus(){
        var subscriber = RequestSubscriber<HttpResult<AnchorChestStatusBean>>(object :HttpResponseListener<AnchorChestStatusBean> {
            override fun onSuccess(anchorChestStatusBean: AnchorChestStatusBean) {
                // The request has completed, so its tracked subscription is dropped before the
                // view is built.
                disposables.clear()
                chestView = AnchorTasksChestView(context)
                holder?.addView(chestView)
                // Status "1" shows the red dot; any other value, including null, hides it.
                chestView?.showRedDot(TextUtils.equals(anchorChestStatusBean.status,"1"))
                chestView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        onChildItemClickedListener?.onChildItemClicked(view)
                    }
                })
            }

            override fun onError(msg: String) {
                Log.i("tasks_info", "chest_status error:" + msg)
            }
        })


        HttpMethods.getInstance().getChestStatus(subscriber)
        disposables.add(subscriber.disposable)
    }

    fun onEventMainThread(event: AnchorRedDotEvent) {

        // Events are ignored until a chest view exists, which never happens in portrait mode.
        // isHasSend set to true hides the dot, and false shows it.
        if (chestView != null) {
            if (event.isHasSend) {
                chestView?.showRedDot(false)
            } else {
                chestView?.showRedDot(true)
            }
        }
    }

    fun reset(){
        holder?.removeAllViews()
        disposables.clear()
        GuessSocketManager.getInstance().recycle(roomId)
        EventBus.getDefault().unregister(this)
    }

    interface OnChildItemClickedListener{
        fun onChildItemClicked(view: View)
    }
}
