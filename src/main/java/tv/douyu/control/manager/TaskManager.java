package tv.douyu.control.manager;

import android.app.Activity;

import tv.douyu.control.manager.task.CommonTask;
import tv.douyu.model.bean.TaskBean;

public class TaskManager {
	private static TaskManager instance;
	private Activity activity;


	private TaskManager() {
	}

	/**
	 * One shared instance. Each call replaces the stored activity, so doTask uses whichever
	 * activity was passed last.
	 */
	public static TaskManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new TaskManager();
		}
		instance.activity = activity;
		return instance;
	}

	public void doTask(TaskBean bean) {
		CommonTask task = CommonTask.getTask(activity, bean);
		task.doTask();
	}
}
