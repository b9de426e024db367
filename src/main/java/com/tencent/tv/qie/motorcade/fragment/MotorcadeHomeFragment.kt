/*
 * Shows a paged list of motorcades in a RecyclerView, with a create button header, an optional
 * own-motorcade section and a general list section. Each motorcadeHome(offset, type) request feeds
 * the observer in initUI. While motorcadeHome is null a response is treated as the first page;
 * otherwise its list is appended and buildData rebuilds every row. Resetting motorcadeHome to null
 * and requesting offset 0, as changeData and the event bus handler do, restarts paging. Row clicks
 * go to apply, summon and info actions, whose results come back through LiveData observers that
 * patch rows or show toasts.
 */
package com.tencent.tv.qie.motorcade.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.adapter.MotorcadeHomeAdapter
import com.tencent.tv.qie.motorcade.bean.MotorcadeHome
import com.tencent.tv.qie.motorcade.bean.MultiMotorcade
import com.tencent.tv.qie.motorcade.databinding.FragmentMotorcadeHomeBinding
import com.tencent.tv.qie.motorcade.dialog.MotorcadeConfirmDialog
import com.tencent.tv.qie.motorcade.dialog.MotorcadeCreateDialog
import com.tencent.tv.qie.motorcade.dialog.MotorcadeInfoDialog
import com.tencent.tv.qie.motorcade.view.MotorcadeHomeDecoration
import com.tencent.tv.qie.motorcade.viewmodel.MotorcadeHomeModel
import com.tencent.tv.qie.motorcade.viewmodel.MotorcadeModel
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.base.util.ToastUtils

class MotorcadeHomeFragment : SoraFragment() {
    private lateinit var binding: FragmentMotorcadeHomeBinding
    /**
     * -1 means not yet known; onSummonRequestClick fills it from the first clicked item, and
     * nothing here updates it afterwards.
     */
    private var summonTimes = -1
    private val motorcadeHomeModel by lazy { ViewModelProviders.of(this).get(MotorcadeHomeModel::class.java) }
    private val motorcadeModel by lazy { ViewModelProviders.of(this).get(MotorcadeModel::class.java) }
    /**
     * Passed to every list request; changeData sets 0 when isMineCar is true and 1 otherwise.
     */
    private var type = 0
    /**
     * Pages merged so far; null marks that the next response is a first page.
     */
    private var motorcadeHome: MotorcadeHome? = null
    private var adapter: MotorcadeHomeAdapter? = null
    private var roomBean: RoomBean? = null
    /**
     * Set only from a first page loaded with type 0; gates the create dialog in addHeader.
     */
    private var hasCar = false
    private var emptyView: LinearLayout? = null
    /**
     * Defaults to true, which blocks starting a summon from this fragment.
     */
    private var isFullScreen = true
    override fun initUI() {
        arguments?.let {
            isFullScreen = it.getBoolean("isFullScreen",true)
        }
        adapter = MotorcadeHomeAdapter(null)
        adapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { a, v, p ->
            val motor = a.getItem(p) as MultiMotorcade
            if (v.id == R.id.join) {
                // The second argument lines up with the result's cancel flag handled below.
                // applyStatus 0 sends 0, and a successful reply with cancel 0 turns it to 1.
                // applyStatus 1 sends 1, and cancel 1 turns it back to 0. Any other status sends
                // nothing.
                if (motor.motorcadeInfo!!.applyStatus == 0) {
                    motorcadeModel.commitMotorcadeApply(motor.motorcadeInfo!!.carId, 0)
                } else if (motor.motorcadeInfo!!.applyStatus == 1) {
                    motorcadeModel.commitMotorcadeApply(motor.motorcadeInfo!!.carId, 1)
                }
            } else if (v.id == R.id.tv_summon) {
                val status = motor.motorcadeInfo!!.summonStatus
                // Status 1 starts a summon, 2 responds to one, 4 only shows a toast; other values
                // are ignored.
                if (status == 1) {//发起召集
                    if (isFullScreen){
                        ToastUtils.getInstance().showNewToast("只可在直播间内发起召集")
                    }else{
                        onSummonRequestClick(motor)
                    }
                } else if (status == 2) {//响应召集
                    onSummonResponseClick(motor)
                } else if (status == 4) {
                    ToastUtils.getInstance().showNewToast("您已响应召集")
                }
            }

        }
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { a, v, p ->
            val item = a.getItem(p) as MultiMotorcade
            // Rows with itemType 1 ignore clicks. Otherwise reviewing 1 opens the info dialog,
            // reviewing 0 shows a toast, and null info or other values do nothing.
            if (item.itemType != 1) {
                val motorcadeInfo = item.motorcadeInfo
                if (motorcadeInfo?.reviewing == 1) {
                    // The tag lookup keeps repeated taps from stacking a second info dialog.
                    if (childFragmentManager.findFragmentByTag("MotorcadeInfoDialog") == null) {
                        MotorcadeInfoDialog.newInstance(isFullScreen,motorcadeInfo.carId)
                            .show(childFragmentManager, "MotorcadeInfoDialog")
                    }
                } else if (motorcadeInfo?.reviewing == 0) {
                    ToastUtils.getInstance().toast("创建审核中")
                }
            }
        }
        // On success, every row with type 3 whose carId matches gets its applyStatus flipped and
        // is redrawn alone; the message is toasted whether or not the call succeeded.
        motorcadeModel.motorcadeApplyResult.observe(this) { result ->
            if (result.isOk) {
                adapter!!.data.forEachIndexed { index, item ->
                    if (item.type == 3) {
                        if (TextUtils.equals(item.motorcadeInfo?.carId, result.carId)) {
                            if (result.cancel == 1) {
                                item.motorcadeInfo?.applyStatus = 0
                            } else if (result.cancel == 0) {
                                item.motorcadeInfo?.applyStatus = 1
                            }
                            adapter?.refreshNotifyItemChanged(index)
                        }
                    }
                }
                ToastUtils.getInstance().toast(result.msg)
            } else {
                ToastUtils.getInstance().toast(result.msg)
            }
        }
        binding.motorcadeList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        motorcadeHomeModel.motorcadeHomeResult.observe(this) {
            // A safe cast, so home can be null even when the response is OK.
            val home = it?.data as? MotorcadeHome
            if (it.isOK) {
                if (motorcadeHome == null) {
                    // First-page acceptance: type 0 needs an own motorcade or a non-empty list,
                    // and type 1 needs a non-empty list. For example, type 1 with only my set
                    // falls through to the empty view.
                    if ((type != 0 || home?.my != null || (home?.list?.isNotEmpty() == true)) && (type != 1 || (home?.list?.isNotEmpty() == true))) {
                        motorcadeHome = home
                        buildData()
                        // Pages hold 20 entries, so a shorter page means there is nothing more to
                        // load.
                        if ((home?.list?.size ?: 0) < 20) adapter?.loadMoreEnd()
                        if (type == 0) hasCar = home?.my != null
                    } else {
                        adapter?.setNewData(null)
                        showEmptyView()
                    }
                } else {
                    if (home?.list?.isNotEmpty() == true) {
                        val oldData = motorcadeHome?.list
                        // Rounds the already loaded count up to whole pages before appending, e.g.
                        // 45 entries give 2 + 1 = 3.
                        val pageNumber = oldData?.let { list -> list.size / 20 + if (list.size % 20 > 0) 1 else 0 }
                        SensorsManager.put("Page_Number", pageNumber)
                            .put("Carfleet_Number", oldData?.size)
                            .put("Loading_Carfleet", home.list?.size)
                            .put(
                                "entranceSource",
                                if (type == 0) "车队列表主页面" else "筛选后列表页面"
                            )
                            .track("CarFleet_SlideUp")
                        // The new entries join the stored list, and buildData then replaces the
                        // adapter's data with rows rebuilt from the whole list.
                        motorcadeHome?.list?.addAll(home.list!!)
                        buildData()
                        if (home.list!!.size < 20) {
                            adapter?.loadMoreEnd()
                        } else {
                            adapter?.loadMoreComplete()
                        }
                    } else {
                        adapter?.loadMoreEnd()
                    }
                }

            } else if (motorcadeHome != null) {
                adapter?.loadMoreFail()
            }
        }
        motorcadeHomeModel.motorcadeHome(0, 0)
        adapter?.bindToRecyclerView(binding.motorcadeList)
        binding.motorcadeList.addItemDecoration(MotorcadeHomeDecoration())
        // The offset is the number of entries loaded so far, sent with the current type.
        adapter?.setOnLoadMoreListener({
            val size = motorcadeHome?.list?.size?:0
            motorcadeHomeModel.motorcadeHome(size, type)
        }, binding.motorcadeList)
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve(
                "motorcade_info_apply_success",
                "motorcade_info_dialog_dismiss",
                "motorcade_create_dialog_dismiss",
                "motorcade_search_activity_finish"
            )
            // Any of the four events discards the loaded pages, drops a shown empty view so it
            // cannot linger, and reloads page 0 with the current type.
            override fun onReceive(eventName: String?, data: Any?) {
                motorcadeHome = null
                if (emptyView != null) {
                    adapter?.removeHeaderView(emptyView)
                    emptyView = null
                }
                motorcadeHomeModel.motorcadeHome(0, type)
            }
        })
        // The create header goes in as a header view, and showEmptyView inserts its view at header
        // index 1.
        addHeader()
        addObserver()
    }

    private fun addHeader() {
        val header = LayoutInflater.from(context).inflate(R.layout.layout_motorcade_home_header, null)
        header?.findViewById<View>(R.id.createMotor)?.setOnClickListener {
            // hasCar is only refreshed by type 0 first pages, so after switching types it keeps
            // its last value.
            if (!hasCar) {
                MotorcadeCreateDialog.newInstance(true, "")
                    .show(activity?.supportFragmentManager!!, "MotorcadeCreateDialog")
            } else {
                ToastUtils.getInstance()?.showNewToast("抱歉，您已有车队")
            }
        }
        adapter?.addHeaderView(header)
    }

    private fun addObserver() {
        // Read once here; if absent, later summon calls pass a null room id.
        roomBean = QieBaseEventBus.getData("PLAYER_CONTROL_29") as RoomBean?
        motorcadeHomeModel.motorcadeSummonResult.observe(this) {
            if (it.isOK) {
                // A successful summon asks the enclosing dialog to close through the event bus.
                QieBaseEventBus.post("motorcade_main_dialog_dismiss", null);
            } else {
                ToastUtils.getInstance().showNewToast(it.msg)
            }
        }
    }

    /**
     * Rows are built in order: title and joined row for my, then a title and one unjoined row per
     * list entry. An own motorcade with an empty list gives two rows.
     */
    private fun buildData() {
        if (motorcadeHome != null) {
            val newData: MutableList<MultiMotorcade> = ArrayList()
            if (motorcadeHome?.my != null) {
                newData.add(MultiMotorcade.createTitle("我的车队"))
                newData.add(MultiMotorcade.createJoined(motorcadeHome?.my))
            }
            if (motorcadeHome?.list?.isNotEmpty() == true) {
                newData.add(MultiMotorcade.createTitle("车队列表"))
                for (motor in motorcadeHome?.list!!) {
                    newData.add(MultiMotorcade.createUnJoined(motor))
                }
            }
            adapter?.setNewData(newData)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept and reused if the view is created again.
        if (!::binding.isInitialized) {
            binding = FragmentMotorcadeHomeBinding.inflate(inflater)
        }
        return super.onCreateView(inflater, container, savedInstanceState, binding)
    }

    private fun onSummonRequestClick(item: MultiMotorcade) {
        val motorInfo = item.motorcadeInfo
        // The first clicked item fixes the count, e.g. 3 stays 3 for later clicks on other items.
        if (summonTimes == -1) summonTimes = motorInfo!!.summonTimes
        // A count of zero stops here, before any dialog is shown.
        if (summonTimes == 0) {
            ToastUtils.getInstance().showNewToast("抱歉，本日召集次数已用尽")
            return
        }
        val dialog = MotorcadeConfirmDialog.newInstance(
            String.format(
                getString(R.string.motorcade_summon_times),
                summonTimes
            ), 270f, 139f, true, "确认"
        )
        dialog.show(childFragmentManager, "MotorcadeConfirmDialog")


        dialog.setOnConfirmDialogClickListener(object : MotorcadeConfirmDialog.OnConfirmDialogClickListener {
            override fun onConfirmClick(v: View) {
                val roomId = roomBean?.roomInfo?.id
                // Only confirming sends the request; cancelling does nothing.
                requestMotorcadeSummon(roomId, motorInfo!!.carId)
            }

            override fun onCancelClick(v: View) {

            }

        })
    }

    /**
     * 点击参加召集
     */
    private fun onSummonResponseClick(item: MultiMotorcade) {
        val roomId = roomBean?.roomInfo?.id
        val motorInfo = item.motorcadeInfo
        // A differing room opens the summon room in the player; a matching room skips navigation.
        // Either way the dialog is dismissed and the response is tracked.
        if (!TextUtils.equals(roomId, motorInfo!!.summonRoomId)) {
            ARouterNavigationManager.instance.goToPlayerActivity(
                "",
                motorInfo.summonRoomId,
                motorInfo.showStyle,
                "车队首页",
                0
            )
        }
        QieBaseEventBus.post("motorcade_main_dialog_dismiss", null);
        uploadSensor(item)
    }

    /**
     * 请求车队召集
     */
    private fun requestMotorcadeSummon(roomId: String?, carId: String?) {
        motorcadeHomeModel.motorcadeSummon(roomId, carId)
    }

    private fun showEmptyView() {
        emptyView = LayoutInflater.from(activity)
            .inflate(R.layout.empty_view_motorcade_home, null) as LinearLayout
        val textView = emptyView?.findViewById<TextView>(R.id.tv_empty_tips)
        textView?.text = "抱歉，暂无车队"
        adapter?.addHeaderView(emptyView, 1)
    }

    private fun uploadSensor(item: MultiMotorcade) {
        val motorInfo = item.motorcadeInfo
        // Missing fields are tracked as empty strings rather than null.
        val roomId = motorInfo?.summonRoomId ?: ""
        val uid = motorInfo?.anchorUid ?: ""
        val nick = motorInfo?.anchorNick ?: ""
        val captain = motorInfo?.captain?.nickname ?: ""
        val carName = motorInfo?.name ?: ""
        SensorsManager.put("roomID", roomId)
            .put("anchorID", uid)
            .put("nickName", nick)
            .put("Captain_Name", captain)
            .put("CarFleet_Name", carName)
            .put("entranceSource", "车队列表")
            .track("Respond_totheroom")
    }

    /**
     * Clears the empty view and loaded pages, then reloads from offset 0 with the chosen type.
     */
    fun changeData(isMineCar: Boolean) {
        if (emptyView != null) {
            adapter?.removeHeaderView(emptyView)
            emptyView = null
        }
        motorcadeHome = null
        if (isMineCar) {
            type = 0
            motorcadeHomeModel.motorcadeHome(0, type)
        } else {
            type = 1
            motorcadeHomeModel.motorcadeHome(0, type)
        }
    }

    companion object {
        fun newInstance(isFullScreen: Boolean = true): MotorcadeHomeFragment {

            val args = Bundle()
            // Read back in initUI, where a missing key also defaults to true.
            args.putBoolean("isFullScreen",isFullScreen)
            val fragment = MotorcadeHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
