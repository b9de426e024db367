/*
 * Contract for PK controller strategies: a type code, view inflation, rotation handling that
 * reports the next strategy, and view setup.
 */
package com.tencent.tv.qie.pk.controllerstrategy

import android.content.Context
import android.view.View

interface IControllerStrategy {
    fun getControllerType(): Int
    fun getControllerView(ctx: Context): View
    fun onConfigChange(isLandscape: Boolean, view: View, listener: ((PkControllerStrategy) -> Unit)?)
    fun initView(view: View)
}
