/*
 * Callback that child pages call to close the dialog that hosts them.
 */
package tv.douyu.roompart.rush_hot;

public interface RushHotFragmentInterface {

    void dismiss();
}
