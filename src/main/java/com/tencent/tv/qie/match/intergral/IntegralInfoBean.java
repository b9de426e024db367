/*
 * Builds one team's data row in a standings table. The first header column is filled by the
 * layout's own team block (rank, avatar and name) resized to that column's share, while each
 * further header column adds a centred TextView showing the value whose key matches the header's
 * index. Widths use the same inset-screen arithmetic as the header row, so cells line up under
 * their labels. The final row of a section's last table gets a rounded-bottom background; the
 * others are plain white.
 */
package com.tencent.tv.qie.match.intergral;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.Util;

/**
 * desc:积分榜每一行数据类型
 */
public class IntegralInfoBean implements IntegralContentBean {
    private IInfoBean mInfoBean;
    private boolean mIsLast;

    public IntegralInfoBean(IInfoBean infoBean, boolean isLast) {
        mInfoBean = infoBean;
        mIsLast = isLast;
    }

    @Override
    public int getLayout() {
        return R.layout.item_integral_row;
    }

    @Override
    public View getView(Context mContext, View view, LayoutInflater mIflater) {
        // A new view is inflated on every call; nothing is reused across rows.
        View rowItemView = LayoutInflater.from(mContext).inflate(getLayout(), null);
        int screenWidth = DeviceUtils.getRealWidth(mContext);//屏幕宽度
        TextView tvIndex = (TextView) rowItemView.findViewById(R.id.tv_index);
        SimpleDraweeView ivAvatar = (SimpleDraweeView) rowItemView.findViewById(R.id.iv_avatar);
        TextView tvTeamName = (TextView) rowItemView.findViewById(R.id.tv_team_name);//球队名字
        LinearLayout llTeam = (LinearLayout) rowItemView.findViewById(R.id.ll_team);
        LinearLayout llContainer = (LinearLayout) rowItemView.findViewById(R.id.ll_container);//整行需要加到布局

        LinearLayout.LayoutParams llContainerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) Util.dip2px(mContext, 50));
        llContainerLayoutParams.setMargins((int) Util.dip2px(mContext, 12), 0, (int) Util.dip2px(mContext, 12), 0);
        llContainer.setLayoutParams(llContainerLayoutParams);
        // Same width base as IntegralHeaderBean, the screen width minus both 12dp margins; the two
        // must stay in step or cells drift from their headers.
        int containerWidth = screenWidth - (int) Util.dip2px(mContext, 12) * 2;

        if (mIsLast) {
            llContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ffffff_bottom_radius_7));
        } else {
            llContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
        }
        for (int i = 0; i < mInfoBean.getHeaderList().size(); i++) {
            // Example: width "15" on a 1008px base gives a 151px cell.
            float currentItemWidth = Integer.parseInt(mInfoBean.getHeaderList().get(i).width) / 100f;
            // Column 0 reuses the XML team block instead of adding a view, so its value key is
            // never looked up in the map.
            if (i == 0) {
                LinearLayout.LayoutParams llTeamLayoutParams = new LinearLayout.LayoutParams(
                        (int) (containerWidth * currentItemWidth),
                        (int) Util.dip2px(mContext, 50));
                llTeam.setLayoutParams(llTeamLayoutParams);
                // Shows the 1-based position set by mergeData, not any value from the data map.
                tvIndex.setText(String.valueOf(mInfoBean.getIndex()));
                // config must be non-null here; its icon string is handed to Fresco's
                // SimpleDraweeView as an image URI.
                ivAvatar.setImageURI(mInfoBean.getConfig().icon);
                tvTeamName.setText(mInfoBean.getConfig().name);
                tvIndex.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_01));
                tvIndex.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            } else {
                TextView tvValue = new TextView(mContext);
                LinearLayout.LayoutParams tvValueLayoutParams = new LinearLayout.LayoutParams(
                        (int) (containerWidth * currentItemWidth),
                        (int) Util.dip2px(mContext, 50));
                // Looks the cell text up by the header's index key; if the row's map lacks that
                // key, the cell shows no text.
                tvValue.setText(mInfoBean.getValues().get(mInfoBean.getHeaderList().get(i).index));
                tvValue.setGravity(Gravity.CENTER);
                tvValue.setTextSize(12);
                tvValue.setLayoutParams(tvValueLayoutParams);
                tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                // Value cells are appended in header order.
                llContainer.addView(tvValue);
            }
        }
        return rowItemView;
    }

    @Override
    public boolean isClickAble() {
        return true;
    }
}
