/*
 * Hosts the top bar of the PK recorder screen. It inflates a match-status view, two player-info
 * views and two address views, then subscribes to three LiveEventBus channels tied to the hosting
 * FragmentActivity's lifecycle. The init and update-view events only hide or show the whole
 * widget. The PK detail event first stores the game type in mType, then calls refreshUI. refreshUI
 * reads mType to decide which side panels to show, and forwards player or address data on other
 * bus channels for the child views to render.
 */
package com.tencent.tv.qie.nbpk.widget

import androidx.lifecycle.Observer
import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.activity.NbPkRecorderActivity
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.bean.UpdateLeftUserAddress
import com.tencent.tv.qie.nbpk.bean.UpdatePlayerStatusBean
import com.tencent.tv.qie.nbpk.view.NbpkLeftPlayerAddressView
import com.tencent.tv.qie.nbpk.view.NbpkLeftPlayerInfoView
import com.tencent.tv.qie.nbpk.view.NbpkMatchStatusView
import com.tencent.tv.qie.nbpk.view.NbpkRightPlayerAddressView
import com.tencent.tv.qie.nbpk.view.NbpkRightPlayerInfoView

import tv.douyu.user.manager.UserInfoManger

class NbpkRecorderTopWidget : FrameLayout {

    /**
     * Holds the game type (1 or 2) from the latest detail event and starts at 1. If pkRules is
     * null or gameType is any other value, the previous value is kept.
     */
    private var mType = 1

    private lateinit var mPkStatusView: NbpkMatchStatusView
    private lateinit var mLeftPlayerInfoView: NbpkLeftPlayerInfoView
    private lateinit var mRightPlayerInfoView: NbpkRightPlayerInfoView

    /**
     * Kept because initEvent casts it to FragmentActivity to use it as the lifecycle owner for
     * every observer.
     */
    private var mContext: Context? = null

    private lateinit var mLeftAddressView: NbpkLeftPlayerAddressView
    private lateinit var mRightAddressView: NbpkRightPlayerAddressView

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Every constructor ends here. findView must run before initEvent so the lateinit views are
     * assigned before any observer can call refreshUI.
     */
    private fun initView(context: Context?) {
        mContext = context
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        val view = LayoutInflater.from(mContext).inflate(R.layout.nbpk_widget_recorder_top, this)
        findView(view)

        initEvent()
        initListener()
    }

    private fun findView(view: View) {
        mPkStatusView = view.findViewById(R.id.pk_status_view)
        mLeftPlayerInfoView = view.findViewById(R.id.view_left_player_info)
        mRightPlayerInfoView = view.findViewById(R.id.view_right_player_info)

        mLeftAddressView = view.findViewById(R.id.view_left_address)
        mRightAddressView = view.findViewById(R.id.view_right_address)


    }

    private fun initListener() {
    }

    private fun initEvent() {
        // The observers live as long as the activity, not this view. The cast fails unless the
        // context is a FragmentActivity.
        LiveEventBus.get("event_pk_host_douyu_init", NbpkInfoBean::class.java).observe(mContext as FragmentActivity, Observer {
            this.visibility = View.GONE
        })

        LiveEventBus.get("event_host_match_update_view", String::class.java).observe(mContext as FragmentActivity, Observer {
            this.visibility = View.VISIBLE
        })

        // With gameType 2, mType becomes 2 and refreshUI takes the two-sided branch. A null
        // payload makes data!! throw.
        LiveEventBus.get("event_pk_detail", NbpkInfoBean::class.java).observe(mContext as FragmentActivity, Observer { data ->
            if (data?.pkRules != null && data.pkRules?.gameType == 1) {
                mType = 1
            } else if (data?.pkRules != null && data.pkRules?.gameType == 2) {
                mType = 2
            }
            refreshUI(data!!)
        })
    }

    private fun refreshUI(data: NbpkInfoBean) {
        //比赛状态为3时隐藏两侧栏目
        if (data.gamingStatus.lineStatus == 3) {
            mLeftPlayerInfoView.visibility = View.GONE
            mLeftAddressView.visibility = View.GONE
            mRightPlayerInfoView.visibility = View.GONE
            mRightAddressView.visibility = View.GONE
        } else {
            // Type 1 reads only joinUserList[0], so the list needs at least one entry. The call
            // type posted here is always 0.
            if (mType == 1) {//控制左边栏目，右边栏不显示
                mRightPlayerInfoView.visibility = View.GONE
                mRightAddressView.visibility = View.GONE
                // Status 0 shows the address view and posts the team name. Any other status posts
                // the full player data and shows the info view instead.
                if (data.joinUserList[0].status == 0) {
                    mLeftPlayerInfoView.visibility = View.GONE
                    mLeftAddressView.visibility = View.VISIBLE
                    LiveEventBus.get<Any>("event_update_left_address_info")
                        .post(
                            UpdateLeftUserAddress(
                                mType,
                                data.joinUserList[0].teamName
                            )
                        )
                } else {
                    LiveEventBus.get<Any>("event_update_left_player_status")
                        .post(
                            UpdatePlayerStatusBean(
                                data.joinUserList[0].teamName,
                                data.joinUserList[0].playerUid,
                                data.joinUserList[0].userName,
                                data.joinUserList[0].status,
                                data.pkRules.matchId,
                                mType,
                                0
                            )
                        )
                    mLeftPlayerInfoView.visibility = View.VISIBLE
                    mLeftAddressView.visibility = View.GONE
                }
            } else if (mType == 2) {//控制左边栏目，右边栏显示
                // Type 2 reads indexes 0 and 1, so a list with fewer than two entries throws
                // IndexOutOfBoundsException.
                if (data.joinUserList[0].status == 0) {
                    mLeftPlayerInfoView.visibility = View.GONE
                    mLeftAddressView.visibility = View.VISIBLE
                    LiveEventBus.get<Any>("event_update_left_address_info")
                        .post(
                            UpdateLeftUserAddress(
                                mType,
                                data.joinUserList[0].teamName
                            )
                        )
                } else {
                    // Stays 0 unless identityTtpe is 2. In that case it becomes 1 when this
                    // player's callId equals the logged-in uid, otherwise 2. Example: identityTtpe
                    // 2 with a matching callId gives 1.
                    var leftCallType=0
                    if (NbPkRecorderActivity.identityTtpe==2){
                        leftCallType = if (data.joinUserList[0].callId== UserInfoManger.getInstance().uid)1 else 2
                    }
                    LiveEventBus.get<Any>("event_update_left_player_status")
                        .post(
                            UpdatePlayerStatusBean(
                                data.joinUserList[0].teamName,
                                data.joinUserList[0].playerUid,
                                data.joinUserList[0].userName,
                                data.joinUserList[0].status,
                                data.pkRules.matchId,
                                mType,
                                leftCallType
                            )
                        )
                    mLeftPlayerInfoView.visibility = View.VISIBLE
                    mLeftAddressView.visibility = View.GONE
                }
                if (data.joinUserList[1].status == 0) {
                    mRightPlayerInfoView.visibility = View.GONE
                    mRightAddressView.visibility = View.VISIBLE
                    // The right address event carries only the team name string, whereas the left
                    // one wraps mType and the team name in UpdateLeftUserAddress.
                    LiveEventBus.get<Any>("event_update_right_address_info")
                        .post(data.joinUserList[1].teamName)
                } else {
                    // Same rule as leftCallType, applied to joinUserList[1].
                    var rightCallType=0
                    if (NbPkRecorderActivity.identityTtpe==2){
                        rightCallType = if (data.joinUserList[1].callId== UserInfoManger.getInstance().uid)1 else 2
                    }
                    LiveEventBus.get<Any>("event_update_right_player_status")
                        .post(
                            UpdatePlayerStatusBean(
                                data.joinUserList[1].teamName,
                                data.joinUserList[1].playerUid,
                                data.joinUserList[1].userName,
                                data.joinUserList[1].status,
                                data.pkRules.matchId,
                                mType,
                                rightCallType
                            )
                        )

                    mRightPlayerInfoView.visibility = View.VISIBLE
                    mRightAddressView.visibility = View.GONE
                }
            }
        }
    }

}
