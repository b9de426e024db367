/*
 * Carries one RoomManagerDialog.RoomManagerBean, a type nested in that dialog, in a public field
 * set at construction.
 */
package tv.douyu.view.eventbus;

import com.tencent.tv.qie.live.recorder.RoomManagerDialog;

/**
 * 删除弹幕
 */

public class DeleteDanmuEvent {

    public RoomManagerDialog.RoomManagerBean danmukuBean;

    public DeleteDanmuEvent(RoomManagerDialog.RoomManagerBean danmukuBean) {
        this.danmukuBean = danmukuBean;
    }
}
