/*
 * Lists either anchor entries or match entries, depending on the "open_type" extra, and starts a
 * live broadcast for the one the user picks. onCreate reads the mode; initView wires
 * StartAdapter's callback; initData subscribes to the matching StartViewModel LiveData and
 * requests it. Each result replaces the whole list, and onResume requests it again. A pick goes
 * through startLive, which unpacks the item's match_more, then into an NbpkOpenLiveController that
 * must get setMatchData before openNormalLive.
 */
package com.tencent.tv.qie.nbpk.start

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.AnchorMoreBean
import com.tencent.tv.qie.nbpk.bean.BaseMore
import com.tencent.tv.qie.nbpk.bean.MatchItem
import com.tencent.tv.qie.nbpk.bean.MatchMoreBean
import com.tencent.tv.qie.nbpk.helper.NbpkOpenLiveController
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.LoadingLayout
import tv.douyu.login.QieLoginCallback

@Route(path = "/start/start_pk_activity")
class StartActivity : SoraActivity() {

    private var mAdapter: StartAdapter? = null
    private var mStartViewModel: StartViewModel? = null
    private val mLoginCallBack: QieLoginCallback by lazy {
        QieLoginCallback(this)
    }

    // 开启类型 1.开播入口 2.参加赛事入口
    var mOpenType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // The extras are force-unwrapped, so starting without any extras throws, and a non-numeric
        // value makes toInt throw too; a missing key falls back to "1".
        val string = intent.extras!!.getString("open_type", "1")
        mOpenType = string.toInt()
        setContentView(R.layout.activity_start)
    }

    override fun initView() {
        mAdapter = StartAdapter(mOpenType)
        val manager = findViewById<RecyclerView>(R.id.mList).layoutManager as LinearLayoutManager
        findViewById<RecyclerView>(R.id.mList).adapter = mAdapter
        // The adapter forwards the bound item of whichever row's calendar was tapped, so matchItem
        // is the row's own data.
        mAdapter?.mCallback = object : CalendarDataLayout.StartCallBack {
            override fun startLive(matchItem: MatchItem<BaseMore>?) {

                if (matchItem != null && matchItem.match_more != null) {

                    // join_type decides how match_more is cast: 1 to AnchorMoreBean, 2 to
                    // MatchMoreBean; any other value does nothing and shows no toast.
                    if (matchItem.join_type == 1) {
                        val moreBean = matchItem.match_more as AnchorMoreBean
                        gotoOpenLiveController(moreBean.loading_id, matchItem.stage_id, matchItem.join_type)
                    } else if (matchItem.join_type == 2) {
                        val matchMoreBean = matchItem.match_more as MatchMoreBean
                        gotoOpenLiveController(matchMoreBean.loading_id, matchItem.stage_id, matchItem.join_type)
                    }
                } else {
                    // Reached when the item or its match_more is null; the wording takes the
                    // join_type 1 branch only when matchItem itself is non-null.
                    ToastUtils.getInstance().toast("数据异常,无法" + (if (matchItem != null && matchItem.join_type == 1) "主持比赛" else "参加比赛"))
                }
            }
        }
    }

    private fun gotoOpenLiveController(line_id: String, stage_id: String, userType: Int) {
        // ViewModelProviders scopes the controller to this activity, so repeated taps reuse one
        // instance and each call overwrites its match data.
        val controller = ViewModelProviders.of(this@StartActivity).get(NbpkOpenLiveController::class.java)
        controller.setMatchData(line_id, stage_id, userType)
        controller.openNormalLive(this)

    }

    override fun initData() {
        mStartViewModel = ViewModelProviders.of(this).get(StartViewModel::class.java)
        // Only modes 1 and 2 register an observer and request data; any other mode leaves the
        // loading state showing with no request made.
        if (mOpenType == 2) {
            mStartViewModel?.matchList?.observe(this, Observer { it ->
                if (it != null && it.error == 0) {
                    findViewById<LoadingLayout>(R.id.loading_layout)?.showContent()
                    // The unchecked cast assumes the response data is a list of MatchItem; a
                    // successful response (error 0) swaps in the content view, anything else shows
                    // the error view.
                    mAdapter?.setNewData(it.data as List<MatchItem<BaseMore>>)
                } else {
                    findViewById<LoadingLayout>(R.id.loading_layout)?.showError()
                }
            })
            mStartViewModel?.matches()
        } else if (mOpenType == 1) {
            mStartViewModel?.anchorList?.observe(this, Observer {
                if (it != null && it.error == 0) {
                    mAdapter?.setNewData(it.data as List<MatchItem<BaseMore>>)
                    findViewById<LoadingLayout>(R.id.loading_layout)?.showContent()
                } else {
                    findViewById<LoadingLayout>(R.id.loading_layout)?.showError()
                }
            })
            mStartViewModel?.anchors()
        }
        // Loading is shown after the request is issued, and the observer later replaces it with
        // content or error.
        findViewById<LoadingLayout>(R.id.loading_layout)?.showLoading()
    }

    override fun initLogic() {
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        if (mOpenType == 2) {
            // Each resume issues the request for the current mode again, and the observer set in
            // initData applies the new result.
            mStartViewModel?.matches()
        } else if (mOpenType == 1) {
            mStartViewModel?.anchors()
        }
    }

}
