/*
 * Contract for a standings list item that builds its own view from a context, names its layout,
 * and reports whether it is clickable.
 */
package tv.douyu.competition.mvp.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public interface IntegralContentBean {
    public View getView(Context context, View emptyView, LayoutInflater inflater);
    public int getLayout();
    public boolean isClickAble();
}
