/*
 * Shows the motorcade rules screen as a ViewPager of two child pages, with a tab indicator wired
 * to it. onCreateView inflates the binding once and hands it to the base class. initUI then gives
 * the pager an adapter over the two child fragments and builds the indicator with one title per
 * page, so it needs the binding that onCreateView creates.
 */
package com.tencent.tv.qie.motorcade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.motorcade.databinding.FragmentMotocadeRulesBinding;
import com.tencent.tv.qie.ui.SimpleViewpagerAdapter;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.IndicatorUtil;

/**
 * @功能描述 车队规则Fragment，包含车队等级权益和车队规则介绍2个子fragment
 *
 */
public final class MotorcadeRulesFragment extends SoraFragment {
    @Nullable
    private FragmentMotocadeRulesBinding binding;

    @NotNull
    private final List<SoraFragment> fragments = CollectionsKt.listOf((SoraFragment)(new MotorcadeRulesLevelIntroFragment()), (SoraFragment)(new MotorcadeRulesIntroFragment()));

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is created again, the existing binding is reused rather than inflated
        // anew.
        if (this.binding == null) {
            this.binding = FragmentMotocadeRulesBinding.inflate(inflater);
        }

        return super.onCreateView(inflater, container, savedInstanceState, this.binding);
    }

    @Override
    public void initUI() {
        SimpleViewpagerAdapter pagerAdapter = new SimpleViewpagerAdapter(this.getChildFragmentManager(), this.fragments);
        FragmentMotocadeRulesBinding currentBinding = this.binding;
        if (currentBinding != null && currentBinding.vpRules != null) {
            currentBinding.vpRules.setAdapter(pagerAdapter);
        }

        IndicatorUtil.Companion companion = IndicatorUtil.Companion;
        ViewPager vpRules;
        if (this.binding != null) {
            vpRules = this.binding.vpRules;
        } else {
            vpRules = null;
        }

        // Throws NullPointerException if initUI runs before a binding exists.
        Objects.requireNonNull(vpRules);
        MagicIndicator indicator;
        if (this.binding != null) {
            indicator = this.binding.magicIndicator;
        } else {
            indicator = null;
        }

        Objects.requireNonNull(indicator);
        // Titles map to pages by position: the first goes to the level intro page, the second to
        // the rules intro page.
        companion.buildThreeLevelIndicator(vpRules, indicator, CollectionsKt.listOf("车队特权", "车队规则"));
    }
}
