/*
 * Shows who will receive a gift above a voice room's gift keyboard, and lets the user pick the
 * host, one seated user, or everyone on mic. Room updates arrive through QieBaseEventBus. Each
 * update rebuilds a horizontal list of an "all mics" entry followed by the host and the qualifying
 * seated users, then applies the previous choice, held in curType and currentUids, to the fresh
 * data. Tapping the nickname swaps the single-target row for the list, and tapping a list entry
 * calls updateUI or updateAllUI, which rewrite currentUids and swap back. The view stays hidden
 * until an update yields at least one recipient, which the setVisibility override enforces.
 */
package com.tencent.qie.voiceroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.qie.voiceroom.bean.VoiceRoomAllChatBean
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.model.bean.VoiceRoomChatListBean
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.voiceroom.R
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.roundedimageview.RoundedImageView
import java.lang.reflect.Field

/**
 * The init block casts context to AppCompatActivity for the event subscription, so this view fails
 * to construct under any other context.
 */
class VoiceRoomSendGiftHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var iv_avatar: RoundedImageView
    private lateinit var iv_num: AppCompatImageView
    private lateinit var tv_anchor: AppCompatTextView
    private lateinit var tv_all: AppCompatTextView
    private lateinit var tv_send: AppCompatTextView
    private lateinit var rv_list: RecyclerView
    private lateinit var ll_list: LinearLayout
    /**
     * Set by each room update and read by setVisibility, which refuses VISIBLE while it is false.
     */
    private var haveData = false
    /**
     * Holds the host from the latest update in which the host had status 4, 6 or 7; it may never
     * be assigned, so readers check isInitialized.
     */
    private lateinit var anchor: VoiceRoomChatListBean
    private lateinit var tv_nickname: AppCompatTextView
    private lateinit var ll_send_target: LinearLayout
    private val mAdapter: HeaderListAdapter by lazy { HeaderListAdapter() }
    private var curType: String = "1"//0是全麦、1是主持人、2是用户
    /**
     * Holds one uid for a single recipient, or the comma-joined uids when everyone on mic is
     * chosen; only updateUI and updateAllUI assign it.
     */
    var currentUids: String = ""
        private set
    /**
     * Holds the comma-joined uids from the last update that produced recipients, used to check
     * recipient requests from other screens.
     */
    private var allUids=""
    /**
     * initView must run first, because initListener and initEvent use the lateinit views and the
     * adapter it binds.
     */
    init {
        initView()
        initListener()
        initEvent()
    }

    private fun initEvent() {
        QieBaseEventBus.observe(context as AppCompatActivity, object : EventObserver() {
            @EventObserve("base_voice_room_event_5", "PLAYER_CONTROL_29", "event_show_voice_gift_window")
            override fun onReceive(key: String?, value: Any?) {
                when (key) {
                    "base_voice_room_event_5", "PLAYER_CONTROL_29" -> {
                        val showBean: RoomBean = value as RoomBean
                        val itemData = ArrayList<BaseMultiItem<Any>>()
                        val base= VoiceRoomAllChatBean()

                        val sb = StringBuilder()
                        // The host counts only with status 4, 6 or 7; a comma follows the host
                        // only when the seat list is non-empty, and any trailing comma is trimmed
                        // below.
                        if (showBean.voiceRoom != null && showBean.voiceRoom.anchor != null && (showBean.voiceRoom.anchor.status == 4 || showBean.voiceRoom.anchor.status == 6 || showBean.voiceRoom.anchor.status == 7)) {
                            sb.append(showBean.voiceRoom.anchor.uid)
                            if (showBean.voiceRoom.list != null && showBean.voiceRoom.list.isNotEmpty()) {
                                sb.append(",")
                            }
                            // Setting isAnchor lets the list row, updateUI and the click handler
                            // treat this bean as the host.
                            showBean.voiceRoom.anchor.isAnchor = true
                            this@VoiceRoomSendGiftHeaderView.anchor = showBean.voiceRoom.anchor
                            itemData.add(BaseMultiItem(0, showBean.voiceRoom.anchor))
                        }
                        if (showBean.voiceRoom != null && showBean.voiceRoom.list != null) {
                            for (i in showBean.voiceRoom.list.indices) {
                                // Skips the logged-in user's own seat and any seat whose status is
                                // not 4, 6 or 7.
                                if (UserInfoManager.instance.uid != showBean.voiceRoom.list[i].uid && (showBean.voiceRoom.list[i].status == 4 || showBean.voiceRoom.list[i].status == 6 || showBean.voiceRoom.list[i].status == 7)) {
                                    sb.append(showBean.voiceRoom.list[i].uid)
                                    sb.append(",")
                                    itemData.add(BaseMultiItem(0, showBean.voiceRoom.list[i]))
                                }
                            }
                        }
                        // Example: host 10 and seated users 20 and 30 give "10,20,30,", trimmed to
                        // "10,20,30"; a host whose seats all fail gives "10,", trimmed to "10".
                        var result = sb.toString()
                        if (itemData.isNotEmpty()) {
                            if (result.endsWith(",")) result = result.substring(0, result.length - 1)

                            base.uids=result
                            // Counted before the aggregate entry is inserted, so it is the number
                            // of people only.
                            base.chatNum=itemData.size
                            allUids=result
                            // The aggregate entry goes at index 0 as item type 1, and only when
                            // someone qualifies.
                            itemData.add(0, BaseMultiItem(1, base))
                        }
                        mAdapter.setNewData(itemData)
                        // haveData is set before visibility because the setVisibility override
                        // reads it.
                        if (itemData.isEmpty().not()) {
                            haveData = true
                            visibility= View.VISIBLE
                        } else {
                            haveData = false
                            visibility= View.GONE
                        }
                        // Applies the previous choice to the fresh data so the selection survives
                        // room updates.
                        when(curType){
                            "1"->{
                                // In host mode the host is shown whenever the room has one,
                                // regardless of its status.
                                if(showBean.voiceRoom!=null&&showBean.voiceRoom.anchor!=null){
                                    showBean.voiceRoom.anchor.isAnchor=true
                                    updateUI(showBean.voiceRoom.anchor)
                                }
                            }
                            "2"->{
                                // Keeps the previously chosen user if they are still seated with
                                // status 4, 6 or 7; the return ends onReceive there.
                                if(showBean.voiceRoom!=null && showBean.voiceRoom.list!=null) for(bean in showBean.voiceRoom.list){
                                    if(currentUids==bean.uid && (bean.status == 4 || bean.status == 6 || bean.status == 7)){
                                        updateUI(bean)
                                        curType="2"
                                        return
                                    }
                                }
                                // If that user has left or no longer qualifies, the choice falls
                                // back to the host.
                                curType="1"
                                if(showBean.voiceRoom!=null&&showBean.voiceRoom.anchor!=null){
                                    showBean.voiceRoom.anchor.isAnchor=true
                                    updateUI(showBean.voiceRoom.anchor)
                                }
                            }
                            "0" ->{
                                // Uses this update's aggregate bean so the count and uids match
                                // the current seats.
                                updateAllUI(base)
                            }
                        }

                    }
                    "event_show_voice_gift_window" -> {
                        //                        判断送礼对象有效性
                        val showBean = value as VoiceRoomChatListBean
                        // A request is honoured only if its uid was in the last update's list;
                        // otherwise the user is told the recipient became the host, and the host
                        // is shown if known, while curType is left unchanged.
                        if (allUids.split(",").contains(showBean.uid)) updateUI(showBean) else {
                            ToastUtils.getInstance().toast("送礼对象已变更为主持人")
                            if (this@VoiceRoomSendGiftHeaderView::anchor.isInitialized) updateUI(anchor)
                        }
                    }
                }
            }
        })
    }


    private fun initListener() {
        // Tapping the nickname opens the picker list in place of the single-target row.
        tv_nickname.setOnClickListener { view ->
            ll_send_target.visibility=View.GONE
            ll_list.visibility=View.VISIBLE
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as BaseMultiItem<*>
            when(bean.itemType){
                0->{
                    val data = bean.data() as VoiceRoomChatListBean
                    updateUI(data)
                    // The mode follows the isAnchor flag that the event handler set on the host
                    // bean.
                    curType=if(data.isAnchor)"1"else "2"
                }
                1->{
                    val base = bean.data() as VoiceRoomAllChatBean
                    updateAllUI(base)
                    curType="0"
                }
            }
        }
    }

    private fun initView() {
        visibility= View.GONE
        // With this view passed as parent, the layout's views are attached inside this
        // FrameLayout.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_voice_room_gift_keyboard_header, this)
        initViews(rootView)
        rv_list.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // BaseQuickAdapter's bindToRecyclerView installs this adapter on rv_list.
        mAdapter.bindToRecyclerView(rv_list)
    }

    private fun initViews(rootView: View) {
        iv_avatar = rootView.findViewById(R.id.iv_avatar)
        iv_num = rootView.findViewById(R.id.iv_num)
        tv_anchor = rootView.findViewById(R.id.tv_anchor)
        tv_all = rootView.findViewById(R.id.tv_all)
        tv_send = rootView.findViewById(R.id.tv_send)
        tv_nickname = rootView.findViewById(R.id.tv_nickname)
        ll_send_target = rootView.findViewById(R.id.ll_send_target)
        rv_list = rootView.findViewById(R.id.rv_list)
        ll_list = rootView.findViewById(R.id.ll_list)
    }

    private fun updateAllUI(bean: VoiceRoomAllChatBean) {
        // The comma-joined uid list becomes the target, so a send addresses everyone on mic.
        currentUids = bean.uids
        ll_send_target.visibility=View.VISIBLE
        tv_all.visibility=View.VISIBLE
        ll_list.visibility=View.GONE
        tv_anchor.visibility=View.GONE
        iv_avatar.visibility=View.GONE
        iv_num.visibility=View.GONE
        // Example: three qualifying people show "全麦(3人)".
        tv_nickname.text ="全麦(${bean.chatNum}人)"
    }

    private fun updateUI(bean: VoiceRoomChatListBean) {
        currentUids=bean.uid
        ll_send_target.visibility=View.VISIBLE
        ll_list.visibility=View.GONE
        tv_all.visibility=View.GONE
        // Loads the avatar for the uid with a circular crop and shows the default avatar while
        // loading.
        Glide.with(iv_avatar)
            .load(QieNetClient.getUserAvatar(bean.uid))
            .circleCrop()
            .placeholder(R.drawable.icon_avatar_default_unlogin)
            .into(iv_avatar)
        if (bean.isAnchor) {
            tv_anchor.visibility=View.VISIBLE
            iv_avatar.visibility=View.VISIBLE
            iv_num.visibility=View.GONE
            tv_nickname.text ="主持人"
        } else {
            tv_anchor.visibility=View.GONE
            iv_avatar.visibility=View.VISIBLE
            iv_num.visibility=View.VISIBLE
            try {
                val seatNO = bean.seatNo
                // Looks up a drawable by name from the seat number, so seatNo 3 reads field
                // icon_small_voice_num_3; its static int value is the resource id, passed through
                // toString().toInt().
                val field: Field? = R.drawable::class.java.getDeclaredField("icon_small_voice_num_$seatNO")
                iv_num.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        field?.get(null).toString().toInt()
                    )
                )
            } catch (e: Exception) {
                // A missing field or a bad value is only logged, and iv_num keeps whatever image
                // it had before.
                e.printStackTrace()
            }
            tv_nickname.text =bean.nickname
        }
    }

    override fun setVisibility(visibility: Int) {
        // Blocks showing the view while no recipients exist; GONE and INVISIBLE always pass
        // through.
        if (haveData.not() && visibility == View.VISIBLE) return
        super.setVisibility(visibility)
    }

    /**
     * Item type 0 is one person with a badge, and type 1 is the "all mics" entry.
     */
    class HeaderListAdapter : BaseMultiItemQuickAdapter<BaseMultiItem<Any>, BaseViewHolder>(null) {
        init {
            addItemType(0, R.layout.item_voice_room_gift_normal)
            addItemType(1, R.layout.item_voice_send_gift_all)
        }

        /**
         * Type 1 items need no binding beyond their layout, so only type 0 is filled in.
         */
        override fun convert(holder: BaseViewHolder?, item: BaseMultiItem<Any>) {
            if (item.itemType == 0) {
                val data = item.data() as VoiceRoomChatListBean
                val avatarView = holder!!.getView<RoundedImageView>(R.id.iv_avatar)
                avatarView.visibility = View.VISIBLE
                Glide.with(avatarView)
                    .load(QieNetClient.getUserAvatar(data.uid))
                    .circleCrop()
                    .placeholder(R.drawable.icon_avatar_default_unlogin)
                    .into(avatarView)
                val isAnchor = data.isAnchor

                // The host row shows the host label and hides the seat-number image; other rows do
                // the reverse.
                if (isAnchor) {
                    holder?.getView<AppCompatTextView>(R.id.tv_anchor)?.visibility = View.VISIBLE
                    holder?.getView<AppCompatImageView>(R.id.iv_num)?.visibility = View.GONE
                } else {
                    holder?.getView<AppCompatTextView>(R.id.tv_anchor)?.visibility = View.GONE
                    holder?.getView<AppCompatImageView>(R.id.iv_num)?.visibility = View.VISIBLE
                    try {
                        val seatNO = data.seatNo
                        // Uses the same name-based seat-number lookup as updateUI, e.g. seatNo 5
                        // reads icon_small_voice_num_5.
                        val field: Field? = R.drawable::class.java.getDeclaredField("icon_small_voice_num_$seatNO")
                        holder?.getView<AppCompatImageView>(R.id.iv_num)?.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                field?.get(null).toString().toInt()
                            )
                        )
                    } catch (e: Exception) {
                        // On failure the recycled row may still show the seat image of the item it
                        // last displayed.
                        e.printStackTrace()
                    }
                }
            }
        }

    }
}
