package tv.douyu.view.eventbus;

/**
 * 跳到赛事数据页
 */
public class JumpMatchDataEvent {
}
