/*
 * Carries a category id string; the no-argument constructor leaves it null.
 */
package tv.douyu.view.eventbus;

/**
 * 跳转到直播分类
 */

public class JumpLiveCateEvent {
    public String cateId;

    public JumpLiveCateEvent() {

    }

    public JumpLiveCateEvent(String cate_id) {
        this.cateId = cate_id;
    }
}
