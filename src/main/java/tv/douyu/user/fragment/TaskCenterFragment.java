/*
 * Shows one category of tasks, chosen by the type argument, in a vertical list backed by
 * TaskCenterAdapter. onCreateView passes through a FragmentAspectj join point whose closure
 * reaches callOnCreateView and the SoraFragment layout overload. initView then builds the adapter
 * and registers with EventBus. Each TaskInfoEvent replaces the rows until onDestroyView
 * unregisters.
 */
package tv.douyu.user.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;

import de.greenrobot.event.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.user.adapter.TaskCenterAdapter;
import tv.douyu.view.eventbus.TaskInfoEvent;

public class TaskCenterFragment extends SoraFragment {

    /* AspectJ 切点信息，供 onCreateView 埋点使用 */
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;
    private TaskCenterAdapter adapter;
    private int taskType = 1;   // 记录当前进来的任务是那一类
    private EventBus eventBus;

    static {
        // Runs once per class load, so the join point description exists before any onCreateView.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("TaskCenterFragment.java", TaskCenterFragment.class);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.user.fragment.TaskCenterFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 35);
    }

    /**
     * Sets no arguments, so the caller must supply a Bundle with type before the view is created,
     * because initView reads it.
     */
    public static TaskCenterFragment newInstance() {
        return new TaskCenterFragment();
    }

    @BindView(R.id.rv_task)
    RecyclerView mRvTask;

    static final View callOnCreateView(TaskCenterFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        // Passes null instead of the received savedInstanceState to the layout overload.
        return fragment.onCreateView(inflater, container, null, R.layout.fragment_task_center);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Wraps the call in a join point and a closure holding the fragment and its arguments,
            // in the slot order TaskCenterFragment$AjcClosure1 reads.
            JoinPoint point = Factory.makeJP(onCreateViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new TaskCenterFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing type key reads as 0, which matches no case in onEventMainThread, so the list
        // stays empty.
        taskType = getArguments().getInt("type");
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        adapter = new TaskCenterAdapter(mActivity, true);
        // Only the daily category, type 3, claims rewards through the dialog.
        adapter.setDaily(taskType == 3);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvTask.setLayoutManager(manager);
        mRvTask.setAdapter(adapter);
        mRvTask.setHasFixedSize(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so a destroyed view no longer receives
        // TaskInfoEvent.
        eventBus.unregister(this);
    }

    /*获取任务信息*/
    public void onEventMainThread(TaskInfoEvent event) {
        // EventBus delivers this on the main thread because of the onEventMainThread name. One
        // event carries all three task groups, and this fragment keeps only the group matching its
        // taskType.
        switch (taskType) {
            case 1: // 用户信息任务
                adapter.setDatas(event.taskBean.userInfoTask.task);
                break;
            case 2: // 充值任务
                adapter.setDatas(event.taskBean.rechargeTask.task);
                break;
            case 3: // 日常任务
                adapter.setDatas(event.taskBean.dailyTask.task);
                break;
        }
    }

    /**
     * Throws the given Throwable unchanged without declaring it; the return type exists only to
     * allow the throw rethrow(...) form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
