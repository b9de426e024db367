/*
 * A bottom-anchored dialog fragment that shows and edits a voice room's seat settings and hands
 * the edited settings back when it closes. onViewCreated binds the views and reads a RoomBean from
 * the arguments. It then wires listeners that write each change into mSettingBean, and finally
 * calls upDataSetting to push the stored values into the widgets. onDismiss passes that same
 * mSettingBean to the registered callback, so every toggle or seat change made while the dialog is
 * open reaches the caller.
 */
package com.tencent.qie.voiceroom.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.model.bean.RoomInfo
import com.tencent.tv.qie.room.model.bean.VoiceRoomSettingBean
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.voiceroom.R
import com.zcw.togglebutton.ToggleButton

import tv.douyu.base.BaseDialogFragment

class VoiceRoomSettingDialog: BaseDialogFragment() {

    private lateinit var tv_title :TextView
    private lateinit var allow_user_shangmai: TextView
    private lateinit var all_user_btn: ToggleButton
    private lateinit var allow_fans_shangmai: TextView
    private lateinit var fans_btn: ToggleButton
    private lateinit var allow_guest_shangmai: TextView
    private lateinit var noble_btn: ToggleButton
    private lateinit var tv_guest_num: TextView
    private lateinit var guest_num_4: RadioButton
    private lateinit var guest_num_6: RadioButton
    private lateinit var guest_num_8: RadioButton
    private lateinit var guest_group: RadioGroup
    private lateinit var tv_room_voice_limit: TextView
    private lateinit var room_voice_limit_btn: TextView
    private lateinit var tv_manager_list: TextView
    private lateinit var manager_list_btn: TextView
    /**
     * Shared state: the toggle and radio listeners write into this bean, and onDismiss delivers
     * it, so it must be set before the user edits anything.
     */
    private var mSettingBean: VoiceRoomSettingBean? = null
    //用来查看用户级别
    private var mRoomInfo: RoomInfo? = null
    private var callback: ((VoiceRoomSettingBean) -> Unit)? = null

    /**
     * Only one callback is kept; a later call replaces the earlier one, and it fires on dismiss
     * only when mSettingBean is non-null.
     */
    fun setOnDismissCallback(callback: (VoiceRoomSettingBean) -> Unit) {
        this.callback = callback
    }

    private fun initViews(v: View) {
        tv_title = v.findViewById(R.id.tv_title)
        allow_user_shangmai = v.findViewById(R.id.allow_user_shangmai)
        all_user_btn = v.findViewById(R.id.all_user_btn)
        allow_fans_shangmai = v.findViewById(R.id.allow_fans_shangmai)
        fans_btn = v.findViewById(R.id.fans_btn)
        allow_guest_shangmai = v.findViewById(R.id.allow_guest_shangmai)
        noble_btn = v.findViewById(R.id.noble_btn)
        tv_guest_num = v.findViewById(R.id.tv_guest_num)
        guest_num_4 = v.findViewById(R.id.guest_num_4)
        guest_num_6 = v.findViewById(R.id.guest_num_6)
        guest_num_8 = v.findViewById(R.id.guest_num_8)
        guest_group = v.findViewById(R.id.guest_group)
        tv_room_voice_limit = v.findViewById(R.id.tv_room_voice_limit)
        room_voice_limit_btn = v.findViewById(R.id.room_voice_limit_btn)
        tv_manager_list = v.findViewById(R.id.tv_manager_list)
        manager_list_btn = v.findViewById(R.id.manager_list_btn)
    }

    /**
     * When no bean was supplied, it creates an empty one and returns, so the widgets keep their
     * layout defaults but onDismiss still delivers a bean.
     */
    private fun upDataSetting(){
        val settingBean = mSettingBean
        if(settingBean == null){
            mSettingBean = VoiceRoomSettingBean()
            return
        }
        //1.申请上麦
        val isApply = settingBean.is_apply == "1"
        updataToggleButton(all_user_btn,isApply )

        //2.粉丝上麦
        val isFans = settingBean.is_fans == "1"
        updataToggleButton(fans_btn,isFans )

        //3.贵族上麦
        val isNoble = settingBean.is_noble == "1"
        updataToggleButton(noble_btn,isNoble )

        //4.主播麦序数量
        val seatsNum = settingBean.seats_num
        // Values other than "4" or "6", including null, select the 8-seat button; for example "10"
        // checks guest_num_8.
        val checkId = when(seatsNum){
            "4" -> R.id.guest_num_4
            "6" -> R.id.guest_num_6
            else -> R.id.guest_num_8
        }
        // RadioGroup.check notifies the change listener set earlier, so the listener writes back a
        // normalised value: a stored "10" becomes "8".
        guest_group.check(checkId)

        //5.用户使用提问级别
        val room_level = mRoomInfo!!.userChatLevel!!.room_level!!
        updataLimitLevel(room_level)
    }

    private fun updataLimitLevel(room_level :String){
        // Appends the level suffix to the raw level string, so "3" is shown as "3级"; the
        // LiveEventBus observer reuses this to refresh the label.
        room_voice_limit_btn.text = "${room_level}级"
    }

    /**
     * Maps the stored boolean onto the two ToggleButton calls, passing false to each.
     */
    private fun updataToggleButton(btn :ToggleButton, isOn :Boolean){
        if(isOn){
            btn.setToggleOn(false)
        }else{
            btn.setToggleOff(false)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // When mSettingBean is null the callback is skipped, but the base dismissal still runs.
        mSettingBean?.let { callback?.invoke(it) }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Width -1 is MATCH_PARENT, so the dialog spans the screen width at the bottom and wraps
        // its content height.
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setLayout(-1, WindowManager.LayoutParams.WRAP_CONTENT)
        val params = mWindow.attributes
        mWindow.attributes = params
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Without arguments the views are bound but no listeners are wired and upDataSetting is
        // not called; mSettingBean stays null, so no callback fires on dismiss.
        arguments?:return
        // Expects a serializable RoomBean under "room_bean"; "is_open" defaults to false, which
        // hides the seat-count and level controls.
        val roomBean = requireArguments().getSerializable("room_bean") as RoomBean
        val isOpen = requireArguments().getBoolean("is_open",false)
        mRoomInfo = roomBean.roomInfo
        // Later edits are written into this object, so the bean handed to the callback is the one
        // taken from roomBean.
        mSettingBean = roomBean.voiceRoomSet

        //监听返回的用户等级
        LiveEventBus
            .get("event_updata_limit_level",String::class.java)
            .observe(this){ level ->
                updataLimitLevel(level)
            }

        //is_open 为 false 时隐藏麦序数量和提问级别
        if(!isOpen){
            guest_group.visibility = View.GONE
            tv_room_voice_limit.visibility = View.GONE
            room_voice_limit_btn.visibility = View.GONE
            tv_guest_num.visibility = View.GONE
        }

        // Each toggle stores "1" or "0", the same encoding upDataSetting compares against "1"; a
        // null bean silently ignores the change.
        all_user_btn.setOnToggleChanged{ isOn ->
            isOn.toString()
            mSettingBean?.is_apply = if(isOn) "1" else "0"
        }
        fans_btn.setOnToggleChanged{ isOn ->
            mSettingBean?.is_fans = if(isOn) "1" else "0"
        }

        noble_btn.setOnToggleChanged{ isOn ->
            mSettingBean?.is_noble = if(isOn) "1" else "0"
        }

        // The reverse of the mapping in upDataSetting: any id other than the 4- or 6-seat buttons
        // is stored as "8".
        guest_group.setOnCheckedChangeListener{ group, checkedId ->
            val seats_num = when(checkedId){
                R.id.guest_num_4 -> "4"
                R.id.guest_num_6 -> "6"
                else -> "8"
            }
            mSettingBean?.seats_num = seats_num
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

        manager_list_btn.setOnClickListener{ v ->
            val navigation = ARouterNavigationManager.instance
            // Navigation happens only when the room info and its id are present.
            mRoomInfo?.id?.let { navigation.showRecorderManageListActivity(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        room_voice_limit_btn.setOnClickListener { v ->
            val provider = ARouterNavigationManager.instance.recordProvider
            // Hands the room info to the record provider with the value 4, and does nothing when
            // no provider is available.
            provider?.setData(4,mRoomInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Runs after all listeners are attached, so filling the widgets here also passes through
        // the radio group listener.
        upDataSetting()
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_voice_room_setting
    }
}
