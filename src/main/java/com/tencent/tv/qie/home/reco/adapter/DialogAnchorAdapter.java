/*
 * Binds anchor beans to list rows showing name, description and avatar, with fixed placeholder
 * text when the description is empty.
 */
package com.tencent.tv.qie.home.reco.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.model.bean.AnchorDataBean;

/**
 * 主播列表适配器
 */
public class DialogAnchorAdapter extends BaseQuickAdapter<AnchorDataBean, BaseViewHolder> {

    public DialogAnchorAdapter() {
        super(R.layout.layout_main_home_reco_item);
    }

    @Override
    public void convert(BaseViewHolder helper, AnchorDataBean item) {
        helper.setText(R.id.mName, item.getNickname());
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the placeholder text.
        helper.setText(R.id.mDes, TextUtils.isEmpty(item.getShowDetails()) ? "暂无简介" : item.getShowDetails());
        SimpleDraweeView mIcon = helper.getView(R.id.mIcon);
        // The avatar value is used directly as the image URI, with no URL building.
        mIcon.setImageURI(item.getAvatar());
    }

}
