/*
 * Shows the anchor's fan-group status screen, filling it with details fetched through
 * RecorderFansGroupViewModel and switching between an opened layout and a not-opened layout.
 * initView binds the views and wires the click actions, and initData asks for the details,
 * subscribes to the view model's two responses and listens for a bus event that reloads the
 * screen. The edit icon goes through a check request first, and that check's response picks which
 * dialog appears. The open button and the rename flow use the same dialog, told apart by the
 * show_type argument.
 */
package com.tencent.tv.qie.live.info.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.info.RecorderFansGroupViewModel
import com.tencent.tv.qie.live.info.bean.AppMyFansGroupDetailsBean
import com.tencent.tv.qie.live.info.dialog.FansNameCantModifyDialog
import com.tencent.tv.qie.live.info.dialog.RecorderAnchorOpenFansGroupDialog
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.base.util.ToastUtils

class RecorderMyFansActivity : SoraActivity() {

    /**
     * Lazy, so the view model is created on its first use, whether from initData or a click
     * listener, and not when the activity is constructed.
     */
    private val mViewModel: RecorderFansGroupViewModel by lazy { createViewModel() }
    /**
     * These lateinit views are assigned only in initViews, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tv_fst_open_status: TextView
    private lateinit var iv_fst_more: ImageView
    private lateinit var tv_rank: TextView
    private lateinit var tv_rank_label: TextView
    private lateinit var guideline_1: Guideline
    private lateinit var guideline_2: Guideline
    private lateinit var tv_member: TextView
    private lateinit var ll_member: LinearLayout
    private lateinit var tv_new_member: TextView
    private lateinit var ll_new_member: LinearLayout
    private lateinit var tv_intimacy: TextView
    private lateinit var ll_intimacy: LinearLayout
    private lateinit var tv_fdp: TextView
    private lateinit var iv_edit: ImageView
    private lateinit var tv_status: TextView
    private lateinit var ll_fdp: LinearLayout
    private lateinit var ll_fans: LinearLayout
    private lateinit var tv_desc: TextView
    private lateinit var tv_open_fans: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_fst)
    }

    /**
     * initViews has to run first, because every listener below is set on a lateinit field that it
     * assigns.
     */
    override fun initView() {
        initViews()
        // The dialog is not opened here: the check result comes back through the checkResp
        // observer in initViewModel, which decides between renaming and refusal.
        iv_edit.setOnClickListener {
            mViewModel.checkFansGroup()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // show_type 1 opens the dialog in its opening form, and the rename path in initViewModel
        // uses show_type 0 under the same fragment tag.
        tv_open_fans.setOnClickListener {
            RecorderAnchorOpenFansGroupDialog().apply {
                arguments = Bundle().apply {
                    putInt("show_type", 1)
                }
            }.show(supportFragmentManager, "open_fans_dialog")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_rank.setOnClickListener {
            // Every click listener here also reports the clicked view to the analytics helper
            // after acting.
            ARouterNavigationManager.instance.gotoQieStarRankActivity(2)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        iv_fst_more.setOnClickListener {
            // The page address is built on QieNetClient.BASE_H5_URL, and false is passed as the
            // second argument.
            ARouterNavigationManager.instance.gotoWebActivity(QieNetClient.BASE_H5_URL + "/cms/special/2020/fansteamintro", false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The detail request is sent before initViewModel registers the observer that renders it, and
     * the bus listener is added last.
     */
    override fun initData() {
        getFansGroupInfo()
        initViewModel()
        initEvent()
    }

    private fun initViews() {
        tv_fst_open_status = findViewById(R.id.tv_fst_open_status)
        iv_fst_more = findViewById(R.id.iv_fst_more)
        tv_rank = findViewById(R.id.tv_rank)
        tv_rank_label = findViewById(R.id.tv_rank_label)
        guideline_1 = findViewById(R.id.guideline_1)
        guideline_2 = findViewById(R.id.guideline_2)
        tv_member = findViewById(R.id.tv_member)
        ll_member = findViewById(R.id.ll_member)
        tv_new_member = findViewById(R.id.tv_new_member)
        ll_new_member = findViewById(R.id.ll_new_member)
        tv_intimacy = findViewById(R.id.tv_intimacy)
        ll_intimacy = findViewById(R.id.ll_intimacy)
        tv_fdp = findViewById(R.id.tv_fdp)
        iv_edit = findViewById(R.id.iv_edit)
        tv_status = findViewById(R.id.tv_status)
        ll_fdp = findViewById(R.id.ll_fdp)
        ll_fans = findViewById(R.id.ll_fans)
        tv_desc = findViewById(R.id.tv_desc)
        tv_open_fans = findViewById(R.id.tv_open_fans)
    }

    /**
     * Any post of this key reloads the details, and its String payload is passed along but never
     * read.
     */
    private fun initEvent() {
        QieBaseEventBus.observe<String>(
            this,
            "event_refresh_anchor_fans_group_info"
        ) { refreshFansGroupInfo(it) }
    }

    private fun initViewModel() {
        mViewModel.fansGroupDetailResp.observe(this, Observer {
            refreshUi(it)
        })
        mViewModel.checkResp.observe(this, Observer {
            // A null response or any nonzero error shows the can't-modify dialog. Error 0 opens
            // the rename dialog, passing the name currently shown in tv_fdp as old_name.
            if (it != null && it.error == 0){
                RecorderAnchorOpenFansGroupDialog().apply {
                    arguments = Bundle().apply {
                        putInt("show_type", 0)
                        putString("old_name",tv_fdp.text.toString())
                    }
                }.show(supportFragmentManager, "open_fans_dialog")
            } else {
                FansNameCantModifyDialog().show(supportFragmentManager,"cant_modify_fans_name_dialog")
            }
        })
    }

    /**
     * The event payload is ignored, so a bus-triggered refresh is the same as the first load.
     */
    private fun refreshFansGroupInfo(event: String?) {
        getFansGroupInfo()
    }

    private fun getFansGroupInfo(){
        mViewModel.getFansGroupDetails()
    }

    /**
     * Error 0 renders the opened state. Any other error renders the not-opened state, whose button
     * then depends on 3001 or 3002, and any other code only gets a toast.
     */
    private fun refreshUi(response: QieResult<AppMyFansGroupDetailsBean>) {
        if (response.error == 0){
            //开通了粉丝团
            tv_fst_open_status.text = "你已开通粉丝团"
            tv_rank_label.visibility = View.VISIBLE
            tv_rank.visibility = View.VISIBLE
            // toIntOrNull only feeds the comparison. For example, "99999" becomes "500+" and "12"
            // stays "12", and non-numeric text is null and is shown as it is.
            val weekRank = response.data.weekRank.toIntOrNull()
            if (weekRank == 99999) {
                tv_rank.text = "500+"
            }else{
                tv_rank.text = response.data.weekRank
            }

            tv_member.text = NumberUtils.numberFormatW(response.data.totalNum)
            tv_new_member.text = NumberUtils.numberFormatW(response.data.weekNum)
            tv_intimacy.text = NumberUtils.numberFormatW(response.data.weekIntimacy)
            ll_fdp.visibility = View.VISIBLE
            tv_fdp.text = response.data.fansName
            tv_open_fans.visibility = View.GONE
            // Only a fansNameStatus of 0 shows the edit icon, so renaming is reachable only in
            // that case. Every other value shows tv_status instead.
            if(response.data.fansNameStatus == 0){
                iv_edit.visibility = View.VISIBLE
                tv_status.visibility = View.GONE
            }else{
                iv_edit.visibility = View.GONE
                tv_status.visibility = View.VISIBLE
            }
        } else {
            //没有开通粉丝团
            tv_fst_open_status.text = "你还没有开通粉丝团"
            // The rank and the name row are hidden, and the three counts become dashes, so values
            // from an earlier opened response are not left on screen.
            tv_rank_label.visibility = View.GONE
            tv_rank.visibility = View.GONE
            tv_member.text = "-"
            tv_new_member.text = "-"
            tv_intimacy.text = "-"
            ll_fdp.visibility = View.GONE
            tv_open_fans.visibility = View.VISIBLE
            // 3001 enables the button in black and 3002 disables it in gray. Any other code leaves
            // the button's enabled state, text and color as they were and shows response.msg.
            if (response.error == 3001){
                tv_open_fans.isEnabled = true
                tv_open_fans.text = "开通粉丝团"
                tv_open_fans.setTextColor(resources.getColor(R.color.color_black) )
            } else if(response.error == 3002){
                tv_open_fans.isEnabled = false
                tv_open_fans.text = "审核中"
                tv_open_fans.setTextColor(resources.getColor(R.color.color_text_gray_01))
            }else{
                ToastUtils.getInstance().toast(response.msg)
            }
        }
    }

    /**
     * Called only from the lazy delegate on mViewModel, with this activity as the scope.
     */
    private fun createViewModel() = ViewModelProviders.of(
        this@RecorderMyFansActivity
    ).get(RecorderFansGroupViewModel::class.java)
}
