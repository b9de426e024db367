/*
 * RecyclerView adapter for the anchor dialog's list, where each row shows an anchor's nickname,
 * description and avatar. Binding is done in the protected bindAnchor, which a subclass can
 * override.
 */
package tv.douyu.main.auth;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.competition.bean.AnchorDataBean;

public class DialogAnchorAdapter extends BaseQuickAdapter<AnchorDataBean, BaseViewHolder> {


    public DialogAnchorAdapter() {
        super(R.layout.layout_main_home_reco_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorDataBean item) {
        bindAnchor(helper, item);

    }

    protected void bindAnchor(BaseViewHolder helper, AnchorDataBean item) {
        helper.setText(R.id.mName, item.getNickname());
        // A null or empty description falls back to the placeholder text 暂无简介.
        helper.setText(R.id.mDes, TextUtils.isEmpty(item.getShow_details()) ? "暂无简介" : item.getShow_details());
        SimpleDraweeView mImage = helper.getView(R.id.mIcon);
        mImage.setImageURI(item.getAvatar());
    }
}
