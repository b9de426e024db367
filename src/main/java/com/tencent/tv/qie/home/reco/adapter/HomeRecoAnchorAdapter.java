/*
 * Multi-type list adapter for recommended anchors. Type 1 rows show the avatar, name, first tag
 * and a live animation; type 2 rows use a see-more layout with nothing bound. mNeedEndAni lets the
 * owner hide the animation on every row.
 */
package com.tencent.tv.qie.home.reco.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.home.reco.bean.RecoAnchor;
import com.tencent.tv.qie.home.reco.item.RecoAnchorItem;
import com.tencent.tv.qie.net.QieNetClient;

public class HomeRecoAnchorAdapter extends BaseMultiItemQuickAdapter<RecoAnchorItem, BaseViewHolder> {

    private boolean mNeedEndAni = true;

    public HomeRecoAnchorAdapter() {
        super(null);
        // These type numbers must match what RecoAnchorItem.getItemType returns, or rows get no
        // layout mapping.
        addItemType(1, R.layout.item_reco_anchor);
        addItemType(2, R.layout.item_reco_anchor_see_more);
    }

    @Override
    public void convert(BaseViewHolder helper, RecoAnchorItem itemViewModel) {
        // Only type 1 rows with a non-null anchor are bound; type 2 rows keep their static layout.
        if (itemViewModel.getItemType() == 1) {
            if (itemViewModel.getRecoAnchor() != null) {
                showAnchor(helper, itemViewModel.getRecoAnchor());
            }
        }
    }

    public boolean isNeedEndAni() {
        return mNeedEndAni;
    }

    public void setNeedEndAni(boolean mNeedEndAni) {
        // Does not refresh rows already bound; the new value applies from the next bind.
        this.mNeedEndAni = mNeedEndAni;
    }

    private void showAnchor(BaseViewHolder baseViewHolder, @NonNull RecoAnchor recoAnchor) {
        SimpleDraweeView mIcon = baseViewHolder.getView(R.id.mHead);
        TextView mName = baseViewHolder.getView(R.id.mAnchorName);
        TextView mTag = baseViewHolder.getView(R.id.mTag);
        final LottieAnimationView lv_icon = baseViewHolder.getView(R.id.lv_icon);
        // The animation is started on every bind, even when the view is set GONE further down.
        lv_icon.playAnimation();
        // The avatar URL is built from the anchor's uid rather than read from a field of the bean.
        mIcon.setImageURI(QieNetClient.getUserAvatar(recoAnchor.getAnchorUid()));
        mName.setText(recoAnchor.getAnchorName());
        // Shows the first tag, or nothing when there is none.
        if (recoAnchor.getAnchorTags() != null && !recoAnchor.getAnchorTags().isEmpty()) {
            mTag.setText(recoAnchor.getAnchorTags().get(0).getTagName());
        } else {
            mTag.setText("");
        }
        // The animation shows only for show status "1" with the flag on; any other status,
        // including null, hides it.
        if ("1".equals(recoAnchor.getShowStatus()) && isNeedEndAni()) {
            lv_icon.setVisibility(View.VISIBLE);
        } else {
            lv_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
