/*
 * Pairs a GraphicLiveView with the item type that the multi-type list adapter uses to choose a row
 * layout; both values are fixed at construction.
 */
package tv.douyu.competition.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 图文直播列表的一行：类型 0 为小节标题（GraphicLiveHeader），1 为图文内容（GraphicLiveItem）
 */
public class GraphicMultipleItem implements MultiItemEntity {

    private final int itemType;
    private final GraphicLiveView viewModel;

    public GraphicMultipleItem(int itemType, GraphicLiveView viewModel) {
        this.itemType = itemType;
        this.viewModel = viewModel;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public GraphicLiveView getViewModel() {
        return viewModel;
    }
}
