/*
 * Binds each subscribed-expert row. It copies the ExpertBean fields into a new GuessExpertBean and
 * hands that to the embedded GuessExpertInfoView. It then fills the introduction text and a
 * scheme-count line. The base adapter inflates item_guess_sub_expert for each row and calls
 * convert once for every bound position.
 */
package com.torvevia.leguess.subscribe.expert;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvevia.leguess.bean.ExpertBean;
import com.torvevia.leguess.bean.GuessExpertBean;
import com.torvevia.leguess.view.GuessExpertInfoView;
import com.torvevia.tv.leguess.R;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

/**
 * 竞猜订阅 - 专家详情tab - 已订阅专家列表Adapter
 */
public final class GuessExpertSubAdapter extends BaseQuickAdapter<ExpertBean, BaseViewHolder> {
    public GuessExpertSubAdapter() {
        super(R.layout.item_guess_sub_expert);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable ExpertBean item) {
        // Without a view holder there is nothing to bind, so the row is left as it was.
        if (helper == null){
            return;
        }

        GuessExpertInfoView infoView = helper.getView(R.id.sub_expert_view);
        // A null item still produces a bean, with each copied field set to null.
        GuessExpertBean guessExpertBean = new GuessExpertBean();
        guessExpertBean.setUid(item == null ? null : item.getUid());
        guessExpertBean.setNickname(item == null ? null : item.getNickname());
        guessExpertBean.setLable(item == null ? null : item.getLabel());
        guessExpertBean.setTag_win(item == null ? null : item.getTag_win());
        guessExpertBean.setTag_history(item == null ? null : item.getTag_history());
        guessExpertBean.setUrl(item == null ? null : item.getUrl());
        guessExpertBean.setSource(item == null ? null : item.getSource());
        guessExpertBean.setWin(item == null ? null : item.getWin());
        guessExpertBean.setPercent(item == null ? null : item.getPercent());

        infoView.setData(guessExpertBean);

        helper.setText(R.id.sub_expert_introduce, item == null ? null : item.getDesc());

        // 方案数无法解析为数字时按0处理
        Integer parsedSchemeNum = item != null && item.getScheme_num() != null ? StringsKt.toIntOrNull(item.getScheme_num()) : null;
        // toIntOrNull gives null for text such as "abc", which counts as 0. "-2" parses but is not
        // above 0, so both show 暂无最新方案. "3" shows 共有3条新方案, built from the original string rather
        // than the parsed number.
        int schemeNum = parsedSchemeNum != null ? parsedSchemeNum : 0;
        String schemeNumText = schemeNum > 0 ? "共有" + (item == null ? null : item.getScheme_num()) + "条新方案" : "暂无最新方案";
        helper.setText(R.id.expert_scheme_num, schemeNumText);
    }
}
