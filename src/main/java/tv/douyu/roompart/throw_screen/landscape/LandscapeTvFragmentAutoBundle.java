/*
 * Carries a LandscapeTvFragment's two required string arguments in a Bundle under the keys
 * "mRoomId" and "mVideoLine". Builder writes both into a Bundle and attaches it to a new or given
 * fragment. bind copies the values back into the fragment's fields, and pack writes those fields
 * into a state Bundle under the same keys so that bind can read them again.
 */
package tv.douyu.roompart.throw_screen.landscape;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class LandscapeTvFragmentAutoBundle {
  @NonNull
  public static Builder builder(@NonNull String mRoomId, @NonNull String mVideoLine) {
    return new Builder(mRoomId, mVideoLine);
  }

  /**
   * When no arguments were ever set, this returns quietly and leaves the fields as they were.
   */
  public static void bind(@NonNull LandscapeTvFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  /**
   * Presence is tested with containsKey, so a key stored with a null value passes and sets the
   * field to null; only a missing key throws.
   */
  public static void bind(@NonNull LandscapeTvFragment target, @NonNull Bundle bundle) {
    if (!bundle.containsKey("mRoomId")) {
      throw new IllegalStateException("mRoomId is required, but not found in the bundle.");
    }
    target.mRoomId = bundle.getString("mRoomId");
    if (!bundle.containsKey("mVideoLine")) {
      throw new IllegalStateException("mVideoLine is required, but not found in the bundle.");
    }
    target.mVideoLine = bundle.getString("mVideoLine");
  }

  /**
   * Each field is checked just before it is written, so a null mVideoLine throws after mRoomId has
   * already been put into state.
   */
  public static void pack(@NonNull LandscapeTvFragment target, @NonNull Bundle state) {
    if (target.mRoomId == null) {
      throw new IllegalStateException("mRoomId must not be null.");
    }
    state.putString("mRoomId", target.mRoomId);
    if (target.mVideoLine == null) {
      throw new IllegalStateException("mVideoLine must not be null.");
    }
    state.putString("mVideoLine", target.mVideoLine);
  }

  public static final class Builder {
    private final Bundle mArguments;

    public Builder(@NonNull String mRoomId, @NonNull String mVideoLine) {
      mArguments = new Bundle();
      mArguments.putString("mRoomId", mRoomId);
      mArguments.putString("mVideoLine", mVideoLine);
    }

    @NonNull
    public LandscapeTvFragment build() {
      LandscapeTvFragment fragment = new LandscapeTvFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public LandscapeTvFragment build(@NonNull LandscapeTvFragment target) {
      target.setArguments(mArguments);
      return target;
    }

    @NonNull
    public Bundle bundle() {
      return mArguments;
    }
  }
}
