/*
 * A frame layout that shows a list of guessing subjects with rule and record buttons and
 * pull-to-refresh. It loads subjects through a GuessViewModel and keeps them current from
 * event-bus messages. Construction inflates the views and sets up the adapter. The list fills only
 * after a host calls addObserve with a fragment; loadData, refreshUi and pull-to-refresh then send
 * requests whose results arrive through that observer. Every change goes through guessDataList,
 * and each subject gets an absolute end time in epoch seconds taken from its nowDuration. The
 * context must be a FragmentActivity, because the view model and every dialog cast it to one.
 */
package com.tencent.tv.qie.guess.room.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.room.adapter.GuessSubjectAdapter
import com.tencent.tv.qie.guess.room.bean.GuessSubjectBean
import com.tencent.tv.qie.guess.room.dialog.GuessBettingDialog
import com.tencent.tv.qie.guess.room.dialog.GuessRecordDialog
import com.tencent.tv.qie.guess.room.dialog.GuessRuleDialog
import com.tencent.tv.qie.guess.room.viewmodel.GuessViewModel
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import java.util.ArrayList

import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.user.manager.UserInfoManager

class GuessMainWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var guideline8: Guideline
    private lateinit var guideline9: Guideline
    private lateinit var guideline10: Guideline
    private lateinit var tv_guess_tab_layout_title: TextView
    private lateinit var tv_guess_tab_layout_rule: TextView
    private lateinit var tv_guess_tab_layout_record: TextView
    private lateinit var rv_guess_tab_layout: RecyclerView

    private lateinit var srl_guess_tab: SwipeRefreshLayout
    private lateinit var cl_guess_tab_layout: ConstraintLayout

    /**
     * Created on first use; that first access casts context to FragmentActivity and throws
     * ClassCastException for any other context.
     */
    private val guessViewModel: GuessViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(GuessViewModel::class.java)
    }
    /**
     * Set by setScreenOrientation or by a PLAYER_CONTROL_5 event, and passed to each dialog when
     * it opens.
     */
    private var isScreenLandscape: Boolean = false
    /**
     * Stays empty until a host assigns it or a PLAYER_CONTROL_29 event carries a non-empty room
     * id; loadData sends whatever value it holds at call time.
     */
    var roomId = "" //直播间id
    private var roomBean: RoomBean? = null
    /**
     * The same instance is handed to the adapter through setNewData, so this list's contents are
     * replaced in place and the list is never reassigned.
     */
    private val guessDataList = arrayListOf<GuessSubjectBean.SubjectBean>()
    private var guessSubjectAdapter: GuessSubjectAdapter? = null

    /**
     * initView must run first, because initGuessSubject reads rv_guess_tab_layout, which initViews
     * assigns.
     */
    init {
        initView()
        initData()
    }

    private fun initData() {
        initGuessSubject()
    }

    fun refreshUi() {
        loadData()
    }

    private fun initGuessSubject() {
        rv_guess_tab_layout.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        guessSubjectAdapter = GuessSubjectAdapter()
        guessSubjectAdapter?.bindToRecyclerView(rv_guess_tab_layout)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.guess_shape_guess_tab_item_divider)
        // The !! throws if the divider drawable resource cannot be loaded.
        dividerItemDecoration.setDrawable(dividerDrawable!!)
        rv_guess_tab_layout.addItemDecoration(dividerItemDecoration)
        val emptyView = LayoutInflater.from(context).inflate(R.layout.guess_empty_view, null)
        guessSubjectAdapter?.emptyView = emptyView
        // Both option buttons require login; a logged-out user is sent to the login screen and no
        // dialog opens. Otherwise the left button passes choice 0 and the right button passes
        // choice 1.
        guessSubjectAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GuessSubjectBean.SubjectBean
            when (view.id) {
                R.id.iv_guess_tab_item_left -> {//左选项投注
                    if (!UserInfoManager.instance.hasLogin()) {
                        LoginManagerActivity.jump("趣猜", Intent().putExtra("mFromActivityName", "GuessMainWidget"))
                        return@setOnItemChildClickListener
                    }
                    showBettingDialog(item, 0)
                }
                R.id.iv_guess_tab_item_right -> {//右选项投注
                    if (!UserInfoManager.instance.hasLogin()) {
                        LoginManagerActivity.jump("趣猜", Intent().putExtra("mFromActivityName", "GuessMainWidget"))
                        return@setOnItemChildClickListener
                    }
                    showBettingDialog(item, 1)
                }
            }
        }
    }

    private fun initView() {
        // Passing this as the root attaches the inflated layout directly under the widget.
        val inflate = LayoutInflater.from(context).inflate(R.layout.guess_layout_guess_tab, this)
        initViews(inflate)
        tv_guess_tab_layout_record.setOnClickListener {
            if (!UserInfoManager.instance.hasLogin()) {
                LoginManagerActivity.jump("趣猜")
                return@setOnClickListener
            }
            showRecordDialog()
            //投注记录点击
            SensorsManager.put("entranceSource", "记录按钮点击").track("app_funguess_click")
        }
        tv_guess_tab_layout_rule.setOnClickListener {
            showRuleDialog()
            //规则点击
            SensorsManager.put("entranceSource", "规则按钮点击").track("app_funguess_click")
        }
        srl_guess_tab.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light)
        // The swipe distance needed to start a refresh is given in pixels.
        srl_guess_tab.setDistanceToTriggerSync(300)
        srl_guess_tab.setOnRefreshListener {
            loadData()
        }
    }

    private fun initViews(inflate: View) {
        guideline8 = inflate.findViewById(R.id.guideline8)
        guideline9 = inflate.findViewById(R.id.guideline9)
        guideline10 = inflate.findViewById(R.id.guideline10)
        tv_guess_tab_layout_title = inflate.findViewById(R.id.tv_guess_tab_layout_title)
        tv_guess_tab_layout_rule = inflate.findViewById(R.id.tv_guess_tab_layout_rule)
        tv_guess_tab_layout_record = inflate.findViewById(R.id.tv_guess_tab_layout_record)
        rv_guess_tab_layout = inflate.findViewById(R.id.rv_guess_tab_layout)
        srl_guess_tab = inflate.findViewById(R.id.srl_guess_tab)
        cl_guess_tab_layout = inflate.findViewById(R.id.cl_guess_tab_layout)
    }

    fun loadData() {
        // Results come back through guessSubjectData, not through a return value, so nothing
        // appears unless addObserve has registered an observer.
        guessViewModel.getGuessSubjectList(1, 100, roomId)
    }

    fun addObserve(fragment: Fragment) {
        // Each emission stops the refresh spinner and empties the list first. A response with a
        // non-zero error or null data therefore leaves the list empty, and the adapter shows its
        // empty view.
        guessViewModel.guessSubjectData.observe(fragment, Observer {
            if (srl_guess_tab.isRefreshing)
                srl_guess_tab.isRefreshing = false
            guessDataList.clear()
            if (it?.error == 0 && it.data != null) {
                val generateDataList = generateDataList(it.data!!)
                guessDataList.addAll(generateDataList)
            }
            guessSubjectAdapter?.setNewData(guessDataList)
        })
        // The annotation lists the keys this observer handles; the when below routes each key to
        // its action.
        QieBaseEventBus.observe(fragment, object : EventObserver() {
            @EventObserve("PLAYER_CONTROL_29", "PLAYER_CONTROL_5", "DANMU_EVENT_2031",
                    "DANMU_EVENT_2032", "DANMU_EVENT_2034", "DANMU_EVENT_2035", "DANMU_EVENT_2036", "DANMU_EVENT_2033")
            override fun onReceive(key: String, datas: Any?) {
                when (key) {
                    "PLAYER_CONTROL_29" -> {
                        //直播间信息
                        roomBean = getAt<RoomBean>(datas, 0)
                        // The room id is only overwritten by a non-empty id, so an event without
                        // one keeps the previous roomId, although roomBean is still replaced.
                        if (!roomBean?.roomInfo?.id.isNullOrEmpty()) {
                            roomId = roomBean?.roomInfo?.id!!
                        }
                    }
                    "DANMU_EVENT_2031" -> {
                        // The first payload element must be a JSON string; any other type throws
                        // at this cast.
                        val toJSONString = getAt<Any>(datas, 0) as String
                        val subjectBean = JSON.parseObject(toJSONString, GuessSubjectBean.SubjectBean::class.java)
                        addDataList(subjectBean)
                    }
                    "DANMU_EVENT_2032", "DANMU_EVENT_2033", "DANMU_EVENT_2034",
                    "DANMU_EVENT_2035", "DANMU_EVENT_2036" -> {
                        // These five keys share one path: the parsed subject replaces the entry
                        // with the same subjectId.
                        val toJSONString = getAt<Any>(datas, 0) as String
                        val subjectBean = JSON.parseObject(toJSONString, GuessSubjectBean.SubjectBean::class.java)
                        updateDataList(subjectBean)
                    }
                    "PLAYER_CONTROL_5" -> {
                        //1 表示横屏
                        isScreenLandscape = getAt<Any>(datas, 0) as Int == 1
                    }
                }
            }
        })
    }

    private fun addDataList(subjectBean: GuessSubjectBean.SubjectBean?) {
        subjectBean?.let {
            // The remaining seconds become an absolute deadline, e.g. nowDuration 60 read at
            // second 1000 gives durationEndTimestamp 1060.
            subjectBean.durationEndTimestamp = System.currentTimeMillis() / 1000 + subjectBean.nowDuration
            // New subjects go to the top. No check for an existing subjectId is made, so a
            // repeated 2031 message produces two rows.
            guessDataList.add(0, subjectBean)
            guessSubjectAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A subjectId not already in the list changes nothing. If several rows share the id, each of
     * them is replaced by the same object.
     */
    private fun updateDataList(subjectBean: GuessSubjectBean.SubjectBean?) {
        subjectBean?.let {
            val newDataList = arrayListOf<GuessSubjectBean.SubjectBean>()
            guessDataList.forEach {
                if (it.subjectId == subjectBean.subjectId) {
                    subjectBean.durationEndTimestamp = System.currentTimeMillis() / 1000 + subjectBean.nowDuration
                    newDataList.add(subjectBean)
                } else {
                    newDataList.add(it)
                }
            }
            // The merged result is built in a separate list first, because guessDataList is also
            // the list the adapter holds; it is then refilled in place.
            guessDataList.clear()
            guessDataList.addAll(newDataList)
            guessSubjectAdapter?.setNewData(guessDataList)
        }
    }

    /**
     * Sets durationEndTimestamp on the beans from the response itself and returns them in their
     * original order.
     */
    private fun generateDataList(data: GuessSubjectBean): ArrayList<GuessSubjectBean.SubjectBean> {
        val arrayList = arrayListOf<GuessSubjectBean.SubjectBean>()
        data.subjectList.forEach {
            it.durationEndTimestamp = System.currentTimeMillis() / 1000 + it.nowDuration
            arrayList.add(it)
        }
        return arrayList
    }

    //投注框
    private fun showBettingDialog(item: GuessSubjectBean.SubjectBean, choice: Int) {
        // Records a betting-option click before the dialog opens.
        SensorsManager.put("entranceSource", "投注选项点击").track("app_funguess_click")
        val newInstance = GuessBettingDialog.newInstance(item, isScreenLandscape, choice)
        newInstance.show((context as FragmentActivity).supportFragmentManager, "GuessBettingDialog")
    }

    private fun showRuleDialog() {
        val guessRuleDialog = GuessRuleDialog.newInstance(isScreenLandscape)
        guessRuleDialog.show((context as FragmentActivity).supportFragmentManager, "GuessRuleDialog")
    }

    private fun showRecordDialog() {
        val newInstance = GuessRecordDialog.newInstance(isScreenLandscape)
        newInstance.show((context as FragmentActivity).supportFragmentManager, "GuessRecordDialog")
    }

    /**
     * isScreenLandscape true 横屏， false 竖屏
     */
    fun setScreenOrientation(isScreenLandscape: Boolean) {
        // Only affects dialogs opened afterwards; an open dialog keeps the orientation it was
        // created with.
        this.isScreenLandscape = isScreenLandscape
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the adapter's timers once the widget leaves the window.
        guessSubjectAdapter?.cancelAllTimers()
    }

    fun setSwipeRefreshLayoutEnable(enable: Boolean) {
        // Turns pull-to-refresh on or off; loadData and refreshUi can still be called directly.
        srl_guess_tab.isEnabled = enable
    }

}
