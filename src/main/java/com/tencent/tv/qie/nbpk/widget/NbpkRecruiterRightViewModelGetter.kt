/*
 * A function object that returns the NBPKViewModel scoped to the widget's activity. Repeated calls
 * share one instance while that activity's ViewModelStore lives, and mContext must be a
 * FragmentActivity.
 */
package com.tencent.tv.qie.nbpk.widget

import androidx.lifecycle.ViewModelProviders
import androidx.fragment.app.FragmentActivity

import com.tencent.tv.qie.nbpk.NBPKViewModel

//构造对应的viewModel
private class NbpkRecruiterRightViewModelGetter(private val widget: NbpkRecruiterRightWidget) : () -> NBPKViewModel {
    override fun invoke(): NBPKViewModel {
        return ViewModelProviders.of(widget.mContext as FragmentActivity).get(NBPKViewModel::class.java)
    }
}
