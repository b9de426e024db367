/*
 * Lists playback lines, one row per LineBean, each with three resolution buttons, and shows and
 * changes the line and resolution stored in the shared Config. Binding checks the buttons of the
 * row whose line matches the saved line, or the first row when no line is saved. That row uses the
 * saved resolution state when bit rates are offered and SD otherwise. Without bit rates only SD
 * can be tapped, and HD and LD are dimmed. A tap saves the choice, hides lineLayout, rebinds every
 * row and posts PLAYER_CONTROL_13.
 */
package com.tencent.tv.qie.room.normal.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.room.normal.bean.LineBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import tv.douyu.view.view.player.PlayerActivityControl;

public class LineListAdapter extends BaseQuickAdapter<LineBean, BaseViewHolder> {
    /**
     * Same list object as the one passed to the base adapter; convert reads rows from it.
     */
    private List<LineBean> list;
    private boolean mHasBitRate;
    private final View lineLayout;
    private Config config;

    public LineListAdapter(int layoutResId, List<LineBean> data, boolean hasBitRate, View lineLayout) {
        super(layoutResId, data);
        this.list = data;
        this.mHasBitRate = hasBitRate;
        this.lineLayout = lineLayout;
        config = Config.getInstance();
    }

    @Override
    public void convert(BaseViewHolder helper, LineBean item) {
        TextView lineTxt = helper.getView(R.id.line_txt);
        RadioButton sdRb = helper.getView(R.id.line_sd_rb);
        RadioButton hdRb = helper.getView(R.id.line_hd_rb);
        RadioButton ldRb = helper.getView(R.id.line_ld_rb);
        int adapterPosition = helper.getAdapterPosition();
        // The row's bean is taken from list at the holder's adapter position instead of from the
        // item argument.
        LineBean lineBean = list.get(adapterPosition);
        ((RadioGroup)helper.getView(R.id.mGroup)).setOnCheckedChangeListener((group, checkedId) -> {
            // Unchecking SD on a row that is no longer current reports SD too; only HD and LD
            // are turned back to SD.
            if (!mHasBitRate && (checkedId == R.id.line_hd_rb || checkedId == R.id.line_ld_rb)) {
                // Without bit rates, any HD or LD check is undone and SD is checked instead, so
                // only SD can stay checked.
                if (checkedId == R.id.line_hd_rb) {
                    hdRb.setChecked(false);
                } else if (checkedId == R.id.line_ld_rb) {
                    ldRb.setChecked(false);
                }
                sdRb.setChecked(true);
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });
        LineClickListener lineClickListener = new LineClickListener(lineBean);
        lineTxt.setText(lineBean.lineName);
        // With bit rates all three buttons are live and share one listener for this row. The
        // listener is set on every bind because holders are recycled between rows.
        if(mHasBitRate){
            sdRb.setClickable(true);
            hdRb.setClickable(true);
            ldRb.setClickable(true);
            sdRb.setBackgroundResource(R.drawable.bg_ffffff_border_radius_10);
            hdRb.setBackgroundResource(R.drawable.bg_ffffff_border_radius_10);
            ldRb.setBackgroundResource(R.drawable.bg_ffffff_border_radius_10);
            sdRb.setOnClickListener(lineClickListener);
            hdRb.setOnClickListener(lineClickListener);
            ldRb.setOnClickListener(lineClickListener);
            sdRb.setTextColor(ContextCompat.getColorStateList(mContext, R.color.view_player_bitrate_txt_color));
            hdRb.setTextColor(ContextCompat.getColorStateList(mContext, R.color.view_player_bitrate_txt_color));
            ldRb.setTextColor(ContextCompat.getColorStateList(mContext, R.color.view_player_bitrate_txt_color));
        }else{
            // Without bit rates HD and LD lose their click listener and take the dimmed background
            // and text color, leaving SD as the only choice.
            sdRb.setClickable(true);
            hdRb.setClickable(false);
            ldRb.setClickable(false);
            sdRb.setBackgroundResource(R.drawable.bg_ffffff_border_radius_10);
            hdRb.setBackgroundResource(R.drawable.bg_50fdfdfd_border_radius_10);
            ldRb.setBackgroundResource(R.drawable.bg_50fdfdfd_border_radius_10);
            sdRb.setOnClickListener(lineClickListener);
            hdRb.setOnClickListener(null);
            ldRb.setOnClickListener(null);
            sdRb.setTextColor(ContextCompat.getColorStateList(mContext, R.color.view_player_bitrate_txt_color));
            hdRb.setTextColor(ContextCompat.getColorStateList(mContext, R.color.view_player_bitrate_txt_50color));
            ldRb.setTextColor(ContextCompat.getColorStateList(mContext, R.color.view_player_bitrate_txt_50color));
        }

        // Reads as: the saved line equals this row's lineRealName, or no line is saved and this is
        // row 0. With an empty saved line, the first row shows as current and all other rows are
        // cleared.
        if (TextUtils.equals(lineBean.lineRealName, config.getVideoLine()) || (TextUtils.isEmpty(config.getVideoLine()))&&adapterPosition==0){
            if (mHasBitRate) {
                // State 2 maps to SD, 1 to HD and 0 to LD, matching what LineClickListener stores.
                // Any other value leaves the three buttons as they were.
                if (config.getVideoResolutionState() == 2) {
                    sdRb.setChecked(true);
                    hdRb.setChecked(false);
                    ldRb.setChecked(false);
                } else if (config.getVideoResolutionState() == 1) {
                    sdRb.setChecked(false);
                    hdRb.setChecked(true);
                    ldRb.setChecked(false);
                } else if (config.getVideoResolutionState() == 0) {
                    sdRb.setChecked(false);
                    hdRb.setChecked(false);
                    ldRb.setChecked(true);
                }
            }else {
                sdRb.setChecked(true);
                hdRb.setChecked(false);
                ldRb.setChecked(false);
            }
        } else {
            // Other rows are cleared so a recycled holder does not keep checks from the row it
            // showed before.
            sdRb.setChecked(false);
            hdRb.setChecked(false);
            ldRb.setChecked(false);
        }
    }

    /**
     * Bound to one row's bean, so a tap on any of that row's buttons makes its line the saved
     * line.
     */
    public class LineClickListener implements View.OnClickListener{
        private LineBean lineBean;

        public LineClickListener(LineBean lineBean){
            this.lineBean = lineBean;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Without bit rates the resolution state is left unchanged and only the line switches.
            config.setVideoLine(lineBean.lineRealName);
            int id = v.getId();
            if (id == R.id.line_sd_rb) {
                if(mHasBitRate){
                    config.setVideoResolutionState(2);
                }
            } else if (id == R.id.line_hd_rb) {
                if(mHasBitRate){
                    config.setVideoResolutionState(1);
                }
            } else if (id == R.id.line_ld_rb) {
                if(mHasBitRate){
                    config.setVideoResolutionState(0);
                }
            }
            // The new line and state are persisted. Then notifyDataSetChanged rebinds every row
            // from Config, so the checks move to the tapped row.
            config.saveConfig();
            if(lineLayout != null){
                lineLayout.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
            PlayerActivityControl.post("PLAYER_CONTROL_13");
            // The logged event follows the state read back from Config, so without bit rates it
            // reports the stored resolution, not the button tapped.
            switch (Config.getInstance().getVideoResolutionState()) {
                case 0:
                    MobclickAgent.onEvent(v.getContext(),"player_click_smooth_btn");
                    break;
                case 1:
                    MobclickAgent.onEvent(v.getContext(),"player_click_hd_btn");
                    break;
                case 2:
                    MobclickAgent.onEvent(v.getContext(),"player_click_sd_btn");
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
