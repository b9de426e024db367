/*
 * Shows the outcome of a room lottery from a LotteryDetailsBean passed in the arguments under
 * "result". initView binds the views, wires the click handlers, fills a two-column winner grid and
 * opens the result page. tv_award_list and iv_back switch between the result page and the winner
 * list page, which reuse the same title and gift views. When the current user's uid is among the
 * winners, an address request posts a "LotteryRedPoint" event if no address is stored.
 */
package com.tencent.tv.qie.room.lottery

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryLuckyBean
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.lottery.bean.LotteryAddressBean
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.base.BaseDialogFragment
import tv.douyu.user.manager.UserInfoManager

class LotteryAwardResultDialog : BaseDialogFragment() {

    /**
     * Created lazily on first use in initView and holds the lucky list shown on the winner list
     * page.
     */
    private val mAdapter by lazy { AwardListAdapter() }

    /**
     * Null until initView reads the arguments. If it stays null, the dialog dismisses before any
     * page is shown, so the later !! uses depend on that order.
     */
    private var mRafDetail: LotteryDetailsBean? = null

    private lateinit var lottery_close: ImageView
    private lateinit var lottery_dialog_top: ImageView
    private lateinit var lottery_dialog_base: ImageView
    private lateinit var lottery_title: TextView
    private lateinit var iv_back: ImageView

    private lateinit var iv_avatar: SimpleDraweeView
    private lateinit var tv_name: TextView

    private lateinit var ll_group1: LinearLayout
    private lateinit var auto_send: TextView
    private lateinit var tv_gift_num: TextView
    private lateinit var tv_gift_name: TextView

    private lateinit var ll_group2: ConstraintLayout
    private lateinit var lottery_result_tip: TextView
    private lateinit var tv_award_list: TextView
    private lateinit var tv_gift_name2: TextView
    private lateinit var tv_gift_num2: TextView

    private lateinit var rv_award_list: RecyclerView

    private lateinit var view_lottery_result_bg: RelativeLayout

    override fun setLayoutId(): Int {
        return R.layout.dialog_room_lottery_result
    }

    private fun initViews(view: View) {
        lottery_close =
            view.findViewById(R.id.lottery_close)
        lottery_dialog_top =
            view.findViewById(R.id.lottery_dialog_top)
        lottery_dialog_base =
            view.findViewById(R.id.lottery_dialog_base)
        lottery_title =
            view.findViewById(R.id.lottery_title)
        iv_back =
            view.findViewById(R.id.iv_back)
        iv_avatar =
            view.findViewById(R.id.iv_avatar)
        tv_name =
            view.findViewById(R.id.tv_name)
        ll_group1 =
            view.findViewById(R.id.ll_group1)
        auto_send =
            view.findViewById(R.id.auto_send)
        tv_gift_num =
            view.findViewById(R.id.tv_gift_num)
        tv_gift_name =
            view.findViewById(R.id.tv_gift_name)

        ll_group2 =
            view.findViewById(R.id.ll_group2)
        lottery_result_tip =
            view.findViewById(R.id.lottery_result_tip)
        tv_award_list =
            view.findViewById(R.id.tv_award_list)
        tv_gift_name2 =
            view.findViewById(R.id.tv_gift_name2)
        tv_gift_num2 =
            view.findViewById(R.id.tv_gift_num2)
        rv_award_list =
            view.findViewById(R.id.rv_award_list)
        view_lottery_result_bg =
            view.findViewById(R.id.view_lottery_result_bg)
    }


    /**
     * Scans the lucky list and returns true at the first winner whose uid equals the logged-in
     * uid. It returns false for an empty uid or a null or empty list. For example, uid "42"
     * against winners "7" and "42" returns true on the second entry.
     */
    private fun isMe(): Boolean {
        val meUid = UserInfoManager.instance.uid
        if (!TextUtils.isEmpty(meUid) && mRafDetail?.luckyList != null) {
            mRafDetail?.luckyList?.forEach {
                if (TextUtils.equals(meUid, it.uid)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Hides the result group and shows the list views with the prize and count. tv_award_list and
     * lottery_result_tip keep whatever state showAwardResult left.
     */
    private fun showAwardList() {
        ll_group1.visibility = View.GONE
        iv_back.visibility = View.VISIBLE

        rv_award_list.visibility = View.VISIBLE
        tv_gift_name2.visibility = View.VISIBLE
        tv_gift_num2.visibility = View.VISIBLE
        lottery_title.text = "中奖名单"
        tv_gift_name2.text = "奖品：${mRafDetail?.prize}"
        tv_gift_num2.text = "数量：${mRafDetail?.prize_num}"
    }

    /**
     * Undoes each visibility that showAwardList sets, so iv_back restores the result page. It runs
     * again on every back tap, which repeats the isMe branch and its address request.
     */
    private fun showAwardResult() {
        ll_group1.visibility = View.VISIBLE
        iv_back.visibility = View.GONE

        rv_award_list.visibility = View.GONE
        tv_gift_name2.visibility = View.GONE
        tv_gift_num2.visibility = View.GONE
        tv_award_list.visibility = View.VISIBLE

        tv_name.text = mRafDetail?.anchorName
        iv_avatar.setImageURI(QieNetClient.getUserAvatar(mRafDetail?.anchorId))

        if (isMe()) {
            lottery_title.text = "恭喜中奖"
            // The top image is found through view_lottery_result_bg here rather than through the
            // lottery_dialog_top field.
            view_lottery_result_bg.findViewById<View>(R.id.lottery_dialog_top).visibility =
                View.VISIBLE

            // Only the winning branch asks for the stored address. A null or empty address posts a
            // red point event, and any other result does nothing.
            QieNetClient2.getIns().put()
                .GET("v2/user/raffles/address", object :
                    QieEasyListener2<LotteryAddressBean>(activity) {
                    override fun onQieSuccess(result: QieResult<LotteryAddressBean>) {
                        val addressBean = result.data
                        if (TextUtils.isEmpty(addressBean?.address)) {
                            QieBaseEventBus.postImp(
                                "LotteryRedPoint",
                                LotteryRedPointImp(true)
                            )
                        }
                    }
                })
            lottery_result_tip.text = "请于7个工作日内，于“抽奖记录——地址管理”中填写您的地址信息"
        } else {
            lottery_title.text = "遗憾错过大奖"
            lottery_result_tip.text = "很遗憾，差一点就中奖了，再接再厉!"
            view_lottery_result_bg.findViewById<View>(R.id.lottery_dialog_top).visibility =
                View.GONE
        }




        tv_gift_name.text = mRafDetail?.prize.toString()
        // A count above one is shown with a star prefix, so 3 becomes "*3". A count of 1 or less
        // hides the field.
        if (mRafDetail!!.prize_num > 1) {
            tv_gift_num.visibility = View.VISIBLE
            tv_gift_num.text = "*${mRafDetail?.prize_num}"
        } else {
            tv_gift_num.visibility = View.GONE
        }

        // prizeType 2 labels the prize as sent by the anchor. Any other value, including null, is
        // labelled as sent automatically.
        if (mRafDetail?.prizeType == 2) {
            auto_send.text = "主播发奖"
        } else {
            auto_send.text = "自动发奖"
        }

        // This check runs last so that, when nobody took part, its title and tip override those
        // set by the isMe branch. It also hides the entry to the empty winner list.
        if (mRafDetail?.luckyList.isNullOrEmpty()) {
            lottery_title.text = "发奖失败"
            lottery_result_tip.text = "抱歉，由于无人参与，发奖失败"
            tv_award_list.visibility = View.GONE
        }
    }

    override fun initView() {

        val view = requireView()
        initViews(view);

        // The nullable cast turns a missing argument into null, which takes the dismiss path
        // below.
        mRafDetail = arguments?.getSerializable("result") as LotteryDetailsBean?
        if (mRafDetail == null) {
            dismiss()
            return
        }
        tv_award_list.setOnClickListener {
            showAwardList()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        iv_back.setOnClickListener {
            showAwardResult()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        lottery_close.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //绑定adapter
        rv_award_list.layoutManager = GridLayoutManager(mActivity, 2)
        // The adapter is bound to the RecyclerView before its data is set. mRafDetail is non-null
        // here because of the earlier return.
        mAdapter.bindToRecyclerView(rv_award_list)
        mAdapter.setNewData(mRafDetail!!.luckyList)

        // The dialog always opens on the result page. The list page is reached only through
        // tv_award_list.
        showAwardResult()

    }

    /**
     * Binds one winner cell with the avatar built from the uid, the nickname and a device icon.
     */
    class AwardListAdapter : BaseQuickAdapter<LotteryLuckyBean, BaseViewHolder>(
        R.layout.item_lottery_award) {

        override fun convert(helper: BaseViewHolder?, item: LotteryLuckyBean?) {
            helper?.getView<SimpleDraweeView>(R.id.iv_avatar)
                ?.setImageURI(QieNetClient.getUserAvatar(item?.uid))
            helper?.setText(R.id.tv_nick_name, item?.nickname)
            // winner_client 2 or 3 gets the phone icon. Every other value, including a null item,
            // gets the PC icon.
            if (item?.winner_client == 2 || item?.winner_client == 3) {
                helper?.setImageResource(R.id.iv_device_type, R.drawable.icon_phone)
            } else {
                helper?.setImageResource(R.id.iv_device_type, R.drawable.icon_pc)
            }


        }
    }

}
