/*
 * Builds the landscape beauty popup: one inflated view with three panels, switched by a radio
 * group. The panels are the meiyan sliders with an on/off toggle, the meixing face and eye sliders
 * with their own toggle, and the lvjing filter grid. getBeautySettingPopWindow lets setMeiYan,
 * setFaceEye and setLvJing wire their panels against the same RecordConfig. It then selects the
 * tab remembered in the static checkId and wraps the view in a PopupWindow. Each control writes
 * its value into that config and posts a RecorderControlEvent carrying it on the default EventBus.
 * Widgets receive their starting values before their listeners are attached, so filling them posts
 * nothing.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.core.FilterType;
import com.tencent.tv.qie.live.recorder.core.RecordConfig;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class LandscapeBeautyPopWindow {
    /**
     * Static, so the last chosen tab carries over from one popup to the next for the life of the
     * process. Every popup built here reads and writes this single value.
     */
    public static int checkId=R.id.meiyan_radio;

    public static PopupWindow getBeautySettingPopWindow(Activity activity, RecordConfig config) {
        View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.landscape_beauty_window, null);
        setMeiYan(config, contentView);
        setFaceEye(contentView,config);
        setLvJing(contentView,config);
        RadioGroup radioGroup=contentView.findViewById(R.id.radio_group);
        RadioButton meiyanr=contentView.findViewById(R.id.meiyan_radio);
        RadioButton meixingr=contentView.findViewById(R.id.meixing_radio);
        RadioButton lvjingr=contentView.findViewById(R.id.lvjing_radio);
        // Hides all three panels, then shows only the chosen one and records it in checkId.
        // Choosing meiyan posts event 3 and choosing lvjing posts event 34, each with the current
        // config; meixing posts nothing. Any other id leaves every panel hidden.
        radioGroup.setOnCheckedChangeListener((group1, checkedId) -> {
            contentView.findViewById(R.id.meiyan_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.lvjing_layout).setVisibility(View.GONE);
            contentView.findViewById(R.id.meixing_layout).setVisibility(View.GONE);
            if(checkedId==R.id.meiyan_radio){
                contentView.findViewById(R.id.meiyan_layout).setVisibility(View.VISIBLE);
                checkId=R.id.meiyan_radio;
                EventBus.getDefault()
                        .post(new RecorderControlEvent(3,config));
            }else if(checkedId==R.id.meixing_radio){
                contentView.findViewById(R.id.meixing_layout).setVisibility(View.VISIBLE);
                checkId=R.id.meixing_radio;
            }else if(checkedId==R.id.lvjing_radio){
                contentView.findViewById(R.id.lvjing_layout).setVisibility(View.VISIBLE);
                checkId=R.id.lvjing_radio;
                EventBus.getDefault()
                        .post(new RecorderControlEvent(34,config));
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group1, checkedId);
        });
        // The listener is attached first, so this call runs it whenever it changes the selection.
        // The remembered tab's panel then becomes visible, and that tab's event is posted while
        // the popup is still being built.
        radioGroup.check(checkId);
        // 216 dp wide, full height, and focusable so the popup takes input while shown.
        PopupWindow popupWindow = new PopupWindow(contentView, (int) Util.dp2px(216), ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> false);
        // A colour of 0 is fully transparent, so only the inflated layout's own backgrounds are
        // drawn.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.pop_landscape_anim);
        // A click on the root view closes the popup. Child controls that handle clicks consume
        // their own touches first, so this fires only for taps on areas with no clickable child.
        contentView.setOnClickListener(v -> {
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return popupWindow;
    }

    /**
     * Wires the face and eye panel: a reset, a toggle and two sliders, all writing config.face,
     * config.eye and config.isFaceEyeOpen.
     */
    private static void setFaceEye(View contentView, RecordConfig config) {
        SeekBar face_seek = contentView.findViewById(R.id.face_seek);
        SeekBar eye_seek = contentView.findViewById(R.id.eye_seek);
        ToggleButton faceEye = contentView.findViewById(R.id.faceeye_tb);
        TextView reset_faceeye = contentView.findViewById(R.id.reset_faceeye);
        TextView face_num=contentView.findViewById(R.id.face_num);
        TextView eye_num=contentView.findViewById(R.id.eye_num);
        // Reset zeroes both values and then moves the sliders. A slider whose progress actually
        // changes runs its listener, which rewrites the value, updates the label and posts event
        // 33; a slider already at 0 posts nothing.
        reset_faceeye.setOnClickListener(v -> {
            config.face=0;
            config.eye=0;
            face_seek.setProgress(0);
            eye_seek.setProgress(config.eye);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (config.isFaceEyeOpen) {
            faceEye.setToggleOn(false);
        } else {
            faceEye.setToggleOff(false);
        }
        faceEye.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            // Turning on posts event 33 and then event 32; turning off posts only event 32. Both
            // carry the updated isFaceEyeOpen flag.
            @Override
            public void onToggle(boolean on) {
                config.isFaceEyeOpen=on;
                if(on){
                    EventBus.getDefault()
                            .post(new RecorderControlEvent(33,config));
                }
                EventBus.getDefault()
                        .post(new RecorderControlEvent(32,config));
            }
        });
        // Loaded before the slider listeners are attached, so no event goes out here. The percent
        // labels are set by hand for the same reason.
        face_seek.setProgress(config.face);
        eye_seek.setProgress(config.eye);
        face_num.setText(config.face+"%");
        eye_num.setText(config.eye+"%");
        face_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Both sliders post event 33 on every progress change, with fromUser ignored, so the
            // reset handler's setProgress calls also reach the recorder.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                config.face=progress;
                face_num.setText(progress+"%");
                EventBus.getDefault()
                        .post(new RecorderControlEvent(33,config));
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
        eye_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                config.eye=progress;
                eye_num.setText(progress+"%");
                EventBus.getDefault()
                        .post(new RecorderControlEvent(33,config));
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
     * Fills a two-column filter grid and keeps config.filterType in step with the tapped cell.
     */
    private static void setLvJing(View contentView, RecordConfig config) {
        ArrayList<FilterType> filters=FilterType.getFilters();
        // A null entry at the front stands for "no filter".
        filters.add(0,null);
        // This RecyclerView carries the lvjing_layout id, so it is the same view the radio group
        // shows and hides.
        RecyclerView recyclerView=contentView.findViewById(R.id.lvjing_layout);
        recyclerView.setLayoutManager(new GridLayoutManager(contentView.getContext(),2));
        BaseQuickAdapter adapter=new BaseQuickAdapter<FilterType, BaseViewHolder>(R.layout.landscape_filter_item,filters){
            // Every cell is fully rebound. The base image and name come from the item, or from the
            // no-filter drawable with the label 无. The selected cell then gets a check overlay and
            // white text; every other cell clears its overlay with resource 0 and uses half-white
            // text. Both branches must set these values because RecyclerView reuses cell views.
            @Override
            public void convert(BaseViewHolder helper, FilterType item) {
                if(item==null) {
                    helper.setBackgroundRes(R.id.filter_iv,R.drawable.lvjing_no);
                    helper.setText(R.id.filter_tv,"无");
                }else {
                    helper.setBackgroundRes(R.id.filter_iv,item.filterDrawable);
                    helper.setText(R.id.filter_tv,item.filterName);
                }
                // The no-filter cell passes null as the item here, so the comparison also handles
                // a null config.filterType.
                if(FilterType.equals(item,config.filterType)){
                    if(item==null) {
                        helper.setImageResource(R.id.filter_iv,R.drawable.lvjing_no_check);
                    }else {
                        helper.setImageResource(R.id.filter_iv,R.drawable.lvjing_check);
                    }
                    helper.setTextColor(R.id.filter_tv,helper.itemView.getResources().getColor(R.color.white));
                }else {
                    helper.setImageResource(R.id.filter_iv,0);
                    helper.setTextColor(R.id.filter_tv,helper.itemView.getResources().getColor(R.color.color_white_percent_50));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // The position indexes filters directly, because the null entry is part of the adapter's
        // data. For example, tapping cell 0 sets filterType to null, and tapping cell 3 sets the
        // third filter returned by getFilters. After event 34 is posted, notifyDataSetChanged
        // rebinds every cell so the check moves to the new choice.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            config.filterType=filters.get(position);
            EventBus.getDefault()
                    .post(new RecorderControlEvent(34,config));
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Wires the meiyan panel with four sliders over beautyValues slots 0 to 3, a reset and an
     * on/off toggle. It follows the same rules as the portrait popup's panel, so beautyValues must
     * hold at least four entries.
     */
    private static void setMeiYan(RecordConfig config, View contentView) {
        SeekBar skinSeek = contentView.findViewById(R.id.beauty_skin_seek);
        SeekBar exposureSeek = contentView.findViewById(R.id.beauty_exposure_seek);
        SeekBar whiteSeek = contentView.findViewById(R.id.beauty_white_seek);
        SeekBar saturateSeek = contentView.findViewById(R.id.beauty_saturate_seek);
        ToggleButton switchTb = contentView.findViewById(R.id.switch_tb);
        TextView resetView = contentView.findViewById(R.id.reset_tv);
        TextView skin_num=contentView.findViewById(R.id.skin_num);
        TextView exposure_num=contentView.findViewById(R.id.exposure_num);
        TextView white_num=contentView.findViewById(R.id.white_num);
        TextView saturate_num=contentView.findViewById(R.id.saturate_num);
        // Reset replaces beautyValues with new defaults. Each slider whose progress changes then
        // runs its listener, which writes into the new array, refreshes its label and posts event
        // 9.
        resetView.setOnClickListener(v -> {
            config.beautyValues = new int[] {81, 59, 56, 16};
            skinSeek.setProgress(config.beautyValues[0]);
            exposureSeek.setProgress(config.beautyValues[1]);
            whiteSeek.setProgress(config.beautyValues[2]);
            saturateSeek.setProgress(config.beautyValues[3]);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The initial toggle state is applied before the listener is set, so it posts nothing.
        if (config.isBeautyOpen) {
            switchTb.setToggleOn(false);
        } else {
            switchTb.setToggleOff(false);
        }
        switchTb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Turning on posts event 3 now and event 9 after 50 ms through the toggle view's
                // queue, carrying the beautyValues present at that moment. Turning off posts event
                // 3 and an analytics event that takes its context from the toggle, because this
                // method has no Activity parameter.
                config.isBeautyOpen = on;
                EventBus.getDefault().post(new RecorderControlEvent(3, config));
                if (on) {
                    switchTb.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new RecorderControlEvent(9, config));
                        }
                    }, 50);

                } else {
                    MobclickAgent.onEvent(switchTb.getContext(), "live_beauty_close_click");
                }
            }
        });
        // Loaded before the listeners below are attached, so no events go out. The labels are
        // filled by hand for the same reason.
        skinSeek.setProgress(config.beautyValues[0]);
        exposureSeek.setProgress(config.beautyValues[1]);
        whiteSeek.setProgress(config.beautyValues[2]);
        saturateSeek.setProgress(config.beautyValues[3]);
        skin_num.setText(config.beautyValues[0]+"%");
        exposure_num.setText(config.beautyValues[1]+"%");
        white_num.setText(config.beautyValues[2]+"%");
        saturate_num.setText(config.beautyValues[3]+"%");
        skinSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Each slider stores its slot before posting event 9, so the event always carries the
            // new value, whether the change came from a drag or from reset.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                config.beautyValues[0] = progress;
                skin_num.setText(progress+"%");
                EventBus.getDefault().post(new RecorderControlEvent(9, config));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the end of a drag goes to analytics; each step along the way is handled by
            // onProgressChanged.
            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        exposureSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                config.beautyValues[1] = progress;
                exposure_num.setText(progress+"%");
                EventBus.getDefault()
                        .post(new RecorderControlEvent(9, config));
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
        whiteSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                config.beautyValues[2] = progress;
                white_num.setText(progress+"%");
                EventBus.getDefault()
                        .post(new RecorderControlEvent(9, config));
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
        saturateSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                config.beautyValues[3] = progress;
                saturate_num.setText(progress+"%");
                EventBus.getDefault()
                        .post(new RecorderControlEvent(9, config));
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
}
