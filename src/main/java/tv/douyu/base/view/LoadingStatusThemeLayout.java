/*
 * Shows one full-size status overlay at a time (error page, themed empty page, custom layout or
 * placeholder image) over the children of a TintRelativeLayout. Each show method removes the
 * current overlay via setGone, appends the new view as the last child and tracks it in views. The
 * error page's refresh button restores a remembered placeholder image and then calls the listener
 * stored by setLoadingStatus.
 */
package tv.douyu.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.R;

/**
 * @Desc : 加载提示，切换主题样式
 */
public class LoadingStatusThemeLayout extends TintRelativeLayout {

    /**
     * Tracks only overlays this class added, so setGone leaves XML-declared children in place.
     */
    public List<View> views = new ArrayList();
    public LayoutInflater inflater;
    public Context context;
    public OnRefreshDataInterface refreshListener;
    /**
     * 0 means no placeholder image has been shown; set by setPlaceholderImage and read on refresh
     * clicks.
     */
    public int placeholderImage;

    public LoadingStatusThemeLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadingStatusThemeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LoadingStatusThemeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Being clickable makes the layout consume touches, so an overlay blocks the content under
        // it.
        setClickable(true);
    }

    public enum Status {
        LOADING_ERROR,
        LOADING_EMPTY;
    }

    /**
     * 不同状态展示不同提示,展示后会默认吞掉事件
     */
    public void setLoadingStatus(Status status, OnRefreshDataInterface refreshData) {
        // Stored before the page is built; only the error page wires a button to it, and every
        // status except LOADING_EMPTY shows that page.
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
        // The null-root inflate loses the layout's own size attributes, hence the explicit
        // full-size params.
        errorView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, getChildCount());

        views.add(errorView);

        Button mBtnRefreshData = errorView.findViewById(R.id.btn_refresh_data);
        mBtnRefreshData.setOnClickListener(this::onRefreshClick);
    }

    @SensorsDataInstrumented
    public final void onRefreshClick(View view) {
        if (refreshListener != null) {
            // With a remembered image the error page is replaced by that image before the listener
            // reloads data.
            if (placeholderImage != 0 ) {
                setPlaceholderImage(placeholderImage);
            }
            refreshListener.onRefreshData();
        }
        // Reports the click to the Sensors analytics helper even when no listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 显示空布局
     */
    public final void showEmpty() {
        setGone();
        // Uses the themed empty layout rather than view_loading_layout_empty.
        View emptyLayout = inflater.inflate(R.layout.view_loading_layout_empty_theme, null);
        emptyLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyLayout, getChildCount());
        views.add(emptyLayout);
    }

    public void loadingCustom(int customLayout) {
        setGone();
        View customView = inflater.inflate(customLayout, null);
        // No params are set here, so the inflated view gets the default params addView generates.
        addView(customView, getChildCount());
        views.add(customView);
    }

    public void setGone() {
        for (View view : views) {
            removeView(view);
        }
        // Clearing after removal keeps the list in step with the children, so the next show call
        // starts from none.
        views.clear();
    }

    public void setPlaceholderImage(int imageResId) {
        setGone();
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(imageResId);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Saved so a later refresh click can show the same image again.
        placeholderImage = imageResId;
        addView(imageView, getChildCount());
        views.add(imageView);
    }

}
