/*
 * Binds an already inflated share card by view id. The card holds achievement text, a name, an
 * avatar loaded from a URI, and a vertical list of medals showing their images or a placeholder.
 * Each updateDate call replaces the whole medal list.
 */
package com.tencent.tv.qie.usercenter.medal;

import android.content.res.Resources;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.List;

public class ShareView {

    TextView mAchive;
    TextView mApp;
    RecyclerView mRecyclerView;
    SimpleDraweeView mAvatar;

    private MedalAdapter mMedalAdapter;

    public ShareView(View view) {
        mAchive = view.findViewById(R.id.mAchive);
        mApp = view.findViewById(R.id.mApp);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mAvatar = view.findViewById(R.id.iv_avatar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));

        mMedalAdapter = new MedalAdapter();
        mRecyclerView.setAdapter(mMedalAdapter);
        mResources = view.getContext().getResources();

    }

    public void setAchive(Spanned achive) {
        mAchive.setText(achive);
    }


    public void setHead(String head) {
        // A null head is turned into an empty string so Uri.parse is never given null.
        mAvatar.setImageURI(Uri.parse(head == null ? "" : head));
    }

    public void setName(String name) {
        mApp.setText(name);
    }

    public void destroy() {
    }

    private Resources mResources;

    public void updateDate(List<MedalWithImg> medalWithImgs) {
        // setNewData swaps in the given list rather than appending to it.
        mMedalAdapter.setNewData(medalWithImgs);
    }

    public class MedalAdapter extends BaseQuickAdapter<MedalWithImg, BaseViewHolder> {

        public MedalAdapter() {
            super(R.layout.share_medal_item);
        }

        @Override
        public void convert(BaseViewHolder helper, MedalWithImg item) {
            // Only TYPE_NONE uses the placeholder. Any other type draws the bitmap, which may be
            // null when the download produced none.
            if (item.getType() == MedalWithImg.TYPE_NONE) {
                helper.setImageDrawable(R.id.iv_avatar, ContextCompat.getDrawable(mContext, R.drawable.no_medal));
            } else {
                helper.setImageBitmap(R.id.iv_avatar, item.getImage());
            }

            // Every item needs a non-null medal, since its name and unlock condition are read
            // here.
            helper.setText(R.id.mApp, item.getMedal().getName());
            helper.setText(R.id.mUnlock, item.getMedal().getUnlockCondition());
        }

    }

}
