/*
 * A process-wide singleton that opens the voice room's dialogs on whichever activity is currently
 * in front. Each dialog gets its inputs through a Bundle and hands its outcome back through a
 * callback, an event bus post, a network request or a shared view model. Every method casts the
 * current activity to FragmentActivity or AppCompatActivity, so it must be called while such an
 * activity is in front. The tags passed to show() matter, because the voiceUserManagerDialog
 * getter finds the user-manage dialog by the "voice_user_manage" tag that
 * showVoiceUserManageDialog uses.
 */
package com.tencent.qie.voiceroom

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.tencent.qie.voiceroom.dialog.VoiceRoomGameDialog
import com.tencent.qie.voiceroom.dialog.VoiceRoomNoticeModifyDialog
import com.tencent.qie.voiceroom.dialog.VoiceRoomSettingDialog
import com.tencent.qie.voiceroom.dialog.VoiceUserManageDialog
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.model.bean.VoiceRoomChatListBean
import com.tencent.tv.qie.room.model.bean.VoiceRoomSettingBean
import com.tencent.tv.qie.trtc.helper.TrtcVoiceHelper
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import timber.log.Timber
import tv.douyu.base.util.ToastUtils
import tv.douyu.view.dialog.QieBottomToolsDialog
import tv.douyu.view.view.player.PlayerActivityControl

class VoiceRoomDialogManager private constructor(){
    companion object {
        /**
         * SYNCHRONIZED lazy creation keeps it to one instance even if several threads ask for it
         * first at the same time.
         */
        private val lazyInstance: VoiceRoomDialogManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VoiceRoomDialogManager()
        }

        fun getInstance(): VoiceRoomDialogManager = lazyInstance
    }
    /**
     * Scans the current activity's fragments and returns the first one tagged "voice_user_manage".
     * It returns null when that dialog is not showing.
     */
    val voiceUserManagerDialog: VoiceUserManageDialog?
        get() {
            val fm = (QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager
            val list = fm.fragments
            for (fragment in list) {
                if (fragment.tag == "voice_user_manage")
                    return fragment as VoiceUserManageDialog
            }
            return null
        }

    fun showRoomNoticeModifyDialog(notice: String,function: (String)->Unit):VoiceRoomNoticeModifyDialog{
        val dialog =VoiceRoomNoticeModifyDialog()
        val bundle =Bundle()
        bundle.putString("notice_content",notice)
        dialog.arguments =bundle
        val manager =(QieActivityManager.getInstance().currentActivity() as  AppCompatActivity).supportFragmentManager
        // The dialog may report a null text, and the caller's function runs only for a non-null
        // one.
        dialog.show(manager,"notice_modify"){
            it?.let { function.invoke(it) }
        }
        return dialog

    }
    /**
     * The click handler matches the exact option labels, so a label changed here must also change
     * in the when branches below.
     */
    fun showRoomOperationDialog(){
        val dialog = QieBottomToolsDialog()
        val bundle =Bundle()
        val list=ArrayList<String>()
        list.add("分享房间")
        list.add("退出并关闭房间")
        list.add("举报房间")
        bundle.putStringArrayList("functions_list",list)
        dialog.arguments=bundle
        dialog.show((QieActivityManager.getInstance().currentActivity() as AppCompatActivity).supportFragmentManager,"BottomToolsDialog")
        dialog.setOnFunctionClickListener(object :QieBottomToolsDialog.OnFunctionClickListener{
            override fun onFuncClick(fun_Name: String?) {
                Timber.d("VoiceRoomDialogManager:" + fun_Name)
                when(fun_Name){
                    "分享房间"->{
                        QieBaseEventBus.post("base_voice_room_event_0",null)
                    }
                    "举报房间"->{
                        QieBaseEventBus.post("base_voice_room_event_2",null)

                    }
                    "退出并关闭房间"->{
                        // Posts the player control event, then stops and destroys the voice
                        // helper, then finishes the current activity. The helper calls are skipped
                        // if getInstance returns null.
                        val helper = TrtcVoiceHelper.getInstance()
                        PlayerActivityControl.post("PLAYER_CONTROL_46")

                        helper?.onStop()
                        helper?.onDestory()
                        QieActivityManager.getInstance().finishActivity()
                    }

                }

            }


        })
    }
    fun showSeatLockDialog(lockPos:Int,type:String){
        val dialog = QieBottomToolsDialog()
        val bundle =Bundle()
        val list=ArrayList<String>()
        // A type of "5" shows the lock label and any other value shows the unlock label. The same
        // type string is sent to the server and picks the success toast.
        if(type=="5"){
           list.add("锁定座位")
        }else{
            list.add("解锁座位")
        }
        bundle.putStringArrayList("functions_list",list)
        dialog.arguments=bundle
        dialog.show((QieActivityManager.getInstance().currentActivity() as AppCompatActivity).supportFragmentManager,"BottomToolsDialog")
        dialog.setOnFunctionClickListener(object :QieBottomToolsDialog.OnFunctionClickListener{
            override fun onFuncClick(fun_Name: String?) {
                Timber.d("VoiceRoomDialogManager:" + fun_Name)
                // Clicking the single option sends the request at once. The dialog closes only on
                // success; on failure it stays open and toasts the server's message.
                QieNetClient2.getIns().put("seat_no",lockPos.toString()).put("type",type).POST("v2/voiceroom/anchor/lock",object :QieEasyListener2<String>() {

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        ToastUtils.getInstance().toast(result.msg)
                    }

                    override fun onQieSuccess(result: QieResult<String>) {
                        dialog.dismiss()
                        ToastUtils.getInstance().toast(if (type == "5") "锁定成功" else "解锁成功")
                    }
                } )



            }
        })
    }
    fun showVoiceRoomGameDialog(){
        val dialog =VoiceRoomGameDialog()
        dialog.show((QieActivityManager.getInstance().currentActivity() as AppCompatActivity).supportFragmentManager,"voice_room_play_dialog")
    }
    fun showVoiceRoomSettingDialog(bean: RoomBean,isOpen:Boolean,function: (bean: VoiceRoomSettingBean)->Unit){
        val dialog =VoiceRoomSettingDialog()
        val bundle =Bundle()
        bundle.putSerializable("room_bean",bean)
        bundle.putBoolean("is_open",isOpen)
        dialog.arguments =bundle

        // The settings are submitted only when the dialog is dismissed, and `it` is the setting
        // bean it returns.
        dialog.setOnDismissCallback {
            val activity = QieActivityManager.getInstance().currentActivity() as  FragmentActivity
            val vm=
            ViewModelProviders.of(activity).get(VoiceRoomOpenViewModel::class.java)as VoiceRoomOpenViewModel
            // One observer per activity, and no earlier result: the callback waits for this request.
            vm.settingResult.removeObservers(activity)
            vm.settingResult.value = null
            // The request starts before the observer is attached, but the value was just set to
            // null. The observer's first delivery is therefore null, and result?.error is null
            // rather than 0, so it is ignored.
            vm.modifyVoiceRoomSetting(it)
            vm.settingResult.observe(activity){

                result->
                if(result?.error==0){
                    function.invoke(it)
                }
            }
        }
        dialog.show((QieActivityManager.getInstance().currentActivity() as AppCompatActivity).supportFragmentManager,"voice_room_setting")


    }
    fun showVoiceUserManageDialog(voiceRoomChatListBean: VoiceRoomChatListBean){
        // The dialog comes from the router manager. It is shown under the "voice_user_manage" tag
        // that the voiceUserManagerDialog getter searches for.
        val dialog =ARouterNavigationManager.getInstance().getVoiceUserManageDialog()
        val bundle =Bundle()
        bundle.putSerializable("data",voiceRoomChatListBean)
        dialog.arguments =bundle
        dialog.show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager,"voice_user_manage")

    }
}
