/*
 * Builds a full-screen popup for tuning live-recording beauty settings on three tabs: skin beauty
 * sliders, face and eye sliders, and a horizontal filter list. Each setup helper first reads the
 * current values from the shared RecordConfig to seed its widgets. It then attaches listeners that
 * write user changes straight back into that same config object. Those listeners post
 * RecorderControlEvent instances carrying the config on the default EventBus, so the receiving
 * side reads the mutated object. The selected tab is kept in a static field, so the next popup
 * built in the process reopens on the last tab.
 */
package com.tencent.tv.qie.live.recorder.portrait;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.core.FilterType;
import com.tencent.tv.qie.live.recorder.core.RecordConfig;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PortraitBeautyPopWindow {

    /**
     * Process-wide memory of the last selected tab. It starts on the skin beauty tab and is
     * overwritten by every tab change, including the one triggered while a popup is being built.
     */
    public static int checkId = R.id.meiyan_radio;

    /**
     * Returns the popup without showing it. All three panels are populated from config before the
     * tab listener is attached and triggered. Every listener captures this same config and mutates
     * it in place for as long as the popup lives.
     */
    public static PopupWindow getBeautySettingPopWindow(Activity activity, RecordConfig config) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.portrait_beauty_window, null);
        setMeiYan(config, contentView);
        setFaceEye(contentView, config);
        setLvJing(contentView, config);
        RadioGroup radioGroup = contentView.findViewById(R.id.radio_group);
        RadioButton radioButtonMeiyan = contentView.findViewById(R.id.meiyan_radio);
        RadioButton radioButtonMeixing = contentView.findViewById(R.id.meixing_radio);
        RadioButton radioButtonLvjing = contentView.findViewById(R.id.lvjing_radio);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All three panels are hidden first so that exactly one is visible after the
                // branch below; an id matching none of the three leaves every panel hidden.
                contentView.findViewById(R.id.meiyan_layout).setVisibility(View.GONE);
                contentView.findViewById(R.id.lvjing_layout).setVisibility(View.GONE);
                contentView.findViewById(R.id.meixing_layout).setVisibility(View.GONE);
                if (checkedId == R.id.meiyan_radio) {
                    contentView.findViewById(R.id.meiyan_layout).setVisibility(View.VISIBLE);
                    checkId = R.id.meiyan_radio;
                    // Entering the skin tab posts code 3 and entering the filter tab posts code
                    // 34, the same codes the toggle and the filter clicks use; the face and eye
                    // tab posts nothing.
                    EventBus.getDefault().post(new RecorderControlEvent(3, config));
                } else if (checkedId == R.id.meixing_radio) {
                    contentView.findViewById(R.id.meixing_layout).setVisibility(View.VISIBLE);
                    checkId = R.id.meixing_radio;
                } else if (checkedId == R.id.lvjing_radio) {
                    contentView.findViewById(R.id.lvjing_layout).setVisibility(View.VISIBLE);
                    checkId = R.id.lvjing_radio;
                    EventBus.getDefault().post(new RecorderControlEvent(34, config));
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // This runs after the listener is attached, so a change of checked state runs the branch
        // above, showing the stored tab's panel and posting its event. RadioGroup does not call
        // the listener when the id is already checked.
        radioGroup.check(checkId);
        // The -1 sizes are MATCH_PARENT, so the popup covers the whole window, and the final true
        // makes it focusable.
        PopupWindow popWindow = new PopupWindow(contentView, -1, -1, true);
        popWindow.setTouchable(true);
        // Returning false lets every touch continue to normal dispatch, so this interceptor
        // consumes nothing.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        // Fully transparent background, with alpha 0.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.setAnimationStyle(R.style.pop_portrait_anim);
        // Because the root view spans the screen, a tap on any part of it that no child view
        // handles dismisses the popup.
        contentView.setOnClickListener(v -> {
            popWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return popWindow;
    }

    /**
     * Wires the face and eye panel: two percentage sliders bound to config.face and config.eye, a
     * toggle bound to config.isFaceEyeOpen, and a reset link.
     */
    private static void setFaceEye(View contentView, RecordConfig config) {
        SeekBar seekBarFace = contentView.findViewById(R.id.face_seek);
        SeekBar seekBarEye = contentView.findViewById(R.id.eye_seek);
        ToggleButton toggleButton = contentView.findViewById(R.id.faceeye_tb);
        TextView resetFaceEye = contentView.findViewById(R.id.reset_faceeye);
        TextView faceTv = contentView.findViewById(R.id.face_num);
        TextView eyeTv = contentView.findViewById(R.id.eye_num);

        resetFaceEye.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                config.face = 0;
                config.eye = 0;
                // Reset zeroes both config fields and moves the sliders. SeekBar reports only real
                // progress changes, so each bar not already at 0 fires its listener below, which
                // refreshes the label and posts code 33; a bar already at 0 posts nothing.
                seekBarFace.setProgress(0);
                seekBarEye.setProgress(config.eye);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The toggle's initial state is set before its listener is attached, so seeding it from
        // config posts no event.
        if (config.isFaceEyeOpen) {
            toggleButton.setToggleOn(false);
        } else {
            toggleButton.setToggleOff(false);
        }
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                config.isFaceEyeOpen = on;
                // Turning the toggle on posts code 33 and then code 32, in that order; turning it
                // off posts only code 32.
                if (on) {
                    EventBus.getDefault().post(new RecorderControlEvent(33, config));
                }
                EventBus.getDefault().post(new RecorderControlEvent(32, config));
            }
        });
        // Initial progress is set before the listeners exist, so opening the popup posts no slider
        // events. The labels are therefore filled by hand; for example, a face value of 40 shows
        // "40%".
        seekBarFace.setProgress(config.face);
        seekBarEye.setProgress(config.eye);
        faceTv.setText(config.face + "%");
        eyeTv.setText(config.eye + "%");
        seekBarFace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for drags and for programmatic setProgress alike, so every distinct
                // value during a drag writes the config and posts code 33.
                config.face = progress;
                faceTv.setText(progress + "%");
                EventBus.getDefault().post(new RecorderControlEvent(33, config));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Analytics are recorded once per drag, when the finger lifts, not on each
                // progress step.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        seekBarEye.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                config.eye = progress;
                eyeTv.setText(progress + "%");
                EventBus.getDefault().post(new RecorderControlEvent(33, config));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

    }

    /**
     * Fills the filter panel, a horizontal RecyclerView whose first entry is null, shown as no
     * filter, followed by the filters from FilterType.getFilters().
     */
    private static void setLvJing(View contentView, RecordConfig config) {
        ArrayList<FilterType> filterTypes = FilterType.getFilters();
        // Inserting the null entry shifts every filter one place right. Adapter position n
        // therefore maps directly to filterTypes.get(n), with position 0 as no filter; for
        // example, a click at position 2 selects the second filter.
        filterTypes.add(0, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.lvjing_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(contentView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter<FilterType, BaseViewHolder> adapter = new BaseQuickAdapter<FilterType, BaseViewHolder>(R.layout.filter_item, filterTypes) {
            @Override
            public void convert(BaseViewHolder helper, FilterType item) {
                if (null == item) { //原图
                    helper.setBackgroundRes(R.id.filter_iv, R.drawable.lvjing_no);
                    helper.setText(R.id.filter_tv, "无");
                } else {
                    helper.setBackgroundRes(R.id.filter_iv, item.filterDrawable);
                    helper.setText(R.id.filter_tv, item.filterName);
                }
                // FilterType.equals receives both values, either of which may be null, so the null
                // entry counts as selected when config.filterType is null. The selected tile gets
                // a check drawable and white text; the other tiles clear the image with resource 0
                // and use half-white text.
                if (FilterType.equals(item, config.filterType)) {
                    if (null == item) { //原图
                        helper.setImageResource(R.id.filter_iv, R.drawable.lvjing_no_check);
                    } else {
                        helper.setImageResource(R.id.filter_iv, R.drawable.lvjing_check);
                    }
                    helper.setTextColor(R.id.filter_tv, helper.itemView.getResources().getColor(R.color.white));
                } else {
                    helper.setImageResource(R.id.filter_iv, 0);
                    helper.setTextColor(R.id.filter_tv, helper.itemView.getResources().getColor(R.color.color_white_percent_50));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The selection is written to config before code 34 is posted, so receivers read the
            // new filter. notifyDataSetChanged then rebinds every tile so the highlight moves off
            // the old entry.
            config.filterType = filterTypes.get(position);
            EventBus.getDefault().post(new RecorderControlEvent(34, config));
            adapter.notifyDataSetChanged();
        });
        // indexOf compares using the elements' own equals, and the null entry at index 0 matches a
        // null config.filterType, so an unfiltered config scrolls to the start.
        int selectIndex = filterTypes.indexOf(config.filterType);
        recyclerView.smoothScrollToPosition(selectIndex);
    }

    /**
     * 美颜设置
     */
    private static void setMeiYan(RecordConfig config, View contentView) {
        // The four sliders map to config.beautyValues indices 0 to 3 in this order, so the array
        // must hold at least four entries when the popup is built.
        SeekBar seekBarSkinWhite = contentView.findViewById(R.id.beauty_skin_seek);
        SeekBar seekBarExposure = contentView.findViewById(R.id.beauty_exposure_seek);
        SeekBar seekBarWhite = contentView.findViewById(R.id.beauty_white_seek);
        SeekBar seekBarSaturate = contentView.findViewById(R.id.beauty_saturate_seek);
        ToggleButton toggleButton = contentView.findViewById(R.id.switch_tb);
        TextView resetTv = contentView.findViewById(R.id.reset_tv);
        TextView skinTv = contentView.findViewById(R.id.skin_num);
        TextView exposureTv = contentView.findViewById(R.id.exposure_num);
        TextView whiteTv = contentView.findViewById(R.id.white_num);
        TextView saturateTv = contentView.findViewById(R.id.saturate_num);

        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reset replaces the whole array rather than editing it in place. The listeners
                // read config.beautyValues on each change, so they write into the new array. Each
                // setProgress that actually moves a bar fires its listener, updating the label and
                // posting code 9.
                config.beautyValues = new int[]{81, 59, 56, 16};
                seekBarSkinWhite.setProgress(config.beautyValues[0]);
                seekBarExposure.setProgress(config.beautyValues[1]);
                seekBarWhite.setProgress(config.beautyValues[2]);
                seekBarSaturate.setProgress(config.beautyValues[3]);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The toggle is seeded before its listener is attached, as in the face and eye panel, so
        // no event is posted here.
        if (config.isBeautyOpen) {
            toggleButton.setToggleOn(false);
        } else {
            toggleButton.setToggleOff(false);
        }

        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                config.isBeautyOpen = on;
                // Code 3 is posted on every toggle. When switching on, code 9, the same code the
                // sliders use, is posted 50 ms later through the toggle's message queue, so it
                // always follows code 3. Switching off logs an analytics event instead.
                EventBus.getDefault().post(new RecorderControlEvent(3, config));
                if (on) {
                    toggleButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new RecorderControlEvent(9, config));
                        }
                    }, 50);
                } else {
                    MobclickAgent.onEvent(toggleButton.getContext(), "live_beauty_close_click");
                }
            }
        });
        // Initial values are applied before the slider listeners are attached, so opening the
        // popup posts no code 9 events. After a reset, the labels read 81%, 59%, 56% and 16%.
        seekBarSkinWhite.setProgress(config.beautyValues[0]);
        seekBarExposure.setProgress(config.beautyValues[1]);
        seekBarWhite.setProgress(config.beautyValues[2]);
        seekBarSaturate.setProgress(config.beautyValues[3]);
        skinTv.setText(config.beautyValues[0] + "%");
        exposureTv.setText(config.beautyValues[1] + "%");
        whiteTv.setText(config.beautyValues[2] + "%");
        saturateTv.setText(config.beautyValues[3] + "%");

        seekBarSkinWhite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, whether from touch or from the reset, writes index 0 and
                // posts code 9 with the whole config. The three sliders below follow the same
                // pattern for indices 1 to 3.
                config.beautyValues[0] = progress;
                skinTv.setText(progress + "%");
                EventBus.getDefault().post(new RecorderControlEvent(9, config));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        seekBarExposure.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                config.beautyValues[1] = progress;
                exposureTv.setText(progress + "%");
                EventBus.getDefault().post(new RecorderControlEvent(9, config));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        seekBarWhite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                config.beautyValues[2] = progress;
                whiteTv.setText(progress + "%");
                EventBus.getDefault().post(new RecorderControlEvent(9, config));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        seekBarSaturate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                config.beautyValues[3] = progress;
                saturateTv.setText(progress + "%");
                EventBus.getDefault().post(new RecorderControlEvent(9, config));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Analytics fire once per released drag, matching the other sliders.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }
}
