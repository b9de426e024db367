/*
 * Shows a vertical list of sports channel types, split into common types and all types. initView
 * registers with EventBus, loads the saved common types and attaches the adapter. Each
 * GameTypeRefreshEvent replaces the full list, merges the saved common types with it, saves the
 * result and pushes both lists to the adapter. A channel click, when the network is up, moves that
 * type to the front of the common list after a one-second delay and saves it again.
 * commonTypeBeans is changed in place by both paths and stored through LocalInfoManager each time.
 * onCreateView and setUserVisibleHint are reported to FragmentAspectj through join points built
 * once in the static block.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.control.adapter.ChannelAdapter;
import tv.douyu.control.manager.LocalInfoManager;
import tv.douyu.model.bean.GameTypeBean;
import tv.douyu.view.eventbus.GameTypeRefreshEvent;
import tv.douyu.view.helper.ListViewPromptMessageWrapper;
import tv.douyu.view.helper.NiftyNotification;

/**
 * desc:体育类型
 * <p/>
 */
public class SportsChannalFragment extends SoraFragment implements ChannelAdapter.OnChannelClickedListener {

    /**
     * Both are filled once by initJoinPoints and reused for every call's join point.
     */
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
    private static JoinPoint.StaticPart setUserVisibleHintJoinPoint = null;

    private ChannelAdapter channelAdapter;

    /**
     * Loaded in initView and edited in place by the merge and the promotion.
     */
    private List<GameTypeBean> commonTypeBeans;

    private ListViewPromptMessageWrapper promptWrapper;
    @BindView(R.id.channel_list)
    EmptyRecyclerView channelList;

    /**
     * Holds a copy of the last event's list, so the adapter's data does not change when the
     * event's list changes.
     */
    private List<GameTypeBean> allGameTypeBeans;
    private String tagName;
    private EventBus eventBus;

    static {
        initJoinPoints();
    }

    // Join point descriptions used by the analytics aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("SportsChannalFragment.java", SportsChannalFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.view.fragment.SportsChannalFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 49);
        setUserVisibleHintJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint", "tv.douyu.view.fragment.SportsChannalFragment",
                "boolean", "isVisibleToUser", "", "void"), 88);
    }

    // Body of onCreateView, run through the analytics aspect
    static final View inflateAndBind(SportsChannalFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        // Inflates through the four-argument overload with null saved state. ButterKnife.bind must
        // come after inflation so channelList can be found in the view.
        View view = fragment.onCreateView(inflater, container, null, R.layout.fragment_sport_channel);
        ButterKnife.bind(fragment, view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // A fresh join point per call carries the three arguments to the aspect.
            JoinPoint joinPoint = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            // The aspect gets a closure instead of the view. Its run method calls inflateAndBind,
            // so inflation happens only when the aspect proceeds.
            return (View) aspectj.fragmentOnCreateViewMethod(new SportsChannalFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally. The throw keyword only satisfies Java's rule that
            // this path must end.
            throw rethrow(throwable);
        }
    }

    public static SportsChannalFragment newInstance() {
        SportsChannalFragment fragment = new SportsChannalFragment();
        return fragment;
    }


    @Override
    protected void initView() {
        super.initView();
        allGameTypeBeans = new ArrayList<>();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        // May hold an empty list, which makes the first refresh seed it from the event.
        commonTypeBeans = LocalInfoManager.getInstance(getActivity()).getCommonTypeBeans();
        channelAdapter = new ChannelAdapter(getContext());
        channelAdapter.setOnChannelClickedListener(this);

        // 为channelList设置layoutManager。为线性管理器。
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        channelList.setLayoutManager(mLayoutManager);
        channelList.setAdapter(channelAdapter);
    }


    /**
     * EventBus calls this on the main thread because of the onEventMainThread name. A null list is
     * ignored, so the current data stays.
     */
    public void onEventMainThread(GameTypeRefreshEvent event) {
        if (event.gameTypeBeanList != null) {
            allGameTypeBeans.clear();
            allGameTypeBeans.addAll(event.gameTypeBeanList);
            mergeCommonTypes(event.gameTypeBeanList);
            channelAdapter.setData(commonTypeBeans, allGameTypeBeans);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setUserVisibleHintJoinPoint, this, this,
                    Conversions.booleanObject(isVisibleToUser));
            // The finally block reports to the aspect even if the superclass call throws.
            try {
                super.setUserVisibleHint(isVisibleToUser);
                if (isVisibleToUser) {
                    Log.i("demand_info", "SportsChannalFragment");
                }
            } finally {
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 将最新的常用分类信息跟旧的合并并保存
     */
    private void mergeCommonTypes(List<GameTypeBean> lastCommonTypes) {
        // A non-empty saved list is reconciled with the latest list. An empty one is seeded from
        // the first 7 latest entries. Both fill paths take up to 7 entries, fewer when
        // lastCommonTypes is shorter. Example: saved [A,B,C], latest [B,D,E,F,G,H,I] gives [B,D,E,F,G,H,I].
        if (commonTypeBeans == null || !commonTypeBeans.isEmpty()) {
            if (commonTypeBeans != null) {
                // contains and indexOf use equals. A saved entry missing from the latest list is
                // removed, and i-- revisits the index it shifted into. A matching entry is swapped
                // for the latest list's instance. Example: saved [A,X], latest [A] leaves [A].
                for (int i = 0; i < commonTypeBeans.size(); i++) {
                    if (!lastCommonTypes.contains(commonTypeBeans.get(i))) {
                        commonTypeBeans.remove(i);
                        i--;
                    } else {
                        int index = lastCommonTypes.indexOf(commonTypeBeans.get(i));
                        commonTypeBeans.remove(i);
                        commonTypeBeans.add(i, lastCommonTypes.get(index));
                    }
                }
                // Tops the list up to 7 in the latest list's order, skipping entries already
                // present.
                if (commonTypeBeans.size() < 7) {
                    Iterator<GameTypeBean> iterator = lastCommonTypes.iterator();
                    while (commonTypeBeans.size() < 7 && iterator.hasNext()) {
                        GameTypeBean gameTypeBean = iterator.next();
                        if (!commonTypeBeans.contains(gameTypeBean)) {
                            commonTypeBeans.add(gameTypeBean);
                        }
                    }
                }
            }
        } else {
            // Seeds an empty saved list with at most the first 7 latest entries.
            for (int i = 0; i < 7 && i < lastCommonTypes.size(); i++) {
                commonTypeBeans.add(lastCommonTypes.get(i));
            }
        }
        // Saves on every path, including when nothing changed.
        LocalInfoManager.getInstance(getActivity()).saveCommonTypeBeans(commonTypeBeans);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so events stop reaching this fragment once its
        // view is gone.
        eventBus.unregister(this);
    }

    @Override
    public void onChannelChicked(final GameTypeBean gameTypeBean, int channelType) {
        //点击常用频道
        if (channelType == 1) {
            MobclickAgent.onEvent(mActivity, "live_common_tag_click");
        }
        Handler handler = null;
        // When offline, only a notice is shown and the common order stays unchanged.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            NiftyNotification.getInstace().show(getActivity(), "网络断开", R.id.notify_live_one_level, null);
        } else {
            handler = new Handler(Looper.getMainLooper());
            // After a 1000 ms delay on the main looper, the clicked type is promoted. The runnable
            // holds the fragment until then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    promoteCommonType(gameTypeBean);
                }
            }, 1000);
        }
    }


    /**
     * 将当前选中的常用分类放到最前面
     */
    private void promoteCommonType(GameTypeBean gameTypeBean) {
        // A known type moves to the front. An unknown one replaces the last entry, so the size
        // stays the same. Example: [A,B,C], clicking C gives [C,A,B], and clicking X gives
        // [X,A,B].
        if (commonTypeBeans.contains(gameTypeBean)) {
            commonTypeBeans.remove(gameTypeBean);
            commonTypeBeans.add(0, gameTypeBean);
        } else {
            commonTypeBeans.remove(commonTypeBeans.size() - 1);
            commonTypeBeans.add(0, gameTypeBean);
        }
        channelAdapter.refreshCommonType(commonTypeBeans);
        LocalInfoManager.getInstance(getActivity()).saveCommonTypeBeans(commonTypeBeans);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged,
        // without wrapping.
        throw (T) thrown;
    }
}
