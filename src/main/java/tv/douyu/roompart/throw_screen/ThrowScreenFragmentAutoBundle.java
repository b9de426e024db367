package tv.douyu.roompart.throw_screen;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Argument keys must equal the field names "mRoomId" and "mVideoLine", because bind and pack read
 * and write them by those names.
 */
public final class ThrowScreenFragmentAutoBundle {
  /**
   * Use this builder to construct a Bundle for {@link ThrowScreenFragment}
   */
  @NonNull
  public static Builder builder(@NonNull String mRoomId,
      @NonNull String mVideoLine) {
    return new Builder(mRoomId,
        mVideoLine);
  }

  /**
   * With no arguments this does nothing, and both fields stay null.
   */
  public static void bind(@NonNull ThrowScreenFragment target) {
        if(target.getArguments() != null) {
          bind(target, target.getArguments());
        }


  }

  /**
   * Bind the fields in {@link ThrowScreenFragment} that are annotated with @{@link
   * AutoBundleField} to the values in the bundle.
   */
  public static void bind(@NonNull ThrowScreenFragment target,
      @NonNull Bundle bundle) {
    // Fails fast when a key is missing. A key stored with a null value passes this check and binds
    // null.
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
   * Pack the fields in {@link ThrowScreenFragment} that are annotated with @{@link
   * AutoBundleField} into the given bundle.
   */
  public static void pack(@NonNull ThrowScreenFragment source,
      @NonNull Bundle bundle) {
    // Unlike bind, this rejects null values.
    if (source.mRoomId == null) {
      throw new IllegalStateException("mRoomId must not be null.");
    }
          bundle.putString("mRoomId", source.mRoomId);
    if (source.mVideoLine == null) {
      throw new IllegalStateException("mVideoLine must not be null.");
    }
          bundle.putString("mVideoLine", source.mVideoLine);
  }

  /**
   * Use the {@link Builder} to construct a Bundle for {@link ThrowScreenFragment}
   */
  public static final class Builder {
    private final Bundle arguments;

    public Builder(@NonNull String mRoomId,
        @NonNull String mVideoLine) {
      arguments = new Bundle();
      arguments.putString("mRoomId", mRoomId);
      arguments.putString("mVideoLine", mVideoLine);
    }

    @NonNull
    public ThrowScreenFragment build() {
      ThrowScreenFragment fragment = new ThrowScreenFragment();
      // Each build hands over the same Bundle instance, so fragments from one Builder share their
      // arguments.
      fragment.setArguments(arguments);
      return fragment;
    }

    @NonNull
    public ThrowScreenFragment build(@NonNull ThrowScreenFragment fragment) {
      // Replaces the arguments of an existing fragment. It must run before that fragment is
      // attached.
      fragment.setArguments(arguments);
      return fragment;
    }

    @NonNull
    public Bundle bundle() {
      return arguments;
    }
  }
}
