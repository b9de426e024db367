/*
 * Grid adapter that binds search results into the room preview item. It shows room name, owner
 * nickname, online count, preview image and owner avatar. A living or not-living tag is chosen by
 * show status "1".
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.List;

import tv.douyu.model.bean.SearchBean;

/**
 * 搜索 适配器
 * 
 */
public class SearchAdapter extends BaseGridAdapter<SearchBean> {
	private Context context;

	public SearchAdapter(Context context, List<SearchBean> list) {
		super(list);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// Inflated only for new rows; recycled rows are just rebound in setViewInfo.
		if (view == null) {
			view = View.inflate(parent.getContext(), R.layout.item_room_preview,
					null);

		}
		setViewInfo(view, position);

		return view;
	}

	@Override
	public void setViewInfo(View v, int position) {
		SearchBean bean = getItem(position);
		ImageView liveFlag = ViewHolder.get(v, R.id.iv_live_flag);
		TextView roomName = ViewHolder.get(v, R.id.room_name);
		TextView author = ViewHolder.get(v, R.id.author);
		TextView online = ViewHolder.get(v, R.id.online);
		SimpleDraweeView preview = ViewHolder.get(v, R.id.preview_iv);
		SimpleDraweeView avatar = ViewHolder.get(v, R.id.avatar_image);
		// A null result leaves the recycled row showing its previous content.
		if (bean != null) {
			roomName.setText(bean.getRoomName());
			author.setText(bean.getNickName());
			online.setText(bean.getOnline());
			preview.setImageURI(Uri.parse(bean.getRoomSrc()));
			// This avatar URL has no daily time value, so it stays the same for a given owner.
			avatar.setImageURI(Uri.parse("http://uc.avatar.example/avatar.php?uid=" + bean.getOwnerId()
					+ "&size=middle"));
			// Made visible on every bind, whatever a recycled row had before.
			liveFlag.setVisibility(View.VISIBLE);
			if (TextUtils.equals(bean.getShowStatus(), "1")) {
				liveFlag.setImageResource(R.drawable.img_tag_living);
			} else {
				liveFlag.setImageResource(R.drawable.img_tag_unliving);
			}
		}
		
		
	}

}
