/*
 * When CommonTask decides to perform this task, it sets the application-wide isFromTask flag and
 * then opens UserInfoActivity from the task's activity, so the flag is already set when that
 * screen starts.
 */
package tv.douyu.control.manager.task;

import android.app.Activity;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.TaskBean;
import tv.douyu.user.activity.UserInfoActivity;

public class UploadPhotoTask extends CommonTask {
    public UploadPhotoTask(Activity activity, TaskBean bean) {
        super(activity, bean);
    }

    @Override
    protected void perform() {
        SoraApplication.getInstance().isFromTask = true;
        SwitchUtil.startActivity(activity, UserInfoActivity.class);
    }
}
