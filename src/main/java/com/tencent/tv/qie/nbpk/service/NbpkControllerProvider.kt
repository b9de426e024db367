/*
 * Exposes an ARouter provider that builds the viewer-side NBPK controller. setData with method 1
 * takes positional arguments, stores the first as mContext, constructs a
 * NbpkViewerControllerHelper, calls its requestData, and returns it. Any other method returns
 * null.
 */
package com.tencent.tv.qie.nbpk.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.base.BaseObjectLinkInterface
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.nbpk.helper.NbpkViewerControllerHelper
import tv.douyu.model.bean.RoomBean

@Route(path = "/nbpk/nbpkcontroller")
class NbpkControllerProvider : BaseObjectProvider() {


    /**
     * Method 1 expects this argument order: FragmentActivity, Boolean, RoomBean, then four
     * ViewGroups. A missing argument throws IndexOutOfBoundsException and a wrong type throws
     * ClassCastException.
     */
    override fun setData(method: Int, vararg data: Any?): Any? {
        var result: BaseObjectLinkInterface? = null
        when (method) {
            1 -> {
                mContext = data[0] as Context
                result = generateNbpkControllerHelper(data)
            }

        }
        return result
    }

    private fun generateNbpkControllerHelper(data: Array<out Any?>): BaseObjectLinkInterface {
        val activity = data[0] as FragmentActivity
        val webFullScreen = data[1] as Boolean
        val mTitleBar = data[2] as RoomBean
        val mTitleBarParent = data[3] as ViewGroup
        val mRecorderFuncContainer = data[4] as ViewGroup
        val mRecorderOverlayContainer = data[5] as ViewGroup
        val mLiveFinishedAdsContainer = data[6] as ViewGroup
        val helper = NbpkViewerControllerHelper(activity,
            webFullScreen,
            mTitleBar,
            mTitleBarParent,
            mRecorderFuncContainer,
            mRecorderOverlayContainer,
            mLiveFinishedAdsContainer)
        // requestData runs on the new helper before it is returned to the caller.
        helper.requestData()
        return helper
    }




}
