/*
 * Caches two lists of game entries, and a list of common game types, as JSON strings in the
 * "localInfo" shared preferences. The update methods merge a fresh list into the cached one in
 * place: they replace changed entries, drop missing ones and top up from the new list, then save
 * and post an EventBus event only if something changed. The insert methods move one entry to the
 * front of a cached list after a one-second delay on the main thread. Saving keeps at most the
 * first ten entries of either game list.
 */
package tv.douyu.control.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import tv.douyu.misc.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.tencent.tv.qie.app.QieApplication;
import tv.douyu.home.live.bean.GameTypeBean;
import tv.douyu.model.bean.GameBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.view.eventbus.GameGameUpdateEvent;
import tv.douyu.view.eventbus.RecoGameUpdateEvent;

/**
 * 本地缓存
 */
public class LocalInfoManager {
    /**
     * One shared instance; each getInstance call swaps in the caller's application context.
     */
    private static LocalInfoManager instance;
    private Context context;

    private LocalInfoManager() {
    }

    public static LocalInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalInfoManager();
        }
        // The application context is kept instead of the context passed in, so the singleton does
        // not hold on to an activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public SharedPreferences getPreferences() {
        if (context == null) {
            // Falls back to the application instance when no context has been set.
            context = QieApplication.getInstance();
        }
        return context.getSharedPreferences(
                "localInfo", Context.MODE_PRIVATE);
    }

    // ************************************ 推荐游戏 ****************************************//

    public void saveRecoGameBeans(List<GameBean> beans) {
        List<GameBean> gameBeans = beans;
        if (beans.size() > 10) {
            // Only the first ten are stored, so with 12 entries the last two are dropped.
            gameBeans = beans.subList(0, 10);
        }
        String jsonString = JSON.toJSONString(gameBeans);

        // apply updates the in-memory preferences at once and writes to disk in the background.
        getPreferences().edit().putString("recoGameBeans", jsonString).apply();
    }

    public List<GameBean> getRecoGameBeans() {
        String jsonStr = getPreferences().getString("recoGameBeans", "");
        LogUtil.d("tag", "jsonstr:" + jsonStr);
        if (!TextUtils.isEmpty(jsonStr)) {

            // Returns an empty list, never null, when nothing is cached.
            return JSONArray.parseArray(jsonStr, GameBean.class);
        }
        return new ArrayList<>();

    }

    // ************************************ 常用游戏分类 ****************************************//

    public void saveCommonTypeBeans(List<GameTypeBean> beans) {
        String jsonString = JSON.toJSONString(beans);

        getPreferences().edit().putString("commonTypeBeans", jsonString).apply();
    }

    public List<GameTypeBean> getCommonTypeBeans() {
        String jsonStr = getPreferences().getString("commonTypeBeans", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSONArray.parseArray(jsonStr, GameTypeBean.class);
        }
        return new ArrayList<>();

    }

    /**
     * Joins tag ids with underscores and drops the trailing one, so tag ids 3 and 7 give "3_7"; a
     * null or empty list gives null.
     */
    public String getTagIds(List<GameBean> beans) {
        String tagIds = null;
        if (beans != null && !beans.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (GameBean gameBean : beans) {
                stringBuilder.append(gameBean.getTag_id()).append("_");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            tagIds = stringBuilder.toString();
        }
        return tagIds;

    }

    // ************************************ 游戏游戏 ****************************************//

    public void saveGameGameBeans(List<GameBean> beans) {
        List<GameBean> gameBeans = beans;
        if (beans.size() > 10) {
            gameBeans = beans.subList(0, 10);
        }
        String jsonString = JSON.toJSONString(gameBeans);

        getPreferences().edit().putString("gameGameBeans", jsonString).apply();
    }

    public List<GameBean> getGameGameBeans() {
        String jsonStr = getPreferences().getString("gameGameBeans", "");
        LogUtil.d("tag", "jsonstr:" + jsonStr);
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSONArray.parseArray(jsonStr, GameBean.class);

        }
        return new ArrayList<>();

    }

    // 与本地缓存的新旧数据进行比较，用新数据替换相同但内容不同的项
    private int replaceChangedBeans(List<GameBean> lastBean, List<GameBean> newBeans) {
        int replaceCount = 0;
        for (GameBean lastBeanTmp : lastBean) {
            for (GameBean newBeanTmp : newBeans) {
                // equals pairs a cached entry with a new one, and isSame returning false marks
                // that pair for replacement.
                if (lastBeanTmp.equals(newBeanTmp)) {
                    if (!lastBeanTmp.isSame(newBeanTmp)) {
                        // indexOf finds the first equal entry, which is this one unless the cache
                        // holds duplicates.
                        lastBean.set(lastBean.indexOf(lastBeanTmp), newBeanTmp);
                        replaceCount ++;
                    }
                    // Only the first equal new entry is compared with each cached entry.
                    break;
                }
            }
        }
        return replaceCount;
    }

    // 移除 新数据没有的数据
    private int removeMissingBeans(List<GameBean> originBeans, List<GameBean> newBeans) {
        int removeCount = 0;
        // Walks backwards so that removing index i does not shift the entries not yet checked.
        for (int i = originBeans.size() - 1; i >= 0; i--) {
            if (!newBeans.contains(originBeans.get(i))) {
                originBeans.remove(i);
                removeCount++;
            }
        }
        return removeCount;
    }

    // 不足10个时用新数据补足
    private int fillBeans(List<GameBean> originBeans, List<GameBean> newBeans) {
        int fillCount = 0;
        if (originBeans.size() < 10) {
            int diff = 10 - originBeans.size();
            // Adds new entries in their list order, skipping ones already cached, until the list
            // reaches ten; with 7 cached, at most 3 are added.
            for (int i = 0; i < newBeans.size() && fillCount < diff; i++) {
                if (!originBeans.contains(newBeans.get(i))) {
                    originBeans.add(newBeans.get(i));
                    fillCount++;
                }
            }
        }
        return fillCount;
    }

    // 去除新数据中没有的数据，并替换
    private int removeAndRefillBeans(List<GameBean> originBeans, List<GameBean> newBeans) {
        int removeCount = removeMissingBeans(originBeans, newBeans);

        if (removeCount > 0) {
            int fillCount = 0;
            // Refills as many slots as were removed by appending unseen new entries at the end; if
            // too few remain, the list ends up shorter. removeCount is returned, so a removal
            // counts as a change even when nothing is added.
            for (int i = 0; i < newBeans.size() && fillCount < removeCount; i++) {
                if (!originBeans.contains(newBeans.get(i))) {
                    originBeans.add(newBeans.get(i));
                    fillCount++;
                }
            }
        }
        return removeCount;
    }

    public void updateRecoGameBeans(List<GameBean> newBeans) {
        List<GameBean> originBeans = getRecoGameBeans();
        boolean isUpdate = false;

        // The method call sits on the left of ||, so it always runs even after an earlier step has
        // set the flag; with the flag first, short-circuiting would skip the merge step.
        isUpdate = replaceChangedBeans(originBeans, newBeans) > 0 || isUpdate;
        isUpdate = removeAndRefillBeans(originBeans, newBeans) > 0 || isUpdate;

        // Nothing is saved and no event is posted when the merge changed nothing.
        if (isUpdate) {
            saveRecoGameBeans(originBeans);
            EventBus.getDefault().post(new RecoGameUpdateEvent());
        }
    }

    public void updateGameGameBeans(List<GameBean> newBeans) {
        List<GameBean> originBeans = getGameGameBeans();
        boolean isUpdated = false;

        isUpdated = replaceChangedBeans(originBeans, newBeans) > 0 || isUpdated;
        isUpdated = removeAndRefillBeans(originBeans, newBeans) > 0 || isUpdated;
        // Unlike the recommended list, this list is also topped up to ten from the new entries.
        isUpdated = fillBeans(originBeans, newBeans) > 0 || isUpdated;

        if (isUpdated) {
            saveGameGameBeans(originBeans);
            EventBus.getDefault().post(new GameGameUpdateEvent());
        }
    }

    public void insertRecoGameBean(final GameBean bean) {
        // Runs one second later on the main thread, whatever thread called it, and reads the cache
        // at that point rather than now.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                saveRecoGameBeans(moveBeanToFront(getRecoGameBeans(), bean));
                EventBus.getDefault().post(new RecoGameUpdateEvent());
            }
        }, 1000);

    }

    public void insertGameGameBean(final GameBean bean) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                saveGameGameBeans(moveBeanToFront(getGameGameBeans(), bean));
                EventBus.getDefault().post(new GameGameUpdateEvent());
            }
        }, 1000);
    }

    private List<GameBean> moveBeanToFront(List<GameBean> originBeans, GameBean bean) {
        // Works on a copy; an entry already present is removed and re-added first, so [A, B, C]
        // with B gives [B, A, C]. A new entry goes before the rest, and the save then trims the
        // list back to ten.
        LinkedList<GameBean> linkedList = new LinkedList<>(originBeans);
        if (!originBeans.contains(bean)) {
            linkedList.addFirst(bean);
        } else {
            linkedList.remove(bean);
            linkedList.addFirst(bean);
        }
        return linkedList;
    }

    public void saveMainOftenType(RoomBean roomBean, String catId) {
        GameBean gameBean = new GameBean();
        gameBean.setTagName(roomBean.getGameName());
        // tag_id comes from the room's category id, while cate_id takes the catId argument.
        gameBean.setTag_id(roomBean.getCateID());
        gameBean.setIcon(roomBean.getGame_icon_url());
        gameBean.setCate_id(catId);
        insertGameGameBean(gameBean);

    }
}
