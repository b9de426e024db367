/*
 * Lists one team's players inside a lineup group row, showing name, jersey number and picture. The
 * item layout is passed in, so the same class serves both the left and the right column. On top of
 * the normal binding, onBindViewHolder sets vertical margins by position, giving a 10dp gap at the
 * top and bottom of the list and 15dp between rows.
 */
package tv.douyu.features.first_publish;

import android.content.res.Resources;
import android.net.Uri;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.Locale;

import tv.douyu.model.bean.StartingPlayer;

public class FirstPublishItemAdapter extends BaseQuickAdapter {
	public FirstPublishItemAdapter(int layout) {
		super(layout);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		Resources resources = holder.itemView.getResources();
		// Views inside a RecyclerView get RecyclerView.LayoutParams, which extends
		// MarginLayoutParams, so the cast holds.
		ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams());
		// Every branch sets both margins because recycled views keep their old ones. With three
		// players: 0 gets top 10 and bottom 0, 1 gets top 15 and bottom 0, 2 gets top 15 and
		// bottom 10. A single player gets 10 on both sides.
		if (position == 0) {
			params.topMargin = (int) resources.getDimension(R.dimen.dp10);
			if (getData().size() == 1) {
				params.bottomMargin = (int) resources.getDimension(R.dimen.dp10);
			} else {
				params.bottomMargin = 0;
			}
		} else if (position == getData().size() - 1) {
			params.bottomMargin = (int) resources.getDimension(R.dimen.dp10);
			params.topMargin = (int) resources.getDimension(R.dimen.dp15);
		} else {
			params.bottomMargin = 0;
			params.topMargin = (int) resources.getDimension(R.dimen.dp15);
		}
	}

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		StartingPlayer startingPlayer = (StartingPlayer) item;
		bindPlayer(helper, startingPlayer);
	}

	protected void bindPlayer(BaseViewHolder helper, StartingPlayer startingPlayer) {
		helper.setText(R.id.mName, startingPlayer.getPlayerName());
		// Appends the "号" suffix to the jersey number, so 10 becomes "10号"; the fixed Locale keeps
		// the formatting the same on every device.
		helper.setText(R.id.mNumber, String.format(Locale.ENGLISH, "%s号", startingPlayer.getJerseyNum()));
		SimpleDraweeView view = helper.itemView.findViewById(R.id.mPic);
		view.setImageURI(Uri.parse(startingPlayer.getPlayerIcon()));
	}
}
