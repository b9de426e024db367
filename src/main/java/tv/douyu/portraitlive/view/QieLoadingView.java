/*
 * Overlay for the portrait live player that switches between loading, error, room-closed and
 * weiGui states by toggling the children of view_qie_loading. Each show method makes the whole
 * overlay visible and sets a fixed mix of cover, loading, error and weiGui layouts.
 * loadingComplete hides the overlay. The view registers with the default EventBus when built and
 * unregisters on detach; between those points a ShowAnchorCoverBgEvent loads a tinted, blurred
 * anchor cover into the cover image.
 */
package tv.douyu.portraitlive.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.tencent.tv.qie.R;

import de.greenrobot.event.EventBus;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import tv.douyu.portraitlive.event.ShowAnchorCoverBgEvent;

/**
 * description: 主播直播间 竖屏播放时 加载/错误等状态
 */

public class QieLoadingView extends RelativeLayout {
    private Context context;
    /**
     * inflate with a root attaches the layout and returns that root, so this field refers to this
     * view itself.
     */
    private RelativeLayout loadingRoot;
    private ImageView coverView;
    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;
    private TextView retryButton;
    /**
     * Kept only so it can be tested for null before it is installed on the retry button.
     */
    private View.OnClickListener retryClickListener;
    private LinearLayout weiGuiLayout;

    public QieLoadingView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public QieLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public QieLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Runs in every constructor; the only unregister is in onDetachedFromWindow.
        EventBus.getDefault().register(this);
        loadingRoot = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_qie_loading, this);
        coverView = (ImageView) findViewById(R.id.iv_cover);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        errorLayout = (LinearLayout) findViewById(R.id.ll_load_error);
        retryButton = (TextView) findViewById(R.id.btn_retry);
        weiGuiLayout = (LinearLayout) findViewById(R.id.ll_weigui);
    }

    /**
     * Reads the error layout's own visibility, not the overlay's. After showError and then
     * loadingComplete it still returns true, until another show method sets the layout to GONE.
     */
    public boolean loadingErrorIsShow(){
        return errorLayout.getVisibility() == View.VISIBLE;
    }


    public void onEventMainThread(ShowAnchorCoverBgEvent event){
        // A null or empty cover URL is ignored and the current cover stays. Otherwise the image is
        // color-filtered, blurred and center-cropped, in that order.
        if(!TextUtils.isEmpty(event.coverUrl)){
            Glide.with(context)
                    .load(event.coverUrl)
                    .transform(new ColorFilterTransformation(0x80000000),
                            new BlurTransformation(2,2),
                            new CenterCrop())
                    .into(coverView);
        }
    }

    public void showLoading(boolean showCover){
        this.setVisibility(View.VISIBLE);
        // The cover shows only when asked. Error and weiGui layouts are always cleared, so an
        // earlier error doesn't stay under the spinner.
        if(showCover){
            coverView.setVisibility(View.VISIBLE);
        }else {
            coverView.setVisibility(View.GONE);
        }
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        weiGuiLayout.setVisibility(View.GONE);
    }

    public void showError(){
        this.setVisibility(View.VISIBLE);
        // Unlike showLoading, the cover is always shown behind the error layout.
        coverView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        weiGuiLayout.setVisibility(View.GONE);
    }


    public void showRoomCloseView(){
        // Leaves only the cover visible; no state layout is shown.
        this.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        weiGuiLayout.setVisibility(View.GONE);
    }

    public void showWeiGuiView(){
        this.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        weiGuiLayout.setVisibility(View.VISIBLE);
    }

    public void dismissWeiGuiView(){
        // Acts only while weiGui is showing, so it cannot hide an overlay that is in the loading
        // or error state.
        if(weiGuiLayout.getVisibility() == View.VISIBLE){
            this.setVisibility(View.GONE);
            weiGuiLayout.setVisibility(View.GONE);
        }
    }

    public void loadingComplete(){
        this.setVisibility(View.GONE);
    }

    public void setOnRetryClickListener(View.OnClickListener listener){
        this.retryClickListener = listener;
        // A null listener clears the field but leaves the button's previous listener attached.
        if(this.retryClickListener != null){
            retryButton.setOnClickListener(retryClickListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
