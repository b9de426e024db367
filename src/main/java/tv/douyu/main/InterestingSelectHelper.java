/*
 * Maps a fixed list of category names to numeric cids and back, using one of two cid tables chosen
 * by the API environment from MmkvManager. The three arrays are parallel: entry i of categoryNames
 * pairs with entry i of releaseCids or testCids, and both lookups loop over categoryNames.length.
 * getCid turns the name stored under the "hasCid" preference into a cid string, while getCidKey
 * turns a cid string back into its name.
 */
package tv.douyu.main;

import android.content.Context;

import com.tencent.tv.qie.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import tv.douyu.control.manager.MmkvManager;
import tv.douyu.control.manager.PrefsManager;
import tv.douyu.misc.util.ShardPreUtils;

public class InterestingSelectHelper {

    private static InterestingSelectHelper instance;

    HashMap<String, Integer> cidByName = new LinkedHashMap<String, Integer>();

    private String[] categoryNames = {
            "女排世锦赛",
            "乔氏大师赛",
            "F1大奖赛",
            "ONE冠军赛",
            "NBA",
            "斗地主",
            "英超",
            "CBA",
            "NFL"
    };

    /**
     * Parallel to categoryNames by index; used only when the environment string equals "realease",
     * otherwise testCids is read.
     */
    int[] releaseCids = {
            204,
            200,
            211,
            202,
            197,
            216,
            198,
            214,
            232
    };

    int[] testCids = {
            204,
            200,
            211,
            202,
            197,
            215,
            198,
            214,
            212
    };

    public static InterestingSelectHelper getInstance() {

        if (instance == null) {
            synchronized (InterestingSelectHelper.class) {
                instance = new InterestingSelectHelper();
            }
        }

        return instance;
    }

    public String getCid(Context context){
        // Rebuilds the name-to-cid map on each call so it follows the current environment.
        // Example: in "realease" with stored name "NBA", index 4 gives 197 and the result is
        // "197"; an unknown or empty name yields "".
        cidByName.clear();
        //记录cid
        String triggerName = ShardPreUtils.getInstant()
                .getStrPreferenceByParamName(
                        "hasCid");

        if (StringUtil.hasData(triggerName)) {
            String env = MmkvManager.Companion.getInstance().getAPIEnvironment();
            if (env.equals("realease")) {
                for (int i = 0; i < categoryNames.length; i++) {
                    int value = releaseCids[i];
                    cidByName.put(categoryNames[i], value);
                }
            } else {
                for (int i = 0; i < categoryNames.length; i++) {
                    int value = testCids[i];
                    cidByName.put(categoryNames[i], value);
                }
            }
            Integer cid = cidByName.get(triggerName);
            return cid == null ? "" : "" + cid;
        }
        return "";
    }

    public String getCidKey(Context context, String cidRelease) {

        // Stays -1 when cidRelease is not an integer, so no table entry matches and "" is
        // returned.
        int cid = -1;

        try {
            cid = Integer.valueOf(cidRelease);
        } catch (NumberFormatException e) {

        }

        String env = MmkvManager.Companion.getInstance().getAPIEnvironment();

        for (int i = 0; i < categoryNames.length; i++) {
            if (env.equals("realease")) {
                if (cid == releaseCids[i]) {
                    return categoryNames[i];
                }
            } else {
                if (cid == testCids[i]) {
                    return categoryNames[i];
                }
            }
        }

        return "";
    }

}
