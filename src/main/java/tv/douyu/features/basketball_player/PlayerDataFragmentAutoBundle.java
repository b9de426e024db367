/*
 * Moves PlayerDataFragment's playerId and year between its fields and a Bundle under the keys
 * "playerId" and "year". Builder puts both strings into a bundle and sets it as a fragment's
 * arguments. bind copies them back into the fields, and pack writes the fields into another
 * bundle.
 */
package tv.douyu.features.basketball_player;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class PlayerDataFragmentAutoBundle {

  /**
   * @param target target Fragment whose arguments are bound to it.
   */
  public static void bind(@NonNull PlayerDataFragment target) {

    // If the fragment has no arguments, the fields are left as they are, without error.
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  /**
   * @param source Injected source bundle.
   */
  public static void bind(@NonNull PlayerDataFragment target, @NonNull Bundle source) {

    // Both keys must be present. A key mapped to null passes this check and sets the field to
    // null.
    if (!source.containsKey("playerId")) {
       throw new IllegalStateException("playerId is required, but not found in the bundle.");
    }
    target.playerId = source.getString("playerId");

    if (!source.containsKey("year")) {
       throw new IllegalStateException("year is required, but not found in the bundle.");
    }
    target.year = source.getString("year");

  }

  /**
   * @param source source to read extra from.
   * @param target target bundle to be packed.
   */
  public static void pack(@NonNull PlayerDataFragment source, @NonNull Bundle target){

    // pack rejects a null field, while bind accepts a null value.
    if (source.playerId == null) {
       throw new IllegalStateException("playerId must not be null.");
    }
    target.putString("playerId", source.playerId);

    if (source.year == null) {
       throw new IllegalStateException("year must not be null.");
    }
    target.putString("year", source.year);

  }

  @NonNull public static Builder builder(@NonNull String playerId, @NonNull String year) {
    return new Builder(playerId, year);
  }

  public static final class Builder {
    private final Bundle bundle = new Bundle();

    public Builder(@NonNull String playerId, @NonNull String year){
      this.bundle.putString("playerId", playerId);
      this.bundle.putString("year", year);
    }

    @NonNull public PlayerDataFragment build() {
      PlayerDataFragment fragment = new PlayerDataFragment();
      fragment.setArguments(this.bundle);
      return fragment;
    }

    @NonNull public PlayerDataFragment build(@NonNull PlayerDataFragment fragment) {
      fragment.setArguments(this.bundle);
      return fragment;
    }

    /**
     * Returns the builder's own bundle, the same object that build passes to setArguments.
     */
    @NonNull public Bundle bundle() {
      return this.bundle;
    }

  }

}
