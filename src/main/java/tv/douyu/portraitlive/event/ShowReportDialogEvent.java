package tv.douyu.portraitlive.event;

/**
 * 弹幕服务器返回5时,需要弹出举报弹框
 *
 *
 */
public class ShowReportDialogEvent {
}
