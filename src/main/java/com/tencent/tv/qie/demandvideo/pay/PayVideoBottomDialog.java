/*
 * Shows a bottom-sheet dialog that lists pay videos. onCreate has ARouter fill mPayVideo from the
 * "pay_video" argument. onViewCreated puts a lazily built PayVideoAdapter in the mList
 * RecyclerView, gives it that list and wires up the mClose button. Tapping an item posts a
 * VideoSelectEvent with the chosen PayVideo on the default EventBus, then dismisses the dialog if
 * it is showing. Tapping close dismisses the dialog and reports the click to the analytics helper.
 */
package com.tencent.tv.qie.demandvideo.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.demandvideo.player.PayVideo;
import com.tencent.tv.qie.demandvideo.player.VideoSelectEvent;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.ScreenUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.android.BaseBottomDialogFragment;

@Route(path = "/demandvideo/PayVideoBottomDialog")
public final class PayVideoBottomDialog extends BaseBottomDialogFragment {

  @Nullable
  @JvmField
  @Autowired(name = "pay_video")
  public ArrayList<PayVideo> mPayVideo;

  /**
   * The adapter is created on the first getValue call. After that, setAdapter, setNewData and the
   * item listener all share the same instance.
   */
  @NotNull
  private final Lazy mPayVideoAdapter =
      LazyKt.lazy(PayVideoBottomDialog::createPayVideoAdapter);

  /**
   * getDialog can return null before the dialog is created or after it is torn down, so the dialog
   * is dismissed only if it exists. The click is still tracked either way.
   */
  public static void dismissDialog(final PayVideoBottomDialog dialog, final View view) {
    final Dialog dialog2 = dialog.getDialog();
    if (dialog2 != null) {
      dialog2.dismiss();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * The event is posted before any dismissal, so subscribers get the selection even if the dialog
   * is already closing. If the list is null, the event carries null. Otherwise position must be a
   * valid index into mPayVideo.
   */
  public static void onVideoItemClick(final PayVideoBottomDialog dialog,
      final BaseQuickAdapter adapter, final View view, final int position) {
    final EventBus eventBus = EventBus.getDefault();
    final ArrayList<PayVideo> mPayVideo;
    eventBus.post(
        new VideoSelectEvent((mPayVideo = dialog.mPayVideo) != null ? mPayVideo.get(
            position) : null));
    final Dialog dialog2 = dialog.getDialog();
    if (dialog2 != null) {
      final Dialog dialog3 = dialog.getDialog();
      boolean equals = false;
      if (dialog3 != null) {
        final Boolean value = dialog3.isShowing();
        equals = value.equals(true);
      }
      if (equals) {
        dialog2.dismiss();
      }
    }
  }

  public static PayVideoAdapter createPayVideoAdapter() {
    return new PayVideoAdapter();
  }

  private PayVideoAdapter getMPayVideoAdapter() {
    return (PayVideoAdapter) this.mPayVideoAdapter.getValue();
  }

  /**
   * Returns the screen height minus the dp_270 dimension. For example, a 2000-pixel screen with
   * dp_270 at 810 pixels gives 1190.
   */
  @Override
  public int getHeight() {
    return DisPlayUtil.getScreenHeight(this.getActivity()) - this.getResources()
        .getDimensionPixelOffset(R.dimen.dp_270);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.dialog_payvideobottom;
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must run before onViewCreated, because onViewCreated reads mPayVideo.
    ARouter.getInstance().inject(this);
  }

  @Override
  public void onViewCreated(@Nullable final View view) {
    // Both views are looked up only when the root view is non-null, and each later step skips if
    // its view is missing.
    super.onViewCreated(view);
    View viewById;
    if (view != null) {
      viewById = view.findViewById(R.id.mClose);
    } else {
      viewById = null;
    }
    RecyclerView recyclerView;
    if (view != null) {
      recyclerView = (RecyclerView) view.findViewById(R.id.mList);
    } else {
      recyclerView = null;
    }
    if (viewById != null) {
      viewById.setOnClickListener(view1 -> {
        dismissDialog(PayVideoBottomDialog.this, view1);
      });
    }
    if (recyclerView != null) {
      recyclerView.setAdapter(getMPayVideoAdapter());
    }
    final BaseQuickAdapter payVideoAdapter = getMPayVideoAdapter();
    if (payVideoAdapter != null) {
      // A null list is handed to the adapter as is, so the adapter's null handling decides what
      // the list shows.
      payVideoAdapter.setNewData(this.mPayVideo);
    }
    // The listener is attached to the same lazy adapter, so it works whether or not a RecyclerView
    // was found.
    getMPayVideoAdapter().setOnItemClickListener((adapter, view1, position) -> {
      onVideoItemClick(PayVideoBottomDialog.this, adapter, view1, position);
    });
  }

  @Override
  public int peekHeight() {
    // Uses the same subtraction as getHeight, but gets the screen height from ScreenUtil, which
    // needs no activity.
    return ScreenUtil.getScreenHeight() - this.getResources().getDimensionPixelOffset(
        R.dimen.dp_270);
  }

  @Override
  public int getWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }
}
