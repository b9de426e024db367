/*
 * Lists the viewers holding noble status in the current room and offers an entry to open it. init
 * inflates vip_list_layout, binds the views, then initView builds the adapter, starts the first
 * fetch and subscribes to bus events. getData reads the room id stored on QieBaseEventBus and
 * requests the rank list; its callbacks replace mUserList, rewrite the header count, call
 * updateData to switch between list and empty view, and reapply getNobleStatus. Later bus events
 * either refetch the list or update the stored noble level of the logged-in user.
 */
package com.tencent.tv.qie.room.normal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.live.recorder.controllor.PushStreamingLiveProcessor
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.data.user.NobleUserEventBean
import com.tencent.tv.qie.qiedanmu.room.RoomManagerDialog
import com.tencent.tv.qie.room.normal.bean.NobleListBean
import com.tencent.tv.qie.usercenter.noble.NobleActivity
import com.tencent.tv.qie.usercenter.noble.NobleUtils
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.IntentUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.StringUtil
import com.tencent.tv.qie.util.StringUtils
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.misc.util.BitmapUtil
import tv.douyu.user.manager.UserInfoManager

class NobleListView : FrameLayout {
    /**
     * Public so callers can reach the adapter; it stays null until initView runs from init.
     */
    var adapter: AbstractCommonSingleTypeAdapter<NobleListBean.RankUser>? = null
    private lateinit var tv_noble_num: TextView
    private lateinit var rcv_vip_list: RecyclerView
    private lateinit var ll_no_data: LinearLayout
    //开通贵族顶部的横幅
    private lateinit var tv_open_noble: TextView
    private lateinit var ll_open_noble: LinearLayout
    //贵族数据模型
    var mUserList = ArrayList<NobleListBean.RankUser>()


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * 推流直播时隐藏开通贵族入口
     */
    private fun getNobleStatus() {
        if(PushStreamingLiveProcessor.isRecordLiveing) {
            ll_open_noble.visibility = View.GONE
        } else {
            ll_open_noble.visibility = View.VISIBLE
        }
    }

    /**
     * Runs after initViews, since the lateinit views it and the fetch callbacks touch must already
     * be bound.
     */
    private fun initView() {
        val manager = LinearLayoutManager(context)
        rcv_vip_list.layoutManager = manager
        adapter = object : AbstractCommonSingleTypeAdapter<NobleListBean.RankUser>(context, R.layout.vip_list_item, manager) {
            override fun convert(holder: RecyclerViewHolder?, user: NobleListBean.RankUser?) {
               holder?.setImageResource(R.id.iv_noble, NobleUtils.getNobleSimpleIconByLevel(user?.nobleLevel.toString()))

                (holder?.getView<View>(R.id.iv_avatar) as SimpleDraweeView)
                        .setImageURI(QieNetClient.BASE_AVATAR_URL.plus("uid=").plus(user?.uid).plus("&time=").plus(java.lang.Long.valueOf(System.currentTimeMillis() / 86400000L).toString()).plus("&size=middle"))

                holder?.setImageResource(R.id.iv_level, BitmapUtil.getPicID(user?.userLevel))

                holder?.setText(R.id.tv_name, user?.nickname.toString())

                holder?.convertView?.setOnClickListener{
                    onRankUserClicked(user, it)
                }

            }

            private fun onRankUserClicked(user: NobleListBean.RankUser?, view: View) {
                // Tapping your own entry only records the click; no dialog opens.
                if (StringUtils.equals(user?.uid, UserInfoManager.instance.uid)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return
                } else if (DoubleClickChecker.checkGlobal()) {
                    // Unlike getData, this cast requires PLAYER_ROOM_ID to be stored as a String
                    // already.
                    val roomId = QieBaseEventBus.getData("PLAYER_ROOM_ID") as String
                    // The nullable level fields are turned into Int through their string form; the
                    // other arguments are fixed values, RoomManagerDialog.identity and the room
                    // id.
                    val bean = RoomManagerDialog.RoomManagerBean(user?.nobleLevel.toString().toInt(), user?.uid, user?.nickname,
                            0L, "", user?.userLevel.toString().toInt(),
                            RoomManagerDialog.identity, roomId, 1)
                    val dialog = RoomManagerDialog(bean, null, true)
                    dialog.show()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        }
        // The adapter first gets the still-empty list; getData fills it asynchronously and
        // refreshes through updateData.
        adapter?.setmDatas(mUserList)
        rcv_vip_list.adapter = adapter

        getData()

        tv_open_noble.setOnClickListener{
            onOpenNobleClicked(it)
        }

        // The subscription follows the lifecycle of whichever activity is current at construction,
        // and requires that activity to be a LifecycleOwner.
        QieBaseEventBus.observe<String>(QieActivityManager.getInstance().currentActivity() as LifecycleOwner,
                object : EventObserver() {
                    @EventObserve(value = [
                        "DANMU_EVENT_2019",
                        "DANMU_EVENT_2015",
                        "DANMU_EVENT_2026",
                        "DANMU_EVENT_2016",
                        "DANMU_EVENT_2017",
                        "DANMU_EVENT_2018",
                        "DANMU_EVENT_2014",
                        "event_update_user_data"])
                    override fun onReceive(tag: String, data: Any?) {
                        // Events without a payload are ignored, including event_update_user_data.
                        if (data == null) {
                            return
                        }
                        // DANMU_EVENT_2019 reloads the whole list; the other tags refresh the
                        // open-noble banner, most of them only when the event's userId is the
                        // logged-in user.
                        when (tag) {
                            "DANMU_EVENT_2019" -> getData()
                            "DANMU_EVENT_2016" , "DANMU_EVENT_2018" ->run {
                                data as NobleUserEventBean
                                if (StringUtils.equals(UserInfoManager.instance.uid,
                                                data.userId)) {
                                    getNobleStatus()
                                }
                            }
                            "DANMU_EVENT_2014"
                            ,"DANMU_EVENT_2015",
                            "DANMU_EVENT_2017",
                            "DANMU_EVENT_2026" ->run {
                                data as NobleUserEventBean
                                if (StringUtils.equals(UserInfoManager.instance.uid,
                                                data.userId)) {
                                    // The stored level is only raised, never lowered: with a
                                    // stored level of 3, nowLevel "5" updates level and name,
                                    // while "2" or an empty string leaves them unchanged.
                                    if (null != data.nowLevel && data.nowLevel.isNotEmpty()
                                            && data.nowLevel.toInt() > NobleUtils.getNobleLevel()) {
                                        NobleUtils.updateNobleLevel(data.nowLevel)
                                        NobleUtils.updateNobleName(data.nowLevelName)
                                    }
                                    getNobleStatus()
                                }
                            }
                            "event_update_user_data" -> getNobleStatus()
                        }
                    }
                })

    }

    private fun initViews(root: View) {
        tv_noble_num = root.findViewById(R.id.tv_noble_num)
        rcv_vip_list = root.findViewById(R.id.rcv_vip_list)
        ll_no_data = root.findViewById(R.id.ll_no_data)
        tv_open_noble = root.findViewById(R.id.tv_open_noble)
        ll_open_noble = root.findViewById(R.id.ll_open_noble)
    }

    fun getData(){
        var roomId = ""
        if (QieBaseEventBus.getData<Any>("PLAYER_ROOM_ID") != null){
            roomId = QieBaseEventBus.getData("PLAYER_ROOM_ID") as String
        }
        // Without a stored room id no request is made and the list keeps its previous contents.
        if (!StringUtil.hasData(roomId)) {
            return
        }
        // Requests the rank for this room; the listener's callbacks update the views.
        QieNetClient2.getIns().put()
                .GET("v2/noble/rank/" + roomId, object : QieEasyListener2<NobleListBean>(){
                    override fun onFailure(result: QieResult<NobleListBean>) {
                        super.onFailure(result)
                        // mUserList is emptied here, so updateData shows the empty state to match
                        // the header reading 0.
                        mUserList = ArrayList()
                        tv_noble_num.text = "贵宾  (0)"
                        updateData()
                        getNobleStatus()
                    }

                    override fun onQieSuccess(result: QieResult<NobleListBean>) {
                        // If the response has no data or no rank list, nothing changes: list,
                        // header and banner keep their previous state.
                        if (result.getData() != null && result.getData().rank != null) {
                            mUserList = result.getData().rank as ArrayList<NobleListBean.RankUser>
                            // The header shows the response's count field as given, not the size
                            // of rank.
                            val count = result.getData().count
                            tv_noble_num.text = "贵宾  (".plus(count).plus(")")
                            updateData()
                            getNobleStatus()
                        }
                    }

                })
    }

    fun init() {
        // Inflated without a parent and then added, so the layout root becomes a child of this
        // frame; initViews must run before initView.
        val root = LayoutInflater.from(context).inflate(R.layout.vip_list_layout, null, false)
        initViews(root)
        addView(root)
        initView()
    }

    /**
     * 更新数据
     */
    fun updateData() {
        // Chooses between the list and ll_no_data by the adapter's count after the new list is
        // set.
        adapter?.setmDatas(mUserList)
        if (adapter?.getCount() == 0) {
            rcv_vip_list.visibility = View.GONE
            ll_no_data.visibility = View.VISIBLE
        } else {
            rcv_vip_list.visibility = View.VISIBLE
            ll_no_data.visibility = View.GONE
        }
    }

    /**
     * 是否显示头部
     */
    fun updateShowHeadView(isShowHeadView: Boolean) {
        // Only hides or shows the count header; the list below is unaffected.
        tv_noble_num.visibility = if (isShowHeadView) View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * Kept in the companion object so it can be called without an instance. Guests are sent to
         * login with a source label instead of the noble page, and every path records the click
         * exactly once.
         */
        fun onOpenNobleClicked(view: View) {
            if (DoubleClickChecker.checkGlobal()) {
                if (!UserInfoManager.instance.hasLogin()) {
                    LoginManagerActivity.jump("贵宾列表")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return
                }
                val currentActivity = QieActivityManager.getInstance().currentActivity()
                IntentUtil.startActivity(currentActivity, NobleActivity::class.java)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
