package tv.douyu.base.util;

/**
 * Receives the keyboard height in pixels. Zero means the keyboard is hidden.
 */
public interface KeyboardHeightObserver {
    /**
     * Callback to be implemented in the consumer class. Params:
     *
     * @param height the height of the keyboard.
     * @param orientation Configuration.ORIENTATION_LANDSCAPE
     *                    or Configuration.ORIENTATION_PORTRAIT
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
