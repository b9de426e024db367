/*
 * Comment bar that switches between a collapsed 50dp row (hint, comment count, share icon) and an
 * expanded 138dp editing panel with the soft keyboard. Taps and EventBus events open the editor
 * after a login check. Sending builds either a new comment bean or a reply bean from the logged-in
 * user's info, hands it to the registered OnWidgetClickListener, then clears the text and
 * collapses the bar. mMode, mIsCommentRevert, mCommentChildBean and mIsHotNewsClick are shared
 * between the open and send paths and decide which bean is built. The widget stays registered with
 * the default EventBus only while attached to a window.
 */
package com.tencent.tv.qie.news.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import com.tencent.tv.qie.news.event.RevertCommentEvent;
import com.tencent.tv.qie.teenagers.TeenagerManager;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import tv.douyu.base.util.DialogManager;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;

/**
 * 评论编辑器（软键盘出没处理）
 */

public class NewsCommentEditWidget extends LinearLayout implements View.OnClickListener {

    /**
     * Bound by id in initViews from the inflated layout; none are usable before initView has run.
     */
    EditText mEtComent;
    TextView mTvEdit;
    ImageView mIvComment;
    TextView mTvCommentsNum;
    ImageView mIvNewsShare;
    /**
     * Collapsed row shown while the keyboard is hidden; hideBoard and hideKeyboard show it and
     * showSoftKeyboard hides it.
     */
    LinearLayout mLlHideSoftinput;
    TextView mTvCommentLength;
    TextView mTvSend;
    /**
     * Expanded editing panel, always toggled opposite to mLlHideSoftinput.
     */
    public RelativeLayout mRlShowSoftinput;
    /**
     * Its height is the collapse switch: 50dp when collapsed, 138dp while editing.
     */
    FrameLayout mFlContainer;
    /**
     * 是否显示分享按钮
     */
    private boolean mShareIconVisible;
    /**
     * 是否显示评论按钮
     */
    private boolean mCommnentIconVisible;

    /**
     * Construction context, used for analytics events, dp conversion and reaching the input method
     * service.
     */
    private Context mContext;

    /**
     * 默认字模式（评论模式）
     */
    private int mMode = MODE_COMMENT;
    /**
     * 评论模式
     */
    public final static int MODE_COMMENT = 0;
    /**
     * 回复模式
     */
    public final static int MODE_REVERT = 1;
    /**
     * 默认提示语
     */
    private String mDefaultHint = "吐槽有节操";
    /**
     * 功能类型 0:资讯，3:视频
     */
    private int functionType = 0;

    /**
     * Comment being replied to; set only by a RevertCommentEvent and mutated by
     * sendCommentOrRevert when replying in MODE_COMMENT.
     */
    private CommentChildBean mCommentChildBean;
    /**
     * True when the next send is a reply; set from mMode on a tv_edit tap, from the showInputSoft
     * argument, or forced true by a RevertCommentEvent.
     */
    private boolean mIsCommentRevert;
    /**
     * Hot-news flag from the last RevertCommentEvent, passed through unchanged to
     * onSendCommentClick for replies.
     */
    private boolean mIsHotNewsClick;

    /**
     * While null, onClick only tracks the click, and Enter still returns true but sends nothing.
     */
    private OnWidgetClickListener mOnWidgetClickListener;

    /**
     * Without attributes both icon flags keep their false default, so the share and comment icons
     * start hidden and the built-in hint is kept.
     */
    public NewsCommentEditWidget(Context context) {
        super(context);
        initView(context);
    }

    public NewsCommentEditWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initView so it can apply them; here both icons default to
        // visible and the hint comes from default_hint.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewsCommentEditWidget);
        mDefaultHint = typedArray.getString(R.styleable.NewsCommentEditWidget_default_hint);
        mShareIconVisible = typedArray.getBoolean(R.styleable.NewsCommentEditWidget_share_icon_visible, true);
        mCommnentIconVisible = typedArray.getBoolean(R.styleable.NewsCommentEditWidget_comment_icon_visible, true);
        // The TypedArray goes back to the framework pool and must not be read after this.
        typedArray.recycle();
        initView(context);
    }

    /**
     * Attributes are not read here, so this behaves like the single-argument constructor.
     */
    public NewsCommentEditWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this widget, applies the icon flags and hint, then wires clicks,
     * the Enter key and the length counter.
     */
    private void initView(final Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.new_view_news_comment_edit, this);
        initViews(view);

        mIvNewsShare.setVisibility(mShareIconVisible ? VISIBLE : GONE);
        mIvComment.setVisibility(mCommnentIconVisible ? VISIBLE : GONE);
        mTvCommentsNum.setVisibility(mCommnentIconVisible ? VISIBLE : GONE);
        mTvEdit.setText(mDefaultHint);
        mIvComment.setOnClickListener(this);
        mTvCommentsNum.setOnClickListener(this);
        mIvNewsShare.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        // Enter key-down sends non-empty text exactly like the send button; every Enter down is
        // consumed, even when nothing is sent.
        mEtComent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME action buttons report a null key event
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (mOnWidgetClickListener != null){
                                if (!mEtComent.getText().toString().isEmpty()) {
                                    sendCommentOrRevert();
                                    mEtComent.setText("");
                                    hideKeyboard(mEtComent.getWindowToken());
                                }
                            }
                            return true;
                        default:
                            return false;
                    }
                }else {
                    return false;
                }
            }
        });
        mEtComent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter text only, e.g. 12 typed characters shows "12/300".
                mTvCommentLength.setText(mEtComent.getText().length() + "/300");
            }
        });

    }

    /**
     * Each id must exist in new_view_news_comment_edit, or the field stays null and the first use
     * in initView fails.
     */
    private void initViews(View view) {
        mEtComent = (EditText) view.findViewById(R.id.et_comment);
        mTvEdit = (TextView) view.findViewById(R.id.tv_edit);
        mIvComment = (ImageView) view.findViewById(R.id.iv_comment);
        mTvCommentsNum = (TextView) view.findViewById(R.id.tv_comments_num);
        mIvNewsShare = (ImageView) view.findViewById(R.id.iv_news_share);
        mLlHideSoftinput = (LinearLayout) view.findViewById(R.id.ll_hide_softinput);
        mTvCommentLength = (TextView) view.findViewById(R.id.tv_comment_length);
        mTvSend = (TextView) view.findViewById(R.id.tv_send_comment);
        mRlShowSoftinput = (RelativeLayout) view.findViewById(R.id.rl_show_softinput);
        mFlContainer = (FrameLayout) view.findViewById(R.id.fl_container);
    }

    /**
     * Chooses the analytics event in showInputSoft: 3 sends the video event, 0 the article event,
     * any other value sends none.
     */
    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    /**
     * 设置评论编辑模式（MODE_COMMENT/MODE_REVERT）
     */
    public void setEditMode(int mode) {
        // Read only on a tv_edit tap and when sending a reply; the UI does not change.
        mMode = mode;
    }

    /**
     * 设置评论数
     */
    public void setCommentCount(String commentCount) {
        mTvCommentsNum.setText(commentCount);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener there is nowhere to deliver the action, so only the click is tracked.
        if (mOnWidgetClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_comment:
            case R.id.tv_comments_num:
                mOnWidgetClickListener.onCommentIconClick();
                break;
            case R.id.iv_news_share:
                mOnWidgetClickListener.onShareClick();
                break;
            // Mode decides comment or reply; the article event is counted only for plain comments,
            // and the keyboard opens only when isSameUser returns false.
            case R.id.tv_edit:
                if (mMode == MODE_COMMENT) {
                    mIsCommentRevert = false;
                } else {
                    mIsCommentRevert = true;
                }
                if (!mIsCommentRevert) {
                    MobclickAgent.onEvent(mContext, "feeds_artical_comment_click");
                }
                if (mOnWidgetClickListener != null) {
                    if (!mOnWidgetClickListener.isSameUser()) {
                        showSoftKeyboard(mEtComent);
                    }
                }
                break;

            // sendCommentOrRevert reads the field, so clearing must come after it; empty text is
            // ignored.
            case R.id.tv_send_comment:
                if (!mEtComent.getText().toString().isEmpty()) {
                    sendCommentOrRevert();
                    mEtComent.setText("");
                    hideKeyboard(mEtComent.getWindowToken());
                }
                break;
            default:
                break;
        }
        // Tracking runs after the action for every id, including unhandled ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Without a bound phone the bind dialog is shown and nothing is sent, yet both callers still
     * clear the text and collapse.
     */
    private void sendCommentOrRevert() {
        if (!UserInfoManager.Companion.getInstance().hasBindPhone()){
            DialogManager.getInstance().showBindPhoneDialog("需要绑定手机");
            return;
        }

        if (!mIsCommentRevert) {
            /**
             * 发布文章评论
             */
            CommentChildBean bean = new CommentChildBean();
            // A new comment has an empty id, zero likes and replies, an empty reply list and time
            // in seconds, e.g. 12345678 ms becomes 12345.
            bean.setCommentId("");
            bean.setUserId(UserInfoManager.Companion.getInstance().getUserInfoElemS("uid"));
            bean.setNickname(UserInfoManager.Companion.getInstance().getUserInfoElemS("nickname"));
            bean.setCommentDetail(mEtComent.getText().toString());
            bean.setCommentUp("0");
            bean.setIsUp(0);
            bean.setCommentReplyStr("");
            bean.setCommentReplyCount(0);
            bean.setCommentTime(System.currentTimeMillis() / 1000);
            bean.setCommentReplyList(new ArrayList<CommentReplyBean>());
            // hotNews is always false for top-level comments.
            mOnWidgetClickListener.onSendCommentClick(bean, mEtComent.getText().toString(), false, mIsCommentRevert);
        } else {
            /**
             * 回复评论
             */
            CommentReplyBean bean = new CommentReplyBean();
            bean.setCommentId(1);
            bean.setUserId(UserInfoManager.Companion.getInstance().getUserInfoElemS("uid"));
            bean.setNickname(UserInfoManager.Companion.getInstance().getUserInfoElemS("nickname"));
            bean.setCommentDetail(mEtComent.getText().toString());
            // Reply time is a string of seconds, unlike the long used for comments.
            bean.setCommentTime(String.valueOf(System.currentTimeMillis()/1000));
            // In MODE_COMMENT mCommentChildBean must already be set by a RevertCommentEvent; the
            // reply goes first in its list, the count rises by one, e.g. 4 becomes 5, and
            // onSendRevertClick fires in either mode.
            if (mMode == MODE_COMMENT) {
                mCommentChildBean.getCommentReplyList().add(0, bean);
                int count = mCommentChildBean.getCommentReplyCount();
                mCommentChildBean.setCommentReplyCount(++count);
                mOnWidgetClickListener.onSendCommentClick(mCommentChildBean, mEtComent.getText().toString(), mIsHotNewsClick, mIsCommentRevert);
            }
            mOnWidgetClickListener.onSendRevertClick(bean);
        }
    }


    public void setOnWidgetClickListener(OnWidgetClickListener onWidgetClickListener) {
        mOnWidgetClickListener = onWidgetClickListener;
    }

    /**
     * Collapses and hides the keyboard using the EditText's own token, which is null while it is
     * detached, so only the layout changes then.
     */
    public void hideBoard() {
        mFlContainer.setLayoutParams(new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, (int) Util.dip2px(mContext, 50)));
        mLlHideSoftinput.setVisibility(VISIBLE);
        mRlShowSoftinput.setVisibility(GONE);
        if (mEtComent.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) (mContext).getApplicationContext().getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtComent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Same as hideBoard but with a caller-supplied token; a null token only collapses the layout.
     */
    public void hideKeyboard(IBinder iBinder) {
        mFlContainer.setLayoutParams(new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, (int) Util.dip2px(mContext, 50)));
        mLlHideSoftinput.setVisibility(VISIBLE);
        mRlShowSoftinput.setVisibility(GONE);
        if (iBinder != null) {
            InputMethodManager imm = (InputMethodManager) (mContext).getApplicationContext().getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True when the touch lies outside the EditText's window bounds widened by 150 px right and
     * below; any other view gives false. The event coordinates are compared directly with window
     * coordinates.
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {
            int[] point = {0, 0};
            v.getLocationInWindow(point);
            int left = point[0];
            int top = point[1];
            // Example: an EditText at (0, 800) sized 600x100 keeps touches with x strictly between
            // 0 and 750 and y between 800 and 1050.
            int bottom = top + v.getHeight() + 150;
            int right = left + v.getWidth() + 150;
            return !(((event.getX() > left) && (event.getX() < right)) && (event.getY() > top) && (event.getY() <
                    bottom));
        }
        return false;
    }


    /**
     * Logged-out users are sent to login and the editor stays closed.
     */
    public void showSoftKeyboard(View view) {
        boolean hasLogin = UserInfoManager.Companion.getInstance().hasLogin();
        if (!hasLogin) {
            LoginManagerActivity.jump("评论");
            return;
        }
        // The panel expands and the keyboard is requested only if the view accepted focus.
        if (view.requestFocus()) {
            mFlContainer.setLayoutParams(new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, (int) Util.dip2px(mContext, 138)));
            mLlHideSoftinput.setVisibility(GONE);
            mRlShowSoftinput.setVisibility(VISIBLE);
            InputMethodManager imm = (InputMethodManager) (mContext).getApplicationContext().getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * While teenager mode is open every visibility change is ignored and the widget keeps its
     * current state.
     */
    @Override
    public void setVisibility(int visibility) {
        if (TeenagerManager.Companion.getInstance().isTeenagersModeOpen()){
            return;
        }
        super.setVisibility(visibility);
    }

    /**
     * 显示软键盘
     */
    public void showInputSoft(boolean isCommentRevert) {
        // Reply mode comes from the argument here, not from mMode.
        if (functionType == 3) {
            MobclickAgent.onEvent(mContext, "feeds_video_comment_click");
        } else if (functionType == 0) {
            MobclickAgent.onEvent(mContext, "feeds_artical_comment_click");
        }
        mIsCommentRevert = isCommentRevert;
        showSoftKeyboard(mEtComent);
    }


    /**
     * Registering on attach and unregistering on detach keeps the EventBus registration paired
     * with the view's lifetime.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

    }

    /**
     * EventBus delivers this on the main thread by its method name; it stores the target comment
     * and hot flag, forces reply mode and opens the editor.
     */
    public void onEventMainThread(RevertCommentEvent event) {
        MobclickAgent.onEvent(mContext, "feeds_artical_reply_click");
        mIsCommentRevert = true;
        mCommentChildBean = event.commentBean;
        mIsHotNewsClick = event.isHotNews;
        showSoftKeyboard(mEtComent);
    }


    /**
     * isSameUser returning true keeps the keyboard closed on a tv_edit tap.
     */
    public interface OnWidgetClickListener {
        void onShareClick();

        /**
         * Receives the bean to display and the raw text; the last flag is true for replies.
         */
        void onSendCommentClick(CommentChildBean commentBean, String text, boolean hotNews, boolean mIsCommentRevert);

        void onSendRevertClick(CommentReplyBean bean);

        void onCommentIconClick();

        boolean isSameUser();
    }
}
