/*
 * Lists the published guesses and lets each one be settled on a winning option or voided, and
 * opens the creation page for users on the allowed list. refreshGuessList fetches the list and
 * fills both guessList and the adapter with the same items, so adapter positions index straight
 * into guessList; it then switches between the list container and the no-data layout. Settle and
 * void actions go through RecordDialog steps, show the blocking loadingDialog, call the odds or
 * jackpot endpoint chosen by the guess type, then post GuessSponsorHistoryEvent and reload. The
 * reload is what closes loadingDialog after a success. A GuessRefreshEvent from the EventBus,
 * registered in initView and unregistered in onDestroyView, also triggers a reload.
 */
package tv.douyu.guess.mvc.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;
import com.tencent.tv.qie.live.recorder.RecordDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.guess.mvc.activity.GuessSponsorActivity;
import tv.douyu.guess.mvc.adapter.GuessRunningAdapter;
import tv.douyu.guess.mvc.bean.GuessIsWhiteBean;
import tv.douyu.guess.mvc.bean.NewGuessInfoBean;
import tv.douyu.view.eventbus.GuessRefreshEvent;
import tv.douyu.view.eventbus.GuessSponsorHistoryEvent;
import tv.douyu.view.helper.LoadViewHelper;

/**
 * 已发布竞猜列表页
 */
public class GuessRunningFragment extends SoraFragment implements View.OnClickListener, LoadViewHelper.OnErrorClick {

    /**
     * This button on the no-data layout and mBtSponsorGuess both lead through onClick to
     * openSponsorPage.
     */
    @BindView(R.id.bt_nodata_sponsor_guess)
    Button mBtNodataSponsorGuess;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.bt_sponsor_guess)
    Button mBtSponsorGuess;
    /**
     * These views, together with the load, empty and error layouts below, are handed to
     * LoadViewHelper, which switches between the loading, empty and error states.
     */
    @BindView(R.id.button_empty)
    TextView mButtonEmpty;
    @BindView(R.id.button_error)
    TextView mButtonError;
    @BindView(R.id.button_fix)
    TextView mButtonFix;
    @BindView(R.id.button_more)
    TextView mButtonMore;
    @BindView(R.id.empty_icon)
    ImageView mEmptyIcon;
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    @BindView(R.id.error_layout)
    RelativeLayout mErrorLayout;
    @BindView(R.id.imageView_loading)
    ImageView mImageViewLoading;
    @BindView(R.id.load_layout)
    RelativeLayout mLoadLayout;
    @BindView(R.id.textViewMessage)
    TextView mTextViewMessage;
    @BindView(R.id.textViewMessage_error)
    TextView mTextViewMessageError;
    @BindView(R.id.textViewMessage_loading)
    TextView mTextViewMessageLoading;

    @BindView(R.id.rv_guess_list)
    RecyclerView mRvGuessList;
    private GuessRunningAdapter adapter;
    private EventBus eventBus;
    /**
     * Holds the items last given to the adapter, so the position passed to the item click
     * callbacks is used directly as an index here; it is cleared and refilled on every successful
     * fetch.
     */
    private List<NewGuessInfoBean> guessList;
    private ToastUtils toastUtils;
    /**
     * Blocking progress dialog shown while a settle or void request runs; it is closed by the
     * result of the next list fetch or by that fetch's network check.
     */
    private SweetAlertDialog loadingDialog;
    /**
     * Created in initView, or in refreshGuessList if that runs while this is still null.
     */
    private LoadViewHelper mLoadViewHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list fetch starts as soon as the views are bound.
        View root = onCreateView(inflater, container, null, R.layout.fragment_guess_manager);
        ButterKnife.bind(this, root);
        refreshGuessList();
        return root;
    }

    public static GuessRunningFragment newInstance() {
        return new GuessRunningFragment();
    }

    @Override
    protected void initView() {
        mLoadViewHelper = new LoadViewHelper(
                mActivity,
                mLoadLayout,
                mImageViewLoading,
                mTextViewMessage,
                mEmptyLayout,
                mEmptyIcon,
                mButtonEmpty,
                mErrorLayout,
                mButtonError,
                mButtonMore,
                mButtonFix
        );
        mLoadViewHelper.setOnErrorListener(this);
        // Not cancelable, so the user cannot dismiss it while a settle or void request is pending.
        loadingDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setTitleText("");
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setCancelable(false);
        // Registration lets onEventMainThread receive GuessRefreshEvent; onDestroyView undoes it.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        guessList = new ArrayList<>();
        toastUtils = ToastUtils.getInstance();
        adapter = new GuessRunningAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvGuessList.setLayoutManager(layoutManager);
        mRvGuessList.setAdapter(adapter);
        //adapter相关
        adapter.setOnItemClickListener(new GuessRunningAdapter.OnItemClickListener() {
            @Override
            public void onJiesuanClick(View v, int position) {
                // The guess needs at least two options, since the first and second option titles
                // are both shown in the selection dialog.
                final NewGuessInfoBean guessInfoBean = guessList.get(position);
                final RecordDialog handleSelectDialog = RecordDialog.getHandleSelectDialog(mActivity, guessInfoBean.subjectTitle, guessInfoBean.option.get(0).optionTitle, guessInfoBean.option.get(1).optionTitle);
                handleSelectDialog.positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection dialog keeps the chosen option index as an Integer tag on
                        // its positive button; with no tag yet, a toast asks the user to pick one
                        // and nothing else happens.
                        if (v.getTag() != null && v.getTag() instanceof Integer) {
                            final int selectIndex = (int) v.getTag();
                            // Second step confirms the chosen option, e.g. index 1 shows the
                            // second option's title; only this dialog's positive button starts
                            // settlement.
                            final RecordDialog handleConfirmDialog = RecordDialog.getHandleConfirmDialog(mActivity, guessInfoBean.subjectTitle, guessInfoBean.option.get(selectIndex).optionTitle);
                            handleConfirmDialog.positiveBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closes the dialogs, shows loadingDialog, records the
                                    // analytics event and sends the settlement with the index
                                    // picked in the first step.
                                    handleConfirmDialog.dismiss();
                                    if (handleSelectDialog.isShowing())
                                        handleSelectDialog.dismiss();
                                    if (!mActivity.isFinishing())
                                        loadingDialog.show();
                                    MobclickAgent.onEvent(mActivity, "quizmanagement_settlement");
                                    settleGuess(guessInfoBean, selectIndex);
                                }
                            });
                            // The selection dialog closes here, and the confirmation is shown only
                            // while the activity is not finishing.
                            handleSelectDialog.dismiss();
                            if (!mActivity.isFinishing())
                                handleConfirmDialog.show();
                        } else {
                            toastUtils.toast(getString(R.string.guess_handle_title));
                        }
                    }
                });

                // The selection dialog's negative button voids the guess instead, through the same
                // confirmation that onLiujuClick uses.
                handleSelectDialog.negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleSelectDialog.dismiss();
                        confirmLiuju(guessInfoBean);
                    }
                });

                if (!mActivity.isFinishing()) {
                    handleSelectDialog.show();
                }


            }

            @Override
            public void onLiujuClick(View v, int position) {
                NewGuessInfoBean guessInfoBean = guessList.get(position);
                confirmLiuju(guessInfoBean);
            }
        });
        mBtNodataSponsorGuess.setOnClickListener(this);
        mBtSponsorGuess.setOnClickListener(this);
    }

    /**
     * 取消竞猜题目
     */
    private void confirmLiuju(final NewGuessInfoBean guessInfoBean) {
        // Confirms before voiding; only the positive button sends the request, after showing
        // loadingDialog.
        final RecordDialog liujuDialog = RecordDialog.getLiujuDialog(mActivity);
        liujuDialog.positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mActivity.isFinishing())
                    loadingDialog.show();
                MobclickAgent.onEvent(mActivity, "quizmanagement_flowbureau");
                voidGuess(guessInfoBean);
                liujuDialog.dismiss();
            }
        });

        if (!mActivity.isFinishing()) {
            liujuDialog.show();
        }
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name;
     * GuessSponsorFragment posts the event after a guess is created, so the new guess shows up
     * here.
     */
    public void onEventMainThread(GuessRefreshEvent event) {
        refreshGuessList();
    }

    /**
     * 结算竞猜项
     */
    private void settleGuess(final NewGuessInfoBean guessInfoBean, int selectIndex) {
        // Type 2 settles through the odds endpoint and type 3 through the jackpot endpoint, both
        // with the subject id and the chosen option's id; any other type sends no request.
        if (guessInfoBean.type == 2) {
            RecorderAPI.OddBalance(this, guessInfoBean.subjectId, guessInfoBean.option.get(selectIndex).optionId, new DefaultStringCallback() {
                @Override
                public void onSuccess(String s) {
                    // On success loadingDialog is left open here, and the refreshGuessList call
                    // closes it when its fetch finishes.
                    super.onSuccess(s);
                    toastUtils.toast(getString(R.string.guess_jiesuan_success));
                    EventBus.getDefault().post(new GuessSponsorHistoryEvent());
                    refreshGuessList();
                }

                @Override
                public void onFailure(String code, String msg) {
                    // A failure also posts the history event and reloads, but closes loadingDialog
                    // at once and toasts the server's message.
                    super.onFailure(code, msg);
                    EventBus.getDefault().post(new GuessSponsorHistoryEvent());
                    refreshGuessList();
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    toastUtils.toast(msg);
                }
            });
        } else if (guessInfoBean.type == 3) {
            // Same flow as the type 2 branch, against the jackpot settlement endpoint.
            RecorderAPI.jackpotBalance(this, guessInfoBean.subjectId, guessInfoBean.option.get(selectIndex).optionId, new DefaultStringCallback() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    toastUtils.toast(getString(R.string.guess_jiesuan_success));
                    EventBus.getDefault().post(new GuessSponsorHistoryEvent());
                    refreshGuessList();
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    EventBus.getDefault().post(new GuessSponsorHistoryEvent());
                    refreshGuessList();
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    toastUtils.toast(msg);
                }
            });
        }
    }

    /**
     * 取消竞猜
     */
    private void voidGuess(final NewGuessInfoBean guessInfoBean) {
        // Voiding sends only the subject id, and this request is given mActivity rather than the
        // fragment, unlike the calls in settleGuess.
        if (guessInfoBean.type == 2) {//赔率竞猜
            RecorderAPI.OddLiuju(mActivity, guessInfoBean.subjectId, new DefaultStringCallback() {
                @Override
                public void onSuccess(String s) {
                    // As with settlement, success leaves loadingDialog to be closed by the reload.
                    super.onSuccess(s);
                    EventBus.getDefault().post(new GuessSponsorHistoryEvent());
                    refreshGuessList();
                    toastUtils.toast(getString(R.string.guess_liuju_success));
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    EventBus.getDefault().post(new GuessSponsorHistoryEvent());
                    refreshGuessList();
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    toastUtils.toast(msg);
                }
            });
        } else if (guessInfoBean.type == 3) {//高奖池竞猜
            // Jackpot guesses are voided the same way through their own endpoint.
            RecorderAPI.jackpotLiuju(mActivity, guessInfoBean.subjectId, new DefaultStringCallback() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    EventBus.getDefault().post(new GuessSponsorHistoryEvent());
                    refreshGuessList();
                    toastUtils.toast(getString(R.string.guess_liuju_success));
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    EventBus.getDefault().post(new GuessSponsorHistoryEvent());
                    refreshGuessList();
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    toastUtils.toast(msg);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Both create buttons share this handler, so the whitelist check runs whichever layout is
        // showing.
        int id = v.getId();
        if (id == R.id.bt_sponsor_guess || id == R.id.bt_nodata_sponsor_guess) {
            openSponsorPage();
        }
    }

    @Override
    public void setOnErrorOnback() {
        // Retry from the error view: loadEnabled goes back to true, so the reload shows the full
        // loading view again and a failure shows the error view.
        loadEnabled = true;
        refreshGuessList();
    }

    /**
     * True until the first successful fetch. While it is true, refreshGuessList shows the loading
     * view and a failed fetch shows the error view. Once it is false, later reloads after
     * settling, voiding or an event update quietly, and a failure only closes loadingDialog.
     */
    private boolean loadEnabled = true;


    /**
     * 判断是否在白名单中（是否有发布竞猜的权限）
     */

    private void openSponsorPage() {
        // Asks the server whether the user may create guesses: isWhite 0 shows the cannot-create
        // dialog, 1 opens GuessSponsorActivity, and any other value or a failed request shows
        // nothing.
        RecorderAPI.guessIsWhite(this, new DefaultCallback<GuessIsWhiteBean>() {
            @Override
            public void onSuccess(GuessIsWhiteBean guessIsWhiteBean) {
                super.onSuccess(guessIsWhiteBean);
                if (guessIsWhiteBean.isWhite == 0) {//不在白名单中
                    if (!mActivity.isFinishing()) {
                        RecordDialog dialog = RecordDialog.getCantCreateDialog(mActivity);
                        dialog.show();
                    }
                } else if (guessIsWhiteBean.isWhite == 1) {//在白名单中
                    Intent intent = new Intent(mActivity, GuessSponsorActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    private void refreshGuessList() {
        // Built here with the same views as in initView, for when this method runs while
        // mLoadViewHelper is still null.
        if (mLoadViewHelper == null) {
            mLoadViewHelper = new LoadViewHelper(
                    mActivity,
                    mLoadLayout,
                    mImageViewLoading,
                    mTextViewMessage,
                    mEmptyLayout,
                    mEmptyIcon,
                    mButtonEmpty,
                    mErrorLayout,
                    mButtonError,
                    mButtonMore,
                    mButtonFix
            );
        }

        if (loadEnabled) {
            mLoadViewHelper.showLoadView(getString(R.string.loading));
        }
        // Without a network the error view replaces the loading view and no request is sent;
        // loadingDialog is checked for null because initView may not have created it yet.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            mLoadViewHelper.showErrorView();
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            return;
        }

        // Fetches the guess list; a successful result replaces both guessList and the adapter
        // data.
        RecorderAPI.getGuessProblemList(this, "both", 0, new DefaultListCallback<NewGuessInfoBean>() {
            @Override
            public void onSuccess(List<NewGuessInfoBean> newGuessInfoBeans) {
                super.onSuccess(newGuessInfoBeans);

                // The loading view is hidden 1000 ms after a successful response rather than at
                // once; the Runnable checks mLoadViewHelper again because it runs later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadViewHelper != null)
                            mLoadViewHelper.stopLoadView();
                    }
                }, 1000);

                // From now on, reloads skip the loading view and the error view.
                loadEnabled = false;
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // On a null response the list is cleared and the empty state is shown.
                guessList.clear();
                if (newGuessInfoBeans != null) {
                    guessList.addAll(newGuessInfoBeans);
                    // An empty list shows the no-data layout; the adapter gets new data only when
                    // the list has items.
                    if (newGuessInfoBeans.isEmpty()) {
                        mLlContainer.setVisibility(View.GONE);
                        mLlNoData.setVisibility(View.VISIBLE);

                    } else {
                        mLlContainer.setVisibility(View.VISIBLE);
                        mLlNoData.setVisibility(View.GONE);
                        adapter.setDatas(newGuessInfoBeans);

                    }
                } else {
                    mLlContainer.setVisibility(View.GONE);
                    mLlNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // The error view appears only while loadEnabled is still true, so a failure after
                // an earlier success keeps the current list on screen.
                if (mLoadViewHelper != null && loadEnabled)
                    mLoadViewHelper.showErrorView();
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so events stop reaching this fragment once its
        // view is gone.
        eventBus.unregister(this);
    }
}
