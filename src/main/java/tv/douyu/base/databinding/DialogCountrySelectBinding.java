/*
 * Gives typed access to the dialog_country_select layout: a LinearLayout root with a divider view,
 * a RecyclerView for countries, and cancel and title text views. inflate builds the tree and hands
 * its root to bind. bind finds each child by id in a fixed order and constructs the binding from
 * them. If any lookup returns null, it stops at the first missing id and reports it by resource
 * name.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import errors.Errors;

import tv.douyu.base.R;

public final class DialogCountrySelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvCountry;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  public DialogCountrySelectBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull RecyclerView rvCountry, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.rvCountry = rvCountry;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static DialogCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here so the returned view is the inflated root that bind expects.
   * Attaching happens afterwards only on request, and a null parent with attachToParent true fails
   * at addView.
   */
  @NonNull
  public static DialogCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A single id variable tracks progress through the lookups, so after a break it points at the
   * first absent view. For example, with rv_country missing, line has already resolved and id
   * equals R.id.rv_country when the block exits.
   */
  @NonNull
  public static DialogCountrySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_country;
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and throws ClassCastException otherwise.
      return new DialogCountrySelectBinding((LinearLayout) rootView, line, rvCountry, tvCancel,
          tvTitle);
    }
    // Maps the id that was not found to its resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
