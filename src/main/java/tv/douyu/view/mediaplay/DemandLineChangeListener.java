/*
 * Single-method callback contract for a request to switch the playback line.
 */
package tv.douyu.view.mediaplay;

public interface DemandLineChangeListener {
    /**
     * 切换线路
     */
    public void onChangeLine();
}
