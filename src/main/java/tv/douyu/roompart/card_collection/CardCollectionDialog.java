/*
 * A dialog fragment that shows a card-collection raffle in a joining phase (countdown plus a danmu
 * or gift entry button) or a result phase (card image and winner), each in a portrait or landscape
 * layout. The factory methods store the bean and two flags in the arguments, and onCreate reads
 * them back. onViewCreated registers on EventBus, binds the shared views, then runs initViews
 * followed by updateContent. initViews inflates one of four ViewStubs by phase and orientation and
 * rebinds the content fields, which updateContent then fills. An end event or a switch to portrait
 * hides the current content and repeats that pair, and applyWindowLayout sizes and places the
 * window to match the orientation.
 */
package tv.douyu.roompart.card_collection;

import androidx.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeto.lib.xdanmuku.bean.CollectCardEndBean;
import com.evmeto.lib.xdanmuku.bean.CollectionCardStartBean;
import com.evmeto.lib.xdanmuku.bean.RafWinnerBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.R;
import com.tencent.tv.qie.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.Constants;
import tv.douyu.portraitlive.customview.CountDownTimerView;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.CollectCardEndEvent;

public class CardCollectionDialog extends DialogFragment {
    /**
     * Argument keys; keyDialogType stores true for the result phase and false for the joining
     * phase.
     */
    private static final String keyCollectionStart = "key_collection_start";
    private static final String keyCollectionEnd = "key_collection_end";
    private static final String keyDialogType = "key_dialog_type";
    private static final String keyIsLandSpace = "key_is_land_space";

    private CollectionCardStartBean startBean;
    private CollectCardEndBean endBean;

    /**
     * True in the result phase; an end event can turn it from false to true, and nothing sets it
     * back.
     */
    private boolean isEnded = Boolean.FALSE;
    /**
     * Only onConfigurationChanged changes this after onCreate, and only from landscape to
     * portrait.
     */
    private boolean isLandSpace = false;

    /**
     * These content fields are rebound on every initViews call to the views of the stub inflated
     * for the current phase and orientation.
     */
    private SimpleDraweeView giftImage;
    private TextView titleText;
    private TextView hintText;
    private TextView joinButton;
    private CountDownTimerView countDownView;
    private TextView winnerName;
    private SimpleDraweeView cardImage;

    /**
     * Host callbacks for the join button: onGiftSend gets the start bean and the gift count still
     * owed, and onDanmuSend gets the raffle message to post.
     */
    interface CardCollectionListener {
        void onGiftSend(CollectionCardStartBean collectCardBean, int maxGiftNum);

        void onDanmuSend(String danmuString);
    }

    /**
     * May stay null, in which case join clicks do nothing after the login check.
     */
    private CardCollectionListener listener;


    /**
     * Builds a result-phase dialog; keyDialogType is true, so isEnded starts true.
     */
    public static CardCollectionDialog seeEnd(CollectCardEndBean endBean, boolean isLandScape) {
        Bundle argument = new Bundle();
        argument.putSerializable(keyCollectionEnd, endBean);
        argument.putBoolean(keyDialogType, Boolean.TRUE);
        argument.putBoolean(keyIsLandSpace, isLandScape);
        CardCollectionDialog dialog = new CardCollectionDialog();
        dialog.setArguments(argument);
        return dialog;
    }

    /**
     * Builds a joining-phase dialog; the end bean stays absent until a CollectCardEndEvent
     * supplies one.
     */
    public static CardCollectionDialog seeStart(CollectionCardStartBean startBean, boolean isLandScape) {
        Bundle argument = new Bundle();
        argument.putSerializable(keyCollectionStart, startBean);
        argument.putBoolean(keyDialogType, Boolean.FALSE);
        argument.putBoolean(keyIsLandSpace, isLandScape);
        CardCollectionDialog dialog = new CardCollectionDialog();
        dialog.setArguments(argument);
        return dialog;
    }

    /**
     * Held only in this field, not in the arguments the beans travel in.
     */
    public void setOnCardCollectionClickListener(CardCollectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments from seeStart or seeEnd; each puts in only one bean, so the other
        // field is null here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        startBean = (CollectionCardStartBean) getArguments().getSerializable(keyCollectionStart);
        endBean = (CollectCardEndBean) getArguments().getSerializable(keyCollectionEnd);
        isEnded = getArguments().getBoolean(keyDialogType);
        isLandSpace = getArguments().getBoolean(keyIsLandSpace);
    }

    private RelativeLayout background;
    private ImageView titleImage;
    private TextView titleHint;

    /**
     * One stub per phase and orientation; each inflates once, after which getParent returns null
     * and initViews stops using it.
     */
    private ViewStub resultVerStub;
    private ViewStub resultHorStub;
    private ViewStub joinVerStub;
    private ViewStub joinHorStub;

    /**
     * Root of the most recently chosen content, hidden before another stub replaces it.
     */
    private View contentView;

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature has to run before the window receives its content, so it is done here
        // before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // attachToRoot is false because the fragment places the returned view itself.
        return inflater.inflate(com.tencent.tv.qie.R.layout.dialog_player_card_collection, container, Boolean.FALSE);
    }

    /**
     * Confirms the danmu entry with a toast and closes the dialog.
     */
    public void onEventMainThread(OnColllectionDanmuEvent event) {
        ToastUtils.getInstance().toast("成功参与集卡，祝你好运");
        dismiss();
    }

    /**
     * Switches to the result phase. On the first end event the join content is hidden and the
     * result stub inflated. When already ended, the inflated views are only refilled with the new
     * bean.
     */
    public void onEventMainThread(final CollectCardEndEvent event) {
        if (event != null && event.cardEndBean != null) {
            boolean wasEnded = isEnded;
            isEnded = Boolean.TRUE;
            this.endBean = event.cardEndBean;
            if (!wasEnded) {
                contentView.setVisibility(View.GONE);
                initViews();
            }
            updateContent();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so the event handlers run only after the
        // shared views are bound.
        EventBus.getDefault().register(this);

        background = (RelativeLayout) view.findViewById(com.tencent.tv.qie.R.id.mBg);
        titleImage = (ImageView) view.findViewById(com.tencent.tv.qie.R.id.mImage);
        titleHint = (TextView) view.findViewById(com.tencent.tv.qie.R.id.mTitleHint);
        resultVerStub = (ViewStub) view.findViewById(com.tencent.tv.qie.R.id.mStubResultVer);
        resultHorStub = (ViewStub) view.findViewById(com.tencent.tv.qie.R.id.mStubResultHor);
        joinVerStub = (ViewStub) view.findViewById(com.tencent.tv.qie.R.id.mStubJoinVer);
        joinHorStub = (ViewStub) view.findViewById(com.tencent.tv.qie.R.id.mStubJoinHor);
        view.findViewById(com.tencent.tv.qie.R.id.mCLose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initViews();
        updateContent();
    }

    /**
     * Picks the stub from isLandSpace and isEnded. When that stub is already inflated it falls
     * back to the whole fragment view, so the lookups below search every part inflated so far.
     */
    private void initViews() {
        View root = null;
        if (isLandSpace) {
            if (isEnded) {
                root = resultHorStub.getParent() != null
                        ? resultHorStub.inflate()
                        : getView();
            } else {
                root = joinHorStub.getParent() != null
                        ? joinHorStub.inflate()
                        : getView();
            }
        } else {
            if (isEnded) {
                root = resultVerStub.getParent() != null
                        ? resultVerStub.inflate()
                        : getView();
            } else {
                root = joinVerStub.getParent() != null
                        ? joinVerStub.inflate()
                        : getView();
            }
        }
        contentView = root;
        giftImage = (SimpleDraweeView) root.findViewById(com.tencent.tv.qie.R.id.mGiftImg);
        titleText = (TextView) root.findViewById(com.tencent.tv.qie.R.id.mTextName);
        hintText = (TextView) root.findViewById(com.tencent.tv.qie.R.id.mTextHint);
        joinButton = (TextView) root.findViewById(com.tencent.tv.qie.R.id.mJoin);
        countDownView = (CountDownTimerView) root.findViewById(com.tencent.tv.qie.R.id.mTime);
        winnerName = (TextView) root.findViewById(com.tencent.tv.qie.R.id.mWinName);
        cardImage = (SimpleDraweeView) root.findViewById(com.tencent.tv.qie.R.id.mCardName);

        // The shared background and title image are swapped per orientation on every rebuild.
        if (isLandSpace) {
            background.setBackgroundResource(com.tencent.tv.qie.R.drawable.bg_player_card_collection_hor);
            titleImage.setImageResource(com.tencent.tv.qie.R.drawable.ic_player_card_colletion_title_hor);
        } else {
            background.setBackgroundResource(com.tencent.tv.qie.R.drawable.bg_player_card_collection);
            titleImage.setImageResource(com.tencent.tv.qie.R.drawable.ic_player_card_colletion_title);
        }
        // Landscape gives the title hint dp_38_5 and portrait gives it dp_56.
        setTopMargin(titleHint, getResources().getDimensionPixelOffset(isLandSpace ? R.dimen.dp_38_5 : R.dimen.dp_56));
    }

    /**
     * Countdown left when the layout was rebuilt for portrait; null until then, so a fresh dialog
     * starts from count_down.
     */
    private Long remainingTime;

    /**
     * Fills the current content from startBean in the joining phase or from endBean in the result
     * phase.
     */
    private void updateContent() {
        if (!isEnded) {
            titleHint.setText("该主播发起了1张卡片");
            if (startBean != null) {
                countDownView.setTimeFormat("mm:ss");

                // A null count_down becomes 0; a non-numeric value makes parseLong throw. For
                // example, "90" gives 90.
                long countTime = startBean.getCount_down() == null ? 0 : Long.parseLong(startBean.getCount_down());
                // After an orientation rebuild the saved remainder is used, so the countdown
                // continues instead of restarting from count_down.
                if (remainingTime != null) {
                    countDownView.initTime(remainingTime);
                } else {
                    countDownView.initTime(countTime);
                }
                countDownView.onResume();

                // Raffle type "1" is the danmu raffle; any other value, null included, takes the
                // gift branch.
                if (TextUtils.equals(startBean.getRaffle_type(), "1")) {
                    giftImage.setVisibility(View.GONE);
                    titleText.setText(startBean.getRaffle_msg());
                    hintText.setText("在直播间发送如上的弹幕，即可参与抽奖");
                    joinButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A true result from LoginActivity.jump, or an empty message, ends the
                            // click before the listener is called.
                            boolean jump = LoginActivity.jump("一键参与抽奖");
                            if (jump || TextUtils.isEmpty(startBean.getRaffle_msg())) return;
                            String danmuString = startBean.getRaffle_msg();
                            if (listener != null) listener.onDanmuSend(danmuString);
                        }
                    });


                    // The joined state checks whether the per-uid set in
                    // Constants.COLLECTION_STATUS holds the raffle id from the activity-scoped
                    // view model. That view model's value must be non-null here.
                    CollectionViewModel viewModel = ViewModelProviders.of(getActivity()).get(CollectionViewModel.class);
                    boolean isJoined = Constants.COLLECTION_STATUS.get(UserInfoManger.getInstance().getUid()) != null
                            && Constants.COLLECTION_STATUS.get(UserInfoManger.getInstance().getUid()).contains(viewModel.collectionData().getValue().getRaffle_id());
                    setJoinState(isJoined);
                } else {
                    giftImage.setVisibility(View.VISIBLE);
                    giftImage.setImageURI(startBean.getGift_src());

                    titleText.setText(String.format(Locale.ENGLISH, "x%s", startBean.getGift_num()));
                    hintText.setText("在直播间发送如上的礼物，即可参与抽奖");

                    Timber.d("accessCardNumber----->   %s %s", startBean.getGift_num(), startBean.getSend_gift_num());
                    // Remaining gifts are the required count minus those already sent. For
                    // example, gift_num "5" and send_gift_num "2" give 3, which the click passes
                    // on. A result of 0 or less shows the joined, disabled state. Null counts
                    // become 0, and non-numeric ones make valueOf throw.
                    final int sendNumber = startBean.getGift_num() == null ? 0 : Integer.valueOf(startBean.getGift_num());
                    final int sentNumber = startBean.getSend_gift_num() == null ? 0 : Integer.valueOf(startBean.getSend_gift_num());
                    final int residueCount = sendNumber - sentNumber;
                    if (residueCount <= 0) {
                        setJoinState(true);
                    } else {
                        joinButton.setText("一键参与");
                        joinButton.setEnabled(true);
                    }

                    // residueCount is captured when this update runs and is not recomputed on
                    // later clicks.
                    joinButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean jump = LoginActivity.jump("一键赠送礼物");
                            if (jump || startBean == null) return;
                            if (listener != null) {
                                listener.onGiftSend(startBean, residueCount);
                            }
                        }
                    });

                }
            }
        } else {
            // Without an end bean the result views keep whatever they already show.
            if (endBean == null) return;
            // The image address is URL-decoded before it is loaded.
            cardImage.setImageURI(StringUtil.toURLDecode(endBean.getImg_url()));
            List<RafWinnerBean> winUserInfos = endBean.getWin_user_info();
            Timber.d("accessUid----->  %s", UserInfoManger.getInstance().getUid());


            // Only the first winner is compared with the current uid; an empty or null list shows
            // the same consolation text as a loss.
            String title = winUserInfos != null && winUserInfos.size() > 0 ?
                    (TextUtils.equals(UserInfoManger.getInstance().getUid(), winUserInfos.get(0).getUid()) ? "中奖了，恭喜您获得了1张卡片！" : "遗憾，就差一点点，再接再厉！") :
                    "遗憾，就差一点点，再接再厉！";
            titleHint.setText(title);

            // A missing winner or nickname shows the no-qualified-users text instead of the
            // highlighted name.
            String winnerNick = winUserInfos != null && winUserInfos.size() > 0 ? winUserInfos.get(0).getNickname() : null;
            String end = "没有符合条件的用户";
            // the nickname comes from the server, so it is escaped before going into the HTML
            winnerName.setText(Html.fromHtml(winnerNick != null ? String.format(Locale.ENGLISH, "名单公布：<font color='#ff0000'>@%s</font>", TextUtils.htmlEncode(winnerNick)) : end));
        }
    }

    /**
     * Handles only a change from landscape to portrait (orientation 1), while the dialog is in
     * landscape. It saves the countdown, hides the old content, re-lays the window as a bottom
     * sheet and rebuilds the views. Other changes only log.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig != null && newConfig.orientation == 1 && isLandSpace) {
            if (countDownView != null) this.remainingTime = countDownView.getRemainingTime();
            contentView.setVisibility(View.GONE);
            isLandSpace = Boolean.FALSE;
            applyWindowLayout();
            initViews();
            updateContent();
        }
        Timber.d("oncardConfigChange---->  %s", newConfig.orientation + "  1");
    }

    /**
     * Joined shows a disabled button; not joined shows an enabled one-tap join button.
     */
    private void setJoinState(boolean isJoined) {
        if (isJoined) {
            joinButton.setText("已参与");
            joinButton.setEnabled(false);
        } else {
            joinButton.setText("一键参与");
            joinButton.setEnabled(true);
        }
    }

    /**
     * Assumes the view's parent is a RelativeLayout; other layout params would fail the cast.
     */
    private void setTopMargin(View view, int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized on each start, since the size and gravity depend on the current
        // isLandSpace.
        applyWindowLayout();
    }

    /**
     * Portrait gives a full-width window of dp_410 height at the bottom. Landscape gives a
     * centered window of dp_300 by dp_339. Nothing is done until the dialog and its window exist.
     */
    private void applyWindowLayout() {
        if (getDialog() == null || getDialog().getWindow() == null)
            return;

        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // Falls back to wrap-content only if the height resource resolves to 0 or less.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }


        // A width of 0 from getWidth means match the parent.
        if (getWidth() == 0) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params.width = getWidth();
        }


        if (!isLandSpace)
            params.gravity = Gravity.BOTTOM;
        else
            params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Height in pixels from resources, dp_339 in landscape and dp_410 in portrait.
     */
    public int getHeight() {
        boolean isLandScape = isLandSpace;
        return getResources().getDimensionPixelOffset(isLandScape ? R.dimen.dp_339 : R.dimen.dp_410);
    }

    /**
     * Landscape uses dp_300; portrait returns 0, which applyWindowLayout turns into full width.
     */
    public int getWidth() {
        boolean isLandScape = isLandSpace;
        return isLandScape ? getResources().getDimensionPixelOffset(R.dimen.dp_300) : 0;
    }
}
