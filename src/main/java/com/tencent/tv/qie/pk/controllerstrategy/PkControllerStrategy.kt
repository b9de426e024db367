/*
 * Acts both as a factory and as the base for PK controller strategies. create maps a type constant
 * to a strategy subclass, keeps it in currPkControllerStrategy and returns it. getControllerType
 * then delegates to that stored instance, so create must run first on the same object. The base
 * also inflates the fullscreen controller layout, and leaves view setup and orientation handling
 * empty.
 */
package com.tencent.tv.qie.pk.controllerstrategy

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.tencent.tv.qie.pk.R

open class PkControllerStrategy : IControllerStrategy {
    protected var currPkControllerStrategy: PkControllerStrategy? = null

    companion object {
        const val CONTROLLER_TYPE_UMPIRE = 1
        const val CONTROLLER_TYPE_PLAYER = 2
        const val CONTROLLER_TYPE_VIEWER = 3
        const val CONTROLLER_TYPE_HALF = 4
    }

    /**
     * Any value outside 1 to 4, such as 0 or 99, falls through to the viewer strategy, so an
     * unknown type never yields null.
     */
    fun create(controllerType: Int): PkControllerStrategy{
        currPkControllerStrategy = when(controllerType){
            CONTROLLER_TYPE_UMPIRE -> ControllerStrategyUmpire()
            CONTROLLER_TYPE_PLAYER -> ControllerStrategyPlayer()
            CONTROLLER_TYPE_HALF -> ControllerStrategyHalf()
            CONTROLLER_TYPE_VIEWER -> ControllerStrategyViewer()
            else -> ControllerStrategyViewer()
        }
        return currPkControllerStrategy!!
    }

    override fun getControllerType(): Int {
        // Reads the stored strategy with !!, so calling this on an instance where create was never
        // called throws a NullPointerException.
        return currPkControllerStrategy!!.getControllerType()
    }

    override fun getControllerView(ctx: Context): View {
        // The layout is inflated with no parent, so its root layout params are not applied until
        // the caller attaches the view.
        return LayoutInflater.from(ctx).inflate(R.layout.layout_player_pk_controller_fullscreen, null)
    }

    override fun initView(view: View) {
    }

    override fun onConfigChange(isLandscape: Boolean, view: View, listener: ((PkControllerStrategy) -> Unit)?) {

    }
}
