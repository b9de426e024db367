/*
 * Lets the anchor pick a room dialect from a four-column grid and submit it. The current dialect
 * comes from the "fangyan" intent extra and falls back to "无" when empty. initLogic requests the
 * list. When it arrives, the adapter gets the data and the entry whose dialect_value equals the
 * current one is highlighted. Tapping an item records its value and enables the modify button.
 * Pressing the button sends modifyFangyan; on success the page toasts, posts
 * RefreshRoomInfoEvent(false) and finishes, and otherwise it only toasts failure.
 */
package com.tencent.tv.qie.live.info.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.RecorderViewModel;
import com.tencent.tv.qie.live.info.adapter.RecorderFangYanItemAdapter;
import com.tencent.tv.qie.live.info.bean.RecorderFangYanBean;
import com.tencent.tv.qie.util.ViewModelProviders;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.eventbus.RefreshRoomInfoEvent;

public class RecorderModifyFangyanActivity extends SoraActivity {
    TextView mTvSelectedFangyan;
    LinearLayout mLlTitle;
    RecyclerView mRvFangyan;
    Button mTvModify;
    private List<RecorderFangYanBean> mFangYanList;

    private RecorderFangYanItemAdapter mAdapter;

    private RecorderViewModel recorderViewModel;

    // 吐司
    private ToastUtils mToastUtils;
    /**
     * Dialect chosen by tapping. It is null until an item is tapped, and the button stays disabled
     * until then.
     */
    private String mUpdateFangyan;
    private String mCurrentFangyan;

    @Override
    public void initData() {
        mFangYanList = new ArrayList<>();
        mCurrentFangyan = getIntent().getStringExtra("fangyan");
        if (TextUtils.isEmpty(mCurrentFangyan)) {
            // Substituting "无" also gives the highlight loop below a non-null string to compare
            // against.
            mCurrentFangyan="无";
            mTvSelectedFangyan.setText("无");
        } else {
            mTvSelectedFangyan.setText(mCurrentFangyan);
        }
    }

    @Override
    public void initView() {
        initViews();
        recorderViewModel = ViewModelProviders.of(this).get(RecorderViewModel.class);
        recorderViewModel.getRoomFangyanList().observe(this, recorderFangYanBeanQieResult -> {
            if (recorderFangYanBeanQieResult != null && recorderFangYanBeanQieResult.getError() == 0) {
                // Replaces the list with server data. Item clicks index into this list by adapter
                // position, so it must be the same list the adapter shows.
                mFangYanList = recorderFangYanBeanQieResult.getData();
                mAdapter.setDatas(mFangYanList);

                // RecyclerView显示条目高亮
                for (int i = 0; i < mFangYanList.size(); ++i) {
                    if (mCurrentFangyan.equals(mFangYanList.get(i).getDialect_value())) {
                        mAdapter.setSelectedItem(i);
                        break;
                    }
                }
            } else {
                // A null result or a non-zero error code both land here, and the grid keeps its
                // earlier contents.
                mToastUtils.toast(R.string.recorder_get_fangyan_list_error);
            }
        });
        recorderViewModel.getModifyRoomFangyanResult()
                .observe(this, qieResult -> {
                    if (qieResult != null && qieResult.getError() == 0) {
                        mToastUtils.toast(R.string.recorder_modify_success);
                        // Other screens listening for this event reload room info; the false flag
                        // is passed as is.
                        EventBus.getDefault().post(new RefreshRoomInfoEvent(false));
                        finish();
                    } else {
                        mToastUtils.toast(R.string.recorder_modify_failure);
                    }
                });
        mAdapter = new RecorderFangYanItemAdapter(this);
        // Four columns per row, so for example 10 dialects fill three rows with 4, 4 and 2.
        mRvFangyan.setLayoutManager(new GridLayoutManager(this, 4));
        mRvFangyan.setAdapter(mAdapter);

        // 吐司
        mToastUtils = ToastUtils.getInstance();

        // 方言item点击事件
        mAdapter.setOnItemClickListener((view, position) -> {
            // Maps the tapped position to its dialect_value. Only the value is sent, not the
            // display text.
            mUpdateFangyan = mFangYanList.get(position).getDialect_value();
            mTvModify.setTextColor(getResources().getColor(R.color.white));
            mTvModify.setEnabled(true);

            // RecyclerView显示条目高亮
            mAdapter.setSelectedItem(position);
        });

        // 修改按钮点击事件
        mTvModify.setOnClickListener(v -> {
            recorderViewModel.modifyFangyan(mUpdateFangyan);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Starting state is gray and disabled, so nothing can be submitted before a selection.
        mTvModify.setTextColor(getResources().getColor(R.color.color_text_gray_01));
        mTvModify.setEnabled(false);
    }

    @Override
    public void initLogic() {
        // Triggers the list request answered by the getRoomFangyanList observer.
        recorderViewModel.getFangYanList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_fangyan);
    }

    private void initViews() {
        mTvSelectedFangyan = (TextView) findViewById(R.id.tv_selected_fangyan);
        mLlTitle = (LinearLayout) findViewById(R.id.ll_title);
        mRvFangyan = (RecyclerView) findViewById(R.id.rv_fangyan);
        mTvModify = (Button) findViewById(R.id.tv_modify);
    }
}
