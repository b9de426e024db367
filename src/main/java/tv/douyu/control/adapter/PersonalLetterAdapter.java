/*
 * List adapter for private letters with an edit mode. With display on, each row shows a checkbox
 * and a background that follows the item's check flag; with it off, checkboxes are hidden. With
 * anim also set, rows whose checkbox changes visibility get in or out animations from the
 * PersonalLetterAnim helper, which also fixes the content width. Read state picks the icon and
 * title color, and formatTime turns the seconds timestamp into relative or dated text. Only
 * addItems notifies; after removeItem or clearItems the caller must call notifyDataSetChanged.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tv.douyu.model.bean.PersonalLetterModel;
import tv.douyu.view.helper.PersonalLetterAnim;

public class PersonalLetterAdapter extends BaseAdapter {

	public static final long ONE_MINUTE = 60 * 1000L;
	public static final long ONE_HOUR = 60 * ONE_MINUTE;
	public static final long ONE_DAY = 24 * ONE_HOUR;
	/**
	 * Month and year are fixed lengths: 30 days and 12 × 30 = 360 days.
	 */
	public static final long ONE_MONTH = 30 * ONE_DAY;
	public static final long ONE_YEAR = 12 * ONE_MONTH;

	private Context context;
	private LayoutInflater inflater;
	private List<PersonalLetterModel> items = new ArrayList<PersonalLetterModel>();
	private PersonalLetterAnim animHelper;
	private boolean anim, display;
	/**
	 * A field rather than a local, reassigned on every getView call; between calls it only holds
	 * the last bound row's holder.
	 */
	private ViewHolder holder = null;

	public PersonalLetterAdapter(Context context, PersonalLetterAnim animHelper) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.animHelper = animHelper;
	}
	
	public boolean isAnim() {
		return anim;
	}

	public void setAnim(boolean anim) {
		this.anim = anim;
	}

	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}
	
	/**
	 * Appends in order, duplicates kept, then refreshes the list.
	 */
	public void addItems(List<PersonalLetterModel> list) {
		for (PersonalLetterModel item : list) {
			items.add(item);
		}
		notifyDataSetChanged();
	}

	/**
	 * Removes the first equal element without notifying the list.
	 */
	public void removeItem(PersonalLetterModel item) {
		items.remove(item);
	}

	/**
	 * Returns the backing list itself, so changes made through it skip notification too.
	 */
	public List<PersonalLetterModel> getLists() {
		return items;
	}
	
	public void clearItems() {
		items.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public PersonalLetterModel getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_item_personalletter,
					null);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.linearlayout_item);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iamgeview_title_personal_letter_item);
			holder.tempView = (TextView) convertView.findViewById(R.id.view_temp);
			holder.titleView = (TextView) convertView.findViewById(R.id.textview_title_personal_letter_item);
			holder.contentView = (TextView) convertView.findViewById(R.id.textview_content_personal_letter_item);
			holder.timeView = (TextView) convertView.findViewById(R.id.textview_time_personal_letter_item);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.relativelayout_content);
			// The width is set once, when the row is created; recycled rows keep it.
			holder.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
					animHelper.getItemWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_edit_personal_letter);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		PersonalLetterModel item = getItem(position);

		if (isDisplay()) {
			holder.itemLayout.setFocusable(false);
			if(isAnim()) {
				// The animation is attached only while the checkbox is not yet visible, so rows
				// already in edit mode don't replay it on rebind.
				if (holder.checkBox.getVisibility() != View.VISIBLE) {
					holder.checkBox.setAnimation(animHelper.getCheckBoxAnimIn());
					holder.contentLayout.setAnimation(animHelper.getItemViewAnimIn());
				}
			}
			holder.checkBox.setVisibility(View.VISIBLE);
			if(item.isCheck()) {
				holder.checkBox.setChecked(true);
				// ARGB #220000ff: blue at alpha 0x22, 34 of 255, about 13 percent.
				holder.itemLayout.setBackgroundColor(Color.parseColor("#220000ff"));
			} else {
				holder.checkBox.setChecked(false);
				holder.itemLayout.setBackgroundColor(Color.WHITE);
			}
		} else {
			holder.itemLayout.setFocusable(false);
			if(isAnim()) {
				if(holder.checkBox.getVisibility() != View.GONE) {
					holder.checkBox.setAnimation(animHelper.getCheckBoxAnimOut());
					holder.contentLayout.setAnimation(animHelper.getItemViewAnimOut());
				}
			}
			holder.checkBox.setVisibility(View.GONE);
			holder.itemLayout.setBackgroundResource(R.drawable.selector_list_item_bg);
		}
		
		if(item.isRead()) {
			holder.iconView.setImageResource(R.drawable.read_personal_letter_icon);
			holder.titleView.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.iconView.setImageResource(R.drawable.unread_personal_letter_icon);
			holder.titleView.setTextColor(Color.parseColor("#333333"));
		}
		holder.titleView.setText(item.sub);
		holder.contentView.setText(item.src_nick);
		try{
			// ts is epoch seconds held as a string; a missing or non-numeric value leaves the time
			// blank.
			holder.timeView.setText(formatTime(Long.parseLong(item.ts)));
		}catch(Exception e){
			holder.timeView.setText("");
		}
		
		holder.tempView.setText("");
		
		return convertView;

	}

	/**
	 * Works on l, the elapsed milliseconds. Negative l gives the error string and under a minute
	 * gives just now. Under an hour gives N minutes, and under a day gives N hours. After that
	 * comes yesterday, then N days for recent calendar days, then a date. getDayBoundary(now, -2)
	 * is the start of yesterday, so now minus it is the time since yesterday began.
	 */
	private String formatTime(long date) {
		String str = null;
		long now = System.currentTimeMillis();
		long l = now - date * 1000;
		if (l < 0) {
			str = context.getResources().getString(
					R.string.pulldown_time_error);
		} else if (l < ONE_MINUTE) {
			str = context.getResources().getString(
					R.string.pulldown_updated_just_now);
		} else if (l < ONE_HOUR) {
			str = l / ONE_MINUTE + "分钟";
			str = String.format(context.getResources().getString(
					R.string.pulldown_updated_at), str);
		} else if (l < ONE_DAY) {
			str = l / ONE_HOUR + "小时";
			str = String.format(context.getResources().getString(
					R.string.pulldown_updated_at), str);
		} else if(l > ONE_DAY && l < now - getDayBoundary(now, -2)) {
			str = "昨天";
			long dayInterval = l / (24 * 3600 * 1000);
		} else if (l > now - getDayBoundary(now, -2) && getDaysBetween(date * 1000, now) < 10) {
			str = getDaysBetween(date * 1000, now) + "天";
			str = String.format(context.getResources().getString(
					R.string.pulldown_updated_at), str);
		} else {
			// When the letter's year matches the current year the date shows as MM.dd, for example
			// 03.07; otherwise the full yyyy.MM.dd form is used.
			if(formatYear(now).equals(formatYear(date * 1000))) {
				str = new SimpleDateFormat("MM.dd").format(date * 1000);
			} else if(!formatYear(now).equals(formatYear(date))) {
				str = new SimpleDateFormat("yyyy.MM.dd").format(date * 1000);
			} else {
				str = "";
			}
		}

		return str;

	}
	
	/**
	 * Truncates both instants to local midnight, divides the difference by 24 hours and adds 1.
	 * The same day gives 1 and consecutive days give 2.
	 */
	public Long getDaysBetween(Long dateFrom, Long dateTo) {  
        Calendar from = Calendar.getInstance();  
        from.setTimeInMillis(dateFrom);  
        from.set(Calendar.HOUR_OF_DAY, 0);  
        from.set(Calendar.MINUTE, 0);  
        from.set(Calendar.SECOND, 0);  
        from.set(Calendar.MILLISECOND, 0);  
  
        Calendar to = Calendar.getInstance();  
        to.setTimeInMillis(dateTo);  
        to.set(Calendar.HOUR_OF_DAY, 0);  
        to.set(Calendar.MINUTE, 0);  
        to.set(Calendar.SECOND, 0);  
        to.set(Calendar.MILLISECOND, 0);  
  
        return (to.getTime().getTime() - from.getTime().getTime()) / (24 * 3600 * 1000) + 1;  
    }
	
    /** 
     * 将日期移动 diff 天后，返回该天结束（次日零点）的时间戳 
     */  
    private Long getDayBoundary(long now, int diff){  
        Calendar calendar = Calendar.getInstance();  
        calendar.setTimeInMillis(now);  
        calendar.add(Calendar.DATE, diff);  
        // Hour 24 relies on the lenient Calendar rolling over to 00:00 of the next day. With diff
        // -2, a time on the 10th gives midnight starting the 9th, the start of yesterday.
        calendar.set(calendar.get(Calendar.YEAR),  
                calendar.get(Calendar.MONTH),  
                calendar.get(Calendar.DAY_OF_MONTH),  
                24,  
                0,  
                0);  
        return calendar.getTimeInMillis();  
    } 

	private String formatYear(long time) {

		// A new formatter on each call, using the default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy");

		return format.format(time);
	}
	
	/**
	 * Row views cached in the row's tag on first inflation, so recycled rows skip findViewById.
	 */
	private class ViewHolder {

		RelativeLayout itemLayout;
		ImageView iconView;
		TextView tempView;
		TextView titleView;
		TextView contentView;
		TextView timeView;
		LinearLayout contentLayout;
		CheckBox checkBox;

	}

}
