/*
 * Lays out every item of a ListAdapter as a direct child of this LinearLayout, for a list shown
 * inside a ScrollView. Each child gets a click listener that reports its item and position to the
 * registered OnItemClickListener.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 用于显示 ScrollView中嵌套ListView的视图
 */

public class LinearLayoutForListView extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClicked(LinearLayoutForListView listView, Object itemData, int position);
	}

	private OnItemClickListener onItemClickListener = null;
	private ListAdapter adapter;

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearLayoutForListView(Context context) {
		super(context);
	}

	/**
	 * getView is called with no convertView and no parent, so nothing is recycled and every row is
	 * a fresh view. Each listener holds the item and index it had when built.
	 */
	private void addItemViews() {
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View v = adapter.getView(i, null, null);
				final Object item = adapter.getItem(i);
				final int position = i;
				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener field is read at click time, so a listener set after
						// setAdapter still receives clicks.
						if (onItemClickListener != null) {
							onItemClickListener.onItemClicked(LinearLayoutForListView.this, item, position);
						}
					}

				});
				addView(v, i);
			}
		}
	}

	/**
	 * 获取adapter
	 */
	public ListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * 设置adapter
	 */
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		// Rows are built only here, so they show the adapter's contents at the moment of this
		// call.
		addItemViews();
	}

	/**
	 * 设置item的单击事件监听
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
