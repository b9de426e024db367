/*
 * Binds a list of AnchorDataBean items to the special header layout, showing only each anchor's
 * avatar.
 */
package tv.douyu.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.competition.bean.AnchorDataBean;

public class HeaderAdapter extends BaseQuickAdapter<AnchorDataBean,BaseViewHolder>
{
    public HeaderAdapter()
    {
        super(R.layout.layout_main_home_reco_special_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorDataBean item)
    {
        // Binding lives in bindHeader, so a subclass can change it by overriding that method
        // alone.
        bindHeader(helper,item);
    }

    protected void bindHeader(BaseViewHolder helper, AnchorDataBean item)
    {
        SimpleDraweeView headerIcon = (SimpleDraweeView) helper.getView(R.id.mIcon1);
        // The avatar string is loaded as an image URI into the mIcon1 view.
        headerIcon.setImageURI(item.getAvatar());
    }
}
