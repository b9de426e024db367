/*
 * Shows the comments for one game, whose id comes from the game_id argument, in a paged
 * RecyclerView with a bottom bar that opens a comment input dialog. initView wires the adapter
 * with its click and load-more listeners, then observeViewModel attaches observers to a
 * CompetitionCommentModel. Load, send, like and dislike requests go out through that model and
 * come back through the four observer methods, which update the adapter. The first page loads the
 * first time the fragment becomes visible, and later pages load as the list is scrolled. When the
 * host activity is an AnchorCallback, the bar's bottom margin follows its app bar's collapse
 * offset. onCreateView and showInputBox are wrapped in AspectJ join points.
 */
package tv.douyu.competition.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;

import de.greenrobot.event.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.competition.adapter.CommentAdapter;
import tv.douyu.competition.bean.CompetitionCommentBean;
import tv.douyu.competition.bean.CompetitionCommentChildBean;
import tv.douyu.competition.bean.SendCommentResultBean;
import tv.douyu.competition.model.CompetitionCommentModel;
import tv.douyu.competition.view.weight.CommentInputDialog;
import tv.douyu.competition.view.weight.DialogFragmentDataCallback;
import tv.douyu.competition.view.weight.SoftKeyboardStateHelper;
import tv.douyu.login.activity.LoginActivity;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.user.manager.UserInfoManger;
import com.tencent.tv.qie.match.detail.status.comment.RefreshCompetitionCommentEvent;

/**
 * 电竞评论的fragment
 */

public class CompetitionCommentFragment extends SoraFragment {
    // AspectJ join point descriptors for the woven onCreateView and showInputBox
    private static JoinPoint.StaticPart onCreateViewPart = null;
    private static JoinPoint.StaticPart showInputBoxPart = null;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;

    /**
     * One-based page of the latest load request. Load-more raises it, a failed later page lowers
     * it again, and its value decides whether results replace the list or extend it.
     */
    private int pageNumber = 1;
    private String gameId;
    private LinearLayoutManager layoutManager;
    private CommentAdapter adapter;
    private ToastUtils toastUtils;
    /**
     * The comment and adapter position from the latest praise or stamp click. Both result handlers
     * update this object and refresh this row, using whichever click came last.
     */
    private CompetitionCommentChildBean selectedComment;
    private int selectedPosition;
    private CompetitionCommentModel model;
    /**
     * Cleared after the first load in onVisible, so later visibility changes do not reload page 1.
     */
    private boolean needsInitialLoad = true;
    /**
     * Text of the last comment sent. onCommentSent copies it into the item it inserts locally,
     * together with the id from the result.
     */
    private String pendingComment;
    private CompetitionCommentReplyDialog replyDialog;

    static {
        initJoinPoints();
    }

    /**
     * Describes each join point by method name, declaring type, parameter types and names, and
     * return type, so these strings must stay in step with the real method signatures.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CompetitionCommentFragment.java", CompetitionCommentFragment.class);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.competition.fragment.CompetitionCommentFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 70);
        showInputBoxPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "showInputBox", "tv.douyu.competition.fragment.CompetitionCommentFragment",
                "", "", "", "void"), 103);
    }

    public static CompetitionCommentFragment newInstance() {
        return new CompetitionCommentFragment();
    }


    /**
     * EventBus calls this on the main thread for each RefreshCompetitionCommentEvent posted while
     * the fragment is registered, between initView and onDestroy. It redraws only the row at
     * refreshPos.
     */
    public void onEventMainThread(RefreshCompetitionCommentEvent event) {
        adapter.notifyItemChanged(event.refreshPos);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            // The state array order, with the fragment first and the join point last, is the order
            // the closure's run method reads by index. The advice receives the closure, and its
            // result is returned as the view.
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(new CompetitionCommentFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Does the real view setup: it inflates the layout through the base class, then attaches a
     * layout listener and a keyboard listener. It reaches the fragment through thiz because the
     * method is static.
     */
    static final View onCreateView(
            final CompetitionCommentFragment thiz,
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState,
            JoinPoint joinPoint) {
        View view = thiz.onCreateView(inflater, container, null, R.layout.fragment_competition_comment);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Measures the app bar's total scroll range only once, on the first layout pass.
                // If no AnchorCallback is attached at that point, scrollRange stays 0 and is never
                // measured again.
                if (!thiz.scrollRangeMeasured) {
                    if (thiz.anchorCallback != null) {
                        thiz.scrollRange = thiz.anchorCallback.appbar().getTotalScrollRange();
                    }
                    thiz.scrollRangeMeasured = true;
                }

            }
        });
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(thiz.mActivity, view.findViewById(R.id.root_view));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                Log.i("MainActivity", "open");
            }

            @Override
            public void onSoftKeyboardClosed() {
                Log.i("MainActivity", "close");
                // Closing the soft keyboard also dismisses the input dialog. The guard leaves a
                // dialog alone if it was never created or is not currently added.
                if (thiz.inputDialog != null && thiz.inputDialog.isAdded()) {
                    thiz.inputDialog.dismiss();
                }

            }
        });
        return view;
    }

    /**
     * Written by the layout listener in onCreateView and read by the offset listener set up in
     * initView. These are package-private so the static onCreateView can reach them.
     */
    boolean scrollRangeMeasured;
    int scrollRange;
    AnchorCallback anchorCallback;
    CommentInputDialog inputDialog;
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    @OnClick(R.id.ll_edit)
    void showInputBox() {
        try {
            // The join point is made before the body runs and is passed to the click advice in the
            // finally block. This means the advice runs after the body, even when the body throws.
            JoinPoint joinPoint = Factory.makeJP(showInputBoxPart, this, this);
            try {
                // A logged-out user is sent to login and no dialog is shown.
                if (!UserInfoManger.getInstance().hasLogin()) {
                    //先登录
                    LoginActivity.jump("赛事评论");
                } else {
                    if (inputDialog == null) {
                        inputDialog = new CommentInputDialog();
                    }

                    // The callback is replaced on each tap. Only sendComment acts: it stores the
                    // text in pendingComment before asking the model to send it for this game.
                    inputDialog.setDataCallback(new DialogFragmentDataCallback() {
                        @Override
                        public String getCommentText() {
                            return "";
                        }

                        @Override
                        public void sendReply(String content) {
                        }

                        @Override
                        public void sendComment(String content) {
                            pendingComment = content;
                            model.sendCommentOrReply(gameId, "", content);
                        }
                    });
                    final Bundle bundle = new Bundle();

                    bundle.putInt("input_type", CommentInputDialog.TYPE_COMMENT);
                    // Arguments are set and the dialog shown only while it is not already added.
                    // Setting arguments on an added fragment throws, and a repeated tap must not
                    // add the dialog a second time.
                    if (!inputDialog.isAdded()) {
                        inputDialog.setArguments(bundle);
                        inputDialog.show(getChildFragmentManager(), "CommentInputDialog");
                    }
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // For any other host, anchorCallback stays null, which turns off both the scroll-range
        // measurement and the margin tracking.
        if (activity instanceof AnchorCallback) {
            anchorCallback = (AnchorCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A fragment gets onDestroy before onDetach, so onDestroy can still remove the offset
        // listener through this reference.
        anchorCallback = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The first call loads page 1 and clears the flag. Every later call skips the load, and
        // load-more takes over paging.
        if (needsInitialLoad) {
            loadComments(pageNumber);
            needsInitialLoad = false;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        // The arguments must hold game_id. If there is no arguments bundle, this line throws a
        // NullPointerException.
        gameId = bundle.getString("game_id");
        if (anchorCallback != null) {
            offsetListener = new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    // i is the app bar's offset: 0 when expanded and minus its total scroll range
                    // when collapsed. With scrollRange 300, the bottom margin is 300 at i = 0, 150
                    // at i = -150, and 0 when fully collapsed.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llEdit.getLayoutParams();
                    params.setMargins(0, 0, 0, scrollRange + i);
                    llEdit.setLayoutParams(params);
                    llEdit.invalidate();
                }
            };
            anchorCallback.appbar().addOnOffsetChangedListener(offsetListener);

        }
        // Registered here and unregistered in onDestroy. The two calls must stay paired,
        // because EventBus rejects registering a subscriber that is already registered.
        EventBus.getDefault().register(this);
        toastUtils = new ToastUtils(mActivity);
        //初始化评论
        layoutManager = new LinearLayoutManager(mActivity);
        adapter = new CommentAdapter();
        adapter.bindToRecyclerView(rvComment);
        rvComment.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number advances before the request. If a load fails, it is marked
                // failed and the page number steps back, so a retry asks for the same page.
                pageNumber++;
                loadComments(pageNumber);
            }
        }, rvComment);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A single reply dialog is reused. Its arguments carry the row position, the game
                // id and the clicked comment, and it is shown only if it is not already added.
                if (replyDialog == null) {
                    replyDialog = new CompetitionCommentReplyDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("comment_pos", position);
                bundle.putString("game_id", gameId);
                bundle.putSerializable("comment", (CompetitionCommentChildBean) adapter.getItem(position));
                if (!replyDialog.isAdded()) {
                    replyDialog.setArguments(bundle);
                    replyDialog.show(getChildFragmentManager(), "comment_reply");
                }
            }
        });
        adapter.setOnCommentClickListener(new CommentAdapter.CommentClickListener() {
            @Override
            public void onPraiseClick(int pos, CompetitionCommentChildBean child) {
                // Praise and stamp both require login. Each remembers the clicked comment and its
                // position before sending the request, so the result handlers know which row to
                // update.
                if (!UserInfoManger.getInstance().hasLogin()) {
                    LoginActivity.jump("赛事评论点赞");
                    return;
                }
                selectedComment = child;
                selectedPosition = pos;
                model.commentLike(child.id);
            }

            @Override
            public void onStampClick(int pos, CompetitionCommentChildBean child) {
                if (!UserInfoManger.getInstance().hasLogin()) {
                    LoginActivity.jump("赛事评论点踩");
                    return;
                }
                selectedComment = child;
                selectedPosition = pos;
                model.commentHate(child.id);
            }
        });
        adapter.setEmptyView(R.layout.view_comment_empty);
        observeViewModel();

    }

    private void observeViewModel() {
        // The model is scoped to this fragment, and the observers to its lifecycle. model is null
        // until this line runs, yet loadComments, sendComment and the praise and stamp clicks all
        // use it.
        model = ViewModelProviders.of(this).get(CompetitionCommentModel.class);
        model.getCommentDatas().observe(this, this::onCommentsLoaded);
        model.getSendResult().observe(this, this::onCommentSent);
        model.getCommentLikeResult().observe(this, this::onCommentLiked);
        model.getCommentHateResult().observe(this, this::onCommentHated);
    }

    private void onCommentsLoaded(HttpResult<CompetitionCommentBean> result) {
        // A non-zero error leaves the edit bar hidden. A failed later page is marked failed and
        // its page number is stepped back.
        if (result.getError() == 0) {
            llEdit.setVisibility(View.VISIBLE);
            // On page 1, an empty result keeps the empty view instead of replacing the data.
            // Results for later pages are appended.
            if (pageNumber == 1) {
                if (result.getData().newComment.isEmpty()) {
                    adapter.setEmptyView(R.layout.view_comment_empty);
                } else {
                    adapter.setNewData(result.getData().newComment);
                }
            } else {
                adapter.addData(result.getData().newComment);
            }
            // An empty page ends load-more, so no further page is requested. Any non-empty page
            // lets load-more continue.
            if (!result.getData().newComment.isEmpty()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(true);
            }
        } else if (pageNumber > 1) {
            pageNumber--;
            adapter.loadMoreFail();
        }
    }

    private void onCommentSent(HttpResult<SendCommentResultBean> result) {
        if (result.getError() == 0) {
            toastUtils.toast("评论成功");

            // Inserts the new comment at the top of the list locally instead of reloading it. The
            // item gets the id from the result, the sent text, zero counts and the current time in
            // seconds.
            final CompetitionCommentChildBean bean = new CompetitionCommentChildBean();

            bean.uid = UserInfoManger.getInstance().getUid();
            bean.nickname = UserInfoManger.getInstance().getUserInfoElemS("nickname");
            bean.id = result.getData().id;
            bean.content = pendingComment;
            bean.upNum = "0";
            bean.downNum = "0";
            bean.isUp = 0;
            bean.isDown = 0;
            bean.replyNum = 0;
            bean.createTs = System.currentTimeMillis() / 1000;
            adapter.addData(0, bean);
            // Scrolls to the new item only when the list already shows its first row, so a reader
            // further down keeps their place.
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                rvComment.smoothScrollToPosition(0);
            }

        } else {
            toastUtils.toast(result.getMsg());
        }
    }

    private void onCommentLiked(HttpResult result) {
        if (result.getError() == 0) {
            selectedComment.isUp = 1;
            // Counts are stored as strings, so the count is parsed, incremented and written back;
            // for example, "12" becomes "13". Error 1 only sets the flag and leaves the count
            // unchanged.
            int num = Integer.parseInt(selectedComment.upNum);
            num++;
            selectedComment.upNum = String.valueOf(num);
            adapter.notifyItemChanged(selectedPosition);
        } else if (result.getError() == 1) {
            selectedComment.isUp = 1;
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    private void onCommentHated(HttpResult result) {
        if (result.getError() == 0) {
            // Works like onCommentLiked, using the down flag and downNum instead.
            selectedComment.isDown = 1;
            int num = Integer.parseInt(selectedComment.downNum);
            num++;
            selectedComment.downNum = String.valueOf(num);
            adapter.notifyItemChanged(selectedPosition);
        } else if (result.getError() == 1) {
            selectedComment.isDown = 1;
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    private void loadComments(int page) {
        model.loadComments(page, gameId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initView. The offset listener is then removed
        // while anchorCallback is still set.
        EventBus.getDefault().unregister(this);
        // initView runs once per fragment (the root view is cached), so the listener goes with the fragment.
        if (anchorCallback != null && offsetListener != null) {
            anchorCallback.appbar().removeOnOffsetChangedListener(offsetListener);
        }
    }

    // Rethrows any throwable unchecked, as the woven advice may throw checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns.
        throw (T) thrown;
    }

}
