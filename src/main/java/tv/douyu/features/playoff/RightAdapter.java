/*
 * Lays out the bracket list. Type-1 items are title rows that show their data as text. Type-2
 * items are rows that are themselves a RecyclerView listing confrontations through
 * RightExpandAdapter. Through PinnedHeaderNotifyer, type-1 rows are reported as pinned headers to
 * the sticky-header decoration.
 */
package tv.douyu.features.playoff;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;

import java.util.List;

import tv.douyu.base.util.MultiTypeItem;
import tv.douyu.sticker.PinnedHeaderNotifyer;

public class RightAdapter extends BaseMultiItemQuickAdapter<MultiTypeItem, BaseViewHolder>
    implements PinnedHeaderNotifyer<MultiTypeItem> {

  @Override protected void convert(BaseViewHolder helper, MultiTypeItem item) {
    bindItem(helper, item);
  }

  public RightAdapter(List<MultiTypeItem> data) {
    super(data);
    addItemType(2, R.layout.item_right_parent);
    addItemType(1, R.layout.item_right_title);
  }

  protected void bindItem(BaseViewHolder holder, MultiTypeItem entity) {
    switch (entity.getItemType()) {
      case 1:
        holder.setText(R.id.tv, "" + entity.data());
        break;
      case 2:
        // The row view is a RecyclerView. Its adapter and layout manager are created on the first
        // bind and reused when the row is recycled, with only the new data swapped in.
        RecyclerView recyclerView = (RecyclerView) holder.itemView;
        if (recyclerView.getAdapter() == null) {
          RightExpandAdapter adapter = new RightExpandAdapter((List) entity.data());
          adapter.openLoadAnimation(1);
          recyclerView.setAdapter(adapter);
        } else {
          ((RightExpandAdapter) recyclerView.getAdapter()).setNewData((List) entity.data());
        }

        if (recyclerView.getLayoutManager() == null) {
          recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        break;
      // Any type other than 1 or 2 throws, since no layout is registered for it.
      default:
        throw new IllegalArgumentException("");
    }
  }

  @Override public int getItemCount() {
    return super.getItemCount();
  }

  @Override public MultiTypeItem getPinnedHeaderInfo(int position) {
    return getData().get(position);
  }

  @Override public boolean isPinnedHeaderType(int type) {
    return type == 1;
  }
}
