/*
 * Binds one playoff section's bracket. Parent rows show a confrontation's teams, badges, rankings
 * and series score; child rows show each match's period, score and start time. Backgrounds
 * alternate by parent and child index to draw connector lines and striping. Tapping a parent
 * toggles it and collapses every other row, so after a tap at most one confrontation is open.
 */
package com.tencent.tv.qie.match.classify.playoff;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.util.TimeUtil;

import java.util.List;
import java.util.Locale;

public class RightExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_PARENT = 1;
    public static final int TYPE_CHILD = 2;

    public RightExpandAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_PARENT, R.layout.item_left_parent);
        addItemType(TYPE_CHILD, R.layout.item_left_child);
    }

    private void updateChildView(BaseViewHolder helper, ExpandChild item) {
        Match match = item.match();
        // Even child indices get a transparent background and odd ones bg_item_child: j=0 gives
        // (0+1)%2=1, so transparent; j=1 gives 0, so striped.
        if ((item.getChildPosition() + 1) % 2 != 0) {
            helper.setBackgroundRes(R.id.mChild, android.R.color.transparent);
        } else {
            helper.setBackgroundRes(R.id.mChild, R.drawable.bg_item_child);
        }
        // With the flag set, children under an even-indexed parent draw the connector line and
        // children under an odd-indexed parent do not: parent index 0 gives (0+1)%2=1, so the line
        // is drawn.
        if (item.hasMath()) {
            if ((item.parentPosition() + 1) % 2 == 0) {
                helper.setBackgroundRes(R.id.mRight, android.R.color.transparent);
            } else {
                helper.setBackgroundRes(R.id.mRight, R.drawable.item_playoff_child_line);
            }
        } else {
            helper.setBackgroundRes(R.id.mRight, android.R.color.transparent);
        }
        helper.setText(R.id.mStatus, match.getPeriod());
        // Locale.ENGLISH keeps the goals in ASCII digits whatever the device locale; goals 2 and 1
        // show as "2-1".
        helper.setText(R.id.mScore, String.format(Locale.ENGLISH,"%d-%d", match.getTeamGoal1(), match.getTeamGoal2()));
        helper.setText(R.id.mTimeDay, TimeUtil.month(match.getStartTime()));
        helper.setText(R.id.mTimeHour, TimeUtil.minute(match.getStartTime()));
    }

    private void updateParentView(BaseViewHolder helper, ExpandParent item) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.itemView.findViewById(R.id.mContent).getLayoutParams();
        // The first row in the list gets no top margin; every later parent gets the parent_top
        // dimension.
        if (helper.getLayoutPosition() == 0) {
            params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
        } else {
            params.setMargins(params.leftMargin, helper.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.parent_top), params.rightMargin, params.bottomMargin);
        }
        helper.itemView.findViewById(R.id.mContent).setLayoutParams(params);
        if (item.hasMatch()) {
            // Even-indexed parents get the "down" connector and odd ones the "up" connector,
            // pairing them: index 0 gives 1%2=1, so down; index 1 gives 0, so up.
            if ((item.position() + 1) % 2 == 0) {
                helper.setBackgroundRes(R.id.mRight, R.drawable.item_playoff_parent_up);
            } else {
                helper.setBackgroundRes(R.id.mRight, R.drawable.item_playoff_parent_down);
            }
        } else {
            helper.setBackgroundRes(R.id.mRight, android.R.color.transparent);
        }
        Confrontation confrontation = item.confrontation();
        helper.setText(R.id.mTeamLeft, confrontation.getTeamName1());
        helper.setText(R.id.mLeftRanking, confrontation.getTeamDesc1());

        helper.setText(R.id.mScore, String.format(Locale.ENGLISH,"%d:%d", confrontation.getTeamScore1(), confrontation.getTeamScore2()));

        helper.setText(R.id.mTeamRight, confrontation.getTeamName2());
        helper.setText(R.id.mRightRanking, confrontation.getTeamDesc2());

        SimpleDraweeView leftImg = helper.itemView.findViewById(R.id.mLeftImg);
        leftImg.setImageURI(Uri.parse(confrontation.getTeamBadge1()));


        SimpleDraweeView rightImg = helper.itemView.findViewById(R.id.mRightImg);
        rightImg.setImageURI(Uri.parse(confrontation.getTeamBadge2()));

        // The arrow follows the expanded state on every bind.
        helper.setImageResource(R.id.mArrow, item.isExpanded() ? R.drawable.arrow_up : R.drawable.arrow_down);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = helper.getAdapterPosition();
                // Walks positions from the end down to the first non-header row. Expanding or
                // collapsing at i changes only rows after i, so the lower positions still to be
                // visited stay valid.
                for (int i = getData().size() - 1; i >= getHeaderLayoutCount(); i--) {
                    if (position == i) {
                        if (item.isExpanded()) {
                            collapse(position, false);
                        } else {
                            expand(position, false);
                        }
                    } else {
                        collapse(i, false);
                    }
                }
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        // Item types other than parent and child are not bound.
        switch (multiItemEntity.getItemType()) {
            case TYPE_PARENT:
                updateParentView(holder, (ExpandParent) multiItemEntity);
                break;
            case TYPE_CHILD:
                updateChildView(holder, (ExpandChild) multiItemEntity);
                break;
        }
    }
}
