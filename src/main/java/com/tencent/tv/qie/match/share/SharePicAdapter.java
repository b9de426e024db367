/*
 * Binds each ShareItem to a thumbnail cell and registers the image as a clickable child, so taps
 * reach the fragment's child-click listener with the item position.
 */
package com.tencent.tv.qie.match.share;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;

public class SharePicAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder>{

    public SharePicAdapter() {
        super(R.layout.item_competition_share_pic);
    }

    @Override
    public void convert(BaseViewHolder helper, ShareItem item) {
        SimpleDraweeView mPic = helper.getView(R.id.mPic);
        // The selection flag becomes the view's selected state, so the chosen thumbnail can be
        // drawn differently from the rest.
        mPic.setSelected(item.isSelect());
        helper.addOnClickListener(R.id.mPic);
        mPic.setImageURI(Uri.parse(item.getUrl()));
        // mButton's visibility follows the selection flag, and it is rebound whenever the fragment
        // notifies a changed row.
        helper.setGone(R.id.mButton, item.isSelect());
    }
}
