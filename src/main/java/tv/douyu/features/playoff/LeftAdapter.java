/*
 * Shows the playoff groups as a single-selection list. The selected row gets a black label on a
 * highlighted background, and the others a gray label on a transparent one. Tapping a row marks
 * only that row as selected, reports it through Action.seePlayOff and redraws the whole list. The
 * selection is kept in the items' own flags, not in the adapter.
 */
package tv.douyu.features.playoff;

import android.content.res.Resources;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;

import com.tencent.tv.qie.match.classify.playoff.PlayOffParentItem;

class LeftAdapter extends BaseQuickAdapter<PlayOffParentItem, BaseViewHolder> {

  private Action action;

  @Override
  protected void convert(BaseViewHolder holder, PlayOffParentItem item) {
    bindItem(holder, item);
  }

  LeftAdapter(Action action) {
    super(R.layout.item_playoff_left);
    this.action = action;
  }

  protected void bindItem(BaseViewHolder holder, final PlayOffParentItem entity) {
    Resources res = holder.itemView.getResources();
    if (entity.isSelect()) {
      holder.setTextColor(R.id.mText, res.getColor(tv.douyu.base.R.color.color_black));
      holder.itemView.setBackgroundResource(R.drawable.bg_basketball_rank_group_selected);
    } else {
      holder.itemView.setBackgroundResource(android.R.color.transparent);
      holder.setTextColor(R.id.mText,
              res.getColor(tv.douyu.base.R.color.color_text_gray_01));
    }
    holder.setText(R.id.mText, entity.playOffParent().getName());

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Every flag is cleared before the tapped entity is marked, so only the tapped item stays
        // selected after the redraw.
        for (PlayOffParentItem item : mData) {
          item.setIsSelect(false);
        }
        entity.setIsSelect(true);
        action.seePlayOff(entity);
        notifyDataSetChanged();
      }
    });
  }

  interface Action {
    void seePlayOff(PlayOffParentItem item);
  }
}
