/*
 * Carries a category id as an event payload; the no-argument constructor leaves cateId null.
 */
package com.tencent.tv.qie.home.reco;

public class JumpLiveCateEvent {
    public String cateId;

    public JumpLiveCateEvent(String cateId) {
        this.cateId = cateId;
    }

    public JumpLiveCateEvent() {
    }
}
