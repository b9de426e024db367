/*
 * Carries a violation flag; the listener posts it only for status strings "1" or "0".
 */
package tv.douyu.portraitlive.event;

/**
 * 房间是否违规，true为已违规
 *
 */
public class PortraitRoomViolationsEvent {

   public boolean isViolations;

   public PortraitRoomViolationsEvent(boolean isViolations) {
      this.isViolations = isViolations;
   }
}
