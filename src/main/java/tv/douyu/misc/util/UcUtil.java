/*
 * Builds medal image URLs on the release or development image host, chosen by APIHelper.isRelease,
 * and appends a time query value from DateUtils.fourPercentTime. medalImg picks the dark or color
 * variant from an ownership flag.
 */
package tv.douyu.misc.util;

import android.support.annotation.NonNull;

import com.tencent.tv.qie.util.DateUtils;

import java.util.Locale;

import tv.douyu.control.api.APIHelper;

public class UcUtil {

  private static final String RELEASE_IMAGE_BASE_URL = "https://static.cdn.example/upload/effect_info/";

  private static final String DEV_IMAGE_BASE_URL = "https://upload-cdn.dev.example/upload/effect_info/";

  /**
   * Throws so the class is never instantiated, even through reflection.
   */
  private UcUtil() {
    throw new RuntimeException("UcUtil can't have instance");
  }

  public static String darkImg(@NonNull String medalType) {
    String baseUrl = APIHelper.isRelease ? RELEASE_IMAGE_BASE_URL : DEV_IMAGE_BASE_URL;
    // Locale.ENGLISH keeps the %d time value in ASCII digits whatever the device locale. For
    // example, type X yields <base>X_unlock_app.png?time=<n>.
    return String.format(Locale.ENGLISH, baseUrl + "%s_unlock_app.png?time=%d", medalType, DateUtils.fourPercentTime());
  }

  public static String colorImg(@NonNull String medalType) {
    String baseUrl = APIHelper.isRelease ? RELEASE_IMAGE_BASE_URL : DEV_IMAGE_BASE_URL;
    return String.format(Locale.ENGLISH, baseUrl + "%s_open_app.png?time=%d", medalType, DateUtils.fourPercentTime());
  }

  /**
   * Only 0 selects the dark image; any other value, not just 1, selects the color one.
   */
  public static String medalImg(int isOwnMedal, String medalType) {
    return isOwnMedal == 0 ? darkImg(medalType) : colorImg(medalType);
  }

}
