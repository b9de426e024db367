/*
 * Builds one team's row of a standings table from an IInfoBean. The header list drives the loop.
 * Column 0 sizes the existing team cell and fills the rank, logo and name from the config. Each
 * later column adds a centred TextView whose text is looked up in the values map by that head's
 * index key. Each cell is its head's percentage of the screen width and 50 dp high.
 */
package tv.douyu.competition.mvp.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.Util;

public class IntegralInfoBean implements IntegralContentBean {
    private IInfoBean infoBean;
    private int screenWidth;

    public IntegralInfoBean(IInfoBean infoBean) {
        this.infoBean = infoBean;
    }

    @Override
    public View getView(Context context, View emptyView, LayoutInflater inflater) {
        View view = LayoutInflater.from(context).inflate(getLayout(), null);
        screenWidth = DeviceUtils.getRealWidth(context);
        TextView tv_index = (TextView) view.findViewById(R.id.tv_index);
        SimpleDraweeView iv_team = (SimpleDraweeView) view.findViewById(R.id.iv_team);
        TextView tv_team_name = (TextView) view.findViewById(R.id.tv_team_name);
        LinearLayout ll_team = (LinearLayout) view.findViewById(R.id.ll_team);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_container);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Util.dip2px(context, 50)));
        // The header list, config and values must be non-null, because the loop reads them without
        // checks.
        for (int i = 0; i < infoBean.getHeaderList().size(); i++) {
            // A width of "40" on a 1080 px screen gives 0.4 and a 432 px cell; a non-numeric width
            // throws NumberFormatException.
            float proportion = Integer.parseInt(infoBean.getHeaderList().get(i).width) / 100f;
            if (i == 0) {
                ll_team.setLayoutParams(new LinearLayout.LayoutParams((int) (screenWidth * proportion), (int) Util.dip2px(context, 50)));
                tv_index.setText(String.valueOf(infoBean.getIndex()));
                // SimpleDraweeView loads the icon from this URI string through Fresco.
                iv_team.setImageURI(infoBean.getConfig().icon);
                tv_team_name.setText(infoBean.getConfig().name);
                // Only the exact string "9" takes the highlighted branch (white text on yellow).
                // Null, empty or any other value, such as "1", gets gray text on a transparent
                // background.
                if (TextUtils.isEmpty(infoBean.getConfig().bgColorType) || !"9".equals(infoBean.getConfig().bgColorType)) {
                    tv_index.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_text_gray_01));
                    tv_index.setBackgroundColor(context.getResources().getColor(tv.douyu.base.R.color.transparent));
                } else {
                    tv_index.setTextColor(context.getResources().getColor(R.color.white));
                    tv_index.setBackgroundColor(context.getResources().getColor(tv.douyu.base.R.color.color_yellow_ffd800));
                }
            } else {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (screenWidth * proportion), (int) Util.dip2px(context, 50));
                // If the head's index key is not in values, the map returns null, which TextView
                // shows as empty text.
                textView.setText(infoBean.getValues().get(infoBean.getHeaderList().get(i).index));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(12);
                textView.setLayoutParams(params);
                textView.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                ll.addView(textView);
            }
        }
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.item_integral_row;
    }

    @Override
    public boolean isClickAble() {
        return true;
    }
}
