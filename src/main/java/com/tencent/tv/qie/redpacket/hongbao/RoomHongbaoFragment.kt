/*
 * Lets a user pick a red-packet amount from a three-column grid and one of two opening delays,
 * then sends the packet through HongbaoConfigViewModel. Fragment arguments supply the item list,
 * the room id and a type that decides both the delay labels and the seconds sent. Pressing send
 * first compares the user's balance with the selected amount. With enough balance it shows a
 * loading view and calls sendHongbao, and the observed result either toasts and dismisses the
 * parent dialog or toasts the error. Otherwise a recharge prompt opens.
 */
package com.tencent.tv.qie.redpacket.hongbao

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.bean.HongbaoItemBean
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders
import kotlin.jvm.internal.Ref
import tv.douyu.base.util.PhoneRomUtils
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.HmsUtils
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.MyAlertDialog

class RoomHongbaoFragment : SoraFragment() {

    /**
     * Values expected in the "type" argument; only ROOM_TYPE is compared here, so any other value,
     * or a missing one, takes the non-room delays.
     */
    companion object {
        val ROOM_TYPE = "room"
        val CHANNEL_TYPE = "channel"
        val ALL_TYPE = "all"
    }

    private lateinit var mAdapter: ActHongbaoAdapter
    private lateinit var mHBList: RecyclerView
    private lateinit var mHBTips: TextView
    private lateinit var mSendBtn: TextView

    private lateinit var mSendChecked1: AppCompatCheckBox
    private lateinit var mSendChecked2: AppCompatCheckBox

    private lateinit var mSendHint1: TextView
    private lateinit var mSendHint2: TextView

    private var mType: String? = null

    /**
     * Tags for the two delay checkboxes; mSelectedTag holds the chosen one and starts at the
     * first.
     */
    private val TAG_1 = 1
    private val TAG_2 = 2
    private var mSelectedTag = TAG_1

    private fun initViews(view: View) {
        mHBList = view.findViewById(R.id.mHBList)
        mHBTips = view.findViewById(R.id.mHBTips)
        mSendBtn = view.findViewById(R.id.mSendBtn)
        mSendChecked1 = view.findViewById(R.id.mSendChecked1)
        mSendHint1 = view.findViewById(R.id.mSendHint1)
        mSendHint2 = view.findViewById(R.id.mSendHint2)
        mSendChecked2 = view.findViewById(R.id.mSendChecked2)
    }

    /**
     * Sets both checkboxes from the tag, so exactly one stays checked even though a click on a
     * checkbox toggles it by itself.
     */
    private fun onOptionSelected(tag: Int) {
        mSelectedTag = tag
        mSendChecked1.isChecked = tag == TAG_1
        mSendChecked2.isChecked = tag == TAG_2
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_hongbao)
    }

    /**
     * On confirm, HMS-pay or Honor/MagicOS devices go to the pay center, and all others get the
     * in-room exchange window; cancel adds no action.
     */
    private fun showReChargeDialog() {
        val dialog = MyAlertDialog(context)
        dialog.setMessage("鹅肝余额不足，是否前往充值")
        dialog.setPositiveBtn("去充值")
        dialog.setNegativeBtn("取消")
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                if (HmsUtils.showHmsPay() || PhoneRomUtils.isHonorAndMagicOs() ) {
                    ARouterNavigationManager.instance.goToPayCenter("魔盒")
                } else {
                    ARouterNavigationManager.instance
                        .showRoomEganExchangeWindow(childFragmentManager, "魔盒")
                }
            }

            override fun negativeEvent() {

            }

        })
        dialog.show()
    }

    /**
     * Created on first use against mActivity and shared by the send click and the result observer.
     */
    private val mKPHUD: QieCustomLoaingView by lazy { QieCustomLoaingView.getInstance().create(mActivity) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(requireView())
        mHBList.layoutManager = GridLayoutManager(context, 3)
        mAdapter = ActHongbaoAdapter()
        mAdapter.bindToRecyclerView(mHBList)


        // The list arrives as a Serializable and is cast to a mutable list; the first item is read
        // at once, so a non-null list must not be empty.
        val datas = arguments?.getSerializable("datas")
        val roomId = arguments?.getString("room_id", "") ?: ""
        mType = arguments?.getString("type")
        // Room packets offer opening now or after 3 minutes; other types offer 3 or 5 minutes and
        // show the extra tips.
        if (mType == ROOM_TYPE) {
            mSendHint1.text = "立即开启"
            mSendHint2.text = "3分钟后开启"
            mHBTips.visibility = View.GONE
        } else {
            mSendHint1.text = "3分钟后开启"
            mSendHint2.text = "5分钟后开启"
            mHBTips.visibility = View.VISIBLE
        }
        if (datas != null) {
            mAdapter.setNewData(datas as MutableList<HongbaoItemBean?>?)
            mSendBtn.text = "发红包（${(mAdapter.data[0] as HongbaoItemBean).money}鹅肝）"
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.onItemSelected(position)
            mSendBtn.text = "发红包（${(mAdapter.data[position] as HongbaoItemBean).money}鹅肝）"
        }
        onOptionSelected(mSelectedTag)
        // A mutable holder lets the click lambdas update the delay in seconds that the send click
        // later reads.
        val second = Ref.IntRef()
        // Matches the first checkbox, which onOptionSelected has just checked; for example, the
        // channel type starts at 180 seconds.
        second.element = if (mType == ROOM_TYPE) 0 else 180
        mSendChecked1.setOnClickListener {
            onOptionSelected(TAG_1)
            second.element = if (mType == ROOM_TYPE) 0 else 180
        }
        mSendChecked2.setOnClickListener {
            onOptionSelected(TAG_2)
            // For example, the second option gives 180 seconds for a room and 300 for any other
            // type.
            second.element = if (mType == ROOM_TYPE) 180 else 300
        }

        val model = ViewModelProviders.of(this)
            .get(HongbaoConfigViewModel::class.java)
        // Always hides the loading view first; on success the parent fragment must be a
        // DialogFragment, otherwise the cast throws.
        model.sendHongbaoResult.observe(this) {
            mKPHUD.dismiss()
            if (it.isOK()) {
                ToastUtils.getInstance().toast("红包发送成功")
                (parentFragment as DialogFragment).dismiss()
            } else {
                ToastUtils.getInstance().toast(it.msg)
            }
        }

        mSendBtn.setOnClickListener {
            val bean = mAdapter.data[mAdapter.selectedPosition] as HongbaoItemBean
            // A balance that does not parse as an integer counts as 0.
            val count = UserInfoManager.instance.yuChiCountStr.toIntOrNull() ?: 0
            // The balance is divided by 100 with integer division before comparing: 1250 gives 12,
            // so a "10" packet is sent and a "13" packet opens the recharge prompt. A money value
            // that does not parse counts as 0 and always passes.
            if (count / 100 >= (bean.money.toIntOrNull() ?: 0)) {
                mKPHUD.show()
                model.sendHongbao(roomId, bean.config_id, bean.type, second.element)
            } else {
                showReChargeDialog()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
