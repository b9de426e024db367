/*
 * Binds each ShareItem to a grid cell: the picture comes from its URL, and its selected flag
 * drives the highlight and the mButton marker. Picture taps are reported as child clicks for the
 * fragment's listener.
 */
package tv.douyu.features.competition_share;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class SharePicAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {

    public SharePicAdapter() {
        super(R.layout.item_competition_share_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItem item) {
        bindPicItem(helper, item);
    }

    protected void bindPicItem(BaseViewHolder helper, ShareItem matchPic) {
        SimpleDraweeView imageView = helper.getView(R.id.mPic);
        imageView.setSelected(matchPic.isSelect());
        // Without this registration the fragment's OnItemChildClickListener never fires for
        // picture taps.
        helper.addOnClickListener(R.id.mPic);
        imageView.setImageURI(Uri.parse(matchPic.getUrl()));
        // Only the selected item shows mButton.
        helper.setVisible(R.id.mButton,matchPic.isSelect());
    }
}
