/*
 * Bottom comment bar for a video, made of an input box, a send button and a toggle for a paged
 * emoticon grid. Text reaches sendComment2 from the send button or any editor action. It checks
 * login and emptiness before posting through APIHelper, and on success the callback clears the
 * input and notifies the OnCommentSendListener. The face panel and the soft keyboard take turns:
 * opening one hides the other, and the face button's icon shows which will open next. The emoticon
 * grids are built once at construction from the shared face name list, at 17 faces plus a delete
 * cell per page, and PageChange keeps one indicator dot per page in step with the pager.
 */
package tv.douyu.view;

import android.app.Activity;
import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.view.faceinput.FaceGVAdapter;
import tv.douyu.view.view.faceinput.FaceVPAdapter;

public class CommentBottomWidget extends FrameLayout implements View.OnClickListener {

    private TextView commentSendButton;

    private EditText commentEdit;

    private String videoId;

    private OnCommentSendListener commentSendListener;

    private ImageView faceButton;

    private ViewPager facePager;  //表情选择器
    /**
     * Holds the same list object as DanmuManager.mStaticFacesList, not a copy, so the page count
     * and the grid slices follow that list's size at the time initFacePages runs.
     */
    private List<String> faceNames;  //表情集合
    /**
     * With 6 columns and 3 rows a page has 18 cells, 17 faces and one delete cell, which is why
     * the page math uses faceColumns * faceRows - 1.
     */
    private int faceColumns = 6; // 总共的列数


    private int faceRows = 3;   // 行数
    private LinearLayout faceDotsContainer; // 分页面的小点容器
    /**
     * Filled once by initFacePages with one grid per page, then handed to the FaceVPAdapter.
     */
    private List<View> facePages = new ArrayList<>(); // 存放所有的九宫格GridVIew 对象
    private Context context;

    private LinearLayout faceContainer;

    public CommentBottomWidget(Context context) {
        super(context);
        initView(context);
    }

    public CommentBottomWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentBottomWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here. Inflating widget_comment_bottom into this FrameLayout must
     * come before the findViewById calls, and initFacePages runs last because it needs facePager
     * and faceDotsContainer already bound.
     */
    private void initView(Context context) {
        this.context = context;
        faceNames = DanmuManager.mStaticFacesList;
        LayoutInflater.from(context).inflate(R.layout.widget_comment_bottom, this);
        commentSendButton = (TextView) findViewById(R.id.comment_send);
        commentEdit = (EditText) findViewById(R.id.comment_et);
        faceButton = (ImageView) findViewById(R.id.face_btn);
        facePager = (ViewPager) findViewById(R.id.face_viewpager);
        faceDotsContainer = (LinearLayout) findViewById(R.id.face_dots_container);
        facePager.addOnPageChangeListener(new PageChange());
        faceContainer = (LinearLayout) findViewById(R.id.comment_face_container);
        commentSendButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Every editor action sends the text once, including Enter and IME Done; a key
                // release is consumed without sending. Returning true consumes the action.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                sendComment2((textView.getText().toString()));
                return true;
            }
        });
        commentEdit.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On the first touch an open face panel is closed so the keyboard can take its
                // place; returning false below leaves the EditText's own touch handling, such as
                // focus and caret placement, in effect.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (faceContainer.getVisibility() == View.VISIBLE) {
                        hideFacePanel();
                    }
                    MobclickAgent.onEvent(CommentBottomWidget.this.context, "record_video_commentbox_click");
                }
                return false;
            }
        });
        initFacePages();
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    public void setOnCommentSendListener(OnCommentSendListener onCommentSendListener) {
        this.commentSendListener = onCommentSendListener;
    }

    /**
     * Focus is requested before showSoftInput so the forced keyboard attaches to this EditText.
     */
    public void showCommentEdit() {
        if (commentEdit != null) {
            InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            commentEdit.requestFocus();
            //显示软键盘
            imm.showSoftInput(commentEdit, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Hides the keyboard through the Activity's decor view token, so the widget's Context must be
     * an Activity; any other Context fails the cast with a ClassCastException.
     */
    public void hideCommentEdit() {
        InputMethodManager manager = ((InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);

    }


    /**
     * Checks run in order: a logged-out user only sees the login dialog and empty text only gets a
     * toast, and nothing is sent in either case. Otherwise the keyboard and face panel close
     * before the request, and the input keeps its text until the success callback clears it.
     */
    private void sendComment2(String content) {
        if(!UserInfoManger.getInstance().hasLogin()){
            DialogUtils.getInstance().showLoginDialog("评论");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance().toast(getResources().getString(R.string.empty_comment));
            return;
        }
        MobclickAgent.onEvent(context,"record_video_sent_comment");
        hideCommentEdit();
        if (faceContainer.getVisibility() == View.VISIBLE) {
            hideFacePanel();
        }
        // The view itself is passed along with the video id, the constant "0" and the plain text.
        // Because toString drops spans, that text carries the inserted face names rather than
        // images.
        APIHelper.getSingleton().sendComment(this, videoId, "0", content, getSendCommentInfo());
    }

    /**
     * On success the input is cleared and the listener, if set, is notified; on failure the server
     * message is toasted and the typed text stays for a retry.
     */
    private InfoCallback getSendCommentInfo() {
        return new InfoCallback() {
            @Override
            public void onSuccess(String result) {
                commentEdit.setText("");
                if (commentSendListener != null) {
                    commentSendListener.onCommentSend();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.getInstance().toast(msg);
            }
        };
    }

    public interface OnCommentSendListener {
        void onCommentSend();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_send:
                MobclickAgent.onEvent(context, "record_video_details_comment_sentbtn_click");
                sendComment2((commentEdit.getText().toString()));
                // sendComment2 already closes the panel when it sends; this second check also
                // closes it when sending stopped at the login or empty check.
                if (faceContainer.getVisibility() == View.VISIBLE) {
                    hideFacePanel();
                }
                break;
            case R.id.face_btn:
                MobclickAgent.onEvent(context, "record_video_details_expression_sentbtn_click");
                toggleFacePanel();
                break;
        }
    }

    /**
     * 设置表情面板的显示与隐藏
     */
    private void toggleFacePanel() {
        // The face button acts as a switch: with the panel open it closes it and brings the
        // keyboard back, otherwise it opens the panel.
        if (faceContainer.getVisibility() == View.VISIBLE) {
            hideFacePanel();
            //显示键盘
            showCommentEdit();
        } else {
            showFacePanel();
        }
    }

    private void showFacePanel() {
        //隐藏键盘
        hideCommentEdit();
        // The panel appears 100 ms after the keyboard hide is requested, posted on this view's
        // queue. The button then shows the keyboard icon, and focus returns to the input so the
        // caret stays where faces get inserted.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                faceContainer.setVisibility(View.VISIBLE);
                faceButton.setImageResource(R.drawable.btn_keyboard_bg);
                setInputFocus();
            }
        }, 100);
    }

    /**
     * Restores the face icon, so the icon again names what a tap will open.
     */
    private void hideFacePanel() {
        faceButton.setImageResource(R.drawable.btn_face_bg);
        faceContainer.setVisibility(View.GONE);
    }

    /**
     * Both focusable flags are set before requesting focus, because requestFocus has no effect on
     * a view that is not focusable.
     */
    public void setInputFocus() {
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        commentEdit.requestFocusFromTouch();

    }

    /**
     * 初始化表情布局
     */
    private void initFacePages() {

        // One grid and one dot per page. The dots are 16 by 16 pixels with margins, and each dot's
        // id is its page index.
        for (int i = 0; i < getPagerCount(); i++) {

            facePages.add(createFaceGrid(i));

            // 添加页面指示器
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    16, 16);
            layoutParams.setMargins(20, 5, 20, 5);
            faceDotsContainer.addView(createDotView(i), layoutParams);
        }
        FaceVPAdapter vpAdapter = new FaceVPAdapter(facePages);
        facePager.setAdapter(vpAdapter);


        // 默认选中第一项
        if (faceDotsContainer.getChildCount() > 0) {
            faceDotsContainer.getChildAt(0).setSelected(true);
        }
    }

    /**
     * Inflated with no parent, so the layout params supplied by initFacePages decide its size.
     */
    private ImageView createDotView(int i) {
        ImageView view = (ImageView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_face_group_dot, null)
                .findViewById(R.id.face_dot);
        view.setId(i);
        return view;
    }

    /**
     * 计算应该展示几页 总共的页数 =表情的总数/(faceColumns*faceRows-1)  ；（faceColumns*faceRows-1）是每一页展示的数量  17
     */
    private int getPagerCount() {
        // Ceiling division by 17 faces per page. For example, 40 faces gives 40 % 17 = 6, so 40 /
        // 17 + 1 = 3 pages; 34 faces gives exactly 2, and an empty list gives 0.
        int count = faceNames.size();
        return count % (faceColumns * faceRows - 1) == 0 ? count
                / (faceColumns * faceRows - 1) : count
                / (faceColumns * faceRows - 1) + 1;
    }

    /**
     * 创建GridView格子
     */
    @SuppressWarnings("deprecation")
    private View createFaceGrid(int page) {
        GridView gridView = (GridView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_face_gridview, null)
                .findViewById(R.id.chart_face_gv);

        //从新得到有效的filelist
        List<String> mTempFacesList = new ArrayList<>();
        // Takes this page's slice, capping the end at the list size. With 40 faces, page 2 takes
        // indexes 34 up to 40, which is 6 faces.
        mTempFacesList.addAll(faceNames.subList(page * (faceColumns * faceRows - 1)
                , (faceColumns * faceRows - 1) * (page + 1) > faceNames.size() ?
                        faceNames.size() :
                        (faceColumns * faceRows - 1) * (page + 1)));
        //空白占位
        if (mTempFacesList.size() < (faceColumns * faceRows - 1)) {
            int le = (faceColumns * faceRows - 1) - mTempFacesList.size();
            for (int i = 0; i < le; i++) {
                mTempFacesList.add("icon_white.png");
            }
        }
        mTempFacesList.add("icon_del.png");
        gridView.setAdapter(new FaceGVAdapter(mTempFacesList, context));
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(faceColumns);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    // Reads the cell's name from the second child of its LinearLayout, where
                    // FaceGVAdapter's cell is expected to hold a TextView; any cast or lookup
                    // failure is caught below and the tap is ignored.
                    LinearLayout layout = (LinearLayout) view;
                    TextView textView = (TextView) layout.getChildAt(1);
                    String png = textView.getText().toString();
                    System.out.println("png: " + png);
                    // Blank cells do nothing and the delete cell removes text before the caret. A
                    // face is inserted only while at least 12 characters of room remain under 200,
                    // 12 being the length of "[emot:dy001]".
                    if (!png.contains("icon_white")) {// 空白占位不处理

                        String content = commentEdit.getText().toString();
                        int length = content.length();
                        if (png.contains("icon_del")) {
                            deleteBeforeCursor();
                        } else {
                            int residue = 200 - commentEdit.getText().length();
                            if (residue >= 12) {
                                insertText(buildFaceSpan(png));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        return gridView;
    }

    private void setMaxInput(int maxInput) {
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = new InputFilter.LengthFilter(maxInput);
        commentEdit.setFilters(inputFilters);
    }

    /**
     * Appends the face name as plain text and covers all of it with an ImageSpan of the bitmap
     * looked up by that name with "[emot:" and "]" stripped. The edit shows a picture while its
     * text stays the name; if loading throws, the plain name comes back without a span.
     */
    private SpannableStringBuilder buildFaceSpan(String png) {
        SpannableStringBuilder ss = new SpannableStringBuilder();
        try {
            ss.append(png);
            ss.setSpan(
                    new ImageSpan(context, FileUtil.getDiskFaceBitmap(png.replace("[emot:","").replace("]",""))),
                    ss.length() - png.length(), ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * Also logs an analytics event whose id is the inserted text. A selected range is removed
     * first so the face replaces it, and the face then goes in at the selection end, which after
     * the removal is the caret.
     */
    private void insertText(CharSequence text) {
        MobclickAgent.onEvent(context, text.toString());

        int selectionStart = Selection.getSelectionStart(commentEdit.getText());
        int selectionEnd = Selection.getSelectionEnd(commentEdit.getText());
        if (selectionStart != selectionEnd) {
            commentEdit.getText().replace(selectionStart, selectionEnd, "");
        }
        int index = Selection.getSelectionEnd(commentEdit.getText());
        commentEdit.getText().insert(index, text);
    }

    /**
     * Works like backspace: a selection is deleted whole. With a bare caret, a 12-character emot
     * token right before it goes at once, otherwise one character does; nothing happens on empty
     * text or with the caret at 0.
     */
    private void deleteBeforeCursor() {
        if (commentEdit.getText().length() == 0) {
            return;
        }

        int selectionEnd = Selection.getSelectionEnd(commentEdit.getText());
        int selectionStart = Selection
                .getSelectionStart(commentEdit.getText());
        if (selectionEnd > 0) {
            if (selectionEnd == selectionStart) {
                if (endsWithEmoticon(selectionEnd)) {
                    commentEdit
                            .getText()
                            .delete(selectionEnd - "[emot:dy001]".length(),
                                    selectionEnd);
                } else {
                    commentEdit.getText().delete(selectionEnd - 1, selectionEnd);
                }
            } else {
                commentEdit.getText().delete(selectionStart, selectionEnd);
            }

        }
    }

    /**
     * True when the 12 characters ending at index match "[emot:", then letters or digits, then
     * "]". For example, "hi[emot:dy001]" with index 14 checks "[emot:dy001]" and matches, and
     * fewer than 12 characters before index returns false.
     */
    private boolean endsWithEmoticon(int index) {
        String content = commentEdit.getText().toString().substring(0, index);
        if (content.length() < "[emot:dy001]".length()) {
            return false;
        }
        content = content.substring(content.length()
                - "[emot:dy001]".length(), content.length());
        Pattern pattern = Pattern.compile("(\\[emot:)[a-zA-Z0-9]*(\\])");
        Matcher matcher = pattern.matcher(content);
        return matcher.matches();
    }

    class PageChange implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Deselects every dot and selects the one at the new page index. This relies on
         * initFacePages having added one dot per page in page order.
         */
        @Override
        public void onPageSelected(int pos) {
            for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                faceDotsContainer.getChildAt(i).setSelected(false);
            }
            faceDotsContainer.getChildAt(pos).setSelected(true);
        }
    }

    /**
     * Closes the face panel if it is open, and returns true only when it did so.
     */
    public boolean checkFaceStatus() {
        boolean isVisable = false;
        if (faceContainer.getVisibility() == View.VISIBLE) {
            hideFacePanel();
            isVisable = true;
        }
        return isVisable;
    }
}
