/*
 * A portrait video container. It inflates the player layout at the full real display width and at
 * the display height minus the status bar, sets the player's aspect ratio to 1, and finds the
 * QieLoadingView inside that layout. Loading, error, retry and room-closed calls are passed
 * straight to that loading view. The context must be an Activity, because sizing reads its window
 * manager and status bar height.
 */
package com.tencent.tv.qie.room.portrait.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.PlayerVideoView;
import com.tencent.tv.qie.room.model.bean.RoomBean;

public class QiePortraitVideoView extends RelativeLayout {
    private int windowWidth;
    public String rip;
    public String wsip;
    public String streamingId;
    public String host;
    private RelativeLayout mVideoRoot;
    public PlayerVideoView playerVideo;

    private Context mContext;
    private int windowHeight;
    private QieLoadingView mQieLoadingView;
    private String mLiveUrl;

    public QiePortraitVideoView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public QiePortraitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public QiePortraitVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // Inflated without a parent and then added with explicit layout params, so the computed
        // window size decides the root's size.
        mVideoRoot = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_dy_portrait_video, null);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int statusBarHeight = ImmersionBar.getStatusBarHeight((Activity) mContext);

        windowWidth = dm.widthPixels;
        // The height subtracts the status bar from the real display height. For example, a 1080 by
        // 2340 display with an 80 px status bar gives a 1080 by 2260 layout.
        windowHeight = dm.heightPixels - statusBarHeight;

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(windowWidth, windowHeight);
        addView(mVideoRoot, layoutParams);

        // Looked up after addView, because findViewById only searches children that are already
        // attached.
        playerVideo = (PlayerVideoView) findViewById(R.id.player_video);
        playerVideo.setAspectRatio(1);

        mQieLoadingView = (QieLoadingView)findViewById(R.id.dy_loading_view);
    }

    /**
     * 加载完成
     */
    public void loadingComplete(){
        mQieLoadingView.loadingComplete();
    }

    /**
     * 是否显示加载失败
     */
    public boolean loadingErrorIsShow(){
        // Reflects the loading view's error-layout flag, which can stay true after loadingComplete
        // hides the overlay.
        if (mQieLoadingView.loadingErrorIsShow()){
            return true;
        }
        return false;
    }
    public void setOnRetryClickListener(OnClickListener listener){
        mQieLoadingView.setOnRetryClickListener(listener);
    }

    /**
     * 显示出错界面
     */
    public void showLoadingError(){
        mQieLoadingView.showError();
    }
    /**
     * 显示下播界面
     */
    public void showRoomCloseView(RoomBean roomBean){
        // Delegates to the loading view's closed state, which shows the cover and hides the
        // loading and error layouts.
        mQieLoadingView.showRoomCloseView();
    }
    /**
     * 显示加载中界面
     */
    public void showLoading(boolean hasBlueBg) {
        // hasBlueBg is passed through and decides whether the cover shows behind the loading
        // layout.
        mQieLoadingView.showLoading(hasBlueBg);
    }
}
