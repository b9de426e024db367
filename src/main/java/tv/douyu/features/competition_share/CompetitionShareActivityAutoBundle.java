/*
 * Carries CompetitionShareActivity's mCompetitionDetailBean as a Serializable extra under the key
 * "mCompetitionDetailBean". Builder puts the bean into a bundle and attaches it to a new or given
 * Intent. bind reads it back from an intent or bundle into the field, and pack writes the field
 * into a bundle.
 */
package tv.douyu.features.competition_share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import tv.douyu.competition.bean.CompetitionDetailBean;

public final class CompetitionShareActivityAutoBundle {

  /**
   * @param target target Fragment or Activity to which new bundle to be bound.
   * @param source source Activity to read extra from.
   */
  public static void bind(@NonNull CompetitionShareActivity target, @NonNull Intent source) {

    // An intent with no extras leaves the field untouched instead of throwing.
    if (source.getExtras() != null) {
      bind(target, source.getExtras());
    }
  }

  /**
   * @param source Injected source bundle.
   */
  public static void bind(@NonNull CompetitionShareActivity target, @NonNull Bundle source) {

    if (!source.containsKey("mCompetitionDetailBean")) {
       throw new IllegalStateException("mCompetitionDetailBean is required, but not found in the bundle.");
    }
    // The cast throws ClassCastException if the key holds another Serializable type, and a null
    // value is accepted.
    target.mCompetitionDetailBean = (tv.douyu.competition.bean.CompetitionDetailBean) source.getSerializable("mCompetitionDetailBean");

  }

  /**
   * @param source source to read extra from.
   * @param target target bundle to be packed.
   */
  public static void pack(@NonNull CompetitionShareActivity source, @NonNull Bundle target){

    // pack rejects a null bean, while bind accepts one.
    if (source.mCompetitionDetailBean == null) {
       throw new IllegalStateException("mCompetitionDetailBean must not be null.");
    }
    target.putSerializable("mCompetitionDetailBean", source.mCompetitionDetailBean);

  }

  @NonNull public static Builder builder(@NonNull CompetitionDetailBean mCompetitionDetailBean) {
    return new Builder(mCompetitionDetailBean);
  }

  public static final class Builder {
    private final Bundle bundle = new Bundle();

    public Builder(@NonNull CompetitionDetailBean mCompetitionDetailBean){
      this.bundle.putSerializable("mCompetitionDetailBean", mCompetitionDetailBean);
    }

    @NonNull public Intent build(@NonNull Context context) {
      // Builds an explicit intent that targets CompetitionShareActivity in the caller's package.
      Intent intent = new Intent(context, CompetitionShareActivity.class);
      intent.putExtras(this.bundle);
      return intent;
    }

    /**
     * Adds the extra to an existing intent, merging it with extras already there, and leaves the
     * intent's target unchanged.
     */
    @NonNull public Intent build(@NonNull Intent intent) {
      intent.putExtras(this.bundle);
      return intent;
    }

    @NonNull public Bundle bundle() {
      return this.bundle;
    }

  }

}
