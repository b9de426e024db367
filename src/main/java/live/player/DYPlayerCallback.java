/*
 * Listener for player events: readiness and state, speed changes, errors, completion, preparation
 * and progress.
 */
package live.player;

public interface DYPlayerCallback {

  void onInfo(boolean ready, int state);

  void onPlaybackSpeedChanged(float rate);

  void onError(Exception e);

  void requestCompletion();

  void requestPrepared();

  void updateProgress();
}
