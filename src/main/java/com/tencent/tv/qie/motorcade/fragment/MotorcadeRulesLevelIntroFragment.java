/*
 * Shows the motorcade level rules as a vertical list. One request to the motorcade config endpoint
 * fills a quick adapter, and each row shows one level's icon, formatted exp value, member count,
 * admin count and summon times. initUI gives the RecyclerView a linear layout and attaches the
 * adapter. initDatas starts the request, and a successful response replaces the adapter's data.
 * The view binding is inflated once and reused on later onCreateView calls.
 */
package com.tencent.tv.qie.motorcade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.motorcade.MotorcadeUtils;
import com.tencent.tv.qie.motorcade.R;
import com.tencent.tv.qie.motorcade.bean.MotorcadeLevelBean;
import com.tencent.tv.qie.motorcade.bean.MotorcadeLevelConfigBean;
import com.tencent.tv.qie.motorcade.databinding.FragmentMotocadeRulesLevelIntroBinding;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.NumberUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 车队规则 - 等级介绍
 */
public final class MotorcadeRulesLevelIntroFragment extends SoraFragment {
    @Nullable
    private FragmentMotocadeRulesLevelIntroBinding binding;
    /**
     * Created on the first getMAdapter call, so initUI and the network callback work on the same
     * adapter instance whichever of them reaches it first.
     */
    private final Lazy<LevelAdapter> mAdapterLazy = LazyKt.lazy(LevelAdapter::new);

    private LevelAdapter getMAdapter() {
        return mAdapterLazy.getValue();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing an existing binding keeps the same view tree when the view is created again;
        // this class never resets the binding to null.
        if (binding == null) {
            binding = FragmentMotocadeRulesLevelIntroBinding.inflate(inflater);
        }
        return super.onCreateView(inflater, container, savedInstanceState, binding);
    }

    @Override
    public void initDatas() {
        loadData();
    }

    private void loadData() {
        // The request sends no parameters. Only success is overridden here, so after a failed load
        // the list keeps whatever rows it already had, which is none on the first load.
        QieNetClient2.getIns().put().GET("v1/motorcade/config", new QieEasyListener2<MotorcadeLevelConfigBean>(this) {
            @Override
            public void onQieSuccess(QieResult<MotorcadeLevelConfigBean> result) {
                // setNewData replaces the whole list instead of appending, so running loadData
                // again does not duplicate rows.
                getMAdapter().setNewData(result.getData().levelConfig);
            }
        });
    }

    @Override
    public void initUI() {
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        // The layout manager is set only when the binding and its list both exist.
        if (binding != null && binding.rvList != null) {
            binding.rvList.setLayoutManager(llm);
        }
        // Once bound, the adapter fills the list as soon as setNewData delivers rows.
        getMAdapter().bindToRecyclerView(binding != null ? binding.rvList : null);
    }

    public static final class LevelAdapter extends BaseQuickAdapter<MotorcadeLevelBean, BaseViewHolder> {

        public LevelAdapter() {
            super(R.layout.item_motorcade_level_intro);
        }

        @Override
        public void convert(@Nullable BaseViewHolder helper, @NotNull MotorcadeLevelBean item) {
            if (helper != null) {
                // The icon resource is chosen from the level number by MotorcadeUtils. The exp
                // value goes through NumberUtils.formatLargeNum before display, while the member,
                // admin and summon values are set as they come.
                helper.setImageResource(R.id.iv_level, MotorcadeUtils.Companion.getMotorcadeSimpleIconByLevel(mContext, item.level));
                helper.setText(R.id.tv_power, NumberUtils.formatLargeNum(item.exp));
                helper.setText(R.id.tv_people, item.carMember);
                helper.setText(R.id.tv_manager, item.adminMember);
                helper.setText(R.id.tv_called, item.summonTimes);
            }
        }
    }
}
