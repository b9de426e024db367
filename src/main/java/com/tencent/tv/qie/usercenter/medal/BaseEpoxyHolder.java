/*
 * Base Epoxy holder with an empty bindView. Subclasses that override bindView must call super, as
 * @CallSuper requires.
 */
package com.tencent.tv.qie.usercenter.medal;

import android.view.View;

import androidx.annotation.CallSuper;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class BaseEpoxyHolder extends EpoxyHolder {

    @CallSuper
    @Override
    public void bindView(View itemView) {

    }

}
