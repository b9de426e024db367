/*
 * Fetches, caches and rotates the splash ads shown at start-up. updateSplashInfo pulls the list
 * from the server, sorts it by id, stores it in MMKV, downloads each video ad to adDir and prunes
 * stale files. getCurrentSplashInfo reads the list from memory or from the MMKV cache and keeps
 * only entries whose time window is open and whose video, if any, is on disk. It then picks one
 * and saves its id. getNextSplashInfo advances that saved id, so successive calls cycle through
 * the ads in id order. All state is static and shared by these calls.
 */
package tv.douyu.main.splash;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.HttpDownloadListener;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import tv.douyu.misc.util.FileUtil;

public class SplashModel extends BaseViewModel {

  /**
   * Null until fetched or loaded from the cache. It is kept sorted by id because
   * findSplashInfoAtOrAfter relies on that order.
   */
  private static List<SplashInfoBean> splashInfos;

  /**
   * Reused by every filterVisible call, so a list it returned changes on the next call.
   */
  private static List<SplashInfoBean> visibleSplashInfos = new ArrayList<>();

  private static final String SPLASH_INFO_KEY = "SplashInfo";

  private static final String CURRENT_INDEX_KEY = "currentIndex";

  /**
   * Video ads are saved here as <id>.mp4, the same name that filterVisible and the pruning step
   * look for.
   */
  public static String adDir = FileUtil.createDir() + File.separator + "ad" + File.separator;

  /**
   * Despite its name, this holds the id of the last chosen entry. -1 means it has not been read
   * from MMKV yet. Any other negative value, such as the -99 default when nothing was saved,
   * triggers a random pick.
   */
  private static int currentIndex = -1;

  public static void updateSplashInfo() {
    QieNetClient.getIns().put("width", "1080").put("height", "1920").GET("api/v1/get_ad_screen",
            new QieEasyListener<List<SplashInfoBean>>() {
              @Override
              protected void onQieSuccess(@NotNull QieResult<List<SplashInfoBean>> result) {
                splashInfos = result.getData();
                if (splashInfos != null && splashInfos.size() > 0) {
                  // Sorts in ascending id order. The JSON cache is written after sorting, so the
                  // cached copy is ordered too.
                  Collections.sort(splashInfos, new Comparator<SplashInfoBean>() {
                    @Override
                    public int compare(SplashInfoBean o1, SplashInfoBean o2) {
                      return o1.id - o2.id;
                    }
                  });
                  MMKV.defaultMMKV().putString(SPLASH_INFO_KEY, JSON.toJSONString(splashInfos));
                  for (SplashInfoBean splashInfoBean : splashInfos) {
                    // Only open_type 1 entries carry a video to download; other types need no file
                    // here.
                    switch (splashInfoBean.open_type) {
                      case 1:
                        // Downloads to adDir/<id>.mp4. Failures are only printed, and such an
                        // entry stays out of filterVisible's result until its file exists.
                        QieNetClient.getIns().put()
                                .DOWNLOAD(splashInfoBean.video_src, new HttpDownloadListener(null) {
                                  @Override
                                  public void onSuccess(File file) {
                                    onVideoSaved(file);
                                  }

                                  protected void onVideoSaved(File file) {
                                    super.onSuccess(file);
                                    System.out.println("SplashModel video download:" + file.getAbsolutePath());
                                  }

                                  @Override
                                  public void onFailure(int code, String msg) {
                                    super.onFailure(code, msg);
                                    System.out.println("SplashModel video download error:" + code + msg);
                                  }

                                  @Override
                                  public void onDownloadProgress(int progress) {
                                  }
                                }, new File(adDir + splashInfoBean.id + ".mp4"));
                        break;
                    }
                  }
                }
                // Deletes every file in adDir that is not the video of a current open_type 1
                // entry. For example, with entries 3 (video) and 5 (image), only 3.mp4 survives.
                // With a null or empty list nothing is deleted, and the directory is only created
                // if needed.
                try {
                  File dir = new File(adDir);
                  if (dir.exists() && dir.isDirectory() && splashInfos != null && splashInfos.size() > 0) {
                    File[] files = dir.listFiles();
                    for (File video : files) {
                      boolean delete = true;
                      for (SplashInfoBean splashInfoBean : splashInfos) {
                        if (splashInfoBean.open_type == 1
                                && TextUtils.equals(video.getName(), splashInfoBean.id + ".mp4")) {
                          delete = false;
                          break;
                        }
                      }
                      if (delete) {
                        video.delete();
                      }
                    }
                  } else {
                    dir.mkdirs();
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });
  }

  /**
   * Falls back to the MMKV copy only while the in-memory list is null; returns null when neither
   * exists.
   */
  private static List<SplashInfoBean> loadSplashInfos() {
    if (splashInfos == null) {
      String json = MMKV.defaultMMKV().getString(SPLASH_INFO_KEY, null);
      if (!TextUtils.isEmpty(json)) {
        splashInfos = JSON.parseArray(json, SplashInfoBean.class);
      }
    }
    return splashInfos;
  }

  /**
   * Example: with visible ids 3, 7, 9 and saved id 8, the result is 9. With saved id 10, no id is
   * at or above it, so the search wraps to 3. The chosen id is saved so the next call starts from
   * it. Returns null when nothing is visible, leaving the saved id unchanged.
   */
  public static SplashInfoBean getCurrentSplashInfo() {
    if (currentIndex == -1) {
      currentIndex = MMKV.defaultMMKV().getInt(CURRENT_INDEX_KEY, -99);
    }
    List<SplashInfoBean> visibles = filterVisible(loadSplashInfos());
    SplashInfoBean result = null;
    if (visibles != null && visibles.size() > 0) {
      if (currentIndex < 0) {
        result = visibles.get(new Random().nextInt(visibles.size()));
      } else {
        result = findSplashInfoAtOrAfter(visibles, currentIndex);
      }
      currentIndex = result.id;
      MMKV.defaultMMKV().putInt(CURRENT_INDEX_KEY, currentIndex);
    }
    return result;
  }

  /**
   * Adds one to the saved id so getCurrentSplashInfo returns the first visible entry with a larger
   * id. For example, after 7 the search starts at 8 and yields 9. While no id has been saved, the
   * value stays negative after the increment, so a random pick follows.
   */
  public static SplashInfoBean getNextSplashInfo() {
    if (currentIndex == -1) {
      currentIndex = MMKV.defaultMMKV().getInt(CURRENT_INDEX_KEY, -99);
    }
    currentIndex++;
    return getCurrentSplashInfo();
  }

  /**
   * Relies on infos being in ascending id order. It wraps to the first entry when every id is
   * below index, so infos must not be empty.
   */
  private static SplashInfoBean findSplashInfoAtOrAfter(List<SplashInfoBean> infos, int index) {
    for (SplashInfoBean splashInfoBean : infos) {
      if (splashInfoBean.id >= index) {
        return splashInfoBean;
      }
    }
    return infos.get(0);
  }

  private static List<SplashInfoBean> filterVisible(List<SplashInfoBean> infos) {
    visibleSplashInfos.clear();
    if (infos != null && infos.size() > 0) {
      for (SplashInfoBean splashInfoBean : infos) {
        // Window bounds are in seconds and inclusive at both ends; multiplying by 1000 matches
        // currentTimeMillis.
        if (System.currentTimeMillis() >= splashInfoBean.show_start_time * 1000
                && System.currentTimeMillis() <= splashInfoBean.show_end_time * 1000) {
          // A video ad counts only once its file exists in adDir.
          if (splashInfoBean.open_type == 1) {
            File adVideo = new File(adDir + splashInfoBean.id + ".mp4");
            if (adVideo.exists()) {
              visibleSplashInfos.add(splashInfoBean);
            }
          } else {
            visibleSplashInfos.add(splashInfoBean);
          }
        }
      }
    }
    return visibleSplashInfos;
  }
}
