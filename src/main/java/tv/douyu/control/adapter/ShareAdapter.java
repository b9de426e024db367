/*
 * Fills a grid of share targets from the ShareBean list kept by BaseGridAdapter, showing each
 * entry's platform name and icon. The name is white when portrait is set and gray otherwise, and
 * layoutId chooses the cell layout.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng_social_sdk_res_lib.R;

import java.util.List;

import tv.douyu.model.bean.ShareBean;

public class ShareAdapter extends BaseGridAdapter<ShareBean> {

    public boolean portrait;
    public Context context;
    public int layoutId = R.layout.share_grid_view_item;

    public ShareAdapter(Context context, List<ShareBean> urls) {
        super(urls);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when one is given, so a new layoutId from setLayoutId applies
        // only to cells inflated after the change.
        convertView = convertView == null ? LayoutInflater.from(parent.getContext()).inflate(layoutId, null) : convertView;
        TextView share_platform_name_txt = (TextView) ViewHolder.get(convertView, R.id.share_platform_name_txt);
        ImageView share_img = (ImageView) ViewHolder.get(convertView, R.id.share_img);
        ShareBean bean = mBaseList.get(position);
        share_platform_name_txt.setText(bean.share_platform_name);
        if (portrait) {
            share_platform_name_txt.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            share_platform_name_txt.setTextColor(context.getResources().getColor(R.color.color_text_gray_02));
        }
        share_img.setImageResource(bean.share_icon);
        return convertView;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void isPortraitLive(boolean portrait) {
        // Takes effect at the next getView, since nothing here asks the grid to redraw.
        this.portrait = portrait;
    }
}
