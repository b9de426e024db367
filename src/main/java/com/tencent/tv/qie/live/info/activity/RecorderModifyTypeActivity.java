/*
 * Shows the room's current category and lets the streamer pick a new one. The selection passed in
 * the intent labels the header, and once the category list loads from RecorderApiViewModel it is
 * handed to RecorderModifyTypeView as the starting position. The screen registers on the default
 * EventBus in initView and unregisters in onDestroy; a RecorderModifyTypeEvent received on the
 * main thread closes it.
 */
package com.tencent.tv.qie.live.info.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderApiViewModel;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.NewRecorderTypeBean;
import tv.douyu.view.eventbus.RecorderModifyTypeEvent;
import tv.douyu.view.view.RecorderModifyTypeView;

/**
 * 设置直播间分区
 */
public class RecorderModifyTypeActivity extends SoraActivity {
    TextView mTvTypeName;
    RecorderModifyTypeView mTypeView;
    private String mTagName = "";
    private String mTagId = "";
    private String mChildId = "";
    private boolean mIsAuth = true;

    private EventBus mEventBus;


    @Override
    public void initView() {
        initViews();
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        // getStringExtra returns null for a missing key, so these fields can end up null instead
        // of the empty defaults declared above.
        mTagName = getIntent().getStringExtra("tag_name");
        mTagId = getIntent().getStringExtra("tag_id");
        mChildId = getIntent().getStringExtra("child_id");
        String childName = getIntent().getStringExtra("child_name");
        // isAuth defaults to true when the caller does not supply it.
        mIsAuth = getIntent().getBooleanExtra("isAuth", true);
        // When both the parent and child names are present they fill the two-argument format
        // resource; when only the parent is present it is shown alone; otherwise a prompt to
        // choose a category is shown.
        if (!TextUtils.isEmpty(childName) && !TextUtils.isEmpty(mTagName)) {
            mTvTypeName.setText(String.format(getString(R.string.recorder_live_room_type), mTagName, childName));
        } else if (!TextUtils.isEmpty(mTagName)) {
            mTvTypeName.setText(mTagName);
        } else {
            mTvTypeName.setText(getString(R.string.recorder_select_type));
        }
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_type);
    }

    private void loadData() {
        RecorderApiViewModel.Companion.get(this).getRecorderType(new RecorderApiViewModel.RecorderApiCallback<List<NewRecorderTypeBean>>() {
            @Override
            public void onFailure(int code, @NotNull String desc) {
                // On failure only the server's description is toasted, and the type view is not
                // initialised.
                ToastUtils.getInstance().toast(desc);
            }

            @Override
            public void onSuccess(List<NewRecorderTypeBean> newRecorderTypeBeans) {
                // Because the list arrives asynchronously, the view is positioned on the tag name,
                // tag id and child id from the intent only at this point.
                mTypeView.setInitPosition(mTagName, mTagId, mChildId, mIsAuth, newRecorderTypeBeans);
            }
        });
    }


    private void initViews() {
        mTvTypeName = findViewById(R.id.tv_type_name);
        mTypeView = findViewById(R.id.type_view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
    }

    public void onEventMainThread(RecorderModifyTypeEvent recorderModifyTypeEvent) {
        finish();
    }
}
