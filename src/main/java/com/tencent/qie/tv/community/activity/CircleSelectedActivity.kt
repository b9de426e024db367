/*
 * Lets the user move an existing post into another circle. The post arrives as a serialized
 * CommunityDetailBean in the "data" extra, and its current zone id is handed to the circle
 * selector. The right-hand title button sends the post id and the chosen circle id to the view
 * model. The view model's move result is observed here: each result closes the loading dialog and
 * shows the server message. On success the activity closes both itself and the page that opened
 * it.
 */
package com.tencent.qie.tv.community.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.bean.CommunityDetailBean
import com.tencent.qie.tv.community.view.PublishCircleSelectView
import com.tencent.qie.tv.community.viewmodel.CommunityViewModel
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils

class CircleSelectedActivity : SoraActivity() {

    private lateinit var circle_view: PublishCircleSelectView
    private var mData: CommunityDetailBean? = null

    /**
     * Created on first use, which is the first button click, so it attaches to whichever activity
     * QieActivityManager reports as current at that moment.
     */
    private val loadingView: QieCustomLoaingView by lazy {
        QieCustomLoaingView
            .getInstance()
            .create(QieActivityManager.getInstance().currentActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_selected)
    }

    private fun initViews() {
        circle_view = findViewById(R.id.circle_view)
    }

    override fun initView() {
        super.initView()
        initViews()

        txtTitle.text = "发表帖子"

        btnRight1.text = "发布"
        btnRight1.setBackgroundResource(R.drawable.dynamic_button_right_seletor)
        btnRight1.isEnabled = true
        txtTitleCenter.visibility = View.GONE
        btnRight1.visibility = View.VISIBLE
        btnRight1.setTextColor(ContextCompat.getColor(context, R.color.text_color_black))
        txtTitle.visibility = View.VISIBLE
        btnBack.setImageResource(R.drawable.btn_act_back)

        // The extra must be present, because the non-null cast throws if it is missing.
        mData = intent.getSerializableExtra("data") as CommunityDetailBean
        // The circle the post currently belongs to is passed to the selector as a string.
        circle_view.oldCircledId = mData?.getZoneId().toString()

        val communityViewModel = ViewModelProviders.of(this).get(CommunityViewModel::class.java)
        // Opened from a circle detail page: the post leaves that circle, so announce its removal
        val needFinish = QieActivityManager.getInstance().activitySize > 2 &&
                QieActivityManager.getInstance().getActivity(QieActivityManager.getInstance().activitySize - 3).javaClass
                    .name.contains("CommunityClassifyActivity")
        // This runs once for each move result. Failures only toast and leave both screens open.
        communityViewModel.getCommunityMove().observe(this, Observer {
            loadingView.dismiss()
            ToastUtils.getInstance().toast(it.data.message)
            if (it.isOK) {
                if (needFinish) QieBaseEventBus.post("event_community_deleted", mData?.getId())
                // Index activitySize - 2 is the activity directly beneath this one, which is the
                // page that opened the selector. With a stack of 4, index 2 is that opener and
                // index 1 is the one checked for CommunityClassifyActivity.
                QieActivityManager.getInstance().getActivity(QieActivityManager.getInstance().activitySize - 2).finish()
                finish()
            }
        })
        btnRight1.setOnClickListener {
            loadingView.show()
            // The fallback id -99 is sent only if mData is null.
            communityViewModel.commitCommunityMove(mData?.getId() ?: -99, circle_view.circleId)
        }
    }

}
