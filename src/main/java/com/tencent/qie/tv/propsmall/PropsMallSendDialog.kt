/*
 * Shows a dialog that gives a mall prop to another user in two steps. onViewCreated reads the
 * prop's id, name, image, price, count and hint from the arguments. The confirm button first looks
 * up a nickname through PropsMallViewModel, and once a uid is stored the same button sends the
 * prop. Search and send results arrive through observers that swap the search layout for a gift
 * preview, or post events and close after a successful send.
 */
package com.tencent.qie.tv.propsmall

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.qie.tv.propsmall.bean.PropsMallSendResultBean
import com.tencent.qie.tv.propsmall.bean.UserSearchBean
import com.tencent.qie.tv.propsmall.databinding.DialogPropsSendBinding
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.InheritableDialogFragment
import tv.douyu.misc.util.BitmapUtil

/**
 * 发送弹窗
 */
class PropsMallSendDialog : InheritableDialogFragment(){

    override var TAG: String="props_mall_send_dialog"

    private lateinit var mViewBinding: DialogPropsSendBinding

    /**
     * Fragment-scoped view model, built on first access, which happens when observeViewModel
     * registers its observers.
     */
    private val mViewModel: PropsMallViewModel by lazy { createViewModel() }

    /**
     * 道具id
     */
    private var pid = ""
    /**
     * 道具名字
     */
    private var name = ""

    /** 道具图片 */
    private var propImg = ""

    /** 道具价值 */
    private var price = ""

    /** 道具个数 */
    private var count = ""

    /**
     * Stays null until a search succeeds; whether it is set decides if confirm searches or sends.
     */
    private var uid: String? = null

    /**
     * The observers use the fragment as lifecycle owner and are registered only at the end of
     * onViewCreated, after the click listeners.
     */
    private fun observeViewModel() {
        mViewModel.searchUser.observe(this) {
            onSearchUserResult(it)
        }
        mViewModel.sendResule.observe(this) {
            onSendResult(it)
        }
    }

    /**
     * The binding is inflated here, so it already exists when onViewCreated reads views; the
     * dialog is 270dp wide, wraps its height, is centered and can be cancelled.
     */
    override fun initBuilder(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InhertedBuilder {
        mViewBinding = DialogPropsSendBinding.inflate(inflater, container, false)
        return InhertedBuilder()
            .withWidth(DisPlayUtil.dip2px(context, 270f))
            .withHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .withLocation(Gravity.CENTER)
            .withCalcelable(true)
            .withViewBinding(mViewBinding)
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the method returns early, so no listeners or observers are attached.
        val arguments = arguments ?: return
        pid = arguments.getString("pid", "")
        name = arguments.getString("name", "")
        propImg = arguments.getString("propImg", "")
        price = arguments.getString("price", "")
        count = arguments.getString("count", "")
        val desc = arguments.getString("desc", "")
        mViewBinding.tvHint.text = desc

        mViewBinding.btnConfirm.setOnClickListener {
            // A found uid means the second press sends; count is passed as the raw argument
            // string.
            if (!uid.isNullOrEmpty()) {
                //Already found users
                mViewModel.send(pid,uid!!,count)
            }else{
                // An empty nickname only shows a toast and sends no request.
                if (mViewBinding.etUserName.text.isNullOrEmpty()){
                    ToastUtils.getInstance().toast("请输入用户昵称")
                }else{
                    mKPHUD.show()
                    mViewModel.searchUser(mViewBinding.etUserName.text.toString())
                }
            }
        }
        mViewBinding.btnCancle.setOnClickListener {
            dismiss()
        }
        observeViewModel()
    }


    /**
     * Built lazily against whatever activity QieActivityManager reports as current at first use.
     */
    private val mKPHUD: QieCustomLoaingView by lazy { createLoadingView() }

    /**
     * Hides the loading view first for both outcomes; on failure uid stays null, so the next
     * confirm searches again.
     */
    private fun onSearchUserResult(it: QieResult<UserSearchBean>) {
        mKPHUD.dismiss()
        if (it.isOK()) {
            uid = it.data.uid
            mViewBinding.groupSearch.visibility = View.GONE
            mViewBinding.sendGiftGroup.visibility = View.VISIBLE
            mViewBinding.tvTitle.text = "赠送好友"
            // Any image string containing "gif", such as one ending in ".gif", is loaded as an
            // animated GIF through Glide; other strings go to setImageURI.
            if(propImg.contains("gif")){
                Glide.with(requireContext())
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .load(propImg)
                    .into(mViewBinding.icProp)
            }else{
                mViewBinding.icProp.setImageURI(propImg)
            }
            mViewBinding.tvTag.text = "x${count}"
            mViewBinding.tvPropName.text = name
            mViewBinding.tvContent.text = "消耗：${price}"
            mViewBinding.icUser.setImageURI(QieNetClient.getUserAvatar(uid))
            mViewBinding.tvUserName.text = it.data.user_name
            mViewBinding.ivLevel.setImageResource(BitmapUtil.getPicID(it.data.user_level))
            mViewBinding.btnConfirm.text = "确认赠送"
        } else {
            ToastUtils.getInstance().toast(it.msg)
        }
    }


    private fun onSendResult(it: QieResult<PropsMallSendResultBean>) {
        // Reads element 0 of the "PLAYER_CONTROL_29" bus data and casts it to RoomBean for the
        // tracking fields.
        val anchorInfo =
            EventObserver.getAt(
                QieBaseEventBus.getData("PLAYER_CONTROL_29"),
                0
            ) as RoomBean
        SensorsManager.SensorsHelper()
            .put("anchorID", anchorInfo.roomInfo.owner_uid)
            .put("anchorType", anchorInfo.roomInfo.cateType)
            .put("nickName", anchorInfo.roomInfo.nick)
            .put("give_Result", if (it.isOK()) 0 else {
                1
            })
            .track("confirm_give")
        if (it.isOK()) {
            ToastUtils.getInstance().toast("赠送成功")
            // Puts this dialog's prop id on the result so subscribers of the success event know
            // which prop was sent.
            it.data.pid = pid
            QieBaseEventBus.post(EVENT_PROPS_MALL_SEND_SUCCESSED, it.data)
            QieBaseEventBus.post("event_refresh_user", null)
            mKPHUD.dismiss()
            dismiss()
        } else {
            ToastUtils.getInstance().toast(it.msg)
        }
    }


    private fun createViewModel() = ViewModelProviders.of(this).get(PropsMallViewModel::class.java)

    private fun createLoadingView():QieCustomLoaingView{
        return QieCustomLoaingView.getInstance().create(QieActivityManager.getInstance().currentActivity());
    }
    companion object {
        /**
         * Event key posted with the send result after a successful gift.
         */
        val EVENT_PROPS_MALL_SEND_SUCCESSED = "event_props_mall_send_successed"
    }
}
