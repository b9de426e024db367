/*
 * Mutable holder for an int type and an InviteNoticeBean. No constructor sets them, so type starts
 * at 0 and the bean at null until the setters run.
 */
package tv.douyu.view.eventbus;

import tv.douyu.model.bean.InviteNoticeBean;

public class InviteNoticeEvent {
    private int type;
    private InviteNoticeBean inviteNoticeBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public InviteNoticeBean getInviteNoticeBean() {
        return inviteNoticeBean;
    }

    public void setInviteNoticeBean(InviteNoticeBean inviteNoticeBean) {
        this.inviteNoticeBean = inviteNoticeBean;
    }
}
