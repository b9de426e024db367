/*
 * Builds a spacer row for the standings list by inflating the divider layout and forcing its
 * container to full width and 10 dp high.
 */
package tv.douyu.competition.mvp.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;

public class IntegralDividerBean implements IntegralContentBean {
    @Override
    public View getView(Context context, View emptyView, LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout params are not applied; the
        // container's size is set in code below.
        View view = LayoutInflater.from(context).inflate(getLayout(), null);
        LinearLayout ll= (LinearLayout) view.findViewById(R.id.ll_container);
        // 10 dp is converted to pixels and truncated to int.
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Util.dip2px(context, 10)));
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.item_integral_divider;
    }

    @Override
    public boolean isClickAble() {
        return true;
    }
}
