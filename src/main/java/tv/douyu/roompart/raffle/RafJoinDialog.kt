/*
 * Shows a non-cancelable raffle-join dialog for a RafStartBean passed in its arguments under the
 * "data" key. The dialog runs a countdown and then sets itself up in one of two modes: sending a
 * preset danmu message, or sending the remaining gifts. Taps on the join button are passed to an
 * OnRafJoinListener, which the caller must set. When an OnDanmuSendEvent arrives on the EventBus,
 * the dialog shows a success toast and dismisses itself. show() sets a flag that the next
 * onViewCreated consumes to report a single analytics event.
 */
package tv.douyu.roompart.raffle

import androidx.lifecycle.ViewModelProviders
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evmeto.lib.xdanmuku.bean.RafStartBean
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import tv.douyu.base.util.ToastUtils
import tv.douyu.login.activity.LoginActivity
import tv.douyu.misc.util.Constants
import tv.douyu.portraitlive.customview.CountDownTimerView
import tv.douyu.roompart.raffle.event.OnDanmuSendEvent
import tv.douyu.user.manager.UserInfoManger

class RafJoinDialog :DialogFragment(){
    /**
     * Callbacks receive this dialog so the receiver can dismiss it or keep a reference to it.
     */
    interface OnRafJoinListener{
      fun onDanmuSend(dialog:DialogFragment,content:String)
      fun onGiftSend(dialog:DialogFragment,rafinfo:RafStartBean,num:Int)

    }
    /**
     * This is scoped to the host activity, so the model is shared with other fragments there. It
     * is only read in danmu mode, and reading it requires the fragment to be attached.
     */
    private val rafViewModelLazy = lazy { ViewModelProviders.of(activity!!).get(RafViewModel::class.java) }
    private var listener:OnRafJoinListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog must already exist here, and the title feature has to be requested before the
        // content is added.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        // Back press and outside taps do not close the dialog. Only the close icon or a
        // successful-send event dismisses it.
        setCancelable(false)
        return inflater.inflate(R.layout.dialog_raf_jion,container)
    }
    fun setOnRafJoinListener(listener:OnRafJoinListener){
        this.listener = listener
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // show() sets this flag right after committing the fragment. Because the view is created
        // later, the event fires once per show() call and not when the view is recreated.
        if (mShowEventPending) {
            mShowEventPending = false
            MobclickAgent.onEvent(context, "draw_aud_show")
        }
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        val rafStartBean = arguments!!.getSerializable("data") as RafStartBean?
        view.findViewById<ImageView>(R.id.raf_close).setOnClickListener { dismiss() }
        view.findViewById<CountDownTimerView>(R.id.raf_join_timer).setTimeFormat("mm:ss")
        // A missing or non-numeric count_down starts the timer at 0.
        view.findViewById<CountDownTimerView>(R.id.raf_join_timer).initTime(rafStartBean?.count_down?.toLongOrNull()?:0L)
        view.findViewById<CountDownTimerView>(R.id.raf_join_timer).onResume()
        view.findViewById<TextView>(R.id.raf_prize).text = String.format(context!!.resources.getString(R.string.raf_prize_hint),rafStartBean?.prize,rafStartBean?.prize_num)
        // Only raffle_type "1" selects danmu mode. Any other value, including null, selects gift
        // mode.
        if (TextUtils.equals(rafStartBean?.raffle_type, "1")){
            view.findViewById<TextView>(R.id.raf_join_type).text = context!!.resources.getString(R.string.raf_danmu)
            view.findViewById<TextView>(R.id.raf_danmu).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.raf_danmu).text = rafStartBean?.raffle_msg
            view.findViewById<LinearLayout>(R.id.raf_gift_content).visibility = View.GONE
            view.findViewById<TextView>(R.id.raf_join_hint).text = context!!.resources.getText(R.string.raf_danmu_hint)
            view.findViewById<TextView>(R.id.raf_join_btn).text = context!!.resources.getString(R.string.raf_danmu_btn)
            view.findViewById<TextView>(R.id.raf_join_btn).setOnClickListener {
                if (LoginActivity.jump("一键参与抽奖")) return@setOnClickListener
                // An empty or null message sends nothing. Success is reported later through
                // OnDanmuSendEvent.
                if (!rafStartBean?.raffle_msg.isNullOrEmpty()){
                    listener?.onDanmuSend(this,rafStartBean?.raffle_msg!!)
                }
            }
            // RAF_STATUS maps a user id to the raffle ids that user has already joined. If the
            // user has no entry, isSend is false.
            val sendList = Constants.RAF_STATUS[UserInfoManger.getInstance().uid]
            val isSend =sendList?.contains(getRafViewModel().rafStartInfo.value?.raffle_id)?:false
            updateJoinButton(isSend)
        }else{
            view.findViewById<TextView>(R.id.raf_join_type).text = context!!.resources.getString(R.string.raf_gift)
            view.findViewById<TextView>(R.id.raf_danmu).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.raf_gift_content).visibility = View.VISIBLE
            view.findViewById<SimpleDraweeView>(R.id.raf_gift_image).setImageURI(rafStartBean?.gift_src)
            val giftCount = rafStartBean?.gift_num?.toIntOrNull()?:0
            val sendGiftCount = rafStartBean?.send_gift_num?.toIntOrNull()?:0
            // For example, gift_num "5" with send_gift_num "5" leaves 0, so the button shows as
            // already joined and is disabled. With "5" and "2", 3 remain and the button is
            // enabled.
            if (giftCount-sendGiftCount<=0){
                updateJoinButton(true)
            }else{
                view.findViewById<TextView>(R.id.raf_join_btn).text = context!!.resources.getString(R.string.raf_gift_btn)
                view.findViewById<TextView>(R.id.raf_join_btn).isEnabled = true
            }
            // The raw string is shown, so a null bean gives "Xnull".
            view.findViewById<TextView>(R.id.raf_gift_count).text = "X${rafStartBean?.gift_num}"
            view.findViewById<TextView>(R.id.raf_join_hint).text = String.format(context!!.resources.getString(R.string.raf_gift_hint),rafStartBean?.send_gift_num,rafStartBean?.gift_num)
            view.findViewById<TextView>(R.id.raf_join_btn).setOnClickListener {
                if (LoginActivity.jump("一键赠送礼物")) return@setOnClickListener
                if (rafStartBean != null){
                    // The count is recomputed at click time, so the listener gets the remaining
                    // number of gifts, for example 5 - 2 = 3.
                    val giftCountTemp = rafStartBean.gift_num.toIntOrNull()?:0
                    val sendGiftCountTemp = rafStartBean.send_gift_num.toIntOrNull()?:0
                    val sendGiftCount = giftCountTemp-sendGiftCountTemp
                    listener?.onGiftSend(this,rafStartBean,sendGiftCount)
                }
            }
        }
    }

    private var mShowEventPending = false

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        mShowEventPending = true
    }

    /**
     * 弹幕发送成功
     */
    fun onEventMainThread(event:OnDanmuSendEvent){
        // The fragment must still be attached, because context!! throws otherwise.
        ToastUtils.getInstance().toast(context!!.resources.getString(R.string.raf_join_successed))
        dismiss()
    }
    /**
     * true sets the "already joined" text and disables the button. false only enables it and
     * leaves the text as it was. Requires the view to exist.
     */
    private fun updateJoinButton(enable:Boolean){
        if (enable){
            view!!.findViewById<TextView>(R.id.raf_join_btn).text = context!!.resources.getString(R.string.raf_have_join)
            view!!.findViewById<TextView>(R.id.raf_join_btn).isEnabled = false
        }else{
            view!!.findViewById<TextView>(R.id.raf_join_btn).isEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    private fun getRafViewModel():RafViewModel{
        return rafViewModelLazy.value
    }
}
