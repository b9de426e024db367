/*
 * Keeps the rank configuration as one JSON string in private preferences and turns level strings
 * into rank beans, icon URLs, threshold checks and drawable ids. saveRankInfoList must run first;
 * until then lookups return empty beans.
 */
package tv.douyu.rank.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.douyutv.danmukujniconnect.R;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.NumberUtils;

import tv.douyu.rank.bean.RankInfoBean;

/**
 * 等级排行信息管理
 */
public class RankInfoManager {

    private static RankInfoManager instance = null;
    private Context context;

    private RankInfoManager() {
    }

    public static RankInfoManager getInstance(Context context) {
        // Only the first call sets the context and keeps its application context; context
        // arguments on later calls are ignored.
        if (instance == null) {
            instance = new RankInfoManager();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void saveRankInfoList(String rankInfo) {
        SharedPreferences sp = context.getSharedPreferences("RankInfo", Context.MODE_PRIVATE);
        LogUtil.d("tag", "rank_info:" + rankInfo);
        // commit writes synchronously, so a lookup right after this call sees the new text.
        sp.edit().putString("rank_info", rankInfo).commit();
    }

    public RankInfoBean getRankInfo(String level) {
        SharedPreferences sp = context.getSharedPreferences("RankInfo", Context.MODE_PRIVATE);
        String rankInfos = sp.getString("rank_info", "");
        RankInfoBean bean = new RankInfoBean();
        LogUtil.d("tag", "rank_info_level:" + level);
        try {
            JSONObject jsonObject = JSON.parseObject(rankInfos);
            LogUtil.d("tag", "rank_info_jsonStr:" + rankInfos);
            // The stored object is keyed by level string; if the text is empty or the key is
            // missing, the exception is caught and the empty bean created above is returned.
            bean = JSON.parseObject(jsonObject.getJSONObject(level).toJSONString(),RankInfoBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("tag", "rank_info:" + bean.icon_url );
        return bean;
    }

    public String getLeverUrl(String level) {
        RankInfoBean bean = getRankInfo(level);
        // A missing level yields the empty bean rather than null, so this returns that bean's
        // icon_url.
        if (bean == null) {
            return null;
        }
        return bean.icon_url;
    }

    /**
     * 等级是否是十级的倍数
     */
    public boolean isGradeTenth(String level) {
        // For "30", 30 % 10 is 0, so true; "25" gives false.
        return NumberUtils.parseInt(level) % 10 == 0;
    }

    /**
     * 获得等级提升的配图
     */
    public int getLeverUpGradeDrawable(String level) {
        // The level is not read; every level gets the same drawable.
        return R.drawable.lv_up;
    }

    /**
     * 等级是20以上
     */
    public boolean isGT20(String level) {
        return NumberUtils.parseInt(level) >= 20;
    }

    /**
     * 获得等级欢迎图片
     */
    public int getLeverWelcomeDrawable(String level) {
        return R.drawable.welcome_icon;
    }

    /**
     * 送礼物title图片
     */
    public int getGiftTitleDrawable(String level) {
        int l = NumberUtils.parseInt(level);
        // Level 2 maps to silver, 3 to gold, and any other value to copper.
        if (l == 2) {
            return R.drawable.fans_up_silver;
        } else if (l == 3) {
            return R.drawable.fans_up_gold;
        }
        return R.drawable.fans_up_copper;
    }


}
