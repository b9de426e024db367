/*
 * Shows four task rows, three daily (bronze, silver, gold) and one weekly (diamon), each with a
 * bet-count line, a join-count line, a status label and a completed icon. initShow stores the
 * display mode, starts the task request for a room and binds every row from defaults; the
 * request's success callback binds the same rows again with server data. In anchor mode, a row
 * whose task is finished but unclaimed turns its label into a chest button that sends a claim
 * request. Each request's disposable goes into one CompositeDisposable, so dispose() cancels
 * whatever is still pending.
 */
package tv.douyu.view.view.anchortask

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.tv.qie.R

import de.greenrobot.event.EventBus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import tv.douyu.misc.util.NumberUtils
import tv.douyu.misc.util.ToastUtils
import tv.douyu.model.bean.AnchorTasksBean
import tv.douyu.model.bean.TasksItemBean
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.retrofit.subscribers.HttpResponseListener
import tv.douyu.retrofit.subscribers.RequestSubscriber
import tv.douyu.view.eventbus.AnchorRedDotEvent

class AnchorTaskContentView : FrameLayout {

    /**
     * Stays null until initShow runs; bindTaskRow treats null the same as any non-anchor mode.
     */
    private var mode: Int? = null

    /**
     * Mode codes passed to initShow: ANCHOR is 1, AUDIENCE_LANDSCAPE is 2 and AUDIENCE_PROTRAIT is
     * 3. The backing vars are private, so outside code can only read them.
     */
    companion object {
        private var anchorMode = 1
        private var audienceLandscapeMode = 2
        private var audienceProtraitMode = 3
        val ANCHOR: Int get() = anchorMode
        val AUDIENCE_LANDSCAPE: Int get() = audienceLandscapeMode
        val AUDIENCE_PROTRAIT: Int get() = audienceProtraitMode
    }

    /**
     * Each constructor inflates the same layout into this view and creates the disposable set;
     * later lookups by row id depend on that layout.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_anchor_task, this)
        disposables = CompositeDisposable()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_anchor_task, this)
        disposables = CompositeDisposable()
    }

    constructor(context: Context, attrs: AttributeSet, defStyles: Int) : super(context, attrs, defStyles) {
        LayoutInflater.from(context).inflate(R.layout.layout_anchor_task, this)
        disposables = CompositeDisposable()
    }

    /**
     * Assigned in every constructor before any request can be made; it holds the disposables of
     * both the task load and the chest claims.
     */
    private lateinit var disposables : CompositeDisposable

    /**
     * The mode is set first so that resetTextColors and the chest-button check see it.
     * bindTasks(null) fills all four rows from default TasksItemBean values; onSuccess calls
     * bindTasks again with the server data.
     */
    fun initShow(mode: Int, roomId: String) {
        setMode(mode)
        loadTasks(roomId)
        bindTasks(null)
    }

    private fun loadTasks(roomID:String) {
        // onSuccess passes the bean, possibly null, straight to bindTasks, which falls back to
        // defaults for anything missing. onError only logs, so the rows keep whatever was bound
        // before.
        val requestSubscriber = RequestSubscriber<HttpResult<AnchorTasksBean>>(object : HttpResponseListener<AnchorTasksBean>(){
            override fun onSuccess(t: AnchorTasksBean?) {
                Log.i("tasks_info",t?.day_task?.getOrNull(0)?.targ_bet_num.toString())
                bindTasks(t)
            }

            override fun onError(msg: String?) {
                Log.i("tasks_info",msg?:"@@@@@@@@@@@@@@@@@@")
            }
        })
        HttpMethods.getInstance().getAnchorTasks(requestSubscriber, roomID)
        // Registered so that dispose() can cancel the load, for example when the widget is hidden.
        disposables.add(requestSubscriber.disposable)
    }

    /**
     * Only portrait audience mode changes colours here, and a later call with another mode does
     * not restore them.
     */
    private fun setMode(mode: Int) {
        this.mode = mode
        if (mode == audienceProtraitMode) {
            // 竖屏观众模式下重置文字颜色
            resetTextColors()
        }
    }

    /**
     * day_task[0], [1] and [2] feed bronze, silver and gold, and week_task[0] feeds diamon. A null
     * bean, a null list, a short list or a null entry each yield a fresh TasksItemBean. For
     * example, a day_task with one entry binds bronze from data and binds silver and gold from
     * defaults.
     */
    private fun bindTasks(anchorTasksBean: AnchorTasksBean?) {
        val bronzeTasks = if (anchorTasksBean?.day_task?.getOrNull(0)!=null) anchorTasksBean.day_task[0] else TasksItemBean()
        val bronzeTaskInfo = findViewById<TextView>(R.id.bronze_task_info)
        val bronzeTaskJoin = findViewById<TextView>(R.id.bronze_task_join)
        val bronzeTaskCompleted = findViewById<ImageView>(R.id.bronze_task_completed)
        val bronzeTaskOngoing = findViewById<TextView>(R.id.bronze_task_ongoing)
        bindTaskRow(bronzeTasks,bronzeTaskInfo,bronzeTaskJoin,bronzeTaskCompleted,bronzeTaskOngoing)

        val silverTasks = if(anchorTasksBean?.day_task?.getOrNull(1)!=null) anchorTasksBean.day_task[1] else TasksItemBean()
        val silverTaskInfo = findViewById<TextView>(R.id.silver_task_info)
        val silverTaskJoin = findViewById<TextView>(R.id.silver_task_join)
        val silverTaskCompleted = findViewById<ImageView>(R.id.silver_task_completed)
        val silverTaskOngoing = findViewById<TextView>(R.id.silver_task_ongoing)
        bindTaskRow(silverTasks,silverTaskInfo,silverTaskJoin,silverTaskCompleted,silverTaskOngoing)

        val goldTasks = if(anchorTasksBean?.day_task?.getOrNull(2)!=null) anchorTasksBean.day_task[2] else TasksItemBean()
        val goldTaskInfo = findViewById<TextView>(R.id.gold_task_info)
        val goldTaskJoin = findViewById<TextView>(R.id.gold_task_join)
        val goldTaskCompleted = findViewById<ImageView>(R.id.gold_task_completed)
        val goldTaskOngoing = findViewById<TextView>(R.id.gold_task_ongoing)
        bindTaskRow(goldTasks,goldTaskInfo,goldTaskJoin,goldTaskCompleted,goldTaskOngoing)

        val diamonTasks = if(anchorTasksBean?.week_task?.getOrNull(0)!=null) anchorTasksBean.week_task[0] else TasksItemBean()
        val diamonTaskInfo = findViewById<TextView>(R.id.diamon_task_info)
        val diamonTaskJoin = findViewById<TextView>(R.id.diamon_task_join)
        val diamonTaskCompleted = findViewById<ImageView>(R.id.diamon_task_completed)
        val diamonTaskOngoing = findViewById<TextView>(R.id.diamon_task_ongoing)
        bindTaskRow(diamonTasks,diamonTaskInfo,diamonTaskJoin,diamonTaskCompleted,diamonTaskOngoing)
    }

    /**
     * Each count line fills task_info or task_join with target, current and target, in that order,
     * and every number goes through NumberUtils.numberFormatW. For example, target 10000 and
     * current 2500 fill the three slots with formatted 10000, 2500 and 10000.
     */
    private fun bindTaskRow(taskItemBean: TasksItemBean, targetInfo: TextView,
                            targetJoin: TextView, targtCompleted: ImageView,
                            targetOngoing: TextView) {
        val singleTimesTemp = context.resources.getString(R.string.task_info)
        val singleTimesText =
                String.format(singleTimesTemp,
                              NumberUtils.numberFormatW(taskItemBean.targ_bet_num),
                              NumberUtils.numberFormatW(taskItemBean.now_bet_num),
                              NumberUtils.numberFormatW(taskItemBean.targ_bet_num))
        val joinTemp = context.resources.getString(R.string.task_join)
        val joinText = String.format(joinTemp,
                                     NumberUtils.numberFormatW(taskItemBean.targ_join_num),
                                     NumberUtils.numberFormatW(taskItemBean.now_join_num),
                                     NumberUtils.numberFormatW(taskItemBean.targ_join_num))
        targetInfo.text = singleTimesText
        targetJoin.text = joinText

        // A status other than 1, 2 or 3 leaves both views' visibility and the label as the
        // previous bind left them.
        when (taskItemBean.status) {
            1 -> {
                // 进行中
                targtCompleted.visibility = View.GONE
                targetOngoing.visibility = View.VISIBLE
                targetOngoing.text = context.resources.getText(R.string.ongoingness)
                // The background and listener are cleared because the same view may have been a
                // chest button in an earlier bind.
                targetOngoing.background = null
                targetOngoing.setOnClickListener(null)
            }
            2 -> {
                // 完成待领取
                targtCompleted.visibility = View.GONE
                targetOngoing.visibility = View.VISIBLE
                // Only anchor mode gets a claim button. Audience modes, and a view whose mode is
                // not set yet, see the same label as status 1.
                if (mode==null || mode != anchorMode) {
                    targetOngoing.text =  context.resources.getText(R.string.ongoingness)
                    targetOngoing.background = null
                    targetOngoing.setOnClickListener(null)
                } else {
                    setupChestButton(targetOngoing,taskItemBean.task_id.toString(), targtCompleted)
                }
            }
            3 -> {
                // 任务已完成 task_status#3 已领取
                targtCompleted.visibility = View.VISIBLE
                targetOngoing.visibility = View.GONE
            }
        }
    }

    /**
     * Sets black text on the twelve row texts plus the weekly_task title.
     */
    private fun resetTextColors() {
        val views = arrayOf<TextView>(findViewById(R.id.bronze_task_info), findViewById(R.id.bronze_task_join),
                                      findViewById(R.id.bronze_task_ongoing), findViewById(R.id.silver_task_info),
                                      findViewById(R.id.silver_task_join), findViewById(R.id.silver_task_ongoing),
                                      findViewById(R.id.gold_task_info), findViewById(R.id.gold_task_join),
                                      findViewById(R.id.gold_task_ongoing), findViewById(R.id.diamon_task_info),
                                      findViewById(R.id.diamon_task_join), findViewById(R.id.diamon_task_ongoing),
                                      findViewById(R.id.weekly_task))
        // fromIterable with no scheduler emits on the calling thread, so every colour is set
        // before this method returns.
        Observable.fromIterable(arrayListOf(*views))
                .subscribe(object : Consumer<TextView> {
                    override fun accept(e: TextView) {
                        e.setTextColor(context.resources.getColor(R.color.color_black))
                    }
                })
    }

    /**
     * The label's parent must be a RelativeLayout, because its layout params are cast to
     * RelativeLayout.LayoutParams. The sizes 140 and 50 are pixels, since LayoutParams take pixel
     * sizes.
     */
    private fun setupChestButton(targetOngoing: TextView, taskID: String, targtCompleted: ImageView) {
        targetOngoing.visibility = View.VISIBLE
        val rlParams = targetOngoing.layoutParams as RelativeLayout.LayoutParams
        rlParams.width=140
        rlParams.height = 50
        rlParams.addRule(RelativeLayout.END_OF)
        targetOngoing.layoutParams = rlParams
        targetOngoing.background = context.resources.getDrawable(R.drawable.pink_round_corner_bg)
        targetOngoing.text = context.resources.getString(R.string.send_chest)
        targetOngoing.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View)
            {
                // Clickability is turned off before the request so that repeated taps do not send
                // the claim twice. sendChestRequest's onError turns it back on, and onSuccess
                // hides the button.
                targetOngoing.isClickable = false
                sendChestRequest(taskID, targetOngoing, targtCompleted)
            }
        })
    }

    private fun sendChestRequest(taskID: String, targetOngoing: TextView, targtCompleted: ImageView) {
        val httpSubscriber = RequestSubscriber<HttpResult<String>>(object : HttpResponseListener<String>() {
            // The server message is toasted, and the row switches to the completed icon just as
            // status 3 does. AnchorRedDotEvent(true) is then posted on the default EventBus.
            override fun onSuccess(t: String?) {
                ToastUtils(context).toast(t?:"@@@@@@@@@@@@@")
                targetOngoing.visibility = View.GONE
                targtCompleted.visibility = View.VISIBLE
                EventBus.getDefault().post(AnchorRedDotEvent(true))
            }

            override fun onError(msg: String?) {
                ToastUtils(context).toast(msg?:"error")
                targetOngoing.isClickable = true
            }

        })
        HttpMethods.getInstance().sendChest(httpSubscriber, taskID)
        // Added to the shared set, so dispose() also cancels a pending claim.
        disposables.add(httpSubscriber.disposable)
    }

    /**
     * clear() disposes every registered request but leaves the set usable, so a later initShow can
     * add new requests.
     */
    fun dispose() {
        disposables.clear()
    }

}
