/*
 * An overlay for the portrait player that switches among loading, load-error and room-closed
 * states. It does this by toggling its cover image, loading layout and error layout, and it hides
 * itself entirely when loading completes. Callers choose a state with showLoading, showError,
 * showRoomCloseView or loadingComplete; loadingErrorIsShow reports whether the error layout is set
 * visible. It registers on EventBus at construction and unregisters on detach.
 */
package com.tencent.tv.qie.room.portrait.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.portrait.event.ShowAnchorCoverBgEvent;

import de.greenrobot.event.EventBus;

public class QieLoadingView extends RelativeLayout {
    private Context mContext;
    private RelativeLayout mRootView;
    private ImageView mIvCover;
    private LinearLayout mLoadingLayout;
    private LinearLayout mLoadErrorLayout;
    private OnClickListener mRetryListener;
    private TextView mRetryBtn;


    public QieLoadingView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public QieLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public QieLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView(){
        EventBus.getDefault().register(this);

        // Inflating with this view as root attaches the layout's views here, so the findViewById
        // calls below search this view's own children.
        mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_qie_loading,this);
        mIvCover = (ImageView)findViewById(R.id.iv_cover);
        mLoadingLayout = (LinearLayout)findViewById(R.id.ll_loading);
        mLoadErrorLayout = (LinearLayout)findViewById(R.id.ll_load_error);
        mRetryBtn = (TextView)findViewById(R.id.btn_retry);
    }
    /**
     * 加载完成
     */
    public void loadingComplete(){
        // Hides the whole overlay but leaves each inner layout's visibility as it was. So if the
        // error layout was last shown, loadingErrorIsShow still returns true after this call.
        setVisibility(GONE);
    }

    /**
     * 是否显示加载失败
     */
    public boolean loadingErrorIsShow(){
        // Checks only the error layout's own visibility flag, not whether this overlay itself is
        // visible.
        return mLoadErrorLayout.getVisibility() == VISIBLE;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ShowAnchorCoverBgEvent event){
    }

    public void setOnRetryClickListener(OnClickListener listener){
        mRetryListener = listener;
        // A null listener leaves any earlier retry listener on the button.
        if (mRetryListener != null){
            mRetryBtn.setOnClickListener(mRetryListener);
        }
    }

    /**
     * 显示出错界面
     */
    public void showError(){
        // Error state: the cover and error layout are visible and the loading layout is hidden.
        setVisibility(VISIBLE);
        mIvCover.setVisibility(VISIBLE);
        mLoadErrorLayout.setVisibility(VISIBLE);
        mLoadingLayout.setVisibility(GONE);
    }

    /**
     * 显示下播界面
     */
    public void showRoomCloseView(){
        // Closed state: only the cover shows, with both the error and loading layouts hidden.
        setVisibility(VISIBLE);
        mIvCover.setVisibility(VISIBLE);
        mLoadErrorLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(GONE);
    }

    /*
     * 显示加载中界面
     */
    public void showLoading(boolean hasBlueBg) {
        setVisibility(View.VISIBLE);
        // hasBlueBg decides whether the cover image shows behind the loading layout.
        if (hasBlueBg) {
            mIvCover.setVisibility(VISIBLE);
        } else {
            mIvCover.setVisibility(GONE);
        }
        mLoadErrorLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(VISIBLE);
    }
}
