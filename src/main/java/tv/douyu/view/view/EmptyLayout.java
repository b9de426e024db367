/*
 * Builds a FrameLayout holding loading, empty and error columns, inserts it next to a given list
 * view in that view's parent, and shows one column at a time in place of the list. The public show
 * methods route through show, which reveals the container and hides the list unless the list is an
 * AdapterView, whose own empty-view handling toggles the two. For a RecyclerView, the current
 * adapter is watched through dataObserver, and once it reports items showContent hides the
 * container and brings the list back. The global layout listener moves that observer to a new
 * adapter when the adapter is swapped while a state is showing.
 */
package tv.douyu.view.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表的加载中/空/出错提示。提示层放在列表所在的位置：AdapterView 把它当作 emptyView，
 * 有数据时自己切回列表；RecyclerView 在其 adapter 有了条目时隐藏提示层。
 * 出错页有三个按钮：重试、加群反馈、查看解决办法，各自由调用方设置点击事件；空页可加一个按钮。
 */
public class EmptyLayout {

    private final View contentView;
    private final FrameLayout container;
    private final LinearLayout loadingView;
    private final TextView loadingText;
    private final LinearLayout emptyView;
    private final ImageView emptyIcon;
    private final TextView emptyText;
    private final Button emptyButton;
    private final LinearLayout errorView;
    private final Button errorButton;
    private final Button errorMoreButton;
    private final Button errorFixButton;
    /**
     * Read only inside showError, so a change takes effect on the next showError call.
     */
    private boolean showErrorButton = true;
    /**
     * The adapter that dataObserver is registered on; watchAdapter replaces it when the
     * RecyclerView gets a different adapter.
     */
    private RecyclerView.Adapter<?> watchedAdapter;
    /**
     * Only full changes and inserts are handled; removals never switch states, and an adapter
     * still at zero items leaves the current state showing.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (watchedAdapter != null && watchedAdapter.getItemCount() > 0) {
                showContent();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inserts go through the same item-count check as a full change.
            onChanged();
        }
    };

    public EmptyLayout(Context context, View contentView) {
        this.contentView = contentView;
        container = new FrameLayout(context);

        loadingView = column(context);
        loadingView.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingView.addView(loadingText);

        emptyView = column(context);
        emptyIcon = new ImageView(context);
        emptyView.addView(emptyIcon);
        emptyText = new TextView(context);
        emptyView.addView(emptyText);
        emptyButton = button(context, "去看看");
        emptyButton.setVisibility(View.GONE);
        emptyView.addView(emptyButton);

        errorView = column(context);
        TextView errorText = new TextView(context);
        errorText.setText("网络不给力，加载失败");
        errorView.addView(errorText);
        errorButton = button(context, "重新加载");
        errorMoreButton = button(context, "加群反馈");
        errorFixButton = button(context, "查看解决办法");
        errorView.addView(errorButton);
        errorView.addView(errorMoreButton);
        errorView.addView(errorFixButton);

        container.addView(loadingView);
        container.addView(emptyView);
        container.addView(errorView);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);

        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            // The container takes the slot right after the list with the same layout params, so it
            // covers the same area; a list with no parent leaves the container detached.
            parent.addView(container, parent.indexOfChild(contentView) + 1, contentView.getLayoutParams());
        }
        // AdapterView then shows the container when its adapter is null or empty and shows itself
        // otherwise, re-checking on each data change.
        if (contentView instanceof AdapterView) {
            ((AdapterView<?>) contentView).setEmptyView(container);
        }
        if (contentView instanceof RecyclerView) {
            // Checks on each layout pass whether the adapter was set or replaced while a state is
            // showing; a new adapter that already holds items switches to content at once.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (container.getVisibility() == View.VISIBLE && watchAdapter()) {
                        dataObserver.onChanged();
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the RecyclerView's adapter differs from the watched one; the old
     * adapter is unregistered first so only the latest one keeps the observer.
     */
    private boolean watchAdapter() {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) contentView).getAdapter();
        if (adapter == watchedAdapter) {
            return false;
        }
        if (watchedAdapter != null) {
            watchedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        watchedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        return true;
    }

    private static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // FrameLayout params so each column fills the container and centers its children.
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        return button;
    }

    /**
     * Exactly one of the three columns is visible afterwards, and the container stays visible.
     */
    private void show(View state) {
        loadingView.setVisibility(state == loadingView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == errorView ? View.VISIBLE : View.GONE);
        container.setVisibility(View.VISIBLE);
        if (!(contentView instanceof AdapterView)) {
            contentView.setVisibility(View.GONE);
        }
        // 隐藏的 RecyclerView 不会摆放条目，改为监听其 adapter 的数据
        if (contentView instanceof RecyclerView) {
            watchAdapter();
        }
    }

    private void showContent() {
        // Does nothing when no state is showing, so repeated adapter changes leave the list's
        // visibility alone.
        if (container.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
            // An AdapterView was never hidden by show, so for it this changes nothing.
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        // All three error buttons share one flag and are shown or hidden together.
        int visibility = showErrorButton ? View.VISIBLE : View.GONE;
        errorButton.setVisibility(visibility);
        errorMoreButton.setVisibility(visibility);
        errorFixButton.setVisibility(visibility);
        show(errorView);
    }

    public void setShowErrorButton(boolean showErrorButton) {
        this.showErrorButton = showErrorButton;
    }

    public void setShowEmptyButton(boolean showEmptyButton) {
        // Applied immediately, unlike setShowErrorButton, which waits for the next showError.
        emptyButton.setVisibility(showEmptyButton ? View.VISIBLE : View.GONE);
    }

    /** 设置后空页显示按钮 */
    public void setEmptyButtonClickListener(View.OnClickListener listener) {
        emptyButton.setOnClickListener(listener);
        emptyButton.setVisibility(View.VISIBLE);
    }

    public void setErrorButtonClickListener(View.OnClickListener listener) {
        errorButton.setOnClickListener(listener);
    }

    public void setErrorMoreButtonClickListener(View.OnClickListener listener) {
        errorMoreButton.setOnClickListener(listener);
    }

    public void setErrorFixButtonClickListener(View.OnClickListener listener) {
        errorFixButton.setOnClickListener(listener);
    }

    public void setEmptyIcon(int resId) {
        emptyIcon.setImageResource(resId);
    }

    public void setEmptyMessage(String message) {
        emptyText.setText(message);
    }

    public void setLoadingMessage(String message) {
        loadingText.setText(message);
    }
}
