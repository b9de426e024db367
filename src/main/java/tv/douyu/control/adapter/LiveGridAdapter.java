/*
 * Grid adapter that binds live room entries into the room preview item layout. getView inflates a
 * new row or reuses one, then hands it to setViewInfo. setViewInfo fills in the room name, owner
 * nickname and online count, a phone tag or a dialect tag, the owner avatar and the preview image.
 * Rows whose entry lacks any of the checked fields are blanked instead.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import com.tencent.tv.qie.util.Util;
import tv.douyu.model.bean.LiveBean;

/**
 * 推荐Gridview 适配器
 * 
 */
public class LiveGridAdapter extends BaseGridAdapter<LiveBean> {
	private LinearLayout.LayoutParams itemParams;
	private Context context;

	public LiveGridAdapter(Context context, List<LiveBean> list) {
		super(list);
		this.context = context;
		// A 30 dp square, converted to pixels for this context.
		itemParams = new LinearLayout.LayoutParams((int) Util.dip2px(
				this.context, 30), (int) Util.dip2px(
				this.context, 30));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		if (view == null) {
			try {
				view = View.inflate(parent.getContext(),
						R.layout.item_room_preview, null);
			} catch (InflateException e) {
				e.printStackTrace();
			}

		}
		setViewInfo(view, position);

		return view;
	}

	@Override
	public void setViewInfo(View v, int position) {
		// A null entry leaves the view exactly as it was.
		LiveBean bean = getItem(position);
		if(bean == null){
			return;
		}
		TextView roomName = ViewHolder.get(v, R.id.room_name);
		TextView author = ViewHolder.get(v, R.id.author);
		TextView online = ViewHolder.get(v, R.id.online);
		TextView iconFlag = ViewHolder.get(v, R.id.icon_flag);
		ImageView tagPhone = ViewHolder.get(v, R.id.iv_tag_phone);
		SimpleDraweeView avatar = ViewHolder.get(v, R.id.avatar_image);
		SimpleDraweeView preview = ViewHolder.get(v, R.id.preview_iv);
		// If any field is empty, the views are cleared and nothing below runs, so a recycled view
		// does not keep the text and images of the row it showed before.
		if(TextUtils.isEmpty(bean.getName())
				|| TextUtils.isEmpty(bean.getNick())
				|| TextUtils.isEmpty(bean.getOnline())
				|| TextUtils.isEmpty(bean.getNick())
				|| TextUtils.isEmpty(bean.getSrc()))
		{
			//保护
			roomName.setText("");
			author.setText("");
			online.setText("");
			iconFlag.setVisibility(View.GONE);
			tagPhone.setVisibility(View.GONE);
			avatar.setImageURI((Uri) null);
			preview.setImageURI((Uri) null);
			return;
		}

		roomName.setText(bean.getName());
		author.setText(bean.getNick());
		
		online.setText(bean.getOnline());
		// The count must be an integer string. Counts above 10000 are shown in units of ten
		// thousand with one decimal and the ten-thousand character; 12345 gives 1.2. Exactly 10000
		// is shown as it is.
		if(Integer.valueOf(bean.getOnline()) > 10000){
			double onlineNum = Integer.valueOf(bean.getOnline()) / 10000D;
			String onlineStr = String.format("%2.1f", onlineNum) + "\u4e07";
			online.setText(onlineStr);
		}
		else{
			online.setText(bean.getOnline());
		}

		// showStyle "2" shows the phone tag and hides the flag. Any other value hides the phone
		// tag and shows the dialect label when one is set. An analytics event with that label is
		// logged each time the row binds.
		if("2".equals(bean.showStyle))
		{
			tagPhone.setVisibility(View.VISIBLE);
			iconFlag.setVisibility(View.GONE);
		}else
		{
			tagPhone.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(bean.fangyan)) {
				MobclickAgent.onEvent(context, "live_video_dialect_label", bean.fangyan);
				iconFlag.setText(bean.fangyan);
				iconFlag.setBackgroundResource(R.drawable.icon_live_flag_small_pink);
				iconFlag.setVisibility(View.VISIBLE);
			} else {
				iconFlag.setVisibility(View.GONE);
			}
		}
		
		// The time value is the current milliseconds divided by 86400000, the count of whole days
		// since the epoch, so the URL changes once per UTC day; 1700000000000 ms gives 19675.
		avatar.setImageURI(Uri.parse("http://uc.avatar.example/avatar.php?uid=" + bean.getOwnerId()
				+ "&time" + System.currentTimeMillis() / 86400000L + "&size=middle"));
		preview.setImageURI(Uri.parse(bean.getSrc()));
	}

}
