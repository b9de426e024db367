/*
 * Renders a group title row for the standings list and also implements StickyHeader. getView
 * inflates the group layout and sets its container to full width and 30 dp high. It then writes
 * the wrapped IGroupBean's name into the title text view.
 */
package tv.douyu.competition.mvp.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;

import com.tencent.tv.qie.match.exposed.StickyHeader;

public class IntegralGroupBean implements IntegralContentBean, StickyHeader {
    /**
     * Must be non-null; getView reads the name from it without a check.
     */
    private IGroupBean groupBean;

    public IntegralGroupBean(IGroupBean groupBean) {
        this.groupBean = groupBean;
    }

    @Override
    public View getView(Context context, View emptyView, LayoutInflater inflater) {
        View view = LayoutInflater.from(context).inflate(getLayout(), null);
        LinearLayout ll= (LinearLayout) view.findViewById(R.id.ll_container);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Util.dip2px(context, 30)));
        TextView textView= (TextView) view.findViewById(R.id.tv_group_name);
        // A null group name shows as empty text.
        textView.setText(groupBean.getGroupName());
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.item_integral_group;
    }

    @Override
    public boolean isClickAble() {
        return true;
    }
}
