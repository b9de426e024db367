/*
 * Routed provider that returns the OpenLiveController view model scoped to the FragmentActivity
 * passed first, after handing that activity to it.
 */
package com.tencent.tv.qie.pk

import androidx.lifecycle.ViewModelProviders
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.base.BaseObjectProvider

@Route(path = "/pk/recorder_entry")
class OpenLiveProvider : BaseObjectProvider() {
    override fun setData(method: Int,vararg data: Any?): Any? {
        // Empty data yields null; the method argument is never read.
        if (data.isEmpty()){
            return null
        }
        // A non-FragmentActivity first argument throws ClassCastException.
        return (data[0] as FragmentActivity).run {
            val vm = ViewModelProviders.of(this)
                    .get(OpenLiveController::class.java)
            vm.setData(0,data[0] as FragmentActivity)
            return vm
        }
    }
}
