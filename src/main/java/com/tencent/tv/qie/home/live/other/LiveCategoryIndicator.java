/*
 * A horizontal strip of category names built from an inflated layout that holds one RecyclerView.
 * LiveCategoryAdapter reports taps to this view. A tap on an item other than the selected one
 * updates mSelectCategoryPos, calls the outside listener, then highlights and scrolls to the item
 * through setCurrentPos. setCurrentPos can also be called directly to select an item without
 * notifying the listener.
 */
package com.tencent.tv.qie.home.live.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.home.live.adapter.LiveCategoryAdapter;
import com.tencent.tv.qie.home.live.bean.GameTypeBean;

import java.util.List;

public class LiveCategoryIndicator extends FrameLayout {
    private Context mContext;

    private RecyclerView mRvCategory;
    private OnCategorySelectListener mOnCategorySelectListener;
    private LiveCategoryAdapter mLiveCategoryAdapter;

    /**
     * Index of the highlighted category. It starts at 0, so tapping the first item before any
     * other selection does nothing.
     */
    private int mSelectCategoryPos = 0;

    public interface OnCategorySelectListener {
        void onSelect(int position, String categoryName);
    }

    public LiveCategoryIndicator(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LiveCategoryIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveCategoryIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Run by every constructor, so the layout, layout manager and adapter exist before any public
     * setter is used.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_live_category, this);
        mRvCategory = findViewById(R.id.rv_category);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvCategory.setLayoutManager(linearLayoutManager);

        mLiveCategoryAdapter = new LiveCategoryAdapter();
        mLiveCategoryAdapter.bindToRecyclerView(mRvCategory);
        mLiveCategoryAdapter.setOnCategorySelectListener((position, categoryName) -> {
            // Repeat taps on the item already selected are ignored, so the listener fires only
            // when the selection changes.
            if (mSelectCategoryPos != position) {
                mSelectCategoryPos = position;
                // The outer listener is called without a null check, so
                // setOnCategorySelectListener must be called before the user can tap. It runs
                // before the highlight moves.
                mOnCategorySelectListener.onSelect(position, categoryName);
                setCurrentPos(position);
            }
        });

    }

    /**
     * Replaces the list but leaves mSelectCategoryPos unchanged; call setCurrentPos afterwards if
     * the selection should change.
     */
    public void setCategoryData(List<GameTypeBean> data) {
        mLiveCategoryAdapter.setNewData(data);
    }

    /**
     * Keeps the stored index, the adapter highlight and the scroll position in step. It is used
     * both after a tap and by outside callers.
     */
    public void setCurrentPos(int pos) {
        mSelectCategoryPos = pos;
        mLiveCategoryAdapter.setCurrentPos(pos);
        // Scrolls only as far as needed to make the item visible; it does not center it.
        mRvCategory.scrollToPosition(pos);
    }

    public void setIndicatorBgColor(int color) {
        mLiveCategoryAdapter.setIndicatorBgColor(color);
    }

    public void setOnCategorySelectListener(OnCategorySelectListener onCategorySelectListener) {
        this.mOnCategorySelectListener = onCategorySelectListener;
    }
}
