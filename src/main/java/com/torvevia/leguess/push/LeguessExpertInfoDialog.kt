/*
 * Displays a centered, fixed-width popup that presents a pushed expert's avatar, name, optional
 * tag, title and up to two matches, all read from a serializable "data" argument. Views are bound
 * in onViewCreated before any are filled. The window type and gravity are set before the content
 * view is created, and the width is set in onStart. A show event is tracked when the popup
 * appears. The browse button opens the expert's detail screen with the expert's uid and a fixed
 * source extra, and both buttons dismiss the dialog.
 */
package com.torvevia.leguess.push

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.leguess.guessexpert.GuessExpertInfoActivity
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.TimeUtil
import tv.douyu.base.BaseDialogFragment

class LeguessExpertInfoDialog : BaseDialogFragment() {
    private lateinit var dialogTitle: AppCompatImageView
    private lateinit var closeButton: AppCompatImageView
    private lateinit var hintView: TextView
    private lateinit var matchName1: TextView
    private lateinit var matchTime1: TextView
    private lateinit var versus1: TextView
    private lateinit var teamLeft1: TextView
    private lateinit var teamRight1: TextView
    private lateinit var matchName2: TextView
    private lateinit var matchTime2: TextView
    private lateinit var versus2: TextView
    private lateinit var teamLeft2: TextView
    private lateinit var teamRight2: TextView
    private lateinit var matchLayout: ConstraintLayout
    private lateinit var browseButton: TextView
    private lateinit var contentLayout: ConstraintLayout
    private lateinit var expertAvatar: SimpleDraweeView
    private lateinit var expertName: TextView
    private lateinit var tagView: TextView

    /**
     * Binds every field to the dialog layout; it must run before the bean is applied in
     * onViewCreated, because all the fields are lateinit.
     */
    private fun initViews(view: View) {
        dialogTitle = view.findViewById(R.id.dialog_title)
        closeButton = view.findViewById(R.id.iv_close)
        hintView = view.findViewById(R.id.tv_hint)
        matchName1 = view.findViewById(R.id.match_name_1)
        matchTime1 = view.findViewById(R.id.tv_time_1)
        versus1 = view.findViewById(R.id.vs1)
        teamLeft1 = view.findViewById(R.id.tv_team_name_left_1)
        teamRight1 = view.findViewById(R.id.tv_team_name_right_1)
        matchName2 = view.findViewById(R.id.match_name_2)
        matchTime2 = view.findViewById(R.id.tv_time_2)
        versus2 = view.findViewById(R.id.vs2)
        teamLeft2 = view.findViewById(R.id.tv_team_name_left_2)
        teamRight2 = view.findViewById(R.id.tv_team_name_right_2)
        matchLayout = view.findViewById(R.id.layout_match)
        browseButton = view.findViewById(R.id.btn_browse)
        contentLayout = view.findViewById(R.id.content)
        expertAvatar = view.findViewById(R.id.expert_avatar)
        expertName = view.findViewById(R.id.expert_name)
        tagView = view.findViewById(R.id.tv_tag)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_leguess_push_expert
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window type and centered gravity are applied before super creates the content, while
        // the dialog's window is already available.
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The width is fixed at 290dp converted to pixels, and the height wraps the content; this
        // runs in onStart so it takes effect on the shown window.
        dialog?.window?.setLayout(DisPlayUtil.dip2px(context, 290f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Records the popup display with the same label value that the browse click reports below.
        SensorsManager.put("popup_show", "彩经红人").track("Guesspopup")
        // The "data" argument is cast without a null check, so the dialog expects a
        // LeguessPushExpertInfoBean to have been put under that key.
        val bean = arguments?.getSerializable("data") as LeguessPushExpertInfoBean

        expertAvatar.setImageURI(QieNetClient.getUserAvatar(bean.uid))
        expertName.text = bean.nickname
        // The tag view is hidden when there is no tag history text and shown with the text
        // otherwise.
        if (bean.tag_history.isNullOrEmpty()) {
            tagView.visibility = View.GONE
        } else {
            tagView.text = bean.tag_history
            tagView.visibility = View.VISIBLE
        }
        hintView.text = bean.title
        // The first match fills row one; with no match_info, both rows keep their layout defaults.
        if (!bean.match_info.isNullOrEmpty()) {
            val bean1 = bean.match_info[0]
            matchName1.text = bean1.l_cn
            matchTime1.text = TimeUtil.minute(bean1.timestamp)
            teamLeft1.text = bean1.h_cn
            teamRight1.text = bean1.a_cn
            // Only when a second match exists are the row-two name, time and team views made
            // visible and filled; the entries after the second are ignored.
            if (bean.match_info.size > 1) {
                val bean2 = bean.match_info[1]
                matchName2.run {
                    visibility = View.VISIBLE
                    text = bean2.l_cn
                }
                matchTime2.run {
                    visibility = View.VISIBLE
                    text = TimeUtil.minute(bean2.timestamp)
                }
                teamLeft2.run {
                    visibility = View.VISIBLE
                    text = bean2.h_cn
                }
                teamRight2.run {
                    visibility = View.VISIBLE
                    text = bean2.a_cn
                }
            }
        }

        // Dismisses first, then reports the click to the analytics helper.
        closeButton.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Tracks the click, then opens the expert detail screen with the expert's uid and a fixed
        // "from" value, and then dismisses the popup.
        browseButton.setOnClickListener {
            SensorsManager.put("popup_click", "彩经红人").track("Guesspopup")
            val intent = Intent(context, GuessExpertInfoActivity::class.java)
            intent.putExtra("uid", bean.uid)
            intent.putExtra("from", "首页推送")
            context?.startActivity(intent)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
