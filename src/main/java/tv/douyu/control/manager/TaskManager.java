/*
 * Process-wide singleton that turns a TaskBean into its CommonTask and runs it. getInstance
 * rebinds the activity on every call, so doTask uses whichever activity asked last, and the weak
 * reference still lets that activity be collected.
 */
package tv.douyu.control.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

import tv.douyu.control.manager.task.CommonTask;
import tv.douyu.model.bean.TaskBean;

public class TaskManager {
	private static TaskManager instance;
	private WeakReference<Activity> activityRef;


	private TaskManager() {
	}

	public static TaskManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new TaskManager();
		}
		instance.activityRef = new WeakReference<Activity>(activity);
		return instance;
	}

	public void doTask(TaskBean bean) {
		CommonTask task = CommonTask.getTask(activityRef != null ? activityRef.get() : null, bean);
		task.doTask();
	}
}
