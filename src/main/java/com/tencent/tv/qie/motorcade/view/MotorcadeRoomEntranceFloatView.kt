/*
 * Shows an auto-rotating banner of motorcade summons over the room screen and keeps it in step
 * with network results and bus events. Event-bus notifications (login change, room change, or one
 * danmu event) call loadData, whose list result reaches initBanner through the activity-scoped
 * MotorcadeHomeModel and replaces dataList. The other two danmu events change dataList in place:
 * one updates a summon's counts, the other removes it. Every rebuild goes through updateUi, which
 * resets the pages, loop mode and click handling, so dataList is the single source for what is
 * drawn and what a click acts on.
 */
package com.tencent.tv.qie.motorcade.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.Holder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.bean.SummonListBean
import com.tencent.tv.qie.motorcade.bean.SummonListResponseBean
import com.tencent.tv.qie.motorcade.dialog.MotorcadeInfoDialog
import com.tencent.tv.qie.motorcade.dialog.MotorcadeResponeListDialog
import com.tencent.tv.qie.motorcade.viewmodel.MotorcadeHomeModel
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveMotorcadeBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager

/**
 * The casts below require the context to be a FragmentActivity, LifecycleOwner and, for the
 * response-list dialog, an AppCompatActivity; any other context throws ClassCastException during
 * construction.
 */
class MotorcadeRoomEntranceFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var banner_motorcade: ConvenientBanner<SummonListBean>
    /**
     * Set on each banner click, then read after a successful response to mark it responded and to
     * fill the tracking fields.
     */
    private var selectSummonListBean: SummonListBean ?= null
    /**
     * Empty until the bus holds a room id; later replaced by the id from a room event when that id
     * is non-empty.
     */
    private var roomId: String = ""
    /**
     * Holds the same list instance that is handed to the banner by setPages, so in-place edits
     * show after a redraw.
     */
    private var dataList: ArrayList<SummonListBean> = ArrayList()
    //判断数据是否只出现一次
    private var isInit = false

    /**
     * Fetched from the host activity on first use, so the view and the activity read the same
     * result streams.
     */
    private val motorcadeHomeModel: MotorcadeHomeModel by lazy { obtainMotorcadeHomeModel(context) }
    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.view_motorcade_room_entrance_float, this)
        // Must run before initData: the banner is lateinit, and an observer firing early would
        // otherwise touch it unassigned.
        initViews(inflate)
        initView()
        initData()
    }

    private fun initData() {
        roomId = QieBaseEventBus.getData("PLAYER_ROOM_ID") as String? ?: ""

        motorcadeHomeModel.apply {
            motorcadeSummonListResult.observe(context as FragmentActivity) {
                if (it.isOK()) {
                    initBanner(it.data as SummonListResponseBean?)
                }
            }
            // A successful response flips the clicked summon to status 2, which makes the holder
            // show progress instead of a button.
            motorcadeSummonResponseResult.observe(context as FragmentActivity) {
                if (it.isOK()) {
                    selectSummonListBean?.summonStatus = 2
                    updateUi()
                    uploadSensor()
                    ToastUtils.getInstance().showNewToast("成功响应车队召集")
                }
            }

        }

        QieBaseEventBus.observe(context as LifecycleOwner, object : EventObserver() {
            @EventObserve(
                "DANMU_EVENT_2049",
                "DANMU_EVENT_2050",
                "DANMU_EVENT_2051",
                "PLAYER_CONTROL_29",
                "event_user_login_change"
            )
            override fun onReceive(type: String, args: Any?) {
                when (type) {
                    "event_user_login_change" -> {
                        loadData()
                    }
                    "PLAYER_CONTROL_29" -> {
                        // Keeps the previous roomId when the event carries no id, then reloads the
                        // list for whichever room is current.
                        val roomBean = getAt<RoomBean>(args, 0)
                        if (!roomBean?.roomInfo?.id.isNullOrEmpty()) {
                            roomId = roomBean?.roomInfo?.id!!
                        }
                        loadData()
                    }
                    "DANMU_EVENT_2049" -> {
                        val receiveMotorcadeBean = getAt<ReceiveMotorcadeBean>(args, 0)!!
                        loadData()
                    }
                    "DANMU_EVENT_2050" -> {
                        // Only the summon whose summonId equals the event's cid is touched; an
                        // unknown cid changes nothing.
                        val receiveMotorcadeBean = getAt<ReceiveMotorcadeBean>(args, 0)
                        updateResponseUi(receiveMotorcadeBean!!)
                    }
                    "DANMU_EVENT_2051" -> {
                        val receiveMotorcadeBean = getAt<ReceiveMotorcadeBean>(args, 0)
                        updateStopUi(receiveMotorcadeBean!!)
                    }
                }
            }
        })
    }

    private fun initViews(inflate: View) {
        banner_motorcade = inflate.findViewById(R.id.banner_motorcade)
    }

    private fun obtainMotorcadeHomeModel(context: Context): MotorcadeHomeModel {
        return ViewModelProviders.of(context as FragmentActivity).get(MotorcadeHomeModel::class.java)
    }

    /**
     * Finds the summon whose summonId matches cid. Example: list [A,B,C] with cid matching B gives
     * index 1, leaving [A,C], size 2, so looping stays on.
     */
    private fun updateStopUi(receiveMotorcadeBean: ReceiveMotorcadeBean) {
        var indexOf = 0
        var found = false
        for (summonListBean in dataList) {
            if (TextUtils.equals(summonListBean.summonId, receiveMotorcadeBean.cid)) {
                found = true
                break
            }
            indexOf++
        }
        // only remove the summon that actually stopped
        if (found) {
            dataList.removeAt(indexOf)
        }
        banner_motorcade.notifyDataSetChanged()
        val size = dataList.size
        if (size > 1) {
            banner_motorcade.setCanLoop(true)
        } else {
            banner_motorcade.setCanLoop(false)
        }
        // Hiding on an empty list also clears isInit, so the next non-empty list slides the
        // entrance in again.
        if (dataList.size == 0) {
            visibility=View.GONE
            isInit=false
        }
    }

    private fun updateResponseUi(receiveMotorcadeBean: ReceiveMotorcadeBean) {
        for (summonListBean in dataList) {
            if (TextUtils.equals(summonListBean.summonId, receiveMotorcadeBean.cid)) {
                summonListBean.summonNum = receiveMotorcadeBean.rc
                summonListBean.lastTime = receiveMotorcadeBean.lt
                updateUi()
                break
            }
        }
    }

    /**
     * A null response, a null list or an empty list hides the view; otherwise the list replaces
     * dataList wholesale.
     */
    private fun initBanner(data: SummonListResponseBean?) {
        if (data != null) {
            if (data.list != null && data.list!!.isNotEmpty()) {
                dataList.clear()
                dataList.addAll(data.list!!)
                // Only the first non-empty list after construction or after an emptying stop runs
                // the slide-in animation; later lists just redraw.
                if (!isInit){
                    updateUi()
                    showEntrance()
                }else{
                    updateUi()
                }

                return
            }
        }
        // isInit is left unchanged here, so a later non-empty list redraws without animating.
        visibility = View.GONE


    }

    private fun loadData() {
        motorcadeHomeModel.motorcadeSummonList(roomId)
    }

    private fun requestSummon(summonId: String?) {
        motorcadeHomeModel.motorcadeSummonResponse(summonId)
    }

    private fun initView() {

    }

    /**
     * Starts 300 px to the right and slides to its place over 500 ms, the overshoot making it pass
     * the end and settle back.
     */
    private fun showEntrance() {
        val animation = TranslateAnimation(300f, 0f, 0f, 0f)
        animation.interpolator = OvershootInterpolator()
        animation.duration = 500
        this.animation = animation
        visibility = View.VISIBLE
    }


    /**
     * Called after every change to dataList; it rebuilds the pages rather than patching one item.
     */
    private fun updateUi() {
        banner_motorcade.viewPager?.adapter?.notifyDataSetChanged()

        // A single summon does not loop, so the banner does not cycle through one page.
        if (dataList.size > 1) {
            banner_motorcade.setCanLoop(true)
        } else {
            banner_motorcade.setCanLoop(false)
        }

        banner_motorcade.setPages({ MotorcadeEntranceHolder() }, dataList)

        // Turning is started only once, with 3000 ms between pages, so repeated redraws do not
        // restart the timer.
        if (!banner_motorcade.isTurning) {
            banner_motorcade.startTurning(3000)
        }

        // The handler indexes dataList at click time, so it always acts on the current list
        // contents.
        banner_motorcade.setOnItemClickListener { position ->
            val summonListBean = dataList[position]
            selectSummonListBean = summonListBean
            // Status 0 needs a logged-in user before the info dialog opens; otherwise the login
            // page opens instead.
            if (summonListBean.summonStatus == 0) {
                if (!UserInfoManager.getInstance().isLogin) {
                    ARouterNavigationManager.getInstance()
                        .login("车队响应入口")
                } else {
                    val motorcadeInfoDialog =
                        MotorcadeInfoDialog.newInstance(false, summonListBean.carId, false)
                    motorcadeInfoDialog.show(
                        (context as FragmentActivity).supportFragmentManager,
                        "MotorcadeInfoDialog"
                    )
                }
            } else if (summonListBean.summonStatus == 1) {
                // The result comes back through motorcadeSummonResponseResult, observed in
                // initData.
                requestSummon(summonListBean.summonId)
            } else {
                // Any status other than 0 or 1 opens the response list, which needs a non-null
                // summonId.
                MotorcadeResponeListDialog.newInstance(summonListBean.summonId!!)
                    .show((context as AppCompatActivity).supportFragmentManager, "MotorcadeResponeListDialog")
            }
        }
        // Marks that pages have been set, so initBanner skips the animation next time.
        isInit = true
    }

    /**
     * Builds one banner page; the views found in createView are reused by UpdateUI for each bound
     * item.
     */
    class MotorcadeEntranceHolder : Holder<SummonListBean> {
        private var ivFlag: SimpleDraweeView? = null
        private var tvFlag: TextView? = null
        private var tvStatus: TextView? = null
        private var progressBar: ProgressBar? = null
        private var tvProgress: TextView? = null

        override fun createView(context: Context): View {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_room_motorcade, null)
            ivFlag = view.findViewById(R.id.iv_room_motorcade_entrance)
            tvFlag = view.findViewById(R.id.tv_room_motorcade_entrance_flag)
            tvStatus = view.findViewById(R.id.tv_room_motorcade_entrance_status)
            progressBar = view.findViewById(R.id.pb_room_motorcade_entrance)
            tvProgress = view.findViewById(R.id.tv_room_motorcade_progress)

            return view
        }

        /**
         * Status 0 shows a view label, status 1 a respond label, and any other value shows the
         * progress bar and headcount.
         */
        override fun UpdateUI(context: Context, position: Int, data: SummonListBean) {
            ivFlag?.setImageURI(data.summonIcon)
            tvFlag?.text = data.flag
            if (data.summonStatus == 0) {
                tvStatus?.text = "查看"
                tvStatus?.visibility = View.VISIBLE
                tvProgress?.visibility = View.GONE
                progressBar?.visibility = View.GONE
            } else if (data.summonStatus == 1) {
                tvStatus?.text = "响应"
                tvStatus?.visibility = View.VISIBLE
                tvProgress?.visibility = View.GONE
                progressBar?.visibility = View.GONE
            } else {
                // Example: completeNum 5, summonNum 7 shows "7人", clamps num to 5 and uses the
                // full drawable at 5/5; summonNum 3 shows 3/5 with the normal drawable.
                var completeNum = data.summonCompleteNum
                var num = data.summonNum
                tvProgress?.text = "${num}人"
                if (num > completeNum) {
                    num = completeNum
                }

                if (num == completeNum) {
                    progressBar?.progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.motorcade_summon_progress_max)
                } else {
                    progressBar?.progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.motorcade_summon_progress)
                }

                progressBar?.max = completeNum
                progressBar?.progress = num
                tvStatus?.visibility = View.GONE
                tvProgress?.visibility = View.VISIBLE
                progressBar?.visibility = View.VISIBLE
            }


        }
    }

    /**
     * Reads the room from the bus's stored room event and uses empty strings for any missing field
     * before tracking "Respond_Convene".
     */
    private fun uploadSensor() {
        val twoBean: RoomBean? = QieBaseEventBus.getData("PLAYER_CONTROL_29") as RoomBean?
        var roomID = twoBean?.roomInfo?.id ?: ""
        var anchorID = twoBean?.roomInfo?.owner_uid ?: ""
        var nickName = twoBean?.roomInfo?.nick ?: ""
        var Captain_Name = selectSummonListBean?.captain?.nickname ?: ""
        var CarFleet_Name = selectSummonListBean?.name ?: ""

        SensorsManager.put("roomID", roomID).put("anchorID", anchorID).put("nickName", nickName).put("Captain_Name",Captain_Name).put("CarFleet_Name",CarFleet_Name).track("Respond_Convene")
    }
}
