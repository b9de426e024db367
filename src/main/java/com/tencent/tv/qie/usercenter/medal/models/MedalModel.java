/*
 * Epoxy model for one medal cell. The holder finds the name, status badge, image and clickable
 * content views once, and bind fills them from the attributes on every bind.
 */
package com.tencent.tv.qie.usercenter.medal.models;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.medal.BaseEpoxyHolder;

public abstract class MedalModel extends EpoxyModelWithHolder<MedalModel.MedalHolder> {
    @EpoxyAttribute
    String mName;
    @EpoxyAttribute
    String picUrl;
    @EpoxyAttribute
    int status;
    /**
     * DoNotHash keeps the listener's value out of equality, so a new listener instance on each
     * build does not by itself mark the cell as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    View.OnClickListener clickListener;

    @Override
    public void bind(MedalHolder holder) {
        holder.mContent.setOnClickListener(clickListener);
        // picUrl must not be null, since Uri.parse rejects null.
        holder.mMedalPic.setImageURI(Uri.parse(picUrl));
        // Only status 2 leaves the badge visible, with "已佩戴". Status 0 hides it, and any other
        // value, such as 1, sets it visible and then GONE.
        if (status == 0) {
            holder.mStatus.setVisibility(View.GONE);

        } else {
            holder.mStatus.setVisibility(View.VISIBLE);
            if (status == 2) {
                holder.mStatus.setText("已佩戴");
            } else {
                holder.mStatus.setVisibility(View.GONE);
            }
        }
        holder.mName.setText(mName);
    }

    public static class MedalHolder extends BaseEpoxyHolder {
        TextView mName;
        TextView mStatus;
        SimpleDraweeView mMedalPic;
        View mContent;

        @Override
        public void bindView(View itemView) {
            super.bindView(itemView);
            mMedalPic = itemView.findViewById(R.id.mMedalPic);
            mStatus = itemView.findViewById(R.id.mStatus);
            mName = itemView.findViewById(R.id.mName);
            mContent = itemView.findViewById(R.id.mContent);
        }
    }

}
