package com.handmark.pulltorefresh.library;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.R;

public class PtrRecyclerView extends PullToRefreshBase implements EndlessRecyclerViewAdapter.RequestToLoadMoreListener{
    /**
     * When true, setAdapter installs the adapter as is; when false it wraps it in an
     * EndlessRecyclerViewAdapter. Change it before setAdapter and setLayoutManager, which read it
     * at call time.
     */
    private boolean autoLoadRefresh = true;
    private EndlessRecyclerViewAdapter endlessAdapter;
    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createRecyclerView(context,attrs);
    }

    public PtrRecyclerView(Context context) {
        super(context);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PtrRecyclerView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    protected EmptyRecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        EmptyRecyclerView view  = new EmptyRecyclerView(context,attrs);
        view.setId(R.id.recyclerview);
        return view;
    }

    /**
     * Reaching the load-more footer reuses the pull-up refresh callback.
     */
    @Override
    public void onLoadMoreRequested() {
        if(getOnrefreshListener() != null) {
            getOnrefreshListener().onPullUpToRefresh(this);
        }
    }

    public void setflingScale(double sc){
        ((EmptyRecyclerView)mRefreshableView).setflingScale(sc);
    }

    public void setDisDragUpRefresh(){
        // Pull-up is replaced by load-more, so only pulling from the start remains.
        setMode(Mode.PULL_FROM_START);
        autoLoadRefresh = false;
    }

    public void setAutoLoadRefreshMod(){
        autoLoadRefresh = false;
    }

    /**
     * endlessAdapter exists only after setAdapter has run with auto-load turned off.
     */
    public void setLoadComplete(){
        setMode(Mode.DISABLED);
        endlessAdapter.onDataReady(false);
    }

    public void setLoadEnable(){
        endlessAdapter.onDataReady(true);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        ((EmptyRecyclerView)mRefreshableView).setHasFixedSize(true);
        if(!autoLoadRefresh){
            endlessAdapter = new EndlessRecyclerViewAdapter(getContext(),adapter,this);
            ((EmptyRecyclerView)mRefreshableView).setAdapter(endlessAdapter);
        }else{
            ((EmptyRecyclerView)mRefreshableView).setAdapter(adapter);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter,int pageSize) {
        ((EmptyRecyclerView)mRefreshableView).setHasFixedSize(true);
        if(!autoLoadRefresh){
            // A pageSize of zero or less uses the constructor without a page size.
            if(pageSize > 0){
                endlessAdapter = new EndlessRecyclerViewAdapter(getContext(),adapter,this,pageSize);
            }else{
                endlessAdapter = new EndlessRecyclerViewAdapter(getContext(),adapter,this);
            }
            ((EmptyRecyclerView)mRefreshableView).setAdapter(endlessAdapter);
        }else{
            ((EmptyRecyclerView)mRefreshableView).setAdapter(adapter);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager mgr){
        // In endless mode call this after setAdapter, so the lookup gets the wrapper rather than
        // null.
        if(!autoLoadRefresh){
            if(mgr instanceof  GridLayoutManager){
                // Let the load-more footer span the whole row
                ((GridLayoutManager)mgr).setSpanSizeLookup(new FooterSpanSizeLookup(endlessAdapter,((GridLayoutManager) mgr).getSpanCount()));
            }
        }
        ((EmptyRecyclerView)mRefreshableView).setLayoutManager(mgr);
    }

    public void setHasFixedSize(boolean hasFixedSize){
        ((EmptyRecyclerView)mRefreshableView).setHasFixedSize(hasFixedSize);
    }

    /**
     * Ready only when the last attached child shows the final adapter item and its bottom is not
     * below the list's bottom.
     */
    @Override
    protected boolean isReadyForPullEnd() {
        boolean b = false;
        if(((EmptyRecyclerView)mRefreshableView).getChildAdapterPosition(((EmptyRecyclerView)mRefreshableView).getChildAt(((EmptyRecyclerView)mRefreshableView).getChildCount()-1)) >= ((EmptyRecyclerView)mRefreshableView).getAdapter().getItemCount() -1  &&
        ((EmptyRecyclerView)mRefreshableView).getChildAt(((EmptyRecyclerView)mRefreshableView).getChildCount()-1) != null){
            b = ((EmptyRecyclerView)mRefreshableView).getChildAt(((EmptyRecyclerView)mRefreshableView).getChildCount()-1).getBottom() <= ((EmptyRecyclerView)mRefreshableView).getBottom();
        }
        return b;
    }

    /**
     * An empty list counts as ready; otherwise the first child must be item 0 with its top exactly
     * at the top padding.
     */
    @Override
    protected boolean isReadyForPullStart() {
        return  ((EmptyRecyclerView)mRefreshableView).getChildCount() > 0 ?
                ((EmptyRecyclerView)mRefreshableView).getChildAdapterPosition(((EmptyRecyclerView)mRefreshableView).getChildAt(0)) == 0 && ((EmptyRecyclerView)mRefreshableView).getChildAt(0).getTop() == ((EmptyRecyclerView)mRefreshableView).getPaddingTop(): true;
    }

    /**
     * Passes !isDataEnd to onDataReady, so true means no more data; the refresh state ends even
     * without an endless adapter.
     */
    public void onLoadComplete(boolean isDataEnd){
        if(endlessAdapter != null){
            endlessAdapter.onDataReady(!isDataEnd);
        }
        super.onRefreshComplete();
    }

    public EndlessRecyclerViewAdapter getEndlessRecyclerViewAdapter(){
        return endlessAdapter;
    }

    public void smoothToPosition(int position){
        ((EmptyRecyclerView)mRefreshableView).smoothScrollToPosition(position);
    }

    public void scrollToPosition(int position){
        // Only LinearLayoutManager and its subclasses are handled, with the item aligned to the
        // top; any other manager ignores the call.
        if(((EmptyRecyclerView)mRefreshableView).getLayoutManager() instanceof  LinearLayoutManager){
            ((LinearLayoutManager)((EmptyRecyclerView)mRefreshableView).getLayoutManager()).scrollToPositionWithOffset(position,0);
        }
    }

    public void setShowEmptyDataHint(boolean show){
        endlessAdapter.setShowEmptyDataHint(show);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration){
        ((EmptyRecyclerView)mRefreshableView).addItemDecoration(decoration);
    }

    public void setEmptyLayout(View view){
        if(view != null){
            ((EmptyRecyclerView)mRefreshableView).setEmptyView(view);
        }
    }
}
