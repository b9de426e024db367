/*
 * Callback interface that hands two int values and an int pixel array to its implementer.
 */
package live.callback;

public interface IViewCallback {
    void callback(int w, int h, int[] pixels);
}
