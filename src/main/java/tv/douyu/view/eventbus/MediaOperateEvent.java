/*
 * Carries one int operation code in a public field.
 */
package tv.douyu.view.eventbus;

public class MediaOperateEvent {

    public int operateCode;

    public MediaOperateEvent(int operateCode) {
        this.operateCode = operateCode;
    }

}
