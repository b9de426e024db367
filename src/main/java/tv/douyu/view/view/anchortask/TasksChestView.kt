/*
 * Renders an anchor-task chest: a chest icon whose artwork, progress bar and countdown depend on
 * the current TasksChestBean, the orientation flag and whether the chest is claimable (status
 * "1"). setChestStatus is the redraw path: the countdown timer, the award request callbacks and
 * both EventBus handlers change the shared chestBean in place and then call it again. They advance
 * task_id to next_task_id and set status to "2". A claimable chest gets a click handler that
 * checks login, unlock time and phone binding before requesting the award over HTTP; other clicks
 * go to the registered OnChestClickListener. EventBus registration and the toast helper are set up
 * on attach, and detaching cancels the timer, disposes pending requests and unregisters.
 */
package tv.douyu.view.view.anchortask

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout

import com.tencent.tv.qie.R
import com.tencent.tv.qie.danmuku.event.AnchorTasksGetEvent

import de.greenrobot.event.EventBus

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.tasks_chest_view.view.*

import tv.douyu.login.activity.LoginActivity
import tv.douyu.misc.util.DateUtils
import tv.douyu.misc.util.DialogUtils
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.misc.util.ToastUtils
import tv.douyu.model.bean.ChestAwardBean
import tv.douyu.model.bean.TasksChestBean
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.retrofit.subscribers.HttpResponseListener
import tv.douyu.retrofit.subscribers.RequestSubscriber
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.eventbus.AnchorTasksEvent
import tv.douyu.view.eventbus.RefreshUserInfoEvent

class TasksChestView : FrameLayout {

    /**
     * Inflating with this frame as root returns the root, so this refers to the view itself and
     * the synthetic ids are looked up on it.
     */
    private lateinit var view: View
    private lateinit var toast: ToastUtils
    private val disposables = CompositeDisposable()
    /**
     * Stored by reference, so the in-place updates made by the timer, resetChest and the event
     * handler also change the object the caller passed in.
     */
    private var chestBean: TasksChestBean? = null
    private var awardGrantId: String? = null
    /**
     * One countdown at a time: startTimer cancels the previous one, and the claim click, both
     * event handlers, the error callback and detaching cancel it too.
     */
    private var timer: CountDownTimer? = null
    private var isLandscape: Boolean = false
    private var listener: OnChestClickListener? = null
    /**
     * Wait text from the last tick that was still in the locked phase; the claim click shows it in
     * a toast while isFinished is false.
     */
    private var remainingTime: String? = null
    /**
     * Set by onTick: false while a gold or diamond chest has more than three minutes left, true
     * once the claim label is shown.
     */
    private var isFinished: Boolean = false
    /**
     * Blocks duplicate claim requests: set when a request is sent, cleared by resetChest after
     * either outcome and on detach.
     */
    private var awardPending: Boolean = false

    /**
     * The layout is inflated in every constructor, so the child views exist before setChestStatus
     * is first called.
     */
    constructor(context: Context) : super(context) {
        view = LayoutInflater.from(context).inflate(R.layout.tasks_chest_view, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        view = LayoutInflater.from(context).inflate(R.layout.tasks_chest_view, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        view = LayoutInflater.from(context).inflate(R.layout.tasks_chest_view, this)
    }

    fun isLandscape(): Boolean {
        return isLandscape
    }

    fun setLandscape(landscape: Boolean) {
        isLandscape = landscape
    }

    /**
     * Only used for taps on a chest that is not claimable; the click lambda reads this field on
     * each tap, so a later replacement takes effect immediately.
     */
    fun setOnChestClickListener(listener: OnChestClickListener) {
        Log.i("tasks_info", "setListener")
        this.listener = listener
    }

    /**
     * toast is lateinit and first created here, so the claim click and the award callbacks depend
     * on the view having been attached. Registration pairs with unregister on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        toast = ToastUtils(context)
    }

    /**
     * 根据任务状态设置宝箱图标
     * @param bean TasksChestBean
     */
    fun setChestStatus(bean: TasksChestBean?) {
        // Called from outside and also from the timer's onFinish, resetChest and both event
        // handlers. Each call rebuilds icon, progress, timer visibility and click handler from the
        // bean and the orientation flag.
        chestBean = bean
        // This only shows the view; hiding happens only in the "-1" branches below, so a null bean
        // leaves visibility unchanged.
        if (bean != null && !TextUtils.equals("-1", bean.task_id)) {
            visibility = View.VISIBLE
        }

        // Landscape shrinks the icon to 30dp and the timer to 25dp wide, and uses the circular
        // progress instead of the horizontal bar.
        if (isLandscape) {
            view.iv_chest.layoutParams.height = DisPlayUtil.dip2px(context, 30)
            view.iv_chest.layoutParams.width = DisPlayUtil.dip2px(context, 30)

            view.tv_timer.setTextSize(6f)
            view.tv_timer.layoutParams.width = DisPlayUtil.dip2px(context, 25f)

            view.hor_progress.visibility = View.GONE
            view.circle_progress.visibility = View.VISIBLE

            // Status "1" selects the open artwork; any other status gets the closed artwork plus
            // the ring colour for that tier. A task id outside "1" to "4" leaves the previous
            // image in place.
            when (bean?.task_id) {
                "1" -> {
                    if (TextUtils.equals(bean.status, "1")) {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.small_bronze_chest_open))
                    } else {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.small_bronze_chest))
                        view.circle_progress.setPrimaryColor(context.resources.getColor(R.color.color_bronze_progress))
                    }
                }
                "2" -> {
                    if (TextUtils.equals(bean.status, "1")) {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.small_silver_chest_open))
                    } else {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.small_silver_chest))
                        view.circle_progress.setPrimaryColor(context.resources.getColor(R.color.color_silver_progress))
                    }
                }
                "3" -> {
                    if (TextUtils.equals(bean.status, "1")) {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.small_gold_chest_open))
                    } else {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.small_gold_chest))
                        view.circle_progress.setPrimaryColor(context.resources.getColor(R.color.color_gold_progress))
                    }
                }
                "4" -> {
                    if (TextUtils.equals(bean.status, "1")) {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.small_diamon_chest_open))
                    } else {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.small_diamon_chest))
                        view.circle_progress.setPrimaryColor(context.resources.getColor(R.color.color_diamond_progress))
                    }
                }
            }

            // In landscape, "-1" hides the view and removes its background. A later update with a
            // real task id shows the view again.
            if (TextUtils.equals("-1", bean?.task_id)) {
                view.iv_chest.setImageDrawable(null)
                setBackground(null)
                visibility = View.GONE
            } else if (getBackground() == null) {
                setBackground(context.resources.getDrawable(R.drawable.bg_oval_black))
            }

            // An empty or null percentage hides both progress views. Otherwise task_percent must
            // parse as a float fraction, e.g. "0.35" becomes 35 on the ring.
            if (TextUtils.isEmpty(bean?.task_percent)) {
                view.hor_progress.visibility = View.GONE
                view.circle_progress.visibility = View.GONE
            } else {
                view.circle_progress.setProgress((bean?.task_percent?.toFloat()!! * 100).toInt())
            }
        } else {
            view.hor_progress.visibility = View.VISIBLE
            view.circle_progress.visibility = View.GONE

            // Portrait uses full-size artwork, and the closed state swaps the horizontal bar's
            // drawable per tier.
            when (bean?.task_id) {
                "1" -> {
                    if (TextUtils.equals(bean.status, "1")) {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.bronze_chest_open))
                    } else {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.bronze_chest_close))
                        view.hor_progress.setProgressDrawable(context.resources.getDrawable(R.drawable.bronze_progress))
                    }
                }
                "2" -> {
                    if (TextUtils.equals(bean.status, "1")) {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.silver_chest_open))
                    } else {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.silver_chest))
                        view.hor_progress.setProgressDrawable(context.resources.getDrawable(R.drawable.silver_progress))
                    }
                }
                "3" -> {
                    if (TextUtils.equals(bean.status, "1")) {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.gold_chest_open))
                    } else {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.gold_chest))
                        view.hor_progress.setProgressDrawable(context.resources.getDrawable(R.drawable.gold_progress))
                    }
                }
                "4" -> {
                    if (TextUtils.equals(bean.status, "1")) {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.diamon_chest_open))
                    } else {
                        view.iv_chest.setImageDrawable(context.resources.getDrawable(R.drawable.diamon_chest))
                        view.hor_progress.setProgressDrawable(context.resources.getDrawable(R.drawable.diamond_progress))
                    }
                }
                "-1" -> {
                    view.iv_chest.setImageDrawable(null)
                    visibility = View.GONE
                }
            }

            if (TextUtils.isEmpty(bean?.task_percent)) {
                view.hor_progress.visibility = View.GONE
                view.circle_progress.visibility = View.GONE
            } else {
                // Same fraction-to-percent conversion as in landscape, e.g. "0.8" gives 80; a
                // value that is not a number throws.
                view.hor_progress.setProgress(((bean?.task_percent?.toFloat()!! * 100).toInt()))
            }

            Log.i("progress_info", "progress:@@@@@@@@@@  " + (bean?.task_percent?.toFloat()?.times(100)?.toInt()) + ",   " + (bean?.task_percent) + toString())
        }

        // Claimable chest: the click handler is replaced, and awardPending makes further taps do
        // nothing until resetChest runs.
        if (bean != null && TextUtils.equals(bean.status, "1")) {
            setOnClickListener {
                if (awardPending) return@setOnClickListener
                if (UserInfoManger.getInstance().hasLogin()) {
                    //未到解锁时间
                    if (!isFinished && !TextUtils.isEmpty(remainingTime)) {
                        // Shows the wait text captured by the last locked-phase tick.
                        toast.toast("还需等待${remainingTime}才能领取～")
                    } else {
                        if (UserInfoManger.getInstance().hasBindPhone()) {
                            // Set before the request so repeated taps are ignored. The timer is
                            // cancelled because resetChest redraws the chest once the request
                            // finishes.
                            awardPending = true
                            receiveAward(bean.award_grant_id, bean.anchor_uid, bean.task_id)
                            if (timer != null) {
                                Log.i("timer_info", "取消计时！")
                                timer?.cancel()
                            }
                        } else {
                            // Without a bound phone no request is made and awardPending stays
                            // false, so the user can tap again after binding.
                            DialogUtils.getInstance().promptDialog(context, resources.getString(R.string.need_bind_phone), resources.getString(R.string.btn_edan_bind), resources.getString(R.string.btn_edan_after), "宝箱")
                        }
                    }
                } else {
                    LoginActivity.jump("宝箱")
                }
            }

            // close_time is taken as whole seconds and must parse as a long.
            startTimer(bean.close_time, chestBean?.task_id ?: "0")
            // The countdown label takes the progress bar's place while the chest is claimable.
            view.hor_progress.visibility = View.GONE
            view.circle_progress.visibility = View.GONE
            //开宝箱动效
            startAnimation(createShakeAnimation(80, 2))

        } else {
            // Non-claimable chest: taps are forwarded to the listener, if one is set.
            setOnClickListener {
                Log.i("tasks_info", "onclick")
                if (listener != null) {
                    listener!!.onClick()
                }
            }
            // Non-claimable chests show no countdown and get the progress style for the current
            // orientation back, unless there is no progress to show.
            view.tv_timer.visibility = View.GONE
            if (TextUtils.isEmpty(bean?.task_percent)) {
                view.hor_progress.visibility = View.GONE
                view.circle_progress.visibility = View.GONE
            } else if (isLandscape) {
                view.hor_progress.visibility = View.GONE
                view.circle_progress.visibility = View.VISIBLE
            } else {
                view.hor_progress.visibility = View.VISIBLE
                view.circle_progress.visibility = View.GONE
            }

        }
    }

    /**
     * 开启领取计时
     * @param time String
     * @param taskId String
     */
    private fun startTimer(time: String, taskId: String) {
        // For example, close_time "300" gives a 300000 ms countdown that ticks every second.
        var mills = time.toLong() * 1000
        Log.i("timer_info", "timer_init!!!")
        if (timer != null) {
            timer?.cancel()
        }
        // onFinish runs once the full close_time has elapsed. It moves the chest to next_task_id
        // with status "2" and redraws, and the non-claimable branch then hides the timer label.
        timer = object : CountDownTimer(mills, 1000) {
            override fun onFinish() {
                chestBean?.task_id = chestBean?.next_task_id
                chestBean?.status = "2"
                setChestStatus(chestBean)
                Log.i("timer_info", "onFinish")
            }

            override fun onTick(millisUntilFinished: Long) {
                Log.i("timer_info", "onTick:${timer},   ${millisUntilFinished / 1000}")
                // The last three minutes are reserved. With 300 s left, mills is 120000 and the
                // locked label shows; below 180 s mills is zero or negative and the claim label
                // appears.
                mills = millisUntilFinished - (60 * 1000 * 3)
                if (view.tv_timer.getVisibility() == View.GONE)
                    view.tv_timer.setVisibility(View.VISIBLE)
                // Only gold ("3") and diamond ("4") chests have a waiting phase; bronze and silver
                // show the claim label from the first tick.
                if (mills > 0 && (taskId == "3" || taskId == "4")) {
                    if (isLandscape()) {
                        view.tv_timer.setTextSize(8f)
                    }
                    if (isFinished) {
                        isFinished = false
                    }
                    remainingTime = DateUtils.remainingTime(mills)
                    view.tv_timer.text = remainingTime
                    view.tv_timer.setTextColor(context.resources.getColor(R.color.color_gray_02))
                    if (!isLandscape())
                        view.tv_timer.setBackground(context.resources.getDrawable(R.drawable.chest_timer_bg))
                } else {
                    // Enables claiming: with isFinished true, the click handler sends the request
                    // instead of showing the wait toast. In landscape the label keeps its current
                    // background.
                    view.tv_timer.text = "领取"
                    view.tv_timer.setTextColor(context.resources.getColor(R.color.color_white))
                    if (!isFinished) {
                        isFinished = true
                    }
                    if (!isLandscape()) {
                        when (taskId) {
                            "1" -> {
                                view.tv_timer.setBackground(context.resources.getDrawable(R.drawable.bronze_chest_get_bg))
                            }
                            "2" -> {
                                view.tv_timer.setBackground(context.resources.getDrawable(R.drawable.solid_chest_get_bg))
                            }
                            "3" -> {
                                view.tv_timer.setBackground(context.resources.getDrawable(R.drawable.gold_chest_get_bg))
                            }
                            "4" -> {
                                view.tv_timer.setBackground(context.resources.getDrawable(R.drawable.diamond_chest_get_bg))
                            }
                        }
                    }
                }
            }
        }
        timer?.start()
    }

    /**
     * 设置摇一摇效果
     * @param duration Long
     * @param count Int
     * @return Animation
     */
    private fun createShakeAnimation(duration: Long, count: Int): Animation {
        // Rotates between -8 and 8 degrees around the absolute point (50, 120) in pixels, not
        // around a fraction of the view's size.
        var shakeAnim = RotateAnimation(-8f, 8f, 50f, 120f)
        shakeAnim.setInterpolator(OvershootInterpolator())
        shakeAnim.setDuration(duration)
        // Two repeats in reverse mode give three 80 ms swings, about 240 ms of shaking in all.
        shakeAnim.setRepeatCount(count)
        shakeAnim.setRepeatMode(Animation.REVERSE)
        return shakeAnim
    }

    /**
     * 领取宝箱奖励
     * @param awardGrantId String
     * @param anchorUid String
     * @param taskId String
     */
    private fun receiveAward(awardGrantId: String, anchorUid: String, taskId: String) {
        // Both outcomes end in resetChest, which clears awardPending and advances to the next
        // tier; only success posts RefreshUserInfoEvent.
        val subscriber1 = RequestSubscriber<HttpResult<ChestAwardBean>>(object : HttpResponseListener<ChestAwardBean> {
            override fun onSuccess(t: ChestAwardBean?) {
                toast.toast(t?.res)
                resetChest()
                Log.i("tasks_info", "timer_clicked：${timer}")
                EventBus.getDefault().post(RefreshUserInfoEvent())//领取成功，刷新用户信息
            }

            override fun onError(msg: String?) {
                Log.i("tasks_info", msg ?: "@@@@@@@@@@@@@@@@@@@@@@@@@@@@")
                if (timer != null) {
                    timer?.cancel()
                }
                toast.toast(msg)
                resetChest()
            }
        })
        HttpMethods.getInstance().getChestAward(subscriber1, anchorUid, awardGrantId, taskId)
        // Tracked so onDetachedFromWindow can dispose an unfinished request; clear() disposes it
        // and leaves the container usable for later requests.
        disposables.add(subscriber1.disposable)
    }

    /**
     * Advances the shared bean to the next task. For example, next_task_id "3" with an empty
     * next_task_percent leaves task_id "3", status "2" and task_percent "0".
     */
    private fun resetChest() {
        awardPending = false
        chestBean?.task_id = chestBean?.next_task_id
        chestBean?.status = "2"
        if (TextUtils.isEmpty(chestBean?.next_task_percent)) {
            chestBean?.task_percent = "0"
        } else {
            chestBean?.task_percent = chestBean?.next_task_percent
        }
        setChestStatus(chestBean)
        view.tv_timer.visibility = View.GONE
        // This view is itself subscribed to AnchorTasksGetEvent, so while it is registered the
        // post also reaches its own handler, which repeats the advance and redraws again.
        EventBus.getDefault().post(AnchorTasksGetEvent())
    }

    //任务进度变化
    fun onEventMainThread(event: AnchorTasksEvent) {
        // Type 3 carries a finished task: promoting next_task_id and next_task_percent makes it
        // render the following chest. The event's content is modified in place.
        if (event?.type == 3) {
            event.content.task_id = event.content.next_task_id
            event.content.task_percent = event.content.next_task_percent
        }
        // Cancelled before redrawing, so a countdown started for earlier content cannot fire
        // onFinish and advance the newly stored bean.
        if (timer != null) {
            timer?.cancel()
        }
        Log.i("progress_info", "AnchorTasksEvent")
        setChestStatus(event?.content)
    }

    fun onEventMainThread(event: AnchorTasksGetEvent) {
        // Posted by any TasksChestView after a claim. The stored bean moves to next_task_id with
        // status "2"; if it was already advanced, the id does not change.
        chestBean?.task_id = chestBean?.next_task_id
        chestBean?.status = "2"
        if (timer != null) {
            timer?.cancel()
        }
        Log.i("progress_info", "AnchorTasksGetEvent###################")
        setChestStatus(chestBean)
    }

    /**
     * Callback for taps on a chest that is not claimable.
     */
    interface OnChestClickListener {
        fun onClick()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes any award request still in flight so its callbacks no longer redraw or toast.
        // awardPending is cleared so that a reattached view accepts taps again.
        disposables.clear()
        awardPending = false
        if (timer != null) {
            timer?.cancel()
        }
        // Pairs with register in onAttachedToWindow.
        EventBus.getDefault().unregister(this)
    }
}
