/*
 * Starts app screens from activities or fragments. The play overloads funnel into the
 * Intent-taking overload, which adds entranceSource, entrancePosition and show_style extras. It
 * opens the portrait player when its first argument equals "2" and the normal player otherwise,
 * while the shorter overloads fill defaults such as "1" for that argument and -1 for position. The
 * startActivity and startActivityForResult helpers launch the target and then apply the
 * slide_in_from_right and slide_out_from_left animations, which take effect because
 * overridePendingTransition is called right after the start.
 */
package tv.douyu.misc.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torvevia.task.R;
import com.tencent.tv.qie.util.QieActivityManager;

import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;

/**
 * <br>Title: 跳转工具类
 */
public class SwitchUtil {


    public static final void play(final String roomId,final String cateType) {
        // Passes "1" as the first argument, which selects the normal player, forwards roomId and
        // cateType into the next two parameters, cateType and entranceSource, and uses position
        // -1.
        play("1",roomId,cateType,-1);
    }
    public static final void play(final String roomId,final String cateType,final String entranceSource) {
        play(roomId, cateType, entranceSource,-1);
    }

    public static final void play(final String roomId,final String cateType,final String entranceSource,int position) {
        // The cateType value is stored under the "roomId" extra key, and the first argument goes
        // on to become the show_style value.
        play(roomId, new Intent().putExtra("roomId", cateType), entranceSource, position);
    }

    public static final void play(final String roomId,final String cateType,final String cate,final String entranceSource,int position) {
        // Same as the overload above, with cate added under the cate_type extra key.
        play(roomId, new Intent().putExtra("roomId", cateType).putExtra("cate_type",cate), entranceSource, position);
    }
    public static final void play(final String roomId,final Bundle bundle,final String entranceSource,int position) {
        // A null bundle launches nothing; otherwise its extras are copied into a fresh Intent.
        if(null != bundle){
            Intent intent = new Intent();
            intent.putExtras(bundle);
            play(roomId,intent, entranceSource, position);
        }
    }

    public static final void play(final String roomId,final Intent intent,final String entranceSource, int position) {
        // A null intent is ignored silently, and any exception from starting the activity is only
        // printed, so callers get no failure signal.
        if(null != intent){
            intent.putExtra("entranceSource",entranceSource);
            intent.putExtra("entrancePosition",position);
            intent.putExtra("show_style",roomId);
            try {
                // Only the exact string "2" opens the portrait player; null or any other value
                // falls to the normal player.
                if("2".equals(roomId)){
                    QieActivityManager.startAct(intent, PortraitPlayerActivity.class);
                } else {
                    QieActivityManager.startAct(intent, PlayerActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final void startActivity(Activity mainActivity, Class<? extends Activity> class1) {
        mainActivity.startActivity(new Intent(mainActivity, class1));
        mainActivity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

    public static final void startActivity(Activity mainActivity, Class<? extends Activity> class1, Bundle bundle) {
        mainActivity.startActivity(new Intent(mainActivity, class1).putExtras(bundle));
        mainActivity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

    public static final void startActivity(Activity mainActivity, Intent intent) {
        mainActivity.startActivity(intent);
        mainActivity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

    public static final void startActivityForResult(Activity mainActivity, Class<? extends Activity> class1, Bundle bundle) {
        // Uses request code 6, which the caller's onActivityResult must match to recognise the
        // reply.
        startActivityForResult(mainActivity, class1, bundle, 6);
    }

    public static final void startActivityForResult(Activity activity, Class<? extends Activity> class1, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, class1);
        // Unlike the startActivity overloads that take a bundle, this one accepts a null bundle by
        // skipping putExtras.
        if (bundle != null)
            intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

    public static final void startActivity(Fragment mainActivity, Class<? extends Activity> class1) {
        // The transition is applied on the hosting activity because the fragment itself has no
        // overridePendingTransition, so the fragment must be attached for getActivity() to return
        // an activity.
        mainActivity.startActivity(new Intent(mainActivity.getActivity(), class1));
        mainActivity.getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

    public static final void startActivity(Fragment mainActivity, Class<? extends Activity> class1, Bundle bundle) {
        mainActivity.startActivity(new Intent(mainActivity.getActivity(), class1).putExtras(bundle));
        mainActivity.getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

}
