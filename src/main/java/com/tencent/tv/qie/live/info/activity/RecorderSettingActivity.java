/*
 * Shows and edits the recording settings of the user's own live room. initData registers this
 * screen with EventBus, loads the stored RecordConfig and asks RecorderViewModel for the room
 * data. The LiveData observer fills the labels and keeps the RoomBean that most row clicks need
 * before they open an edit screen. Choices from RecorderConfigDialog come back as
 * RecorderConfigEvent, and a RefreshRoomInfoEvent reloads the room. Each config change, including
 * the sync-recording toggle (which depends on storage permission and free space), is written back
 * as JSON through MmkvManager.
 */
package com.tencent.tv.qie.live.info.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.RecorderViewModel;
import com.tencent.tv.qie.live.recorder.core.RecordConfig;
import com.tencent.tv.qie.live.recorder.core.RecorderManagerHelper;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.zcw.togglebutton.ToggleButton;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.BaseCallback;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.PerMissionUtil;
import tv.douyu.view.dialog.RecorderConfigDialog;
import tv.douyu.view.eventbus.RecorderConfigEvent;
import tv.douyu.view.eventbus.RefreshRoomInfoEvent;

public class RecorderSettingActivity extends SoraActivity {
    LinearLayout mLlFangyan;
    LinearLayout mLlFilePath;
    LinearLayout mLlMalv;
    LinearLayout mLlMemory;
    LinearLayout mLlResolution;
    LinearLayout mLlRoomName;
    LinearLayout mLlRoomNotice;
    LinearLayout mLlType;
    LinearLayout mLlZhenlv;
    LinearLayout mRecorderManage;
    ToggleButton mTbRecorder;
    TextView mTvFangyan;
    TextView mTvFeedback;
    TextView mTvFilePath;
    TextView mTvMalv;
    TextView mTvMamory;
    TextView mTvRecorderType;
    TextView mTvResolution;
    TextView mTvRoomName;
    TextView mTvRoomNotice;
    TextView mTvRoomid;
    TextView mTvZhenlv;
    LinearLayout llRecorderBlockWord;
    /**
     * Shared config that the toggle, updateRoomInfo and the event handler all change in place; it
     * is set in initData and must exist before updateRoomInfo or initLogic read it.
     */
    private RecordConfig mConfig;
    private EventBus mEventBus;
    private ToastUtils mToastUtils;
    /**
     * Holds the last successful room fetch and stays null until then, so the name, type, fangyan,
     * manage and block-word rows do nothing on click before data arrives.
     */
    private RoomBean mRoomBean;
    private RecorderViewModel recorderViewModel;

    /**
     * Free space on external storage is the count of available blocks times the block size, e.g.
     * 1000 blocks of 4096 bytes give 4,096,000 bytes.
     */
    private long getMemoryInfo() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    private void getMyRoomInfo() {
        recorderViewModel.getMyRoomInfo();
    }

    /**
     * The limit is 300 * 1024 * 1024 = 314,572,800 bytes, which fits in an int before being
     * compared with the long result; exactly that amount counts as not enough.
     */
    private boolean hasEnoughMemory() {
        long memory = getMemoryInfo();
        return memory > 300 * 1024 * 1024;
    }

    @SensorsDataInstrumented
    private void onRoomNameClick(View view) {
        if (mRoomBean == null || mRoomBean.getRoomInfo() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent(this, RecorderModifyRoomNameActivity.class);
        // Passes the displayed text, which can be the nick-based fallback name set by
        // updateRoomInfo rather than a stored name.
        intent.putExtra("room_name", mTvRoomName.getText().toString());
        intent.putExtra("room_id", mRoomBean.getRoomInfo().getId());
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRoomNoticeClick(View view) {
        // Works without room data. It passes whatever the notice row shows, or an empty string
        // when the row shows the prompt.
        Intent intent1 = new Intent(this, RecorderModifyNoticeActivity.class);
        String notice = mTvRoomNotice.getText().toString();
        if (notice.equals(getString(R.string.please_write_room_notice))) {
            notice = "";
        }
        intent1.putExtra("show_detail", notice);
        startActivity(intent1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTypeClick(View view) {
        // tag_name is always sent, even when empty, while tag_id, child_id and child_name are
        // added only when non-empty, so the target screen must handle missing extras.
        if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
            RoomInfo roomInfo = mRoomBean.getRoomInfo();
            Intent intent2 = new Intent(this, RecorderModifyTypeActivity.class);
            intent2.putExtra("tag_name", roomInfo.getGameName());
            if (mRoomBean != null && !TextUtils.isEmpty(roomInfo.getCateID())) {
                intent2.putExtra("tag_id", roomInfo.getCateID());
            }
            if (mRoomBean != null && !TextUtils.isEmpty(roomInfo.getChildId())) {
                intent2.putExtra("child_id", roomInfo.getChildId());
            }
            if(mRoomBean != null && !TextUtils.isEmpty(roomInfo.getChildName())){
                intent2.putExtra("child_name", roomInfo.getChildName());
            }
            startActivity(intent2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFangyanClick(View view) {
        if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
            Intent intent3 = new Intent(this, RecorderModifyFangyanActivity.class);
            intent3.putExtra("fangyan", mRoomBean.getRoomInfo().getFangyan());
            startActivity(intent3);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMalvClick(View view) {
        // The last argument is the type that comes back in RecorderConfigEvent: 0 for malv, 1 for
        // resolution, 2 for zhenlv, matching the switch in onEventMainThread.
        showRecorderConfigDialog(this, Arrays.asList(getResources().getStringArray(R.array.recorder_config_malv)), 3, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onResolutionClick(View view) {
        showRecorderConfigDialog(this,Arrays.asList(getResources().getStringArray(R.array.recorder_config_resolution)), 2, 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onZhenlvClick(View view) {
        showRecorderConfigDialog(this, Arrays.asList(getResources().getStringArray(R.array.recorder_config_zhenlv)), 1, 2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRecorderManageClick(View view) {
        if(mRoomBean != null && mRoomBean.getRoomInfo() != null){
            Intent intent4 = new Intent(this, RecorderManageListActivity.class);
            intent4.putExtra("roomId", mRoomBean.getRoomInfo().getId());
            startActivity(intent4);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBlockWordClick(View view) {
        if(mRoomBean != null && mRoomBean.getRoomInfo() != null){
            Intent intent3 = new Intent(this, RecorderBlockWordActivity.class);
            intent3.putExtra("roomId", mRoomBean.getRoomInfo().getId());
            startActivity(intent3);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFeedbackClick(View view) {
        // The key is appended to the deep-link URI inside joinQQGroup; the boolean result is not
        // used here.
        joinQQGroup("YOUR_QQ_GROUP_KEY");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initViewModel() {
        // Reuses an existing view model and creates one only on first call.
        if (recorderViewModel == null) {
            recorderViewModel = ViewModelProviders.of(this).get(RecorderViewModel.class);
        }
        recorderViewModel.getMyRoomInfoBean().observe(this, roomBeanQieResult -> {
            // Only a non-null result with error code 0 updates anything, so a failed fetch leaves
            // the old labels and mRoomBean in place.
            if (roomBeanQieResult != null && roomBeanQieResult.getError() == 0) {
                // The labels are filled before mRoomBean is replaced, and both come from the same
                // data object.
                updateRoomInfo(roomBeanQieResult.getData());
                mRoomBean = roomBeanQieResult.getData();
            }
        });
    }

    private void initViews() {
        mTvRoomid = findViewById(R.id.tv_roomid);
        mTvRoomName = findViewById(R.id.tv_room_name);
        mLlRoomName = findViewById(R.id.ll_room_name);
        mTvRoomNotice = findViewById(R.id.tv_room_notice);
        mLlRoomNotice = findViewById(R.id.ll_room_notice);
        mTvRecorderType = findViewById(R.id.tv_recorder_type);
        mLlType = findViewById(R.id.ll_type);
        mTvFangyan = findViewById(R.id.tv_fangyan);
        mLlFangyan = findViewById(R.id.ll_fangyan);
        mRecorderManage = findViewById(R.id.tv_recorder_manage);
        llRecorderBlockWord = findViewById(R.id.ll_recorder_block_word);
        mTvMalv = findViewById(R.id.tv_malv);
        mLlMalv = findViewById(R.id.ll_malv);
        mTvResolution = findViewById(R.id.tv_resolution);
        mLlResolution = findViewById(R.id.ll_resolution);
        mTvZhenlv = findViewById(R.id.tv_zhenlv);
        mLlZhenlv = findViewById(R.id.ll_zhenlv);
        mTbRecorder = findViewById(R.id.tb_recorder);
        mTvMamory = findViewById(R.id.tv_mamory);
        mTvFilePath = findViewById(R.id.tv_file_path);
        mLlFilePath = findViewById(R.id.ll_file_path);
        mLlMemory = findViewById(R.id.ll_memory);
        mTvFeedback = findViewById(R.id.tv_feedback);
    }

    /**
     * File path row, memory row and memory text are always shown or hidden together, driven by the
     * sync toggle and the memory check.
     */
    private void updateMemoryUI(int visibility) {
        mLlFilePath.setVisibility(visibility);
        mLlMemory.setVisibility(visibility);
        mTvMamory.setVisibility(visibility);
    }

    private void updateRoomInfo(RoomBean roomInfo) {
        if (roomInfo == null || roomInfo.getRoomInfo() == null) {
            return;
        }
        RoomInfo info = roomInfo.getRoomInfo();
        mTvRoomid.setText(info.getId());
        // With no room name the label falls back to a formatted string built from the nick.
        if (TextUtils.isEmpty(info.getName())) {
            mTvRoomName.setText(String.format(getString(R.string.recorder_live_room_name), info.getNick()));
        } else {
            mTvRoomName.setText(info.getName());
        }
        // A child category produces "game:child", e.g. "A" and "B" give "A:B"; without one the
        // game name is shown, or a prompt when that is empty too.
        if (!TextUtils.isEmpty(info.getChildName())) {
            String gameName = info.getGameName();
            String childName = info.getChildName();
            mTvRecorderType.setText(gameName + ":" + childName);
        } else {
            if (!TextUtils.isEmpty(info.getGameName())) {
                mTvRecorderType.setText(info.getGameName());
            } else {
                mTvRecorderType.setText(getString(R.string.please_set_recorder_type));
            }
        }
        // An empty detail shows a prompt string, which onRoomNoticeClick turns back into an empty
        // string before opening the editor.
        if(TextUtils.isEmpty(info.getDetail())){
            mTvRoomNotice.setText(getString(R.string.please_write_room_notice));
        }else{
            mTvRoomNotice.setText(info.getDetail());
        }
        mTvFangyan.setText(info.getFangyan());
        // The three config labels come from mConfig, not from the room data, so they are refreshed
        // on every room fetch.
        mTvMalv.setText(String.valueOf(mConfig.malv));
        mTvResolution.setText(mConfig.resolutionStr);
        mTvZhenlv.setText(String.valueOf(mConfig.zhenlv));
    }

    /**
     * Static accessors used by the anonymous permission callback in initLogic to reach this
     * activity's private members.
     */
    public static ToastUtils getToastUtils(RecorderSettingActivity recorderSettingActivity) {
        return recorderSettingActivity.mToastUtils;
    }

    public static boolean isMemoryEnough(RecorderSettingActivity recorderSettingActivity) {
        return recorderSettingActivity.hasEnoughMemory();
    }

    public static void setMemoryUIVisibility(RecorderSettingActivity recorderSettingActivity, int visibility) {
        recorderSettingActivity.updateMemoryUI(visibility);
    }

    @Override
    public void initData() {
        super.initData();
        // Registration here is paired with unregister in onDestroy; the two onEventMainThread
        // methods receive events only while registered.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        mConfig = RecorderManagerHelper.getRecordConfig();
        initViewModel();
        getMyRoomInfo();
    }

    /**
     * Needs mConfig from initData and mTbRecorder from initView, since it reads both right away.
     */
    @Override
    public void initLogic() {
        super.initLogic();
        // Single-element array so the anonymous listener and callback can write this local.
        final boolean[] isPermitRequest = {false};
        mTbRecorder.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    isPermitRequest[0] = on;
                    // The permission result arrives asynchronously, after the config below has
                    // already been saved with the toggle's new state.
                    PerMissionUtil.showPermissionStorageDialog(RecorderSettingActivity.this, "录制视频，需要访问您的本机存储", new BaseCallback<List<String>, Boolean>() {
                        @Override
                        public void callBack(List<String> strings, Boolean aBoolean) {
                            // With permission granted, the memory check either turns the toggle
                            // back off and hides the storage rows, or shows them; a denied request
                            // only clears the local flag.
                            if (aBoolean) {
                                if (!isMemoryEnough(RecorderSettingActivity.this)) {
                                    getToastUtils(RecorderSettingActivity.this).toast(getString(R.string.meomory_not_enougth));
                                    mTbRecorder.setToggleOff();
                                    isPermitRequest[0] = false;
                                    setMemoryUIVisibility(RecorderSettingActivity.this, View.GONE);
                                } else {
                                    setMemoryUIVisibility(RecorderSettingActivity.this, View.VISIBLE);
                                }
                            } else {
                                isPermitRequest[0] = false;
                            }
                        }
                    });
                } else {
                    updateMemoryUI(View.GONE);
                }
                // Saved on every toggle change, on or off, before the permission callback has run.
                mConfig.isSyncRecoder = on;
                MmkvManager.Companion.getInstance().setRecorderConfig(JSON.toJSONString(mConfig));
            }
        });
        // Restores the toggle from the stored config, then shows or hides the storage rows to
        // match its current state.
        if (mConfig.isSyncRecoder == true) {
            mTbRecorder.setToggleOn();
        } else {
            mTbRecorder.setToggleOff();
        }
        if (mTbRecorder.toggleOn) {
            updateMemoryUI(View.VISIBLE);
        } else {
            updateMemoryUI(View.GONE);
        }
        // Low free space overrides the stored setting: the toggle is turned off and false is
        // saved, whatever the user chose before.
        if (!hasEnoughMemory()) {
            mTbRecorder.setToggleOff();
            mConfig.isSyncRecoder = false;
            MmkvManager.Companion.getInstance().setRecorderConfig(JSON.toJSONString(mConfig));
        }
    }

    @Override
    public void initView() {
        initViews();
        mToastUtils = ToastUtils.getInstance();
        // Free space is measured once when the view is built and shown in readable units by
        // Formatter.formatFileSize; it is not refreshed later.
        mTvMamory.setText(String.format(getString(R.string.recorder_memory_tip), Formatter.formatFileSize(RecorderSettingActivity.this, getMemoryInfo())));
        mTvFilePath.setText(RecorderManagerHelper.getFilePath());
        initClickListener();
    }

    /**
     * Every row forwards to its handler; the rows must already be bound by initViews, or these
     * calls fail on null views.
     */
    private void initClickListener() {
        mLlRoomName.setOnClickListener(view -> onRoomNameClick(view));
        mLlRoomNotice.setOnClickListener(view -> onRoomNoticeClick(view));
        mLlType.setOnClickListener(view -> onTypeClick(view));
        mLlFangyan.setOnClickListener(view -> onFangyanClick(view));
        mLlMalv.setOnClickListener(view -> onMalvClick(view));
        mLlResolution.setOnClickListener(view -> onResolutionClick(view));
        mLlZhenlv.setOnClickListener(view -> onZhenlvClick(view));
        mRecorderManage.setOnClickListener(view -> onRecorderManageClick(view));
        llRecorderBlockWord.setOnClickListener(view -> onBlockWordClick(view));
        mTvFeedback.setOnClickListener(view -> onFeedbackClick(view));
    }

    /**
     * Returns true when the deep link starts an activity; if starting it throws for any reason, a
     * toast is shown and false is returned.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            mToastUtils.toast(R.string.recorder_no_install_qq);
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_setting);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
    }

    /**
     * Updates both the label and mConfig for the chosen type, then saves the whole config. A type
     * other than 0, 1 or 2 changes nothing but still saves. For types 0 and 2 the text must parse
     * as an integer, or Integer.valueOf throws NumberFormatException before the save.
     */
    public void onEventMainThread(RecorderConfigEvent event) {

        switch (event.type) {
            case 0:
                mTvMalv.setText(event.config);
                mConfig.malv = Integer.valueOf(event.config);
                break;
            case 1:
                mTvResolution.setText(event.config);
                mConfig.resolutionStr = event.config;
                break;
            case 2:
                mTvZhenlv.setText(event.config);
                mConfig.zhenlv = Integer.valueOf(event.config);
                break;
        }
        // Serialises the whole config, so the values set by the toggle and the other types are
        // written again too.
        MmkvManager.Companion.getInstance().setRecorderConfig(JSON.toJSONString(mConfig));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denied permission counts as failure and turns the toggle off with a toast; an
        // empty result array leaves success true and does nothing.
        if (requestCode == 1000) {
            boolean success = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    success = false;
                    break;
                }
            }
            if (!success) {
                if (mTbRecorder != null) {
                    ToastUtils.getInstance().toast("请设置录制所需的存储权限");
                    mTbRecorder.setToggleOff();
                }
            }
        }
    }

    public void showRecorderConfigDialog(Context context, List<String> contentList, int countPerLoop, int type){
        // Builds and shows a new dialog on each call; the choice comes back through EventBus as a
        // RecorderConfigEvent, not as a return value.
        new RecorderConfigDialog.Builder(context, contentList, countPerLoop, type).create().show();
    }

    /**
     * Starts a new fetch, whose result reaches the screen through the observer set up in
     * initViewModel.
     */
    public void onEventMainThread(RefreshRoomInfoEvent event) {
        getMyRoomInfo();
    }

}
