/*
 * Shows a fan group prop reward: it reads a FansDailyRewardBean from the arguments and looks up
 * its gift in QieDanmuManager.giftMap for the image and label. Both close controls only dismiss
 * the dialog. After setup it reads the current room and player data from the event bus and sends a
 * "fansGift" analytics event. onStart sets a fixed window size.
 */
package com.tencent.tv.qie.room.fancard

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.room.fancard.bean.FansDailyRewardBean
import com.tencent.tv.qie.room.model.bean.PlayerUserBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.base.BaseDialogFragment

class FansGroupGetPropDialog : BaseDialogFragment() {
	private lateinit var iv_bg: ImageView
	private lateinit var iv_gift: SimpleDraweeView
	private lateinit var tv_gift_name: TextView
	private lateinit var tv_close: TextView
	private lateinit var iv_close: ImageView
	override fun initView() {
		initViews(requireView())
		// The caller must put a FansDailyRewardBean under "prop_info"; otherwise this non-null
		// cast throws.
		val propInfo = arguments?.getSerializable("prop_info") as FansDailyRewardBean
		val giftBean = QieDanmuManager.giftMap[propInfo.giftId]
		// If giftId is not in the map, the image and name keep their layout defaults.
		if (giftBean!=null){
			iv_gift.setImageURI(giftBean.mimg)
			// The label is the gift name, an asterisk, then the count; for example, gift X with
			// propNum 2 shows "X*2".
			tv_gift_name.text="${giftBean.name}*${propInfo.propNum}"
		}
		tv_close.setOnClickListener {
			dismiss()
		}
		iv_close.setOnClickListener {
			dismiss()
		}
		val wareApp = QieBaseEventBus.getData<Any>("PLAYER_CONTROL_29")
		val roomBeanEvent: RoomBean = EventObserver.getAt(wareApp, 0) as RoomBean
		// The room must be at index 0 of "PLAYER_CONTROL_29" and the player user data at index 0
		// of "PLAYER_CONTROL_35", or these casts throw.
		val playerUserBean = EventObserver.getAt(QieBaseEventBus.getData("PLAYER_CONTROL_35"), 0) as PlayerUserBean
		// The analytics event is built one field at a time and sent by track; giftName is null
		// when the gift lookup failed.
		SensorsManager.put("anchorID",roomBeanEvent.roomInfo.owner_uid)
				.put("anchorType",roomBeanEvent.roomInfo.cateType)
				.put("giftName",giftBean?.name)
				.put("isJoined",playerUserBean.fansinfo.user_info.join_current_group_mark)
				.put("giftQTY",propInfo.propNum)
				.put("nickName",roomBeanEvent.roomInfo.nick)
				.put("roomID",roomBeanEvent.roomInfo.id)
				.track("fansGift")
	}

	private fun initViews(view: View) {
	  	iv_bg = view.findViewById(R.id.iv_bg)
		iv_gift = view.findViewById(R.id.iv_gift)
		tv_gift_name = view.findViewById(R.id.tv_gift_name)
		tv_close = view.findViewById(R.id.tv_close)
		iv_close = view.findViewById(R.id.iv_close)
	}

	override fun setLayoutId(): Int = R.layout.dialog_fans_group_get_prop

	override fun onStart() {
		super.onStart()
		// The window is 270 by 256 before conversion, 32 shorter than the daily reward dialog.
		mWindow.setLayout(Util.dip2px(mActivity,270f).toInt(),Util.dip2px(mActivity,256f).toInt())
	}
}
