package tv.douyu.features.playoff;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Builds and binds the arguments of {@link PlayOffFragment}.
 */
public final class PlayOffFragmentAutoBundle {

  @NonNull
  public static PlayOffFragmentAutoBundle.Builder builder() {
    return new PlayOffFragmentAutoBundle.Builder();
  }

  /**
   * Binds all arguments from the {@link PlayOffFragment}'s {@link Bundle}
   * to fields tagged with {@link AutoBundleField}.
   */
  public static void bind(@NonNull final PlayOffFragment target) {
    // A fragment created without arguments keeps its current mob.
    final Bundle sourceBundle = target.getArguments();
    if (sourceBundle != null) {
      PlayOffFragmentAutoBundle.bind(target, sourceBundle);
    }
  }

  /**
   * Binds all arguments from the given Bundle to fields
   * tagged with {@link AutoBundleField}.
   */
  @SuppressWarnings({"unchecked", "deprecation"})
  public static void bind(@NonNull final PlayOffFragment target, @NonNull final Bundle sourceBundle) {
    // A missing "mob" key leaves the field unchanged instead of overwriting it with null.
    if (sourceBundle.containsKey("mob")) {
      target.mob = sourceBundle.getString("mob");
    }
  }

  @SuppressWarnings({"unchecked", "deprecation"})
  public static void pack(@NonNull final PlayOffFragment target, @NonNull final Bundle outState) {
    // A null mob is not written, so it stays absent from the saved state.
    if (target.mob != null) {
      outState.putString("mob", target.mob);
    }
  }

  public static final class Builder {

    /**
     * There is one Bundle per builder, and both build methods pass this same instance to their
     * fragment.
     */
    private final Bundle bundle = new Bundle();

    /**
     * @param mob Argument
     */
    @NonNull
    public PlayOffFragmentAutoBundle.Builder mob(@Nullable String mob) {
      // A null mob is skipped, which keeps bind's containsKey check meaningful.
      if (mob != null) {
        bundle.putString("mob", mob);
      }
      return this;
    }

    /**
     * Returns an instance of {@link PlayOffFragment} with all previously
     * set arguments as extras.
     */
    @NonNull
    public PlayOffFragment build() {
      PlayOffFragment fragment = new PlayOffFragment();
      fragment.setArguments(bundle);
      return fragment;
    }

    /**
     * Injects all previously set arguments as extras for
     * the {@link PlayOffFragment} instance.
     */
    @NonNull
    public PlayOffFragment build(@NonNull final PlayOffFragment target) {
      target.setArguments(bundle);
      return target;
    }

    /**
     * Returns the current {@link Bundle}.
     */
    @NonNull
    public Bundle bundle() {
      return bundle;
    }
  }
}
