/*
 * Binds one row per lineup group: it sets the group's position label and fills two nested vertical
 * lists, one for the left team's players and one for the right team's, each driven by its own
 * FirstPublishItemAdapter. A row view creates its nested layout managers and adapters once and
 * keeps them when recycled, so later binds only replace the data.
 */
package tv.douyu.features.first_publish;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;

public class FirstPublishAdapter extends BaseQuickAdapter {
	public FirstPublishAdapter() {
		super(R.layout.item_first_publish);
	}

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		// Every item in this adapter's data must be a ShowStartingGroup; anything else fails the
		// cast with a ClassCastException.
		final ShowStartingGroup group = (ShowStartingGroup) item;
		bindGroup(helper, group);
	}

	protected void bindGroup(final BaseViewHolder helper, final ShowStartingGroup group) {
		helper.setText(R.id.mType, group.getPosition());
		Context context = helper.itemView.getContext();
		RecyclerView mLeftList = helper.itemView.findViewById(R.id.mLeftList);
		// Row views are recycled, so these null checks make each nested list get its manager and
		// adapter only on first bind; later binds reach the existing adapter and swap its data
		// through setNewData.
		if (mLeftList.getLayoutManager() == null) {
			mLeftList.setLayoutManager(new LinearLayoutManager(context));
		}
		if (mLeftList.getAdapter() == null) {
			mLeftList.setAdapter(new FirstPublishItemAdapter(R.layout.item_first_publish_left_item));
		}
		((FirstPublishItemAdapter) mLeftList.getAdapter()).setNewData(group.getLeft());
		RecyclerView mRightList = helper.itemView.findViewById(R.id.mRightList);
		if (mRightList.getLayoutManager() == null) {
			mRightList.setLayoutManager(new LinearLayoutManager(context));
		}
		if (mRightList.getAdapter() == null) {
			mRightList.setAdapter(new FirstPublishItemAdapter(R.layout.item_first_publish_right_item));
		}
		((FirstPublishItemAdapter) mRightList.getAdapter()).setNewData(group.getRight());
	}
}
