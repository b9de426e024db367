/*
 * Binds recommended-anchor items into a multi-type list. Type 1 items show an anchor's avatar,
 * name, first tag and a live animation. Type 2 items inflate a see-more layout and get no data
 * binding. The needEndAni flag can be set from outside and controls whether the animation view is
 * shown, so callers set it and then refresh the list to apply it.
 */
package tv.douyu.main;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.home.reco.item.RecoAnchorItem;
import com.tencent.tv.qie.home.reco.bean.RecoAnchor;

public class HomeRecoAnchorAdapter extends BaseMultiItemQuickAdapter<RecoAnchorItem, BaseViewHolder> {


    /**
     * Starts true; when false the animation view is hidden for every anchor, whatever its show
     * status.
     */
    private boolean needEndAni = Boolean.TRUE;

    public HomeRecoAnchorAdapter() {
        super(null);
        addItemType(1, R.layout.item_reco_anchor);
        addItemType(2, R.layout.item_reco_anchor_see_more);
    }

    public void setNeedEndAni(boolean needEndAni) {
        this.needEndAni = needEndAni;
    }

    public boolean isNeedEndAni() {
        return needEndAni;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecoAnchorItem item) {
        convertItem(helper, item);
    }

    /**
     * Binds only type 1 items that carry an anchor; a type 1 item with a null anchor keeps
     * whatever its recycled view last showed.
     */
    protected void convertItem(BaseViewHolder helper, RecoAnchorItem item) {
        if (item.getItemType() == 1
                && item.getRecoAnchor() != null) {
            bindAnchor(helper, item.getRecoAnchor());
        }
    }


    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    private void bindAnchor(BaseViewHolder holder, @NonNull RecoAnchor recoAnchor) {
        SimpleDraweeView mHead = (SimpleDraweeView) holder.getView(R.id.mHead);
        TextView mAnchorName = (TextView) holder.getView(R.id.mAnchorName);
        TextView mTag = (TextView) holder.getView(com.torvevia.task.R.id.mTag);
        LottieAnimationView lvIcon = (LottieAnimationView) holder.getView(R.id.lv_icon);
        // Playback starts on every bind, even when the view is then set to GONE below.
        lvIcon.playAnimation();
        mHead.setImageURI(Uri.parse("https://avatar.example/avatar.php?uid=" + recoAnchor.getAnchorUid()));
        mAnchorName.setText(recoAnchor.getAnchorName());
        // Only the first tag's name is shown; with no tags the label is cleared.
        if (recoAnchor.getAnchorTags() != null && !recoAnchor.getAnchorTags().isEmpty()) {
            mTag.setText(recoAnchor.getAnchorTags().get(0).getTag_name());
        } else {
            mTag.setText("");
        }
        // The animation is visible only for show status "1" with needEndAni on; any other status,
        // including null, hides it.
        if ("1".equals(recoAnchor.getShowStatus())&&isNeedEndAni()) {
            lvIcon.setVisibility(View.VISIBLE);
        } else {
            lvIcon.setVisibility(View.GONE);
        }
    }
}
