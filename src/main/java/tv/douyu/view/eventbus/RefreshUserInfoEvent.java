/*
 * An empty marker event: receivers react to its type alone.
 */
package tv.douyu.view.eventbus;

/*
 * 刷新用户金币、当前等级信息
 */
public class RefreshUserInfoEvent {
    public RefreshUserInfoEvent() {
    }
}
