/*
 * Shows a centered dialog about one hot match and up to two expert schemes, all read from a
 * LeguessTodayHotBean passed under the "data" argument. The base dialog inflates the layout from
 * setLayoutId. onViewCreated then binds the views in initViews and fills them from the bean. A
 * popup-show event is tracked when the dialog opens. The browse button tracks a click, opens
 * PlanListActivity with the match details and dismisses the dialog; the close icon only dismisses
 * it.
 */
package com.torvevia.leguess.push

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.leguess.NavigationManager
import com.torvevia.leguess.schemelist.PlanListActivity
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.DisPlayUtil
import java.text.SimpleDateFormat
import java.util.Date
import tv.douyu.base.BaseDialogFragment

/**
 * 竞猜热点比赛弹窗
 */
class LeguessTodayHotDialog : BaseDialogFragment() {

    /**
     * Every view field below is assigned in initViews from onViewCreated, so reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var header: AppCompatImageView
    lateinit var closeIcon: AppCompatImageView
    lateinit var teamIc1: SimpleDraweeView
    lateinit var teamName1: TextView
    lateinit var matchName: TextView
    lateinit var matchTime: TextView
    lateinit var teamIc2: SimpleDraweeView
    lateinit var teamName2: TextView
    lateinit var divider: AppCompatImageView
    lateinit var expertAvatar1: SimpleDraweeView
    lateinit var expertName1: TextView
    lateinit var expertTag1: TextView
    lateinit var expertHint1: TextView
    lateinit var expertAvatar2: SimpleDraweeView
    lateinit var expertName2: TextView
    lateinit var expertTag2: TextView
    lateinit var expertHint2: TextView
    lateinit var browseButton: TextView

    override fun setLayoutId(): Int {
        return R.layout.dialog_leguess_today_hot
    }

    /**
     * Each id must exist in the layout, because findViewById returning null into a non-null
     * lateinit field throws at once.
     */
    private fun initViews(rootView: View) {
        header = rootView.findViewById(R.id.header)
        closeIcon = rootView.findViewById(R.id.iv_close)
        teamIc1 = rootView.findViewById(R.id.team_ic_1)
        teamName1 = rootView.findViewById(R.id.team_name_1)
        matchName = rootView.findViewById(R.id.tv_match_name)
        matchTime = rootView.findViewById(R.id.tv_match_time)
        teamIc2 = rootView.findViewById(R.id.team_ic_2)
        teamName2 = rootView.findViewById(R.id.team_name_2)
        divider = rootView.findViewById(R.id.divider)
        expertAvatar1 = rootView.findViewById(R.id.expert_avatar_1)
        expertName1 = rootView.findViewById(R.id.expert_name_1)
        expertTag1 = rootView.findViewById(R.id.expert_tag_1)
        expertHint1 = rootView.findViewById(R.id.expert_hint_1)
        expertAvatar2 = rootView.findViewById(R.id.expert_avatar_2)
        expertName2 = rootView.findViewById(R.id.expert_name_2)
        expertTag2 = rootView.findViewById(R.id.expert_tag_2)
        expertHint2 = rootView.findViewById(R.id.expert_hint_2)
        browseButton = rootView.findViewById(R.id.btn_browse)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window type and center gravity are set before the base class inflates the content.
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Fixes the width at 290dp converted to pixels and lets the height wrap its content. This
        // runs after super.onStart, so the values apply to the window that is already created.
        dialog?.window?.setLayout(DisPlayUtil.dip2px(context, 290f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // The "data" argument must hold a LeguessTodayHotBean, because a missing or different
        // value makes this cast throw.
        val dataBean = arguments?.getSerializable("data") as LeguessTodayHotBean
        SensorsManager.put("popup_show","热点比赛").track("Guesspopup")
        val matchBean = dataBean.match_info
        // Only a match_type of "0" puts the home team in the left slot. Any other value, including
        // "1", swaps the two so the away team is on the left.
        if (matchBean.match_type == "0") {
            teamIc1.setImageURI(matchBean.h_logo)
            teamName1.text = matchBean.h_cn
            teamIc2.setImageURI(matchBean.a_logo)
            teamName2.text = matchBean.a_cn
        } else {
            teamIc1.setImageURI(matchBean.a_logo)
            teamName1.text = matchBean.a_cn
            teamIc2.setImageURI(matchBean.h_logo)
            teamName2.text = matchBean.h_cn
        }
        matchName.text = matchBean.l_cn
        // A timestamp that does not parse as a number falls back to 0 rather than failing.
        matchTime.text = DateUtils.getDateName(matchBean.timestamp.toLongOrNull() ?: 0L)

        val expertList = dataBean.scheme_list
        // With a null or empty list, all expert views keep the state the layout gives them.
        if (!expertList.isNullOrEmpty()) {
            val expertBean1 = expertList[0]
            expertAvatar1.setImageURI(QieNetClient.getUserAvatar(expertBean1.uid))
            expertName1.text = expertBean1.nickname
            if (!expertBean1.tag_history.isNullOrEmpty()) {
                expertTag1.text = expertBean1.tag_history
                expertTag1.visibility = View.VISIBLE
            } else {
                expertTag1.visibility = View.GONE
            }
            expertHint1.text = expertBean1.title

            // The second expert slot is filled only when the list has at least two entries, and
            // entries after the second are never shown. With exactly one entry, the second slot
            // keeps its layout visibility.
            if (expertList.size > 1) {
                expertAvatar2.visibility = View.VISIBLE
                expertName2.visibility = View.VISIBLE
                expertHint2.visibility = View.VISIBLE
                val expertBean2 = expertList[1]
                expertAvatar2.setImageURI(QieNetClient.getUserAvatar(expertBean2.uid))
                expertName2.text = expertBean2.nickname
                if (!expertBean2.tag_history.isNullOrEmpty()) {
                    expertTag2.text = expertBean2.tag_history
                    expertTag2.visibility = View.VISIBLE
                } else {
                    expertTag2.visibility = View.GONE
                }
                expertHint2.text = expertBean2.title
            }
        }

        browseButton.setOnClickListener {
            SensorsManager.put("popup_click","热点比赛").track("Guesspopup")
            val args = Bundle()
            args.putString("mid", matchBean.mid)
            // The timestamp is taken as seconds and scaled to milliseconds, so "1700000000"
            // becomes 1700000000000 ms. It is formatted in the device's default time zone, and an
            // unparsable value gives the epoch.
            args.putString("game_time", matchBean.l_cn + "    |    " + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date((matchBean.timestamp.toLongOrNull() ?: 0L) * 1000L)))
            args.putString("mHTeam", matchBean.h_cn)
            args.putString("mATeam", matchBean.a_cn)
            args.putString("mHAvatar", matchBean.h_logo)
            args.putString("mAAvatar", matchBean.a_logo)
            args.putString("entry","赛事列表")
            // The reserve flag is true only for a match_type of exactly "1", so other non-"0"
            // values swap the team slots but are not marked as reserve.
            args.putBoolean("is_reserve", matchBean.match_type == "1")
            NavigationManager.getInstance().toTo(requireActivity(), PlanListActivity::class.java, args)
            // The dialog is dismissed only after navigation has been requested, so the user does
            // not come back to it.
            dismiss()
        }
        closeIcon.setOnClickListener {
            // Closing records no tracking event, unlike the browse button.
            dismiss()
        }
    }
}
