/*
 * Builds the column-title row of a standings table. It inflates its layout and sizes the container
 * to full width and 50 dp. It then adds one TextView per head in the wrapped IHeaderBean, each as
 * wide as that head's percentage of the screen width.
 */
package tv.douyu.competition.mvp.bean;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.Util;

public class IntegralHeaderBean implements IntegralContentBean {
    private IHeaderBean headerBean;
    private int screenWidth;

    public IntegralHeaderBean(IHeaderBean headerBean) {
        this.headerBean = headerBean;
    }

    @Override
    public View getView(Context context, View emptyView, LayoutInflater inflater) {
        View view = LayoutInflater.from(context).inflate(getLayout(), null);
        // The screen width is read again on every call, so a rotated or resized screen gives new
        // column widths.
        screenWidth = DeviceUtils.getRealWidth(context);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_container);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Util.dip2px(context, 50)));
        for (int i = 0; i < headerBean.getHeads().size(); i++) {
            // width is a whole-number percent: "25" on a 1080 px screen gives 0.25 and a 270 px
            // column. A null or non-numeric width makes parseInt throw NumberFormatException.
            float proportion = Integer.parseInt(headerBean.getHeads().get(i).width) / 100f;
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (screenWidth * proportion), (int) Util.dip2px(context, 50));
            textView.setText(headerBean.getHeads().get(i).desc);
            // Only the first column is left-aligned with 32 dp of left padding; every other column
            // is centred.
            if (i == 0) {
                textView.setPadding((int) Util.dip2px(context, 32), 0, 0, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
            // Without a unit argument, setTextSize uses scaled pixels (sp), so this is 12 sp.
            textView.setTextSize(12);
            textView.setLayoutParams(params);
            textView.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_text_gray_02));
            ll.addView(textView);
        }
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.item_integral_header;
    }

    @Override
    public boolean isClickAble() {
        return true;
    }
}
