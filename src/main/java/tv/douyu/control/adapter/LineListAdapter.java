/*
 * Shows one row per LineBean, with the line's name and three radio buttons for SD, HD and LD, and
 * keeps the chosen line and resolution in the shared Config. Binding reads Config to decide which
 * row is checked and which button in it. A click writes the row's line and, when resolutions are
 * shown, its resolution code back to Config and saves it. It then hides hideView, rebinds every
 * row, notifies the player control and logs an analytics event. When showResolution is false, only
 * the SD button can be chosen.
 */
package tv.douyu.control.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import tv.douyu.control.api.Config;
import tv.douyu.model.bean.LineBean;
import tv.douyu.view.view.player.PlayerActivityControl;

public class LineListAdapter extends BaseQuickAdapter{
    /**
     * Optional view, such as the panel holding this list; when non-null it is set to GONE after
     * every click.
     */
    private final View hideView;
    private List<LineBean> lines;
    /**
     * Fixed at construction; when false only SD is clickable and only SD can end up checked.
     */
    private boolean showResolution;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLine(helper, (LineBean) item);
    }

    public LineListAdapter(int id, List<LineBean> data, boolean showResolution, View hideView) {
        super(id, data);
        this.lines = data;
        this.showResolution = showResolution;
        this.hideView = hideView;
        // Config is one shared instance: clicks write the line and resolution into it, and
        // bindLine reads them back, so every row shows the single stored choice.
        config = Config.getInstance(SoraApplication.getInstance());
    }
    private Config config;
    private long lastClickTime;

    protected void bindLine(final BaseViewHolder helper, LineBean line) {
        final TextView line_txt = helper.getView(R.id.line_txt);
        RadioButton line_sd_rb = helper.getView(R.id.line_sd_rb);
        RadioButton line_hd_rb = helper.getView(R.id.line_hd_rb);
        RadioButton line_ld_rb = helper.getView(R.id.line_ld_rb);
        // The row is read from lines at the holder's adapter position; it is the same list handed
        // to the base adapter, so it matches the item being bound.
        LineBean data = lines.get(helper.getAdapterPosition());
        RadioGroup radioGroup = helper.getView(R.id.mGroup);
        // This is installed before the checked states below are set, so those setChecked calls
        // pass through it too. With resolutions hidden it re-checks SD whenever the group reports
        // HD or LD, so HD and LD never stay selected.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (!showResolution && (checkedId == R.id.line_hd_rb || checkedId == R.id.line_ld_rb)) {
                if (checkedId == R.id.line_hd_rb) {
                    line_hd_rb.setChecked(Boolean.FALSE);
                } else if (checkedId == R.id.line_ld_rb) {
                    line_ld_rb.setChecked(Boolean.FALSE);
                }
                line_sd_rb.setChecked(Boolean.TRUE);
            }
        });
        // One listener per row captures that row's LineBean; onClick tells SD, HD and LD apart by
        // the clicked view's id.
        LineClickListener clickListener = new LineClickListener(data);
        line_txt.setText(data.line_name);
        // With resolutions shown, all three buttons get the same background, text colors and
        // listener. Otherwise HD and LD are made unclickable, lose their listener and take the
        // alternate background and text color list.
        if (showResolution) {
            line_sd_rb.setClickable(Boolean.TRUE);
            line_hd_rb.setClickable(Boolean.TRUE);
            line_ld_rb.setClickable(Boolean.TRUE);
            line_sd_rb.setBackgroundResource(R.drawable.bg_ffffff_border_radius_10);
            line_hd_rb.setBackgroundResource(R.drawable.bg_ffffff_border_radius_10);
            line_ld_rb.setBackgroundResource(R.drawable.bg_ffffff_border_radius_10);
            line_sd_rb.setOnClickListener(clickListener);
            line_hd_rb.setOnClickListener(clickListener);
            line_ld_rb.setOnClickListener(clickListener);
            line_sd_rb.setTextColor(line_txt.getContext().getResources().getColorStateList(R.color.view_player_bitrate_txt_color));
            line_hd_rb.setTextColor(line_txt.getContext().getResources().getColorStateList(R.color.view_player_bitrate_txt_color));
            line_ld_rb.setTextColor(line_txt.getContext().getResources().getColorStateList(R.color.view_player_bitrate_txt_color));
        } else {
            line_sd_rb.setClickable(Boolean.TRUE);
            line_hd_rb.setClickable(Boolean.FALSE);
            line_ld_rb.setClickable(Boolean.FALSE);

            line_sd_rb.setBackgroundResource(R.drawable.bg_ffffff_border_radius_10);
            line_hd_rb.setBackgroundResource(R.drawable.bg_50fdfdfd_border_radius_10);
            line_ld_rb.setBackgroundResource(R.drawable.bg_50fdfdfd_border_radius_10);
            line_sd_rb.setOnClickListener(clickListener);
            line_hd_rb.setOnClickListener(null);
            line_ld_rb.setOnClickListener(null);
            line_sd_rb.setTextColor(line_txt.getContext().getResources().getColorStateList(R.color.view_player_bitrate_txt_color));
            line_hd_rb.setTextColor(line_txt.getContext().getResources().getColorStateList(R.color.view_player_bitrate_txt_50color));
            line_ld_rb.setTextColor(line_txt.getContext().getResources().getColorStateList(R.color.view_player_bitrate_txt_50color));
        }
        // A row is the selected one when its line_real_name equals the stored line, or when no
        // line is stored and it is row 0. For example, with an empty stored line only the first
        // row gets a checked button.
        if (TextUtils.equals(data.line_real_name, config.getVideo_line()) || (TextUtils.isEmpty(config.getVideo_line()) && helper.getAdapterPosition() == 0)) {
            if (showResolution) {
                // The codes match those written in onClick: 2 checks SD, 1 checks HD and 0 checks
                // LD. Any other value leaves the buttons as the recycled view had them.
                if (config.getVideo_resolution_state() == 2) {
                    line_sd_rb.setChecked(true);
                    line_hd_rb.setChecked(false);
                    line_ld_rb.setChecked(false);
                } else if (config.getVideo_resolution_state() == 1) {
                    line_sd_rb.setChecked(false);
                    line_hd_rb.setChecked(true);
                    line_ld_rb.setChecked(false);
                } else if (config.getVideo_resolution_state() == 0) {
                    line_sd_rb.setChecked(false);
                    line_hd_rb.setChecked(false);
                    line_ld_rb.setChecked(true);
                }
            }else{
                // With resolutions hidden, the selected row always shows SD, whatever resolution
                // state is stored.
                line_sd_rb.setChecked(true);
                line_hd_rb.setChecked(false);
                line_ld_rb.setChecked(false);
            }
        } else {
            // Every other row has all three buttons cleared, so a recycled view does not keep a
            // check from an earlier row.
            line_sd_rb.setChecked(false);
            line_hd_rb.setChecked(false);
            line_ld_rb.setChecked(false);
        }
    }

    private class LineClickListener implements View.OnClickListener {
        private LineBean line;

        public LineClickListener(LineBean line) {
            this.line = line;
        }

        @Override
        public void onClick(View v) {
            lastClickTime = System.currentTimeMillis();
            // The line is stored on every click, but the resolution state changes only when
            // resolutions are shown; with them hidden, the earlier state is kept.
            config.setVideo_line(line.line_real_name);
            switch (v.getId()) {
                case R.id.line_sd_rb:
                    if (showResolution) {
                        config.setVideo_resolution_state(2);
                    }
                    break;
                case R.id.line_hd_rb:
                    if (showResolution) {
                        config.setVideo_resolution_state(1);
                    }
                    break;
                case R.id.line_ld_rb:
                    if (showResolution) {
                        config.setVideo_resolution_state(0);
                    }
                    break;
            }
            // Persists both setters' results in one save before the list and the player react.
            config.saveConfig();
            if (hideView != null) {
                hideView.setVisibility(View.GONE);
            }
            // Rebinds all rows so the check moves to the clicked row and is cleared from the
            // others.
            notifyDataSetChanged();

            PlayerActivityControl.post(13);
            // The event is chosen from the stored state, not from the clicked button. With
            // resolutions hidden, this click did not change that state, so the event reflects the
            // earlier choice.
            switch (Config.getInstance(SoraApplication.getInstance()).getVideo_resolution_state()) {
                case 2:
                    MobclickAgent.onEvent(v.getContext(), "player_click_sd_btn");
                    break;
                case 1:
                    MobclickAgent.onEvent(v.getContext(), "player_click_hd_btn");
                    break;
                case 0:
                    MobclickAgent.onEvent(v.getContext(), "player_click_smooth_btn");
                    break;
            }
        }
    }
}
