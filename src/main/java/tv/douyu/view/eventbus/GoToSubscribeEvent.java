/*
 * Carries one boolean; the no-argument constructor sets it false, and the other takes it from the
 * caller.
 */
package tv.douyu.view.eventbus;

/**
 * 点击预约后进入订阅页面 并标记
 */

public class GoToSubscribeEvent {

    private boolean fromSubscribe;

    public GoToSubscribeEvent(){
        this.fromSubscribe = false;
    }

    public GoToSubscribeEvent(boolean flag){
        this.fromSubscribe = flag;
    }

    public boolean isFromSubscribe(){
        return this.fromSubscribe;
    }


}
