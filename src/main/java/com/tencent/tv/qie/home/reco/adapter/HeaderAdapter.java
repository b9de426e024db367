/*
 * List adapter for the header row that binds only each anchor's avatar image; no other field of
 * the bean is shown.
 */
package com.tencent.tv.qie.home.reco.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.model.bean.AnchorDataBean;

public class HeaderAdapter extends BaseQuickAdapter<AnchorDataBean, BaseViewHolder> {

    public HeaderAdapter() {
        super(R.layout.layout_main_home_reco_special_header);
    }

    @Override
    public void convert(BaseViewHolder helper, AnchorDataBean item) {
        SimpleDraweeView mIcon = helper.getView(R.id.mIcon1);
        mIcon.setImageURI(item.getAvatar());
    }
}
