/*
 * List adapter for followed rooms with a launch-reminder toggle on each row. getView binds
 * nickname, category and avatar and sets the toggle from the follow's launchRemind value. It
 * disables the toggle when the global switch status is "0". Flipping a toggle updates the bean and
 * isSelectedMap, then posts the new status through APIHelper. The first tag in the reply is added
 * to or removed from push tags through PushUtil.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.tv.qie.R;
import com.zcw.togglebutton.ToggleButton;

import java.util.HashMap;
import java.util.List;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.RoomRemindCallBack;
import tv.douyu.misc.util.LogUtil;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.model.bean.RemindFollowListBean;

public class RemindFollowListAdapter extends BaseAdapter {

    /**
     * Maps a position to the toggle last bound there. Rows are recycled, so one button can sit
     * under several positions.
     */
    public HashMap<Integer, ToggleButton> tbuttonList;
    /**
     * Maps a position to its reminder state. It is written on bind for values "0" and "1" and on
     * every flip.
     */
    public HashMap<Integer, Boolean> isSelectedMap;

    List<RemindFollowListBean> follows;
    Context context;
    private final static String TAG = "RemindFollowListAdapter";

    public RemindFollowListAdapter(List<RemindFollowListBean> follows, Context context) {
        this.follows = follows;
        this.context = context;
        tbuttonList = new HashMap<Integer, ToggleButton>();
        isSelectedMap = new HashMap<Integer, Boolean>();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return follows == null ? 0 : follows.size();
    }

    @Override
    public Object getItem(int i) {
        return follows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup group) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_follow_item, null);
        }

        TextView nickname = ViewHolder.get(view, R.id.nickname_txt);
        TextView cateName = ViewHolder.get(view, R.id.cate_txt);
        final ImageView avatar = ViewHolder.get(view, R.id.avatar_iv);
        ToggleButton tbtn = ViewHolder.get(view, R.id.remind_room_tbtn);
        final RemindFollowListBean follow = follows.get(position);
        nickname.setText(follow.getNick());
        cateName.setText(follow.getGameName());

        //如果全局开关没有设为是，则设开关为不可用
        if("0".equals(Config.getInstance(SoraApplication.getInstance()).getSwitch_status())){
            tbtn.setEnabled(false);
            if("1".equals(follow.getLaunchRemind())){
                tbtn.setOnColor(context.getResources().getColor(R.color.button_gray));
            }
        }else{
            tbtn.setEnabled(true);
        }

        // Values other than "0" and "1" leave the toggle as the recycled row had it and leave
        // isSelectedMap unchanged.
        if("0".equals(follow.getLaunchRemind())){
            tbtn.setToggleOff();
            isSelectedMap.put(position,false);
        }else if("1".equals(follow.getLaunchRemind())){
            tbtn.setToggleOn();
            isSelectedMap.put(position,true);
        }

        // The listener set here captures this bind's position and follow.
        tbtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                String status;
                if (on) {
                    status = "1";
                    follow.setLaunchRemind(status);
                    isSelectedMap.put(position, true);
                } else {
                    // Turning off sends "2" to the server while the bean stores "0", the value the
                    // bind code reads as off.
                    status = "2";
                    follow.setLaunchRemind("0");
                    isSelectedMap.put(position,false);
                }

                APIHelper.getSingleton().postRoomRemind(context, follow.getId(), status, remindCallBack(on));
            }
        });

        // Loads asynchronously into the avatar view captured here. A null bitmap falls back to the
        // default head image. A reply for a row since bound to another follow is dropped.
        avatar.setTag(follow);
        Ion.with(group.getContext())
                .load(follow.getAvatar())
                .asBitmap()
                .setCallback(new FutureCallback<Bitmap>() {
                    @Override
                    public void onCompleted(Exception e, Bitmap bitmap) {
                        if (avatar.getTag() != follow) {
                            return;
                        }
                        if (bitmap != null) {
                            avatar.setImageBitmap(bitmap);
                        } else {
                            avatar.setImageResource(R.drawable.image_head);
                        }
                    }
                });

        // Records the toggle under this position, replacing any button stored there before.
        if (tbtn != null) {
            tbuttonList.put(position, tbtn);
        }

        return view;
    }


    /**
     * Each request gets its own callback, so a reply adds or removes the push tag as its own
     * toggle asked, whatever rows were toggled since.
     */
    RoomRemindCallBack remindCallBack(final boolean addingTag) {
        return new RoomRemindCallBack() {

            @Override
            public void onSuccess(List<String> tags) {
                super.onSuccess(tags);

                if (tags != null) {
                    // Only the first returned tag is logged and applied.
                    LogUtil.i(TAG, "return tag is " + tags.get(0));
                    updateTag(tags.get(0), addingTag);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
    }


    /**
     * Starts an add or delete task on the PushUtil singleton with an empty argument array.
     */
    private void updateTag(String tag, boolean isSubscribe) {
        //添加tag
        if (isSubscribe) {
            PushUtil.getInstance().new AddTagTask(tag).execute(new Void[0]);
        } else {
            PushUtil.getInstance().new DelTagTask(tag).execute(new Void[0]);
        }
    }

}
