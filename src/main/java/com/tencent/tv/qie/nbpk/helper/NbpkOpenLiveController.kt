/*
 * Chooses how opening a live stream reaches the landscape recorder screen: userType 1 navigates at
 * once with no match info, and any other type first asks NBPKViewModel to join the match on
 * line_id. The recorder opens only when the joinMatch LiveData reports a usable result.
 * setMatchData must run before gotoRecorder, since gotoRecorderActivity reads the lateinit
 * stage_id on both paths.
 */
package com.tencent.tv.qie.nbpk.helper

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.tv.qie.live.OpenLiveController
import com.tencent.tv.qie.nbpk.NBPKViewModel
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.net.QieResult
import tv.douyu.base.util.ToastUtils
import java.io.Serializable

class NbpkOpenLiveController : OpenLiveController() {

    private var userType = 1
    private lateinit var line_id: String
    private lateinit var stage_id: String

    /**
     * Created on first access and scoped to mActivity; a null activity at that point throws
     * NullPointerException.
     */
    val viewModel: NBPKViewModel by lazy {

        ViewModelProviders.of(mActivity ?: throw NullPointerException()).get(NBPKViewModel::class.java)
    }

    override fun gotoRecorder() {
        if (userType == 1) {
            gotoRecorderActivity(null)
        } else {
            joinMatch(line_id)
        }
    }


    fun setMatchData(line_id: String, stage_id: String, userType: Int) {
        this.line_id = line_id
        this.userType = userType
        this.stage_id = stage_id
    }


    /**
     * Keeps joinMatch from adding a second observer on later calls, which would otherwise open the
     * recorder once per registered observer for a single result.
     */
    private var viewModelIsInit = false
    private fun joinMatch(lineId: String) {
        if (!viewModelIsInit) {
            viewModel.joinMatch.observe(mActivity ?: throw NullPointerException(), object : Observer<QieResult<NbpkInfoBean>?> {

                override fun onChanged(result: QieResult<NbpkInfoBean>?) {
                    if (result != null) {
                        // Only error 0 with non-null data counts as success; any other result
                        // shows the server's msg instead.
                        if (result.error == 0 && result.data != null) {
                            // Game type 2 needs at least two joined users, e.g. a list of one
                            // shows an error toast and stays on this screen.
                            if (result.data!!.pkRules.gameType == 2) {
                                if (result.data!!.joinUserList.isNullOrEmpty() || result.data!!.joinUserList.size < 2) {
                                    ToastUtils.getInstance().toast("赛事数据有误")
                                    return
                                }
                            }
                            gotoRecorderActivity(result.data)
                        } else {
                            ToastUtils.getInstance().toast(result.msg)

                        }

                    }
                }
            })
            viewModelIsInit = true

        }
        // Runs on every call, so each tap sends a new join request to the one shared observer.
        viewModel.joinMatch(lineId)

    }


    private fun gotoRecorderActivity(nbpkInfoBean: NbpkInfoBean?) {

        // match_info is null on the direct userType 1 path, and fromType carries userType so the
        // recorder can tell the two paths apart.
        ARouter
                .getInstance()
                .build("/nbpk/landscape_recorder")
                .withSerializable("RoomBean", mRoomBean ?: throw NullPointerException())
                .withString("fms_val", fms_val)
                .withString("stage_id", stage_id)
                .withSerializable("rtmpList", rtmpList as Serializable?)
                .withSerializable("match_info", nbpkInfoBean)
                .withInt("fromType", userType)
                .withInt("open_live_method", 1).navigation()
    }


}
