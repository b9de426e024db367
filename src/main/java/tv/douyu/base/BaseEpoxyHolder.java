/*
 * Epoxy holder base whose bindView does nothing, so subclasses need not override it.
 */
package tv.douyu.base;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class BaseEpoxyHolder extends EpoxyHolder {
    @Override
    public void bindView(View itemView) {

    }
}
