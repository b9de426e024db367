/*
 * Shows one full-size status overlay at a time on top of the layout's own children: an error page
 * with a refresh button, an empty page, a custom layout or a placeholder image. Every show method
 * first calls setGone to remove the current overlay. It then inflates or builds the new view,
 * appends it as the last child and records it in views. When the error page's refresh button is
 * clicked, any placeholder image set earlier replaces the error page. Then the listener stored by
 * setLoadingStatus is called.
 */
package tv.douyu.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.R;

/**
 * @Desc : 可以设置几种加载状态的view
 */
public class LoadingStatusLayout extends RelativeLayout {

    /**
     * Holds only the overlay views this class added, so setGone removes them without touching
     * children declared in XML; after any show method returns it holds exactly one view.
     */
    public List<View> views = new ArrayList();
    public LayoutInflater inflater;
    public Context context;
    public OnRefreshDataInterface refreshListener;
    /**
     * Stays 0 until setPlaceholderImage runs; onRefreshClick reads 0 as no placeholder to restore.
     */
    public int placeholderImage;

    public LoadingStatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadingStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LoadingStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public final void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A clickable layout consumes touches, so taps on an overlay do not reach views beneath
        // it.
        setClickable(true);
    }

    public enum Status {
        LOADING_ERROR,
        LOADING_EMPTY;
    }

    /**
     * The listener is stored even for LOADING_EMPTY, although only the error page has a button
     * that calls it; any status other than LOADING_EMPTY falls through to the error page.
     */
    public void setLoadingStatus(Status status, OnRefreshDataInterface refreshData) {
        refreshListener = refreshData;
        switch (status) {
            case LOADING_EMPTY:
                showEmpty();
                break;
            case LOADING_ERROR:
            default:
                showError();
                break;
        }
    }

    public interface OnRefreshDataInterface {
        void onRefreshData();
    }

    public final void showError() {
        setGone();
        View errorView = inflater.inflate(R.layout.loading_error_layout, null);
        // Inflating with a null root drops the layout root's own size attributes, so full-size
        // params are set here.
        errorView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Appending at getChildCount puts the overlay after all existing children, so it is drawn
        // over them.
        addView(errorView, getChildCount());

        views.add(errorView);

        Button mBtnRefreshData = errorView.findViewById(R.id.btn_refresh_data);
        mBtnRefreshData.setOnClickListener(this::onRefreshClick);
    }

    @SensorsDataInstrumented
    public final void onRefreshClick(View view) {
        if (refreshListener != null) {
            // For example, after setPlaceholderImage(img) the error page is swapped back to img
            // before the listener reloads data, and img stays until the caller shows another
            // state.
            if (placeholderImage != 0 ) {
                setPlaceholderImage(placeholderImage);
            }
            refreshListener.onRefreshData();
        }
        // Reports the click to the Sensors analytics helper whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 显示空布局
     */
    public final void showEmpty() {
        setGone();
        View emptyLayout = inflater.inflate(R.layout.view_loading_layout_empty, null);
        emptyLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyLayout, getChildCount());
        views.add(emptyLayout);
    }

    public void loadingCustom(int customLayout) {
        setGone();
        View customView = inflater.inflate(customLayout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        customView.setLayoutParams(layoutParams);

        addView(customView, getChildCount());
        views.add(customView);
    }

    /**
     * Removes each tracked overlay and empties the list; with nothing tracked it does nothing, and
     * children not added by this class are kept.
     */
    public void setGone() {
        for (View view : views) {
            removeView(view);
        }
        views.clear();
    }

    public void setPlaceholderImage(int imageResId) {
        setGone();
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(imageResId);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Remembered so a later refresh click can show this image again.
        placeholderImage = imageResId;
        addView(imageView, getChildCount());
        views.add(imageView);
    }


    /**
     * The inflated empty layout must contain views with ids empty_tips and empty_image; emptyText
     * is resolved to a string through the stored context.
     */
    public void showEmptyImageAndText(@DrawableRes int emptyImage, @StringRes int emptyText){
        setGone();
        View emptyLayout = inflater.inflate(R.layout.view_loading_layout_empty, null);
        TextView tipsView = emptyLayout.findViewById(R.id.empty_tips);
        ImageView imageView=emptyLayout.findViewById(R.id.empty_image);
        imageView.setImageResource(emptyImage);
        tipsView.setText(context.getString(emptyText));
        emptyLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyLayout, getChildCount());
        views.add(emptyLayout);
    }
}
