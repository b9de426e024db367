/*
 * The no-argument constructor leaves show false, so only the one-argument form can set it to true.
 */
package tv.douyu.view.eventbus;

/**
 * 请求刷新直播间贡献榜；show 由关播页的贡献榜按钮置为 true
 */
public class UpdateRankListEvent {

    public boolean show;

    public UpdateRankListEvent() {
    }

    public UpdateRankListEvent(boolean show) {
        this.show = show;
    }
}
