/*
 * Drives the search screen. It reads an optional hint keyword and an optional video label from the
 * launching intent. It shows the saved search history as tags, and runs searches from the
 * keyboard's search action, a history tag or a delayed video-label search. Each search goes
 * through performSearch, which trims the keyword, falls back to the hint, saves it at the front of
 * a comma-separated, ten-entry history in SharedPreferences, and swaps the history panel for the
 * results view. A soft-keyboard observer, the handler's message 0 and the back arrow switch
 * between results and a history list reloaded from preferences.
 */
package tv.douyu.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import tv.douyu.misc.util.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.base.util.SoftKeyboardUtil;
import tv.douyu.base.util.ToastUtils;
import com.tencent.tv.qie.home.reco.util.SearchDarkLightBounds;
import com.tencent.tv.qie.search.bean.SearchAutoData;
import tv.douyu.misc.util.ShardPreUtils;
import tv.douyu.search.SearchResultView;
import tv.douyu.view.eventbus.CloseVideoLabelEvent;
import tv.douyu.view.eventbus.NoSearchHistoryEvent;
import tv.douyu.view.view.flowlayout.FlowLayout;
import tv.douyu.view.view.flowlayout.TagAdapter;
import tv.douyu.view.view.flowlayout.TagFlowLayout;

/**
 * 搜索页面
 */

public class SearchActivity extends SoraActivity implements View.OnClickListener {

    @BindView(com.torvevia.task.R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.icon_search)
    ImageView iconSearch;
    @BindView(R.id.txt_search)
    EditText txt_search;//输入关键词
    @BindView(R.id.btn_clear_txt)
    AppCompatImageView btn_clear_txt;//清除文本框内容
    @BindView(R.id.ll_clear_history)
    LinearLayout mClearHistory;//清除搜索历史
    @BindView(R.id.iv_search_back)
    ImageView mSearchBack;//返回
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;//跟布局
    @BindView(com.tencent.tv.qie.nbpk.R.id.empty_view)
    LinearLayout emptyView; //没有搜索内容时布局
    @BindView(R.id.history_flow_layout)
    TagFlowLayout mHistoryFlowLayout;
    @BindView(R.id.mSearchContent)
    View mSearchLayout;
    @BindView(R.id.search_result_view)
    SearchResultView search_result_view;
    @BindView(R.id.search_bar_layout)
    LinearLayout searchBarLayout; //顶部搜索框
    @BindView(R.id.search_history_header)
    LinearLayout mSearchHistoryHeader;
    @BindView(R.id.ll_search_content_header)
    LinearLayout llSearchContentHeader;
    @BindView(R.id.hide_soft)
    View mHideSoft;
    @BindView(R.id.layout_search)
    LinearLayout layout_search;


    /**
     * Static join point describing onClick, built once in the static initializer and passed with
     * each click to the click-tracking aspect.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Observer returned by SoftKeyboardUtil; kept so it can be removed before a new one is
     * registered or when returning to history, which leaves at most one active observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener; // 键盘状态监听
    /**
     * Label read from the "video_label" extra; when non-empty it is searched automatically shortly
     * after initView.
     */
    private String videoLabel;
    private static final String EXTRA_KEYWORD = "key_keyword"; //字段名
    /**
     * Hint taken from the launch intent; performSearch uses it as the keyword when the typed text
     * is empty.
     */
    private String intentKeyword; //跳转过来的关键词
    /**
     * One list instance shared with historyAdapter; initSearchHistory clears and refills it in
     * place so the adapter sees the new entries after notifyDataChanged.
     */
    private List<SearchAutoData> searchHistoryList;
    private TagAdapter historyAdapter;

    /**
     * Serves as both the SharedPreferences file name and the key of the comma-separated history
     * string.
     */
    public static final String SEARCH_HISTORY="search_history";

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SearchActivity.java", SearchActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "tv.douyu.view.activity.SearchActivity", "android.view.View", "v", "", "void"), 365);
    }


    /**
     * Builds the launch intent, carrying hintContent under EXTRA_KEYWORD for use as the field's
     * hint and empty-search fallback.
     */
    public static Intent see(Context context, String hintContent) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_KEYWORD, hintContent);
        return intent;
    }

    /**
     * Only onTextChanged does work; it keeps the clear button in step with the field's contents.
     */
    private class TextWatcherImpl implements TextWatcher {

        public TextWatcherImpl() {

        }

        /**
         * This method is called to notify you that, within <code>s</code>,
         * the <code>count</code> characters beginning at <code>start</code>
         * have just replaced old text that had length <code>before</code>.
         * It is an error to attempt to make changes to <code>s</code> from
         * this callback.
         *
         * @param s
         * @param start
         * @param before
         * @param count
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is shown only while the field holds at least one character and has
            // focus.
            boolean visible = txt_search.getText().toString().length() < 1 ? false : true;
            if (txt_search.hasFocus()) {
                setClearButtonVisible(visible);
            }
        }

        /**
         * This method is called to notify you that, within <code>s</code>,
         * the <code>count</code> characters beginning at <code>start</code>
         * are about to be replaced by new text with length <code>after</code>.
         * It is an error to attempt to make changes to <code>s</code> from
         * this callback.
         *
         * @param s
         * @param start
         * @param count
         * @param after
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * This method is called to notify you that, somewhere within
         * <code>s</code>, the text has been changed.
         *
         * @param s
         */
        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set for any setup callback the base
        // class runs from it.
        intentKeyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Both transitions target the search content view: the TRUE instance is used on entry, the
        // FALSE one on return; they are applied only on Lollipop and later.
        setupSharedElementTransitions();
        setToolBarInfo();
        EventBus.getDefault().register(this);

    }

    private void setupSharedElementTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final SearchDarkLightBounds lUpTransition = new SearchDarkLightBounds(Boolean.TRUE);
            final SearchDarkLightBounds lDownTransition = new SearchDarkLightBounds(Boolean.FALSE);

            lUpTransition.addTarget(mSearchLayout);
            lDownTransition.addTarget(mSearchLayout);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setSharedElementEnterTransition(lUpTransition);
                getWindow().setSharedElementReturnTransition(lDownTransition);
            }
        }
    }

    @Override
    protected void initView() {
        mClearHistory.setOnClickListener(this);
        mSearchBack.setOnClickListener(this);
        setupHistoryView();

        // Touching the blank area hides the clear button, moves focus to the search bar and closes
        // the keyboard; returning false lets the touch continue to other handlers.
        mHideSoft.setOnTouchListener((View v, MotionEvent event) -> {
            setClearButtonVisible(false); //关闭清空按钮
            focusSearchBar(); //获取焦点
            DeviceUtils.hideKeyboard(getActivity());
            return false;
        });
        llSearchContentHeader.setOnTouchListener((View v, MotionEvent event) -> {
            setClearButtonVisible(false); //关闭清空按钮
            focusSearchBar(); //获取焦点
            DeviceUtils.hideKeyboard(getActivity());
            return false;
        });

        // The intent keyword only becomes the hint; the field itself stays empty until the user
        // types or the empty-search fallback fills it.
        if (!TextUtils.isEmpty(intentKeyword)) {
            txt_search.setHint(intentKeyword);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Intent intentLabel = this.getIntent();

        // A non-empty video label fills the field and is searched with type "0" after 500 ms, then
        // the result pager jumps to page index 3 without animation.
        if (intentLabel.hasExtra("video_label")) {
            videoLabel = this.getIntent().getStringExtra("video_label");
            //视频标签
            if (!TextUtils.isEmpty(videoLabel)) {
                txt_search.setText(videoLabel);
                handler.postDelayed(() -> {
                    performSearch(videoLabel, "0");
                    search_result_view.getSearchViewPager().setCurrentItem(3,false);
                    search_result_view.setTagLabel();
                },500);

            }
        }
    }

    /**
     * Moving focus to the bar layout takes it from txt_search, whose focus listener then hides the
     * clear button.
     */
    private void focusSearchBar() {
        searchBarLayout.setFocusable(true);
        searchBarLayout.requestFocus();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLogic() {

    }

    //根据历史记录是否为空更新
    private void updateHistoryVisibility() {
        // An empty history hides the history header and shows the empty view; otherwise the
        // reverse.
        if (historyAdapter.getCount() == 0) {
            mSearchHistoryHeader.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

        } else {
            mSearchHistoryHeader.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private LayoutInflater inflater;

    /**
     * 初始化搜索历史标签列表
     */
    private void setupHistoryView() {
        // The list is filled from preferences before the adapter is created, so the first layout
        // already shows saved entries.
        searchHistoryList = new ArrayList<>();
        initSearchHistory();
        inflater = LayoutInflater.from(this);
        historyAdapter = new TagAdapter<SearchAutoData>(searchHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchAutoData searchAutoData) {
                TextView tv;
                tv = (TextView) inflater.inflate(R.layout.search_history_tag_item_layout, null); //设置内部的Tv
                tv.setText(searchAutoData.getContent());
                // The data object is stored as the view tag so the click listener can read it back
                // without a position lookup.
                tv.setTag(searchAutoData);
                return tv;
            }


        };
        mHistoryFlowLayout.setAdapter(historyAdapter);

        //点击条目
        mHistoryFlowLayout.setOnTagClickListener((View view, int position, FlowLayout parent) -> {
            // Clicking a tag copies its text into the field and searches with type "1"; returning
            // true marks the click as handled.
            if (view != null && view.getTag() != null && view.getTag() instanceof SearchAutoData) {
                SearchAutoData data = (SearchAutoData) view.getTag();
                MobclickAgent.onEvent(this, "home_search_click_history_enter");
                DeviceUtils.hideKeyboard(getActivity()); //关闭键盘
                if (null != data.getContent()) {
                    txt_search.setText(data.getContent());//将当前的点击的条目回显
                }
                performSearch(data.getContent(), "1");
            }
            return true;
        });
        updateHistoryVisibility();
    }


    /**
     * Message 0 reloads history from preferences, refreshes the tags and updates the empty state;
     * it is sent when the keyboard opens and after history is cleared.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //初始化搜索条目数据
                    initSearchHistory();
                    historyAdapter.notifyDataChanged();
                    updateHistoryVisibility();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 进行搜索
     */
    private void performSearch(String keyword, String type) {
        // Hides the keyboard first and trims the keyword. An empty keyword uses intentKeyword, for
        // example an empty field with hint "abc" searches "abc" and writes it into the field. When
        // both are empty, a snackbar is shown and nothing is saved or searched.
        DeviceUtils.hideKeyboard(getActivity());
        focusSearchBar();
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
        }
        if (TextUtils.isEmpty(keyword)) {
            if (TextUtils.isEmpty(intentKeyword)) {
                ToastUtils.getInstance().toastBySnackbar(mLlContainer, getString(R.string.search_content_empty_tip));
                return;
            } else {
                txt_search.setText(intentKeyword);
                keyword = intentKeyword;
            }
        }
        // History is saved before the request, so the keyword is stored even if the search shows
        // nothing.
        saveSearchHistory(keyword); //保存搜索历史

        // The type string is passed through unchanged: "0" from the keyboard action or video
        // label, "1" from a history tag.
        search_result_view.searchRoom(keyword, type);
        emptyView.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        mSearchHistoryHeader.setVisibility(View.GONE);
        mSearchBack.setVisibility(View.VISIBLE);
        search_result_view.setVisibility(View.VISIBLE);
        mClearHistory.setVisibility(View.GONE);

        // The old observer is removed before a new one is registered, so repeated searches do not
        // stack keyboard listeners.
        SoftKeyboardUtil.removeSoftKeyboardObserver(this, keyboardLayoutListener);
        keyboardLayoutListener = SoftKeyboardUtil.observeSoftKeyboard(this, keyboardChangeListener);

    }

    /**
     * 当键盘弹出隐藏的时候会 调用此方法。
     */
    SoftKeyboardUtil.OnSoftKeyboardChangeListener keyboardChangeListener = (height, isShow) -> {

        // Keyboard shown: results are hidden, the history header appears and message 0 reloads the
        // tags. Keyboard hidden: the results view is shown again and focus returns to the search
        // bar.
        if (isShow) {
            //在显示键盘的时候隐藏搜索结果列表
            mSearchHistoryHeader.setVisibility(View.VISIBLE);
            search_result_view.setVisibility(View.GONE);
            handler.sendEmptyMessage(0);

        } else {
            //在隐藏键盘的时候显示搜索列表
            mSearchHistoryHeader.setVisibility(View.GONE);
            search_result_view.setVisibility(View.VISIBLE);
            focusSearchBar();
        }
    };


    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    protected void setToolBarInfo() {
        btn_clear_txt.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // Only the IME search action starts a search (type "0") and consumes the event; other
        // editor actions return false so default handling proceeds.
        txt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = txt_search.getText().toString();
                    MobclickAgent.onEvent(SearchActivity.this, "home_search_click_complete", keyword);
                    performSearch(keyword, "0");
                    return true;
                }

                return false;
            }
        });
        txt_search.addTextChangedListener(new TextWatcherImpl());
        // Gaining focus shows the clear button only when text exists; losing focus always hides
        // it.
        txt_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    boolean visible = txt_search.getText().toString().length() < 1 ? false : true;
                    setClearButtonVisible(visible);
                } else {
                    setClearButtonVisible(false);
                }
            }
        });
    }

    protected void setClearButtonVisible(boolean visible) {
        if (visible) {
            btn_clear_txt.setVisibility(View.VISIBLE);
        } else {
            btn_clear_txt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is wrapped in a join point that the finally block hands to the click-tracking
        // aspect even when the switch throws; any throwable is then rethrown unchecked.
        try {
            JoinPoint pjp = Factory.makeJP(onClickJoinPoint, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.btn_clear_txt:
                        MobclickAgent.onEvent(this, "home_search_click_input_delete");
                        txt_search.getText().clear();
                        break;
                    case com.torvevia.task.R.id.tv_cancel: //返回
                        DeviceUtils.hideKeyboard(getActivity());
                        MobclickAgent.onEvent(this, "home_search_click_return_home");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            finishAfterTransition();
                        } else {
                            finish();
                        }
                        break;
                    case R.id.ll_clear_history: //清空历史
                        MobclickAgent.onEvent(this, "home_search_click_history_empty");
                        showDialog();
                        break;

                    // The back arrow restores the history state: it reloads tags, swaps the arrow
                    // for the cancel button, hides results and stops keyboard observation so the
                    // keyboard no longer toggles results.
                    case R.id.iv_search_back: //返回历史
                        DeviceUtils.hideKeyboard(getActivity());
                        initSearchHistory();
                        historyAdapter.notifyDataChanged();
                        mSearchBack.setVisibility(View.GONE);
                        tv_cancel.setVisibility(View.VISIBLE);
                        search_result_view.setVisibility(View.GONE);
                        mSearchHistoryHeader.setVisibility(View.VISIBLE);
                        mClearHistory.setVisibility(View.VISIBLE);
                        focusSearchBar();
                        SoftKeyboardUtil.removeSoftKeyboardObserver(this, keyboardLayoutListener);
                        break;
                    default:
                        break;
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(pjp);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 读取保存的搜索历史（以逗号分隔）到历史数据集合
     */
    public void initSearchHistory() {
        //获取以前保存的搜索条目数据，取出来
        String strHis = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE).getString(SEARCH_HISTORY, "");
        // The stored string is a comma-separated list ending in a comma, for example "b,a,c,".
        // String.split drops the trailing empty piece, and any remaining empty pieces are skipped
        // below.
        if (!searchHistoryList.isEmpty()) {
            searchHistoryList.clear();
        }
        String strArr[] = strHis != null ? strHis.split(",") : null;
        if (strArr != null) {
            for (int i = 0; i < strArr.length; i++) {
                if (!TextUtils.isEmpty(strArr[i])) {
                    //将获取到的搜索条目添加到历史数据资源集合中
                    SearchAutoData data = new SearchAutoData().setContent(strArr[i]);
                    searchHistoryList.add(data);
                }
            }
        }
    }


    /**
     * 将搜索的关键词保存到搜索历史里（最多保存最近10条）
     *
     * @param string
     */
    private void saveSearchHistory(String string) {
        // Moves the keyword to the front of the stored list and keeps at most ten entries.
        // Example: stored "a,b,c," and keyword "b" gives [a,b,c]; "b" is found, removed and
        // reinserted at index 0, so "b,a,c," is written. A new keyword "d" is simply prepended,
        // giving "d,a,b,c,".
        if (string.length() >= 1) {
            SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
            String[] strArr = sp.getString(SEARCH_HISTORY, "").split(",");
            ArrayList<String> previousList = new ArrayList<>(Arrays.asList(strArr));
            boolean bool = false;
            if (previousList.size() > 0) {
                for (int j = 0; j < previousList.size(); j++) {
                    if (string.equals(previousList.get(j))) {
                        bool = true;
                        break;
                    }
                }
                /**
                 * 将搜索条目记录，重新刷新索引，
                 * 放到第一个，如果不在previousList中，添加进去；如果已在previousList，
                 * 则删除原来的索引，然后按序加入第一个位置
                 */
                if (bool) {
                    previousList.remove(previousList.indexOf(string));
                    previousList.add(0, string);
                } else {
                    previousList.add(0, string);
                }
            }
            // Removes from the end down to index 10, so the ten most recent entries remain; for 11
            // entries only index 10 is removed.
            if (previousList.size() > 10) {
                for (int m = previousList.size() - 1; m > 9; m--) {
                    previousList.remove(m);
                }
            }
            if (previousList.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int h = 0; h < previousList.size(); h++) {
                    stringBuilder.append(previousList.get(h) + ",");
                }
                // Every entry is followed by a comma, which matches the split-and-skip parsing in
                // initSearchHistory.
                sp.edit().putString(SEARCH_HISTORY, stringBuilder.toString()).commit();
            } else {
                sp.edit().putString(SEARCH_HISTORY, string + ",").commit();
            }
        }
    }

    /**
     * 清空历史记录
     */
    public void showDialog() {
        // The history is cleared only after the user confirms; cancelling leaves it unchanged.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.really_to_delete_search_history))
                .setCancelText(getString(tv.douyu.base.R.string.cancel))
                .setCustomImage(null)
                .setConfirmText(getString(com.torvevia.task.R.string.determine))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        SearchActivity.this.clearHistory();
                        // Message 0 reloads the now empty history so the empty view replaces the
                        // header.
                        handler.sendEmptyMessage(0);
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 清空搜索历史内容
     */
    public void clearHistory() {
        // The in-memory list is emptied and the adapter refreshed at once, without waiting for the
        // reload from preferences.
        searchHistoryList.clear();
        ShardPreUtils.getInstant().setStrPreference(SEARCH_HISTORY, SEARCH_HISTORY, "");
        historyAdapter.notifyDataChanged();
    }


    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread, so views can be
     * changed here directly.
     */
    public void onEventMainThread(NoSearchHistoryEvent play) {
        mSearchHistoryHeader.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * A CloseVideoLabelEvent closes this screen.
     */
    public void onEventMainThread(CloseVideoLabelEvent event) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed video-label search and any queued message 0, so neither runs
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null); //清空handler，防止内存泄漏
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    // 不声明受检异常而重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets any
        // checked throwable propagate without being wrapped. The return type only lets callers
        // write "throw rethrow(...)" so the compiler sees the path end.
        throw (T) thrown;
    }

}
