/*
 * Declares a start, stop, pause and resume lifecycle contract, with a running-state query and
 * encoder listener registration.
 */
package live.common.controller;

import live.common.encoder.IEncoderListener;

public interface IController {
    int prepare();
    void resume();
    void pause();
    void release();
    int start();
    void stop();
    boolean isRunning();
    void setEncodeListener(IEncoderListener encoder);
}
