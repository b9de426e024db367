/*
 * Shows the room's equipment bag as a horizontal list and sends equipment from it. Each time the
 * fragment becomes visible, setUserVisibleHint loads the list from v1/prop/<roomId> and may claim
 * the daily fans-group gift pack. Tapping an item toggles a selection held in the adapter's
 * mPid/mGid and posts a HorEquipEvent carrying it, or carrying null when cleared. A later
 * HorEquipSendEvent or SendEquipEvent arriving over EventBus calls sendProp, whose reply either
 * updates counts in the cached mEquipList or replaces the adapter's list. The click and send paths
 * both read or reset the adapter's mPid/mGid, so the selection is state they share.
 */
package com.tencent.tv.qie.room.normal.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.common.adapter.EquipBoardItemAdapter
import com.tencent.tv.qie.room.common.bean.EquipBean
import com.tencent.tv.qie.room.common.bean.EquipResponeBean
import com.tencent.tv.qie.room.common.event.SendEquipEvent
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.room.fancard.FansGroupGetPropDialog
import com.tencent.tv.qie.room.fancard.bean.FansDailyRewardBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.model.bean.RoomInfo
import com.tencent.tv.qie.room.normal.bean.HorEquip
import com.tencent.tv.qie.room.normal.event.HorEquipEvent
import com.tencent.tv.qie.room.normal.event.HorEquipSendEvent
import com.tencent.tv.qie.util.ViewModelProviders
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import tv.douyu.base.util.ToastUtils

/**
 * EventBus registration happens in initView and is undone in onDestroy, so events reach this
 * fragment across its whole lifetime, not only while it is visible.
 */
class HorizontalEquipFragment : SoraFragment(){

     private lateinit var list : RecyclerView

     private lateinit var empty : View

     private var roomId : String? = null

     private lateinit var adapter: EquipBoardItemAdapter

     /**
      * Holds the last non-empty list loaded by refreshData; sendProp updates counts in it in
      * place. It stays null until the first successful load, which makes sendProp fall back to the
      * server's list.
      */
     private var mEquipList : List<EquipBean>? = null

     private lateinit var views : ArrayList<View>

     /**
      * Read only by addSensors for analytics properties; when it or its roomInfo is null, no
      * tracking event is sent.
      */
     private var mRoomBean: RoomBean? = null

    /**
     * list and empty must be bound before initView runs, because initView configures list.
     */
    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
         val view = inflater.inflate(R.layout.horizontal_recyclerview,container,false)
         list = view.findViewById(R.id.horizontal_list)
        empty = view.findViewById(R.id.ll_no_data)
         initView()

        return view
    }


    override fun initView() {
        // roomId keys both the list request and the send request.
        roomId = arguments?.getString("room_id")
        mRoomBean = arguments?.getSerializable("room_bean") as RoomBean?


        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard prevents a second registration if initView runs again. EventBus routes
            // HorEquipSendEvent and SendEquipEvent to the onEventMainThread overloads below by
            // parameter type.
            EventBus.getDefault().register(this)
        }
        list.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        adapter = EquipBoardItemAdapter(context)
        adapter.setPlayerMode(2) //横屏模式
        list.adapter = adapter
        views = ArrayList<View>()



        adapter.setOnEquipClickListener { view: View, i: Int, bean: EquipBean ->
            onEquipItemClick(view,i,bean)

        }
    }

    /**
     * Items whose info.type is "1" only show a toast and leave the selection unchanged. Otherwise
     * the click toggles: tapping the selected pid/gid pair clears both fields, and tapping any
     * other item selects it. Example: with (p1,g1) selected, tapping (p1,g1) leaves null/null,
     * while tapping (p2,g1) selects (p2,g1).
     */
    private fun onEquipItemClick(view: View, i: Int, bean: EquipBean) {
        if (TextUtils.equals("1", bean.info.type)){
            ToastUtils.getInstance().toast(getString(R.string.this_equip_can_not_send))
        } else {

            if(adapter.mPid!= null){
                if (adapter.mPid == bean.pid && adapter.mGid == bean.gid){
                    adapter.mPid = null
                    adapter.mGid = null
                }else {

                    adapter.mPid = bean.pid
                    adapter.mGid = bean.gid
                }

            }else {

                adapter.mPid = bean.pid
                adapter.mGid = bean.gid
            }

            // A full refresh redraws both the previously selected row and the newly selected row.
            adapter.notifyDataSetChanged()

            views.add(view)

            var horEquipEvent : HorEquipEvent
            // A null HorEquip tells listeners that nothing is selected. Otherwise the event
            // carries the bean, its list position and the room id.
            if(adapter.mPid == null){
                horEquipEvent =  HorEquipEvent(null)
            }else {
                horEquipEvent =  HorEquipEvent(HorEquip(bean, i, bean!!.pid,roomId))
            }
            EventBus.getDefault().post(horEquipEvent)

        }
    }

    /**
     * 横屏道具神策埋点
     */
    private fun addSensors(pid: String) {
        // Finds the first item in the adapter's current data with the sent pid and tracks one
        // sendEquipment event using its name and price.
        adapter.getmDatas().forEach {
            if(it.pid == pid){
                var roomInfo: RoomInfo? = null
                roomInfo = mRoomBean?.roomInfo
                if (roomInfo != null){
                    SensorsManager.SensorsHelper().put("roomID",roomInfo.id)
                            .put("anchorID",roomInfo.id)
                            .put("nickName",roomInfo.nick)
                            .put("anchorType",roomInfo.gameName)
                            .put("EquipmentName",it.info.name)
                            .put("Equipment_Price",it.info.yuchi)
                            .put("Price_Type","鹅肝")
                            .put("gift_number",1)
                            .put("EquipmentID",it.pid)
                            .track("sendEquipment")
                }
                // Leaves the whole function, not just the lambda, so at most one event is tracked
                // per call, even when roomInfo is null.
                return
            }
        }
    }

    /**
     * A non-empty reply is cached in mEquipList and shown. An empty reply switches to the empty
     * view without clearing mEquipList.
     */
    private fun refreshData() {
        QieNetClient2.getIns()
                .put()
                .GET("v1/prop/" + roomId, object : QieEasyListener2<EquipResponeBean>() {
                    // A failure switches to the same empty view that an empty bag shows.
                    override fun onFailure( result: QieResult<EquipResponeBean>) {
                        showError(result.msg)
                    }

                    override fun onQieSuccess( result: QieResult<EquipResponeBean>) {
                        if (!result.data. list.isEmpty()) {
                            mEquipList = result.data.list
                            updateEquipList(result.data.list)
                        } else {
                            showEmptyView()
                        }
                    }
                })
    }

    private fun showEmptyView() {
        empty.visibility = View.VISIBLE
        list.visibility = View.GONE
    }

    private fun showError(msg: String?) {

        empty.visibility = View.VISIBLE
        list.visibility = View.GONE

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }



    /**
     * Makes the list visible again after an empty or error state. It does not touch mEquipList,
     * which refreshData sets before calling this.
     */
    private fun updateEquipList(result: List<EquipBean>) {

        empty.visibility = View.GONE
        list.visibility = View.VISIBLE
        adapter.setDatas(result)
    }

    /**
     * Sends the item carried by the event, passing its list position. An event whose horEquip is
     * null is ignored.
     */
    fun onEventMainThread(event: HorEquipSendEvent){
        if (event!!.horEquip != null) {
            var pid = event!!.horEquip.bean!!.pid
            var gid = event!!!!!!.horEquip.bean!!.gid
            sendProp(pid,gid, event.horEquip.position)
        }
    }

    /**
     * Sends using only pid and gid, with -1 passed as the position.
     */
    fun onEventMainThread( event: SendEquipEvent) {
        val pid = event.pid
        val gid = event.gid
        sendProp(pid,gid,-1)
    }



    /**
     * 发送礼物,并根据返回参数更新道具
     */
    private fun sendProp( pid : String,gid: String, i: Int) {
        // Sends one unit (ct "1") of the pid/gid pair to the room. The reply's list is then
        // treated as the updated bag.
        QieNetClient2.getIns().put("pid", pid)
                .put("rid", roomId)
                .put("gid", gid)
                .put("ct", "1")
                .put("dy", QieNetClient.getDVCode())
                .GET("v1/prop/send", object : QieEasyListener2<EquipResponeBean>() {
                    override fun onFailure( result: QieResult<EquipResponeBean>) {
                        ToastUtils.getInstance().toast( result.msg)
                    }

                    override fun onQieSuccess( result: QieResult<EquipResponeBean>) {
                        // An empty reply resets the selection to "" and posts a null
                        // HorEquipEvent, then shows the empty view.
                        if (result.data.list.isEmpty()) {
                            showSendNoData()
                            showEmptyView()
                        } else {
                            // Tracking runs before any list update, so addSensors reads the
                            // adapter's data as it was before this reply.
                            addSensors(pid!!)

                            // Looks for the sent pid/gid pair in the reply. If it is found and a
                            // list is cached, the cached entry's cnt is copied from the reply and
                            // the cached list is reused, keeping its order. Example: a cached cnt
                            // of 5 with a reply cnt of 4 leaves the cached bean at 4.
                            result!!.data.list!!.forEach { bean ->
                                if(mEquipList != null && pid == bean!!.pid && gid == bean!!.gid) {
                                    //跟新实体
                                    mEquipList!!.forEach {
                                        if(pid == it!!.pid && gid == it!!.gid) {
                                            it!!.cnt = bean!!.cnt

                                            // Runs inside the inner loop, once for each cached
                                            // entry that matches the pair.
                                            sendEquipSuccess(mEquipList!!)
                                        }
                                    }

                                    // Returns from onQieSuccess, which skips the fallback below.
                                    return
                                }
                            }

                            // Reached when the sent item is missing from the response or no list
                            // is cached. The whole list is then replaced by the server's.
                            sendEquipSuccess(result.data.list)
                        }
                    }
                })
    }

    /**
     * Clears the selection to an empty string rather than null. The next tap then takes the mPid
     * != null branch and, since "" matches no pid, selects the tapped item.
     */
    private fun showSendNoData() {
        adapter.mPid = ""
        val horEquipEvent: HorEquipEvent? = HorEquipEvent(null)
        EventBus.getDefault().post(horEquipEvent)
    }

    /**
     * Keeps the selection only if the selected pid/gid pair is still in the new list. Otherwise
     * mPid becomes "" and a null HorEquipEvent is posted. Example: selection (p1,g1) with list
     * [(p2,g1)] triggers the reset. The adapter receives the list in either case.
     */
    private fun sendEquipSuccess(result: List<EquipBean>) {
        result!!.toString()

        var noData = true
        result!!.forEach {
            val pid = it!!.pid
            val gid = it!!!!!!.gid

            // TextUtils.equals is null-safe, so a null selection matches no item and also leads to
            // the reset and the null event.
            if (TextUtils.equals(pid, adapter.mPid) && TextUtils.equals(gid, adapter.mGid)) {
                noData = false
            }
        }

        if (noData) {
              adapter.mPid = ""
              val horEquipEvent: HorEquipEvent? = HorEquipEvent(null)
              EventBus.getDefault().post(horEquipEvent)
          }

          adapter.setDatas(result)
    }


    /**
     * Every time the bag becomes visible, this logs an open event and reloads the list. It also
     * POSTs a claim when the player's fans info shows today's gifts are not yet received and the
     * user has a card mark.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            MobclickAgent.onEvent(context, "player_bag_open")
            refreshData()

            //TODO 领取粉丝勋章每日灯牌
            val viewModel = ViewModelProviders.of(activity!!).get(RoomViewModel::class.java)
             // The claim is skipped until the player user data and fansinfo are loaded.
             val user =  viewModel!!.mPlayerUserData.value?.data
             val userinfo = user?.fansinfo?.user_info
            if(userinfo != null && !userinfo.current_day_received_gifts && userinfo.has_any_card_mark) {
                QieNetClient2.getIns().put()
                    .POST("v1/fans/gift/pack", object : QieEasyListener2<FansDailyRewardBean>() {
                        override fun onQieSuccess(result: QieResult<FansDailyRewardBean>) {
                            // Reloads the list so the claimed items appear in it.
                            refreshData()

                            //弹窗
                            val prop_info_dialog_fragment = FansGroupGetPropDialog()
                            var arguments = Bundle()
                            arguments!!.putSerializable("prop_info", result!!.data)
                            prop_info_dialog_fragment.arguments = arguments
                            // A bag closed before the answer shows no dialog but still marks the gifts.
                            if (isAdded) prop_info_dialog_fragment.show(childFragmentManager, "get_daily_reward_dialog")

                            //是否有领取的资格
                            user!!.fansinfo!!.user_info.current_day_received_gifts = true
                            // Setting current_day_received_gifts and republishing the user through
                            // the shared RoomViewModel prevents another claim on the next
                            // visibility change and lets other observers see the change.
                            viewModel.mPlayerUserData.value = QieResult(0,"",user)
                        }

                        // A failed claim is ignored and the flag stays false, so the claim is
                        // tried again the next time the bag becomes visible.
                        override fun onFailure(result: QieResult<FansDailyRewardBean>) {
                        }
                    })
        }
        }
    }


}
