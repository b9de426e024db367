/*
 * Small popup menu attached to a DialogFragment that offers two actions: open the rules dialog or
 * the record dialog. The constructor sets a wrap-content height and an 89dp width, makes the
 * window focusable and closable by an outside touch, inflates window_hb_more and routes both
 * buttons to onClick. onClick shows the matching dialog in the host's child fragment manager, then
 * dismisses the popup and reports the click to the analytics helper.
 */
package com.tencent.tv.qie.redpacket.hongbao;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.redpacket.R;
import com.tencent.tv.qie.util.DisPlayUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HongbaoMoreWindow extends PopupWindow implements View.OnClickListener {
   @NotNull
   private final DialogFragment fragment;

   public HongbaoMoreWindow(@NotNull DialogFragment fragment) {
      super();
      this.fragment = fragment;
      // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
      this.setHeight(-2);
      this.setWidth(DisPlayUtil.dip2px(fragment.getContext(), 89.0F));
      this.setOutsideTouchable(true);
      this.setFocusable(true);
      // A transparent background lets only the inflated layout show and gives the window a
      // background for outside-touch dismissal.
      this.setBackgroundDrawable(new ColorDrawable(0));
      View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.window_hb_more, null, false);
      this.setContentView(view);
      TextView btn_catalog = view.findViewById(R.id.btn_catalog);
      btn_catalog.setOnClickListener(this);
      TextView btn_record = view.findViewById(R.id.btn_record);
      btn_record.setOnClickListener(this);
   }

   @NotNull
   public final DialogFragment getFragment() {
      return this.fragment;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(@Nullable View v) {
      // A null view maps to id 0, which matches neither button, so the popup only closes.
      int id;
      if (v != null) {
         id = v.getId();
      } else {
         id = 0;
      }
      if (id == R.id.btn_catalog) {
         ActHongbaoRuleFragment fragment = new ActHongbaoRuleFragment();
         // The child fragment manager ties the new dialog to the host fragment's lifecycle.
         FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
         fragment.show(fragmentManager, "hongbao_rule");
      } else if (v != null) {
         id = v.getId();
      } else {
         id = 0;
      }

      if (id == R.id.btn_record) {
         ActHongbaoRecordDialog dialog = new ActHongbaoRecordDialog();
         FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
         dialog.show(fragmentManager, "hongbao_record");
      }
      // Runs for every click, matched or not, so the menu never stays open after a tap.
      this.dismiss();
      // Analytics is reported after dismissal and receives the view as given, even when it is
      // null.
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
   }


}
