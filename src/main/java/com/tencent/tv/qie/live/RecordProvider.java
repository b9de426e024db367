/*
 * Routes numbered commands from the "/recorder/function" route to broadcaster features: opening or
 * reopening the live-start entry, showing the broadcaster assistant, a rank list dialog, a
 * chat-level dialog, or starting a voice broadcast. Callers pass a type code and positional
 * arguments to setData, which casts each argument to the type its case expects. The assistant path
 * checks login first and either launches the activity through the static startActivity helper or
 * sends the user to login with the assistant class name. startActivity picks between an animated
 * in-task launch and a new-task launch depending on the context type.
 */
package com.tencent.tv.qie.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tv.qie.base.BaseObjectLinkInterface;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.live.info.activity.RecorderAssistantActivity;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.starrank.dialog.RankListDialog;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.ViewModelProviders;

import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.RecorderChatLevelDialog;

@Route(path = "/recorder/function")
public class RecordProvider extends BaseObjectProvider {
    @Override
    @Nullable
    public Object setData(int type, @Nullable Object... data) {
        // Types other than 1 to 5 match no case and do nothing, and every type returns null.
        switch (type) {
            case 1:
                boolean isReOpen = false;
                // data[1] is optional: only a Boolean there turns reopen on, so setData(1,
                // activity, true) reaches the entry's setData(3), while setData(1, activity) or a
                // non-Boolean second value reaches setData(1, "").
                if (data != null && data.length > 1 && data[1] instanceof Boolean) {
                    isReOpen = (boolean) data[1];
                }
                // data[0] must be a FragmentActivity; a null entry from the navigation manager
                // makes this case a no-op.
                BaseObjectLinkInterface openLiveFragment = ARouterNavigationManager.Companion
                        .getInstance().getOpenLiveEntry((FragmentActivity) data[0]);
                if (openLiveFragment != null) {
                    if (isReOpen) {
                        openLiveFragment.setData(3);
                    } else {
                        openLiveFragment.setData(1, "");
                    }
                }
                break;
            case 2:
                FragmentActivity fragmentActivity = (FragmentActivity) data[0];
                showRecorderAssistantActivity(fragmentActivity);
                break;
            case 3:
                FragmentActivity rankFragmentActivity = (FragmentActivity) data[0];
                RankListDialog rankListDialog = new RankListDialog();
                // data[1] must be a String and is handed to the dialog together with true.
                rankListDialog.init(rankFragmentActivity, (String) data[1], true);
                rankListDialog.show(rankFragmentActivity.getSupportFragmentManager(), "rankdialog");
                break;
            case 4:
                RoomInfo roomInfo=  (RoomInfo)data[0];
                // The dialog attaches to whatever activity the manager reports as current, not to
                // anything passed in data, and is seeded with the room's chat-level select range.
                RecorderChatLevelDialog.Builder builder=new RecorderChatLevelDialog.Builder(
                        QieActivityManager.getInstance().currentActivity(),
                        roomInfo.getUserChatLevel().getSelect_range(),1);
                builder.create().show();
                break;
            case 5://语音直播

                // The current activity must be a FragmentActivity for this cast, since the
                // controller is looked up from that activity.
                OpenLiveController controller = ViewModelProviders.of((FragmentActivity) QieActivityManager.getInstance().currentActivity()).get(OpenLiveController.class);
                if (controller != null) {
                    controller.checkVoiceStart();
                }
                break;
        }
        return null;
    }

    /**
     * 显示开播助手
     *
     * @param activity 承载的Activity
     */
    private void showRecorderAssistantActivity(FragmentActivity activity) {
        // Logged-in users go straight to the assistant; others go to login, with the assistant's
        // class name passed as the third argument.
        if (UserInfoManager.Companion.getInstance().hasLogin()) {
            RecordProvider.startActivity(activity, new Intent(activity, RecorderAssistantActivity.class));
        } else {
            ARouterNavigationManager.Companion.getInstance().login("主播相关", "", RecorderAssistantActivity.class.getName());
        }
    }

    public static final void startActivity(Context context, Intent intent) {
        // An Activity context launches inside its own task and also gets the right-in, left-out
        // slide animation.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(tv.douyu.base.R.anim.slide_in_from_right, tv.douyu.base.R.anim.slide_out_from_left);
        } else {
            // Starting from a non-Activity context requires Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }
}
