/*
 * Base for task actions. getTask picks a subclass from bean.id, and doTask reads the bean's
 * counters to choose between the subclass's perform, a verification dialog and an already-claimed
 * notice. Subclasses supply perform and may override doTask with their own rules. The verification
 * path needs an activity that is a FragmentActivity and implements the callback interface.
 */
package tv.douyu.control.manager.task;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.ToastUtils;
import tv.douyu.model.bean.TaskBean;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.fragment.dialog.TaskVerificationFragment;

public abstract class CommonTask {

    private static final int TASK_ID_VALIDATE_EMAIL = 1;
    private static final int TASK_ID_UPLOAD_PHOTO = 2;
    private static final int TASK_ID_SHARE_LIVE = 3;
    private static final int TASK_ID_BIND_MOBILE = 14;
    private static final int TASK_ID_SIGN = 10;
    private static final int TASK_ID_REDO_ALLOWED = 59;
    protected Activity activity;
    protected TaskBean bean;

    public CommonTask(Activity activity, TaskBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    /**
     * Ids without their own case fall back to DefaultTask, and so does id 59. For example, id 14
     * gives a BindMobileTask and id 7 gives a DefaultTask. A null bean throws when its id is read.
     */
    public static CommonTask getTask(Activity activity, TaskBean bean) {
        CommonTask task = null;
        switch (bean.id) {
            case TASK_ID_VALIDATE_EMAIL:
                task = new ValidateEmailTask(activity, bean);
                break;
            case TASK_ID_UPLOAD_PHOTO:
                task = new UploadPhotoTask(activity, bean);
                break;
            case TASK_ID_SHARE_LIVE:
                task = new ShareLiveTask(activity, bean);
                break;
            case TASK_ID_BIND_MOBILE:
                task = new BindMobileTask(activity, bean);
                break;
            case TASK_ID_SIGN:
                task = new SignTask(activity, bean);
                break;
            default:
                task = new DefaultTask(activity, bean);
                break;
        }
        return task;
    }

    public void doTask() {
        // When times is 0 the task runs. Otherwise a positive reward_times opens verification, id
        // 59 runs again, and every other bean gets the claimed notice.
        if (bean.times == 0) {
            perform();
        } else {
            if (bean.reward_times > 0) {
                showVerification();
            } else if (bean.id == TASK_ID_REDO_ALLOWED) {
                perform();
            } else {
                showClaimedDialog();
            }
        }
    }

    protected void showClaimedDialog() {
        MyAlertDialog dialog = new MyAlertDialog(activity);
        dialog.setMessage("已领取");
        dialog.setNegativeBtn("确定");
        dialog.show();
    }

    protected void showVerification() {
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            new ToastUtils(activity).toast("网络未连接");
        } else {
            TaskVerificationFragment fragment = new TaskVerificationFragment();
            fragment.setTask(bean);
            // Both casts throw ClassCastException unless the activity is a FragmentActivity that
            // implements TaskCallBack.
            fragment.setTaskCallBack((TaskVerificationFragment.TaskCallBack) activity);
            fragment.show(((FragmentActivity) activity).getSupportFragmentManager(),
                    "TaskVerificationFragment");
        }
    }

    protected abstract void perform();
}
