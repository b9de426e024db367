/*
 * Provides a routed object that, given a holder layout and an activity, watches the activity's
 * scheme view model and shows each bottom scheme in a new RoomBottomSchemeView. Each value
 * replaces whatever the holder contains. Once the user closes the view, the model's isClose flag
 * stops later values from being shown.
 */
package com.torvevia.leguess.View

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvevia.leguess.room.RoomSchemeViewModel
import com.torvevia.leguess.view.RoomBottomSchemeView
import com.tencent.tv.qie.base.BaseObjectProvider

/**
* @desc：房间内底部盲猜方案Provider
 */
@Route(path = "/leguess/room_scheme_view")
class RoomBottomSchemeProvider: BaseObjectProvider() {
    override fun setData(method: Int, vararg data: Any?): Any? {
        // data must hold the holder layout at index 0 and the activity at index 1, or the casts
        // throw.
        val mActivity = data[1] as FragmentActivity
        // Scoping to the activity gives every caller in that activity the same model instance.
        val model = ViewModelProviders.of(mActivity).get(RoomSchemeViewModel::class.java)
        model.bottomScheme.observe(mActivity, Observer {
            if(!model.isClose){
                val view = RoomBottomSchemeView(mActivity)
                val mSchemeHolder = data[0] as FrameLayout
                if(mSchemeHolder.childCount != 0){
                    mSchemeHolder.removeAllViews()
                }
                mSchemeHolder.addView(view)
                // A null value throws here.
                view.setData(it!!)
                view.setOnCloseListener {
                    mSchemeHolder.removeAllViews()
                    model.isClose = true
                }
            }
        })
        return null
    }
}
