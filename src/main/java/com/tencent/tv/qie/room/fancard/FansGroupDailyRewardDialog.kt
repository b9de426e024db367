/*
 * Shows the fan group reward dialog, reading a FansJoinInfo and a gift image URL from the fragment
 * arguments. When first_mark is 0 the rare reward row and tip are hidden and the action button
 * wears the fan card; otherwise it shows the rare gift and opens an intro web page. The room comes
 * from the event bus and the wear request goes through AppFansGroupViewModel. onStart fixes the
 * window size after the base class has set up the dialog window.
 */
package com.tencent.tv.qie.room.fancard

import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity

import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.style.FanCardDanmu
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.room.fancard.bean.FansJoinInfo
import com.tencent.tv.qie.room.fancard.model.AppFansGroupViewModel
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.web.RecoWebActivity

import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtils

/**
 * 作用：粉丝团奖励Dialog
 */
class FansGroupDailyRewardDialog : BaseDialogFragment() {
	/**
	 * All lateinit views are bound in initViews, which initView calls first; reading one earlier
	 * throws UninitializedPropertyAccessException.
	 */
	private lateinit var ll_reward: LinearLayout
	private lateinit var cl_reward_1: ConstraintLayout
	private lateinit var cl_reward_2: ConstraintLayout
	private lateinit var cl_reward_3: ConstraintLayout
	private lateinit var guideline: Guideline
	private lateinit var tv_know_more: TextView
	private lateinit var iv_close: ImageView
	private lateinit var fl_reward_1: FrameLayout
	private lateinit var tv_gift_name_1: TextView
	private lateinit var iv_gift_2: SimpleDraweeView
	private lateinit var fl_reward_2: FrameLayout
	private lateinit var tv_gift_name_2: TextView
	private lateinit var tv_gift_num_2: TextView
	private lateinit var iv_gift_3: ImageView
	private lateinit var fl_reward_3: FrameLayout
	private lateinit var tv_gift_name_3: TextView
	private lateinit var tv_gift_num_3: TextView
	private lateinit var tv_tip: TextView
	private lateinit var ll_title: LinearLayout
	private lateinit var tv_fans_name: TextView
	var fansDialog: FansCardDialog? = null
	override fun initView() {
		initViews(requireView())
		// The caller must put a FansJoinInfo under "reward_info", or this non-null cast throws; a
		// missing "gift_url" gives an empty string.
		val rewardInfo = arguments?.getSerializable("reward_info") as FansJoinInfo
		val giftGifUrl = arguments?.getString("gift_url","")
		// first_mark decides the whole layout and also which branch the button's click handler
		// takes.
		if (rewardInfo.first_mark==0){
			cl_reward_2.visibility=View.GONE//隐藏珍稀奖励
			tv_tip.visibility=View.GONE
			tv_know_more.text="佩戴"
		}else {
			tv_tip.visibility=View.VISIBLE
			cl_reward_2.visibility=View.VISIBLE
			tv_know_more.text="了解更多"
			iv_gift_2.setImageURI(giftGifUrl)
			// The count badge only shows for more than one item, for example gift_prop_num 3 shows
			// "*3"; with 1 the view keeps the visibility the layout gives it.
			if (rewardInfo.gift_prop_num>1){
				tv_gift_num_2.visibility=View.VISIBLE
				tv_gift_num_2.text="*${rewardInfo.gift_prop_num}"
			}
		}
		val spannableStringBuilder = SpannableStringBuilder()
		// The fan card is drawn into tv_fans_name from the group name and picture, using a new
		// empty builder.
		FanCardDanmu.addFanCard(tv_fans_name, spannableStringBuilder, 0, rewardInfo.group_name,rewardInfo.group_pic)
		// Same rule as the rare gift: the silver count badge appears only when gift_silver_num is
		// above 1.
		if (rewardInfo.gift_silver_num>1){
			tv_gift_num_3.visibility=View.VISIBLE
			tv_gift_num_3.text="*${rewardInfo.gift_silver_num}"
		}
		iv_close.setOnClickListener {
			dismiss()
		}
		tv_know_more.setOnClickListener {
			if (rewardInfo.first_mark==0){
				//如果没有徽章,点击佩戴
				val wareApp = QieBaseEventBus.getData<Any>("PLAYER_CONTROL_29")
				// Element 0 of the "PLAYER_CONTROL_29" event data must be a RoomBean; if it is
				// null or another type, the cast throws.
				val roomBeanEvent: RoomBean = EventObserver.getAt(wareApp, 0) as RoomBean
				// This is null once the dialog is detached from its activity, and then no wear
				// request is sent.
				val appfansGroupViewModel = activity?.let { ViewModelProviders.of(it).get(AppFansGroupViewModel::class.java) }
				appfansGroupViewModel?.wearFansCard(
						roomBeanEvent.roomInfo.id,
						object : QieEasyListener2<String>(appfansGroupViewModel) {
							override fun onFailure(qieResult: QieResult<String>) {
								super.onFailure(qieResult)
								// The server message is shown before the dialog's own handling
								// ends; the dialog is not dismissed here.
								ToastUtils.getInstance().toast(qieResult.msg)
							}
							override fun onQieSuccess(qieResult: QieResult<String>) {
								//刷新用户数据
								val roomViewModel = ViewModelProviders.of(mActivity as FragmentActivity).get(RoomViewModel::class.java)
								// Reloads the player's user data for this room so the newly worn
								// card is reflected in room state.
								roomViewModel.playerUserData(roomBeanEvent.roomInfo.id)
								// Broadcasts a refresh with no payload so fan group views
								// listening on the bus reload.
								QieBaseEventBus.post("event_join_fans_group_refresh",null)
								ToastUtils.getInstance().toast("佩戴成功")
								this@FansGroupDailyRewardDialog.dismiss()
							}
						}
				)
			}else{
				val intent=Intent(mActivity,RecoWebActivity::class.java)
				// The intro page URL is BASE_H5_URL plus a fixed path, opened with sharing turned
				// off.
				intent.putExtra("url",QieNetClient.BASE_H5_URL+"/cms/special/2020/fansteamintro")
				intent.putExtra("share",false)
				startActivity(intent)
			}
			// This runs in both branches right after the request is sent or the activity is
			// started, before any network callback arrives.
			dismiss()
		}
	}

	/**
	 * Binds the fields to their layout ids; it must run on the inflated view before any field is
	 * used.
	 */
	private fun initViews(view: View) {
		tv_tip=view.findViewById(R.id.tv_tip)
		ll_title = view.findViewById(R.id.ll_title)
		tv_fans_name = view.findViewById(R.id.tv_fans_name)
		fl_reward_1 = view.findViewById(R.id.fl_reward_1)
		tv_gift_name_1 = view.findViewById(R.id.tv_gift_name_1)
		cl_reward_1 = view.findViewById(R.id.cl_reward_1)
		iv_gift_2 = view.findViewById(R.id.iv_gift_2)
		fl_reward_2 = view.findViewById(R.id.fl_reward_2)
		tv_gift_name_2 = view.findViewById(R.id.tv_gift_name_2)
		tv_gift_num_2 = view.findViewById(R.id.tv_gift_num_2)
		cl_reward_2 = view.findViewById(R.id.cl_reward_2)
		iv_gift_3 = view.findViewById(R.id.iv_gift_3)
		fl_reward_3 = view.findViewById(R.id.fl_reward_3)
		tv_gift_name_3 = view.findViewById(R.id.tv_gift_name_3)
		tv_gift_num_3 = view.findViewById(R.id.tv_gift_num_3)
		cl_reward_3 = view.findViewById(R.id.cl_reward_3)
		ll_reward = view.findViewById(R.id.ll_reward)
		guideline = view.findViewById(R.id.guideline)
		tv_know_more = view.findViewById(R.id.tv_know_more)
		iv_close = view.findViewById(R.id.iv_close)
	}

	override fun setLayoutId(): Int  = R.layout.dialog_fans_group_daily_reward

	override fun onStart() {
		super.onStart()
		// The window is sized after super.onStart because the dialog window exists by then; 270
		// and 288 go through Util.dip2px and are truncated to Int.
		mWindow.setLayout(Util.dip2px(mActivity, 270f).toInt(), Util.dip2px(mActivity, 288f).toInt())
	}
}
