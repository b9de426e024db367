/*
 * Binds each Anchor into a rank card sized from the screen width. The card shows the avatar, a
 * name prefixed with "TOP.1" and a list title chosen by the anchor's data type. Only data type 1
 * can show the live animation and forward avatar clicks to the OnChildLickListener. Every other
 * type hides the animation and disables the avatar click.
 */
package tv.douyu.main;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hpplay.common.utils.ScreenUtil;
import com.tencent.tv.qie.R;

import java.util.Locale;
import com.tencent.tv.qie.home.reco.bean.Anchor;

public class RankAdapter extends BaseQuickAdapter<Anchor,BaseViewHolder> {
    private OnChildLickListener onChildClickListener;

    public RankAdapter() {
        super(R.layout.layout_main_home_reco_anchor);
    }

    /**
     * Defaults to true; turning it off hides the animation and disables the avatar click for type
     * 1 cards.
     */
    private boolean needEndAni = Boolean.TRUE;


    public boolean isNeedEndAni() {
        return needEndAni;
    }

    public void setNeedEndAni(boolean needEndAni) {
        this.needEndAni = needEndAni;
    }


    protected void convert(BaseViewHolder helper, Anchor item) {
        convertAnchor(helper, item);
    }

    protected void convertAnchor(BaseViewHolder helper, Anchor item) {

        int screenWidth= ScreenUtil.getScreenWidth(mContext);
        View rlRootLayout = helper.getView(R.id.rl_root_layout);
        LottieAnimationView lv = helper.getView(R.id.lv_icon);
        ViewGroup.LayoutParams params = rlRootLayout.getLayoutParams();
        // Each card is a third of the screen width wide and 0.39 of it tall; on a 1080 px screen
        // that is 359 by 421 after truncation to int.
        params.width=(int)(screenWidth*0.333);
        params.height=(int)(screenWidth*0.39);
        rlRootLayout.setLayoutParams(params);

        SimpleDraweeView mHead1=helper.getView(R.id.mIcon1);
        mHead1.setImageURI(Uri.parse("https://avatar.example/avatar.php?uid=" + item.getUid()));
        helper.setText(R.id.mName, String.format(Locale.ENGLISH, "TOP.1%s", item.getNickname()));

        String  title = "";
        // Type 1 is the only branch that may attach a click listener; types 2 and 3 only change
        // the title, and any other type leaves the title empty.
        if (item.getDataType() == 1) {
            // Requires show status "1" and needEndAni. The listener field is read at click time,
            // so a listener set after binding still receives the anchor.
            if ("1".equals(item.getShowStatus())&&isNeedEndAni()) {
                lv.setVisibility(View.VISIBLE);
                mHead1.setClickable(Boolean.TRUE);
                mHead1.setOnClickListener(v->{
                    if (onChildClickListener != null){
                        onChildClickListener.onHeadClicked(item);
                    }
                });
            } else {
                // Only clickability is turned off here; a listener attached by an earlier bind
                // stays on the view.
                mHead1.setClickable(Boolean.FALSE);
                lv.setVisibility(View.GONE);
            }
            title = "明星主播榜";

        } else if (item.getDataType() == 2) {
            mHead1.setOnClickListener(null);
            lv.setVisibility(View.GONE);
            mHead1.setOnClickListener(null);
            mHead1.setClickable(Boolean.FALSE);
            title = "综合土豪榜";
        } else if (item.getDataType() == 3) {
            mHead1.setOnClickListener(null);
            lv.setVisibility(View.GONE);
            mHead1.setOnClickListener(null);
            mHead1.setClickable(Boolean.FALSE);
            title = "乐答收益榜";
        }else {
            mHead1.setOnClickListener(null);
            lv.setVisibility(View.GONE);
            mHead1.setOnClickListener(null);
            mHead1.setClickable(Boolean.FALSE);
        }
        helper.setText(R.id.mRankName,title);
    }

    public OnChildLickListener getOnChildLickListener() {
        return onChildClickListener;
    }

    public void setOnChildLickListener(OnChildLickListener l) {
        this.onChildClickListener = l;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnChildLickListener {
        void onHeadClicked(Anchor anchor);
    }
}
