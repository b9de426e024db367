/*
 * Fallback task: perform shows the bean's text in an alert dialog on the task's activity, with a
 * single negative button labelled 确定.
 */
package tv.douyu.control.manager.task;

import android.app.Activity;

import tv.douyu.model.bean.TaskBean;
import tv.douyu.view.dialog.MyAlertDialog;

/**
 * 没有专门处理的任务：弹框显示任务说明
 */
public class DefaultTask extends CommonTask {

    public DefaultTask(Activity activity, TaskBean bean) {
        super(activity, bean);
    }

    @Override
    protected void perform() {
        MyAlertDialog dialog = new MyAlertDialog(activity);
        dialog.setMessage(bean.text);
        dialog.setNegativeBtn("确定");
        dialog.show();
    }
}
