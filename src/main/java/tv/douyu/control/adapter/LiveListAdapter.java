/*
 * Lists live rooms, each showing a name, an online count and an image. One position can be
 * highlighted with pink text and an orange online icon. The online count is shortened to tens of
 * thousands once it exceeds 10000.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.List;

import tv.douyu.model.bean.LiveBean;

public class LiveListAdapter extends BaseAdapter {

    private List<LiveBean> beans;
    private Context context;
    /**
     * -1 means no row is highlighted.
     */
    private int highlightPos = -1;

    public LiveListAdapter(List<LiveBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    /**
     * Rebinds all rows so the previous highlight is cleared.
     */
    public void setHeightLightPos(int position) {
        highlightPos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_live_list_item, null);
        }
        TextView online_txt = ViewHolder.get(convertView, R.id.online_txt);
        TextView room_name_txt = ViewHolder.get(convertView, R.id.room_name_txt);
        SimpleDraweeView room_iv = ViewHolder.get(convertView, R.id.room_iv);
        // Both branches set the name color, the icon and the count color, so a recycled view never
        // keeps another row's highlight.
        if (position == highlightPos) {
            room_name_txt.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
            drawable = context.getResources().getDrawable(R.drawable.icon_online_orange);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            online_txt.setCompoundDrawables(drawable, null, null, null);
            online_txt.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
        } else {
            room_name_txt.setTextColor(context.getResources().getColor(R.color.white));
            drawable = context.getResources().getDrawable(R.drawable.icon_online_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            online_txt.setCompoundDrawables(drawable, null, null, null);
            online_txt.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_gray2));
        }
        LiveBean bean = beans.get(position);
        room_name_txt.setText(bean.getName());
        // Counts above 10000 are divided by 10000 to one decimal place with 万 appended. For
        // example, "25000" becomes "2.5万", while exactly "10000" is shown as is.
        if (Integer.valueOf(bean.getOnline()) > 10000) {
            online_txt.setText(String.format("%2.1f", (double) Integer.valueOf(bean.getOnline()) / 10000) + "万");
        } else {
            online_txt.setText(bean.getOnline());
        }
        room_iv.setImageURI(bean.getSrc());
        return convertView;
    }

    /**
     * Shared scratch field, overwritten on each getView call.
     */
    private Drawable drawable;
}
