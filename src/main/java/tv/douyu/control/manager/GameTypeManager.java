/*
 * Keeps game-category data in a private preferences file. It stores a JSON array of often-used
 * categories with click counts, a raw string for the user's own categories, and a first-guide
 * flag. The constructor opens the file, writes defaults for any missing key, then loads the two
 * strings into fields. Getters return those in-memory copies, while every setter updates its field
 * and commits to disk at once. Clicks come in through saveOftenType and are merged into the JSON
 * array by a posted Handler task, and getOftenType parses the array back sorted by count.
 */
package tv.douyu.control.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tv.douyu.model.bean.BtViewPagerModel;
import tv.douyu.model.bean.RoomBean;

/**
 * 缓存游戏分类数据
 */
public class GameTypeManager {

    /**
     * Opened in StartAPPInfo. One shared editor serves every setter, and each setter commits
     * synchronously right after writing.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private Context context;

    private String oftenContent;// 常用数据缓存
    private String myContent; // 我的游戏分类

    /**
     * Only set in memory by setIsFirstLead. loadContents does not read it back, so on a new
     * instance it is true only when initDefaults found the key missing.
     */
    private boolean firstLeadFlag; // 是否第一次引导

    public GameTypeManager(Context ctx) {
        context = ctx;
        StartAPPInfo();
    }

    /**
     * Order matters here: the editor must exist before initDefaults calls the setters, and the
     * defaults are written before loadContents reads the strings back.
     */
    public void StartAPPInfo() {
        prefs = context.getSharedPreferences("Game_Type_Content", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        initDefaults();
        loadContents();
    }

    /**
     * Writes a default only for an absent key, so stored values survive restarts. Each default
     * goes through its setter, which also fills the matching field and commits.
     */
    private void initDefaults() {
        if (!this.prefs.contains("game_often_type"))
            setOftenContent("");

        if (!this.prefs.contains("game_type_mycontent"))
            setMyContent("");

        if (!this.prefs.contains("isFirstLead"))
            setIsFirstLead(true);
    }

    public boolean isFirstLead() {
        return firstLeadFlag;
    }

    public void setIsFirstLead(boolean firstLead) {
        this.firstLeadFlag = firstLead;
        prefsEditor.putBoolean("isFirstLead", this.firstLeadFlag);
        prefsEditor.commit();
    }

    public String getMyContent() {
        return this.myContent;
    }

    public void setMyContent(String myContent) {
        this.myContent = myContent;
        prefsEditor.putString("game_type_mycontent", this.myContent);
        prefsEditor.commit();
    }

    private void loadContents() {
        this.oftenContent = this.prefs.getString("game_often_type", "");
        this.myContent = this.prefs.getString("game_type_mycontent", "");
    }

    /*** 常用 ***/
    // 常用分类
    public String getOftenContent() {
        return this.oftenContent;
    }

    // 设置常用分类
    public void setOftenContent(String oftenContent) {
        this.oftenContent = oftenContent;
        prefsEditor.putString("game_often_type", this.oftenContent);
        prefsEditor.commit();
    }

    /**
     * Returns null, not an empty list, when nothing is stored. Sorting is descending by count, so
     * stored counts 1, 5, 3 come back ordered 5, 3, 1.
     */
    public List<BtViewPagerModel> getOftenType() {
        List<BtViewPagerModel> oftenList = null;

        String oftenContent = getOftenContent();
        if (!TextUtils.isEmpty(oftenContent)) {
            oftenList = JSON.parseArray(oftenContent, BtViewPagerModel.class);
            Collections.sort(oftenList, new Comparator<BtViewPagerModel>() { // 降序排序,数据大的放于前面
                @Override
                public int compare(BtViewPagerModel lhs, BtViewPagerModel rhs) {
                    return rhs.getCount().compareTo(lhs.getCount());
                }
            });
        }
        return oftenList;
    }

    // 保存常用分类数据
    public void saveOftenType(RoomBean roomBean) {
        // Copies the category id, icon and name from the room into a fresh model. The click count
        // is left as the model itself initialises it.
        BtViewPagerModel oftenModel = new BtViewPagerModel();
        oftenModel.setPageID(roomBean.getCateID());
        oftenModel.setPic_url(roomBean.getGame_icon_url());
        oftenModel.setTitle(roomBean.getGameName());
        recordOftenType(oftenModel);
    }

    // 记录常用分类点击
    private void recordOftenType(final BtViewPagerModel model) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The merge runs later as a task posted to that thread.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String oftenContent = getOftenContent();
                if (!TextUtils.isEmpty(oftenContent)) {
                    List<BtViewPagerModel> oftenList = JSON.parseArray(oftenContent, BtViewPagerModel.class);
                    // If parsing yields null, nothing is written and the click is dropped.
                    if (oftenList != null) {
                        boolean b = false;
                        // Matches on pageID. Only the first match is incremented and saved, and
                        // the loop stops there.
                        for (BtViewPagerModel localItem : oftenList) {// 判断当前存储的是否已点击过
                            if (localItem.getPageID().equals(model.getPageID())) {//存储过
                                b = true;
                                localItem.setCount(localItem.getCount() + 1);
                                setOftenContent(com.alibaba.fastjson.JSONArray.toJSONString(oftenList));
                                break;
                            }
                        }
                        // An unseen category is appended at the end; its order does not matter
                        // because getOftenType re-sorts on every read.
                        if (!b) {// 未存储过
                            oftenList.add(model);
                            setOftenContent(com.alibaba.fastjson.JSONArray.toJSONString(oftenList));
                        }
                    }
                } else {// 本地没有常用数据时新建一个
                    List<BtViewPagerModel> oftenList = new ArrayList<>();
                    oftenList.add(model);
                    setOftenContent(com.alibaba.fastjson.JSONArray.toJSONString(oftenList));
                }
            }
        });
    }

    /**
     * Replaces the whole stored array with the given list on a posted task. A null list leaves the
     * stored content unchanged.
     */
    public void saveOftenTypeList(final List<BtViewPagerModel> btViewPagerModelList) {
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (btViewPagerModelList != null) {
                    setOftenContent(com.alibaba.fastjson.JSONArray.toJSONString(btViewPagerModelList));
                }
            }
        });
    }

}
