/*
 * Epoxy model for a single title row: the holder finds the mTitle view once, and bind copies the
 * title attribute into it on every bind.
 */
package com.tencent.tv.qie.usercenter.medal.models;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.medal.BaseEpoxyHolder;

public abstract class BaseTitleTextModel extends EpoxyModelWithHolder<BaseTitleTextModel.TitleTextHolder> {

    /**
     * Part of BaseTitleTextModel_'s equals and hashCode, so a changed title makes the row count as
     * changed.
     */
    @EpoxyAttribute
    String title;

    @Override
    public void bind(TitleTextHolder holder) {
        holder.mTitle.setText(title);
    }

    public static class TitleTextHolder extends BaseEpoxyHolder {
        TextView mTitle;

        @Override
        public void bindView(View itemView) {
            super.bindView(itemView);
            mTitle = itemView.findViewById(R.id.mTitle);
        }
    }

}
