/*
 * Makes views on edge-to-edge screens pad themselves by the system bar and cutout insets. A
 * padding method records the view's current padding once, installs an insets listener that adds
 * the chosen inset sides on top of that base, and then asks for an insets pass, waiting for
 * attachment if needed. The two public padding overloads differ in which sides they pad and
 * whether hidden bars are counted. The window method turns off system-window fitting on API 35 and
 * newer, so these padding listeners are what keep content clear of the bars.
 */
package com.tencent.tv.qie.base;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/** Utility methods for applying handled system bar insets on edge-to-edge screens. */
public final class SystemBarInsetsHelper {

  private SystemBarInsetsHelper() {
  }

  /**
   * The side flags pick which edges receive an inset. includeFallbackForOverlays also counts bars
   * and cutouts that are currently hidden, so padding stays put as bars show and hide. A null view
   * is ignored.
   */
  private static void applySystemBarInsetsAsPadding(
      @Nullable View view,
      boolean top,
      boolean bottom,
      boolean left,
      boolean right,
      boolean includeFallbackForOverlays) {
    if (view == null) {
      return;
    }
    // The base padding is read once, before the listener exists, so each later insets dispatch
    // recomputes from the same values instead of adding onto the padding it set last time.
    final int initialLeft = view.getPaddingLeft();
    final int initialTop = view.getPaddingTop();
    final int initialRight = view.getPaddingRight();
    final int initialBottom = view.getPaddingBottom();
    ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
      Insets systemBars = windowInsets
          .getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
      // With the fallback on, each side takes the larger of the visible and ignoring-visibility
      // insets. For example, a hidden navigation bar gives a visible bottom of 0 but an
      // ignoring-visibility bottom of 48, so the bottom pads by 48 and content does not jump when
      // the bar appears. With it off, each fallback is Insets.NONE, all zeros, and only visible
      // insets count.
      Insets navigationFallback = includeFallbackForOverlays
          ? windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
          : Insets.NONE;
      Insets tappableFallback = includeFallbackForOverlays
          ? windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.tappableElement())
          : Insets.NONE;
      Insets cutoutFallback = includeFallbackForOverlays
          ? windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.displayCutout())
          : Insets.NONE;
      // Top uses only the visible system bar and cutout insets, and bottom leaves out the cutout
      // fallback; left and right take the maximum of all four sources.
      Insets stableInsets = Insets.of(
          Math.max(Math.max(systemBars.left, navigationFallback.left),
              Math.max(tappableFallback.left, cutoutFallback.left)),
          systemBars.top,
          Math.max(Math.max(systemBars.right, navigationFallback.right),
              Math.max(tappableFallback.right, cutoutFallback.right)),
          Math.max(Math.max(systemBars.bottom, navigationFallback.bottom), tappableFallback.bottom));
      v.setPadding(
          initialLeft + (left ? stableInsets.left : 0),
          initialTop + (top ? stableInsets.top : 0),
          initialRight + (right ? stableInsets.right : 0),
          initialBottom + (bottom ? stableInsets.bottom : 0));
      // Insets are returned unconsumed, so children still receive them.
      return windowInsets;
    });
    requestApplyInsetsWhenAttached(view);
  }

  /**
   * Pads the chosen sides and counts hidden bars and cutouts as well.
   */
  public static void applySystemBarInsetsAsPadding(
      @Nullable View view,
      boolean top,
      boolean bottom,
      boolean left,
      boolean right) {
    applySystemBarInsetsAsPadding(view, top, bottom, left, right, true);
  }

  /**
   * Always pads left and right, using visible insets only with the fallbacks off.
   */
  public static void applySystemBarInsetsAsPadding(
      @Nullable View view,
      boolean top,
      boolean bottom) {
    applySystemBarInsetsAsPadding(view, top, bottom, true, true, false);
  }

  /**
   * Returns without change on a null window or below API 35, so older systems keep their existing
   * bar handling.
   */
  public static void enableAndroid15EdgeToEdge(@Nullable Window window) {
    if (window == null || Build.VERSION.SDK_INT < 35) {
      return;
    }
    WindowCompat.setDecorFitsSystemWindows(window, false);
    // Make the system bars transparent and let the layout apply the insets itself.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT);
    window.setNavigationBarColor(Color.TRANSPARENT);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      window.setStatusBarContrastEnforced(false);
      window.setNavigationBarContrastEnforced(false);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams attrs = window.getAttributes();
      // Attributes are written back only when the cutout mode differs; the mode lets content lay
      // out into the cutout area on every edge.
      if (attrs.layoutInDisplayCutoutMode != WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS) {
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        window.setAttributes(attrs);
      }
    }
  }

  /**
   * A request made while detached would not reach the view, so it waits for attachment. The attach
   * listener removes itself first, so it runs once per call.
   */
  private static void requestApplyInsetsWhenAttached(View view) {
    if (ViewCompat.isAttachedToWindow(view)) {
      ViewCompat.requestApplyInsets(view);
    } else {
      view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
          v.removeOnAttachStateChangeListener(this);
          ViewCompat.requestApplyInsets(v);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
          // no-op
        }
      });
    }
  }
}
