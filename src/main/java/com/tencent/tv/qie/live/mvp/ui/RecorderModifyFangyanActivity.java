/*
 * Lets the user view the current dialect and pick a new one. The current dialect comes from the
 * "fangyan" intent extra. FangYanModel loads the choices, which are shown in a four-column grid
 * through RecorderFangYanItemAdapter. FangYanModel reports back through the IFangYanView
 * callbacks: showContent with the list, modifyFangyanSuccess or modifyFangyanFail after a submit,
 * and showError. The modify button stays disabled until a cell is tapped, and that tap records the
 * chosen value sent by modifyFangyan.
 */
package com.tencent.tv.qie.live.mvp.ui;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.mvp.adapter.RecorderFangYanItemAdapter;
import com.tencent.tv.qie.live.mvp.model.FangYanBean;
import com.tencent.tv.qie.live.mvp.presenter.FangYanModel;
import com.tencent.tv.qie.live.mvp.view.IFangYanView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.eventbus.RefreshRoomInfoEvent;

/**
 * 类描述：方言选择
 */
public class RecorderModifyFangyanActivity extends BaseBackActivity implements IFangYanView {


    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.rv_fangyan)
    RecyclerView mRvFangyan;
    @BindView(R.id.tv_modify)
    Button mTvModify;
    @BindView(R.id.tv_selected_fangyan)
    TextView mTvSelectedFangyan;
    private FangYanModel mPresenter;
    private RecorderFangYanItemAdapter mAdapter;
    private List<FangYanBean> mFangYanList;
    private String mUpdateFangyan;
    private String mCurrentFangyan;
    private ToastUtils mToastUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_fangyan);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mPresenter = ViewModelProviders.of(this).get(FangYanModel.class);
        // The presenter returns its results through this field, so it must be set before
        // getFangYanList or modifyFangyan is called.
        mPresenter.mFangYanView = this;
        mAdapter = new RecorderFangYanItemAdapter(this);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        mRvFangyan.setLayoutManager(linearLayoutManager);
        mRvFangyan.setAdapter(mAdapter);
        mToastUtils = ToastUtils.getInstance();
        mAdapter.setOnItemClickListener(new RecorderFangYanItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes mFangYanList. This is the same list handed to the
                // adapter in showContent, so the indices line up.
                mUpdateFangyan = mFangYanList.get(position).getDialect_value();
                mTvModify.setTextColor(getResources().getColor(R.color.white));
                mTvModify.setEnabled(true);
                mAdapter.setSelectedItem(position);

            }
        });
        mTvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.modifyFangyan(mUpdateFangyan);
            }
        });
        // The button starts disabled with gray text, so modifyFangyan cannot be sent before
        // mUpdateFangyan holds a tapped value. The first tap enables it.
        mTvModify.setTextColor(getResources().getColor(R.color.color_text_gray_01));
        mTvModify.setEnabled(false);
    }

    @Override
    protected void initData() {
        mFangYanList = new ArrayList<>();
        mCurrentFangyan = getIntent().getStringExtra("fangyan");
        // A missing or empty extra becomes "无". This keeps mCurrentFangyan non-null for the equals
        // call in showContent, and it lets an entry whose dialect_value is "无" be highlighted.
        if (TextUtils.isEmpty(mCurrentFangyan)) {
            mCurrentFangyan = "无";
            mTvSelectedFangyan.setText("无");
        } else {
            mTvSelectedFangyan.setText(mCurrentFangyan);
        }
    }

    @Override
    protected void initLogic() {
        mPresenter.getFangYanList();
    }

    @Override
    public void showContent(List<FangYanBean> list) {
        mFangYanList = list;
        mAdapter.setDatas(mFangYanList);
        // Highlights the first entry that matches the current dialect. If none matches, the
        // adapter keeps its earlier selection, 0 at first, so the first cell appears selected.
        // This highlight does not set mUpdateFangyan or enable the button.
        for (int i = 0; i < mFangYanList.size(); i++) {
            if (mCurrentFangyan.equals(mFangYanList.get(i).getDialect_value())) {
                mAdapter.setSelectedItem(i);
                break;
            }

        }
    }

    @Override
    public void modifyFangyanSuccess() {
        mToastUtils.toast("修改成功");
        // Posting RefreshRoomInfoEvent(false) tells EventBus subscribers to reload room info
        // before this screen closes.
        EventBus.getDefault().post(new RefreshRoomInfoEvent(false));
        finish();
    }

    @Override
    public void modifyFangyanFail() {
        // On failure the screen stays open and the selection is kept, so the user can press modify
        // again.
        mToastUtils.toast("修改失败");
    }

    @Override
    public void showError(String msg) {
        mToastUtils.toast(msg);
    }




}
