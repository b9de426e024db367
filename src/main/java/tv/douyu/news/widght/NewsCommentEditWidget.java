/*
 * A bottom bar that switches between a collapsed row, with share, comment count and edit hint,
 * sized by dip2px(50), and an expanded input area with the comment field and send button, sized by
 * dip2px(138). The input opens from the hint, from showInputSoft, or from a RevertCommentEvent
 * received over EventBus while attached, and only for a logged-in user. Sending builds a new
 * comment or a reply from the field's text, passes it to the listener, clears the field and
 * collapses the bar. isRevertMode chooses which is built.
 */
package tv.douyu.news.widght;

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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import tv.douyu.login.activity.LoginActivity;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import tv.douyu.news.event.RevertCommentEvent;
import tv.douyu.user.manager.UserInfoManger;

public class NewsCommentEditWidget extends LinearLayout implements View.OnClickListener {
    /**
     * Values for setEditMode. In comment mode the hint starts a new comment, and a reply is also
     * added to its parent; any other value makes the hint start a reply and skips the parent
     * update.
     */
    public static final int MODE_COMMENT = 0;//评论模式
    public static final int MODE_REVERT = 1;//回复模式

    @BindView(R.id.iv_news_share)
    ImageView mIvNewsShare;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(R.id.tv_comments_num)
    TextView mTvCommentsNum;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.et_comment)
    EditText mEtComent;
    @BindView(R.id.tv_comment_length)
    TextView mTvCommentLength;
    @BindView(R.id.tv_send_comment)
    TextView mTvSend;
    @BindView(R.id.ll_hide_softinput)
    LinearLayout mLlHideSoftinput;
    @BindView(R.id.rl_show_softinput)
    public RelativeLayout mRlShowSoftinput;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    private int editMode = MODE_COMMENT;
    private String editHint = "吐槽有节操";
    /**
     * Set just before the keyboard opens and read on send: true builds a reply to parentComment,
     * false builds a new comment.
     */
    private boolean isRevertMode;//是否正在回复评论
    private CommentChildBean parentComment;
    private boolean isHotNews;
    private int functionType = 0;

    public void setCommentCount(String str) {
        mTvCommentsNum.setText(str);
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    /**
     * Called on the main thread while attached. It stores the comment being replied to and its
     * hot-news flag, then opens the input in reply mode.
     */
    public void onEventMainThread(RevertCommentEvent event) {
        MobclickAgent.onEvent(context, "feeds_artical_reply_click");
        isRevertMode = true;
        parentComment = event.commentBean;
        isHotNews = event.isHotNews;
        showSoftKeyboard(mEtComent);

    }

    public void showInputSoft(boolean needThank) {
        if (functionType == 3) {
            MobclickAgent.onEvent(context, "feeds_video_comment_click");
        } else if (functionType == 0) {
            MobclickAgent.onEvent(context, "feeds_artical_comment_click");

        }
        // The argument sets reply mode directly, so true replies to whatever parentComment an
        // event stored last.
        isRevertMode = needThank;
        showSoftKeyboard(mEtComent);
    }

    /**
     * 设置编辑模式
     *
     * @param mode
     */
    public void setEditMode(int mode) {
        editMode = mode;
    }

    private Context context;
    private OnWidgetClickListener listener;
    private boolean showShareIcon;
    private boolean showCommentIcon;

    @Override
    public void onClick(View v) {
        // Without a listener every click, including a tap on the hint, is ignored.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_comments_num:
            case R.id.iv_comment:
                listener.onCommentIconClick();
                break;
            case R.id.iv_news_share:
                listener.onShareClick();
                break;
            case R.id.tv_send_comment:
                // An empty field sends nothing and leaves the input open; text made only of spaces
                // still counts as non-empty.
                if (listener == null || mEtComent.getText().toString().isEmpty()) {
                    break;
                }
                // sendComment reads the field's text, so it must run before the field is cleared.
                sendComment();
                mEtComent.setText("");
                hideKeyboard(mEtComent.getWindowToken());
                break;
            case R.id.tv_edit:
                // The hint resets reply mode from editMode, so a reply started by an event does
                // not carry over to a later tap on the hint.
                if (editMode == MODE_COMMENT) {
                    isRevertMode = false;
                } else {
                    isRevertMode = true;
                }
                if (!isRevertMode) {
                    MobclickAgent.onEvent(context, "feeds_artical_comment_click");
                }
                // When isSameUser returns true the input stays collapsed, although the analytics
                // event above has already been logged.
                if (!listener.isSameUser()) {
                    showSoftKeyboard(mEtComent);
                }

                break;
            default:
                break;
        }
    }

    private void sendComment() {
        if (!isRevertMode) {//发表评论

            // A new comment starts with an empty id, zero likes, no replies and the current time
            // in whole seconds; it is passed on with isHotNews false.
            CommentChildBean bean = new CommentChildBean();
            bean.setCommentId("");
            bean.setUserId(UserInfoManger.getInstance().getUserInfoElemS("uid"));
            bean.setNickname(UserInfoManger.getInstance().getUserInfoElemS("nickname"));
            bean.setCommentDetail(mEtComent.getText().toString());
            bean.setCommentUp("0");
            bean.setIsUp(0);
            bean.setCommentReplyStr("");
            bean.setCommentReplyCount(0);
            bean.setCommentTime(System.currentTimeMillis() / 1000L);
            bean.setCommentReplyList(new ArrayList<CommentReplyBean>());
            listener.onSendCommentClick(bean, mEtComent.getText().toString(), false, isRevertMode);
        } else {//回复评论
            CommentReplyBean bean = new CommentReplyBean();
            bean.setCommentId(1);
            bean.setUserId(UserInfoManger.getInstance().getUserInfoElemS("uid"));
            bean.setNickname(UserInfoManger.getInstance().getUserInfoElemS("nickname"));
            bean.setCommentDetail(mEtComent.getText().toString());
            bean.setCommentTime(String.valueOf(System.currentTimeMillis() / 1000L));
            // Only in comment mode is the reply put at the head of the parent's reply list and the
            // count raised, for example from 4 to 5, before the parent is passed on.
            // onSendRevertClick runs in both modes.
            if (editMode == MODE_COMMENT) {

                parentComment.getCommentReplyList().add(0, bean);
                int revertCount = parentComment.getCommentReplyCount();
                parentComment.setCommentReplyCount(revertCount + 1);
                //更新数量
                listener.onSendCommentClick(parentComment, mEtComent.getText().toString(), isHotNews, isRevertMode);
            }
            listener.onSendRevertClick(bean);
        }
    }

    public void setOnWidgetClickListener(OnWidgetClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events are delivered only between attach and detach, when the registration is removed
        // again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    public NewsCommentEditWidget(Context context) {
        super(context);
        initView(context);
    }


    public NewsCommentEditWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the hint, and 1 and 2 are the share and comment icon flags, which default to
        // true. Only this constructor reads them, so the others leave both icons hidden and keep
        // the default hint.
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.NewsCommentEditWidget);
        editHint = a.getString(0);
        showShareIcon = a.getBoolean(1, true);
        showCommentIcon = a.getBoolean(2, true);
        a.recycle();
        initView(context);
    }

    public NewsCommentEditWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.new_view_news_comment_edit, this);
        ButterKnife.bind(this);
        mIvNewsShare.setVisibility(showShareIcon ? VISIBLE : GONE);
        mIvComment.setVisibility(showCommentIcon ? VISIBLE : GONE);
        mTvCommentsNum.setVisibility(showCommentIcon ? VISIBLE : GONE);
        mTvEdit.setText(editHint);
        mIvComment.setOnClickListener(this);
        mTvCommentsNum.setOnClickListener(this);
        mIvNewsShare.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        // Only an Enter key-down sends. Calls with no KeyEvent, such as one from an IME action
        // button, return false.
        mEtComent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (listener == null || mEtComent.getText().toString().isEmpty()) {
                        return true;
                    }

                    sendComment();
                    mEtComent.setText("");
                    hideKeyboard(mEtComent.getWindowToken());
                    return true;
                }
                return false;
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
                // The counter shows the current length over 300, for example 12/300; it does not
                // limit the text.
                mTvCommentLength.setText(mEtComent.getText().length() + "/300");
            }
        });
    }

    /**
     * Returns true only for an EditText touched outside its window position extended 150 px to the
     * right and below, with exclusive bounds. For example, a 1080×120 field at (0, 1200) keeps
     * touches with x in (0, 1230) and y in (1200, 1470).
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight() + 150,
                    right = left + v.getWidth() + 150;
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 切换到评论模式(隐藏软盘)
     */
    public void hideKeyboard(IBinder windowToken) {
        // Collapses to the dip2px(50) row and swaps the input area for the icon row; the keyboard
        // is hidden only when a token is passed.
        mFlContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Util.dip2px(context, 50.0F)));
        mLlHideSoftinput.setVisibility(VISIBLE);
        mRlShowSoftinput.setVisibility(GONE);
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, 2);
        }
    }

    /**
     * Same as hideKeyboard, but it uses the comment field's own token and skips the keyboard call
     * when the field is detached.
     */
    public void hideBoard() {
        mFlContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Util.dip2px(context, 50.0F)));
        mLlHideSoftinput.setVisibility(VISIBLE);
        mRlShowSoftinput.setVisibility(GONE);
        if (mEtComent.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtComent.getWindowToken(), 2);
        }
    }

    /**
     * 切换到评论模式(显示软盘)
     */
    public void showSoftKeyboard(View view) {
        // For a logged-out user, or a view that cannot take focus, the bar stays as it is.
        if (!UserInfoManger.getInstance().hasLogin()) {
            LoginActivity.jump("评论");
        } else if (view.requestFocus()) {
            mFlContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Util.dip2px(context, 138.0F)));
            mLlHideSoftinput.setVisibility(GONE);
            mRlShowSoftinput.setVisibility(VISIBLE);
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

        }
    }


    /**
     * onSendCommentClick gets a new comment or, for a reply in comment mode, the updated parent;
     * onSendRevertClick gets every reply.
     */
    public interface OnWidgetClickListener {
        void onShareClick();

        void onCommentIconClick();

        boolean isSameUser();

        void onSendCommentClick(CommentChildBean bean, String commentStr, boolean isHotNews, boolean isRevertMode);

        void onSendRevertClick(CommentReplyBean bean);

    }
}
