/*
 * Shows one page of gifts as a four-column grid and tracks which single gift on it is selected.
 * The parent keyboard fills the arguments with this page's gift list and page number, and initView
 * reads them, wires the adapter and a click listener, and registers on EventBus. A tap toggles the
 * selection, then posts the chosen gift (or null) and this page's number. Every registered page
 * receives that page event, and any page with a different number drops its own selection.
 * onCreateView routes inflation through FragmentAspectj before inflateAndBind binds the views.
 */
package tv.douyu.portraitlive.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

import tv.douyu.model.bean.GiftBean;
import com.tencent.tv.qie.room.common.event.GiftKeyboardItemCheckEvent;
import com.tencent.tv.qie.room.common.event.GiftPageEvent;
import com.tencent.tv.qie.room.common.event.GiftPostEvent;
import tv.douyu.portraitlive.ui.adapter.GiftKeyboardItemAdapter;

public class GiftKeyboardChildFragment extends SoraFragment {

    @BindView(R.id.rv_gift)
    RecyclerView mRvGift;
    private GiftKeyboardItemAdapter adapter;
    private EventBus eventBus;
    private List<GiftBean> gifts;
    public static final String ARGUE_PAGE = "argue_page";
    /**
     * A 1-based page index read from ARGUE_PAGE and compared with incoming GiftPageEvent pages to
     * decide whether to clear the selection.
     */
    private int page;
    private int playerMode = 0;
    /**
     * Set by GiftKeyboardItemCheckEvent; while it is false, taps return before any selection
     * changes.
     */
    private boolean canCheck = true;

    /**
     * A static description of the onCreateView execution, built once in the static initializer and
     * reused for every join point.
     */
    private static JoinPoint.StaticPart createViewPart = null;

    static {
        initStaticParts();
    }

    // Prepares the join point passed to the analytics aspect around onCreateView
    private static void initStaticParts() {
        Factory factory = new Factory("GiftKeyboardChildFragment.java", GiftKeyboardChildFragment.class);
        createViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "tv.douyu.portraitlive.ui.fragment.GiftKeyboardChildFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 53);
    }

    /**
     * Does the real view creation: it inflates fragment_gift_keyboard_chlid through the
     * SoraFragment overload with a null saved state, then binds mRvGift. The join point argument
     * is not used here.
     */
    static final View inflateAndBind(GiftKeyboardChildFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        View view = fragment.onCreateView(inflater, container, null, R.layout.fragment_gift_keyboard_chlid);
        ButterKnife.bind(fragment, view);
        return view;
    }

    /**
     * Wraps the call in a join point and a closure that holds this fragment and its arguments. It
     * hands them to FragmentAspectj.fragmentOnCreateViewMethod and returns the view it yields.
     * Inflation happens only when the closure runs inflateAndBind. Any throwable, checked or not,
     * passes through unchanged via rethrow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(createViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(new GiftKeyboardChildFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        gifts = new ArrayList<>();
        // getArguments() is used without a null check, so arguments must be set first, as the
        // parent keyboard does; missing int keys read as 0.
        playerMode = getArguments().getInt("player_mode");
        page = getArguments().getInt(ARGUE_PAGE);
        // Without a gift_list the page simply stays empty.
        if (getArguments().getSerializable("gift_list") != null) {
            gifts.clear();
            gifts.addAll((List<GiftBean>) getArguments().getSerializable("gift_list"));
        }
        adapter = new GiftKeyboardItemAdapter(mActivity);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        mRvGift.setLayoutManager(manager);
        // Stable ids have to be switched on before setAdapter registers the RecyclerView as an
        // observer, because RecyclerView rejects the change afterwards.
        adapter.setHasStableIds(true);
        mRvGift.setAdapter(adapter);
        mRvGift.setItemAnimator(null);

        adapter.setDatas(gifts);
        adapter.setPlayerMode(playerMode);
        adapter.setCurrentPage(getArguments().getInt("page_of_fragment"));
        adapter.setOnGiftClickListener(new GiftKeyboardItemAdapter.OnGiftClickListener() {
            @Override
            public void onGIftClick(View view, int position, GiftBean bean) {
                if (!canCheck) {
                    return;
                }
                // Example: with gift 2 selected, tapping 2 sets the selection to -1 and hides the
                // active picture. Tapping 5 instead shows the picture if that gift's tags carry a
                // non-empty link (otherwise it hides it) and selects 5; both 2 and 5 are then
                // redrawn.
                int lastSelect = adapter.mSelectPosition;
                if (adapter.mSelectPosition != -1 && position == adapter.mSelectPosition) {
                    adapter.mSelectPosition = -1;
                    LiveEventBus.get("event_gift_keyboard_hide_active_pic").post(null);
                } else {
                    if (bean.tags != null && !TextUtils.isEmpty(bean.tags.sLink)) {
                        LiveEventBus.get("event_gift_keyboard_show_active_pic").post(bean.tags);
                    } else {
                        LiveEventBus.get("event_gift_keyboard_hide_active_pic").post(null);
                    }
                    adapter.mSelectPosition = position;
                }
                adapter.notifyItemChanged(lastSelect);
                if (adapter.mSelectPosition != -1) {
                    adapter.notifyItemChanged(adapter.mSelectPosition);
                }
                // Listeners get the bean only while something is selected, so a deselecting tap
                // posts null. The page event that follows makes the other pages clear their
                // selections.
                eventBus.post(new GiftPostEvent(adapter.mSelectPosition != -1 ? bean : null));
                eventBus.post(new GiftPageEvent(page));
                Timber.d("initView---->  %s", view.hasFocus() + "");

                // Analytics click event, tagged with the gift's name.
                MobclickAgent.onEvent(mActivity, "giftlist_sent_video_click", bean.getName());
            }
        });

        mRvGift.setItemAnimator(null);

    }

    /**
     * Switches whether taps may change the selection and passes the same flag to the adapter.
     */
    public void onEventMainThread(GiftKeyboardItemCheckEvent event) {
        canCheck = event.isCanCheck();
        //判断设置是否可以点击礼物
        adapter.setCanCheck(canCheck);
    }

    /**
     * The event from this page's own taps is ignored. An event from another page redraws the old
     * selected item and resets the selection to -1. The adapter null check covers an event that
     * arrives after registration in initView but before the adapter is built.
     */
    public void onEventMainThread(GiftPageEvent event) {
        if (page != event.getPage()) {
            if (adapter != null && adapter.mSelectPosition != -1) {
                adapter.notifyItemChanged(adapter.mSelectPosition);
                adapter.mSelectPosition = -1;
            }
        }
    }

    public GiftKeyboardChildFragment() {
        // Required empty public constructor
    }


    /**
     * Returns a fragment with no arguments, so callers must call setArguments before the view is
     * created.
     */
    public static GiftKeyboardChildFragment newInstance() {
        GiftKeyboardChildFragment mFragment = new GiftKeyboardChildFragment();
        return mFragment;
    }

    /**
     * Undoes the EventBus registration made in initView, so a destroyed view receives no more
     * events, and releases the adapter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
        adapter.release();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
