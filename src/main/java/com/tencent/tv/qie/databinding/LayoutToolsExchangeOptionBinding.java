/*
 * Binds the exchange-options panel from R.layout.layout_tools_exchange_option and holds its views
 * with the LinearLayout root. These are an input EditText, six RelativeLayout option rows, six
 * reward TextViews, an exchange Button and seven other TextViews. inflate builds the tree and
 * delegates to bind, which resolves the twenty-one child views one at a time and constructs the
 * binding only if none is absent. The exchange control is the Button imported from
 * net.qiujuer.genius.ui.widget, not android.widget.Button, so tvExchange exposes that class's API.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class LayoutToolsExchangeOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etToolsInput;

  /**
   * The six option rows are separate fields rather than an array. Each field name follows its
   * resource ID, so rlOptionFouth matches R.id.rl_option_fouth.
   */
  @NonNull
  public final RelativeLayout rlOptionFive;

  @NonNull
  public final RelativeLayout rlOptionFouth;

  @NonNull
  public final RelativeLayout rlOptionOne;

  @NonNull
  public final RelativeLayout rlOptionSix;

  @NonNull
  public final RelativeLayout rlOptionThree;

  @NonNull
  public final RelativeLayout rlOptionTwo;

  @NonNull
  public final TextView tvBalance;

  /**
   * Typed as the imported genius Button. The layout element with R.id.tv_exchange must be that
   * class or a subclass, because the generic lookup result is cast to it on assignment.
   */
  @NonNull
  public final Button tvExchange;

  @NonNull
  public final TextView tvFirstExchangeTip;

  @NonNull
  public final TextView tvJiazhi;

  @NonNull
  public final TextView tvPrice;

  /**
   * tvReward01 through tvReward06 are looked up in numeric order after tvPrice. Nothing in this
   * class ties each one to a particular option row.
   */
  @NonNull
  public final TextView tvReward01;

  @NonNull
  public final TextView tvReward02;

  @NonNull
  public final TextView tvReward03;

  @NonNull
  public final TextView tvReward04;

  @NonNull
  public final TextView tvReward05;

  @NonNull
  public final TextView tvReward06;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvToolsNum;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind, which passes views it has found under the given
   * root and checked for null.
   */
  private LayoutToolsExchangeOptionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etToolsInput, @NonNull RelativeLayout rlOptionFive,
      @NonNull RelativeLayout rlOptionFouth, @NonNull RelativeLayout rlOptionOne,
      @NonNull RelativeLayout rlOptionSix, @NonNull RelativeLayout rlOptionThree,
      @NonNull RelativeLayout rlOptionTwo, @NonNull TextView tvBalance,
      @NonNull Button tvExchange, @NonNull TextView tvFirstExchangeTip,
      @NonNull TextView tvJiazhi, @NonNull TextView tvPrice, @NonNull TextView tvReward01,
      @NonNull TextView tvReward02, @NonNull TextView tvReward03, @NonNull TextView tvReward04,
      @NonNull TextView tvReward05, @NonNull TextView tvReward06, @NonNull TextView tvTip,
      @NonNull TextView tvToolsNum, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.etToolsInput = etToolsInput;
    this.rlOptionFive = rlOptionFive;
    this.rlOptionFouth = rlOptionFouth;
    this.rlOptionOne = rlOptionOne;
    this.rlOptionSix = rlOptionSix;
    this.rlOptionThree = rlOptionThree;
    this.rlOptionTwo = rlOptionTwo;
    this.tvBalance = tvBalance;
    this.tvExchange = tvExchange;
    this.tvFirstExchangeTip = tvFirstExchangeTip;
    this.tvJiazhi = tvJiazhi;
    this.tvPrice = tvPrice;
    this.tvReward01 = tvReward01;
    this.tvReward02 = tvReward02;
    this.tvReward03 = tvReward03;
    this.tvReward04 = tvReward04;
    this.tvReward05 = tvReward05;
    this.tvReward06 = tvReward06;
    this.tvTip = tvTip;
    this.tvToolsNum = tvToolsNum;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolsExchangeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false). The result is detached, and the caller must
    // add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolsExchangeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the returned root
    // stays this layout's own LinearLayout. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_tools_exchange_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolsExchangeOptionBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the failure path can name it.
    int id;
    // Lookups run in the order below, alphabetical by ID name, and stop at the first null. For
    // example, a layout lacking both tv_price and tv_unit reports only tv_price; once that is
    // fixed, the next run reports tv_unit.
    missingId: {
      id = R.id.et_tools_input;
      EditText etToolsInput = ViewBindings.findChildViewById(rootView, id);
      if (etToolsInput == null) {
        break missingId;
      }

      id = R.id.rl_option_five;
      RelativeLayout rlOptionFive = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionFive == null) {
        break missingId;
      }

      id = R.id.rl_option_fouth;
      RelativeLayout rlOptionFouth = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionFouth == null) {
        break missingId;
      }

      id = R.id.rl_option_one;
      RelativeLayout rlOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionOne == null) {
        break missingId;
      }

      id = R.id.rl_option_six;
      RelativeLayout rlOptionSix = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionSix == null) {
        break missingId;
      }

      id = R.id.rl_option_three;
      RelativeLayout rlOptionThree = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionThree == null) {
        break missingId;
      }

      id = R.id.rl_option_two;
      RelativeLayout rlOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionTwo == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // If a view with this ID exists but is not the genius Button, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      id = R.id.tv_exchange;
      Button tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_first_exchange_tip;
      TextView tvFirstExchangeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstExchangeTip == null) {
        break missingId;
      }

      id = R.id.tv_jiazhi;
      TextView tvJiazhi = ViewBindings.findChildViewById(rootView, id);
      if (tvJiazhi == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reward_01;
      TextView tvReward01 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward01 == null) {
        break missingId;
      }

      id = R.id.tv_reward_02;
      TextView tvReward02 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward02 == null) {
        break missingId;
      }

      id = R.id.tv_reward_03;
      TextView tvReward03 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward03 == null) {
        break missingId;
      }

      id = R.id.tv_reward_04;
      TextView tvReward04 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward04 == null) {
        break missingId;
      }

      id = R.id.tv_reward_05;
      TextView tvReward05 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward05 == null) {
        break missingId;
      }

      id = R.id.tv_reward_06;
      TextView tvReward06 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward06 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tools_num;
      TextView tvToolsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsNum == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Many arguments share the TextView or RelativeLayout type, so the compiler cannot catch two
      // of them swapped. Keep this list in the constructor's parameter order.
      return new LayoutToolsExchangeOptionBinding((LinearLayout) rootView, etToolsInput,
          rlOptionFive, rlOptionFouth, rlOptionOne, rlOptionSix, rlOptionThree, rlOptionTwo,
          tvBalance, tvExchange, tvFirstExchangeTip, tvJiazhi, tvPrice, tvReward01, tvReward02,
          tvReward03, tvReward04, tvReward05, tvReward06, tvTip, tvToolsNum, tvUnit);
    }
    // Reached only by a break. id holds the first absent view's ID, and getResourceName gives its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
