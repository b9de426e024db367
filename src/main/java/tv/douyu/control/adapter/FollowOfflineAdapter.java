/*
 * A grid adapter for room cards. getView reuses a recycled view when one is given, and setViewInfo
 * fills it. The preview and its container are sized first, and the avatar is placed at a fraction
 * of the preview's height. Then names, a shortened online count, the cover image and an avatar
 * image from a URL built from the owner's uid are filled in.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.Util;

import java.util.List;

import tv.douyu.model.bean.RoomBean;

public class FollowOfflineAdapter extends BaseGridAdapter<RoomBean> {
    private Context context;
    /**
     * A single 30dp-square params object, shared by every avatar view and updated with new margins
     * on each bind.
     */
    private RelativeLayout.LayoutParams avatarParams;

    public FollowOfflineAdapter(Context context, List<RoomBean> items) {
        super(items);
        this.context = context;
        avatarParams = new RelativeLayout.LayoutParams((int) Util.dip2px(this.context, 30), (int) Util.dip2px(this.context, 30));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A recycled view is reused as is; only a missing one is inflated.
        if (convertView == null) {
            view = View.inflate(parent.getContext(), R.layout.view_reco_room_item, null);
        }

        setViewInfo(view, position);
        return view;
    }

    @Override
    public void setViewInfo(View view, int position) {
        RoomBean roomBean = getItem(position);
        // A null item leaves the view's previous contents in place.
        if (roomBean != null) {
            TextView roomNameTv = (TextView) ViewHolder.get(view, com.torvevia.task.R.id.room_name);
            TextView anchorNameTv = (TextView) ViewHolder.get(view, com.torvevia.task.R.id.author);
            TextView onlineTv = (TextView) ViewHolder.get(view, com.torvevia.task.R.id.online);
            RelativeLayout relativeLayout = (RelativeLayout) ViewHolder.get(view, R.id.rl_preview);
            SimpleDraweeView avatar_iv = (SimpleDraweeView) ViewHolder.get(view, R.id.avatar_image);
            SimpleDraweeView preview_iv = (SimpleDraweeView) ViewHolder.get(view, com.torvevia.task.R.id.preview_iv);
            DisPlayUtil.setRoomImageLayoutParams(preview_iv, 10);
            DisPlayUtil.setRoomSmallLayoutParams1(relativeLayout,10);

            // The avatar's top margin is 72/80 of the preview's height, using integer division;
            // for example, a 160px preview gives 144px.
            avatarParams.setMargins((int) Util.dip2px(context, 5), (preview_iv.getLayoutParams().height * 72 / 80), 0, 0);
            avatar_iv.setLayoutParams(avatarParams);
            roomNameTv.setText(roomBean.getName());
            anchorNameTv.setText(roomBean.getNick());
            onlineTv.setText(roomBean.getOnline());
            // getOnline must hold an integer or valueOf throws. Counts over 10000 are shown in
            // units of 万 with one decimal: 12345 gives "1.2万". Exactly 10000 shows unchanged.
            if (Integer.valueOf(roomBean.getOnline()) > 10000) {

                onlineTv.setText(String.format("%2.1f", Integer.valueOf(roomBean.getOnline()) / 10000.0) + "万");
            } else {
                onlineTv.setText(roomBean.getOnline());
            }

            preview_iv.setImageURI(Uri.parse(roomBean.getCover()));
            avatar_iv.setImageURI(Uri.parse("https://uc.qiecdn.com/avatar.php?uid=" +roomBean.getOwner_uid() + "&size=middle"));


        }
    }
}
