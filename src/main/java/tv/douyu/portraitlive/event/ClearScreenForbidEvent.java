/*
 * Carries a single flag telling subscribers whether the clear-screen animation is forbidden.
 */
package tv.douyu.portraitlive.event;

/**
 * 是否禁止清屏动画
 *
 */
public class ClearScreenForbidEvent {

   public boolean isForbid;

   public ClearScreenForbidEvent(boolean isForbid) {
      this.isForbid = isForbid;
   }
}
