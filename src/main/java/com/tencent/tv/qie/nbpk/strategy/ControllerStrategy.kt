/*
 * Defines how the PK overlay adapts to screen orientation: an implementation styles the shared
 * overlay views for one screen mode, fills them with player, address and host data, and hands over
 * to another strategy on rotation.
 */
package com.tencent.tv.qie.nbpk.strategy

import android.content.Context
import android.view.View

import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean

import tv.douyu.model.bean.RoomBean

/**
 * 选手和地址及相关View的更新等由于屏幕转向导致的ui变化的处理
 */
interface ControllerStrategy {

    /**
     * 初始化View
     */
    fun initView(view: View)

    /**
     * The fullscreen strategy reports its replacement through listener when rotated out of
     * landscape; listener may be null.
     */
    fun onConfigChange(
        isLandscape: Boolean,
        view: View,
        listener: ((ControllerStrategy) -> Unit)?
    )

    fun getPlayerAddressView(context: Context): View?

    /**
     * 更新选手信息/地址的数据
     */
    fun updatePlayerAndAddressInfoView(
        nbpkInfoBean: NbpkInfoBean?,
        roomBean: RoomBean?,
        addressView: View?,
        rootView: View
    )

    /**
     * 更新主播View的数据
     */
    fun updateViewDetailData(
        nbpkInfoBean: NbpkInfoBean?,
        roomBean: RoomBean?,
        rootView: View
    )
}
