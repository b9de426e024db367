/*
 * Translates between the display names of nine sports or game categories and numeric category ids,
 * in both directions. Two id tables exist and the one used is picked from the API environment
 * stored via MmkvManager: "release" uses releaseCids, anything else uses debugCids. The name array
 * and both id arrays are parallel, so index i in each refers to the same category.
 */
package tv.douyu.misc.util;

import android.content.Context;

import com.tencent.tv.qie.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import tv.douyu.control.manager.MmkvManager;

public class InterestingSelectHelper {

    public HashMap<String,Integer> cidMap = new LinkedHashMap<>();
    private static InterestingSelectHelper instance;


    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static InterestingSelectHelper getInstance(){
        if(instance == null)
            synchronized (InterestingSelectHelper.class) {
                instance = new InterestingSelectHelper();
            }
        return instance;
    }


    /**
     * Order matters: entry i here pairs with entry i in both id arrays, and all three must stay
     * the same length.
     */
    private String[] categoryNames = {"女排世锦赛","乔氏大师赛","F1大奖赛","ONE冠军赛","NBA","斗地主","英超","CBA","NFL"};
    public int[] releaseCids = {204,200,211,202,197,216,198,214,232};
    public int[] debugCids = {204,200,211,202,197,215,198,214,212};


    /**
     * Returns "" when nothing is stored under "hasCid" or the stored name is missing from the
     * table.
     */
    public String getCid(Context context){
        // The map is rebuilt on every call, so it always reflects the current environment.
        cidMap.clear();

        // The preference stores a category name rather than an id.
        String hasCidsStr = ShardPreUtils.getInstant().getStrPreferenceByParamName("hasCid");
        if(StringUtil.hasData(hasCidsStr)){
            if("release".equals(MmkvManager.Companion.getInstance().getAPIEnvironment())) {

                for (int i = 0; i < categoryNames.length; i++) {
                    cidMap.put(categoryNames[i], releaseCids[i]);
                }
            }else{
                for (int i = 0; i < categoryNames.length; i++) {
                    cidMap.put(categoryNames[i], debugCids[i]);
                }
            }
            Integer cid = cidMap.get(hasCidsStr);
            // Example in release: a stored name equal to categoryNames[4] maps to 197 and returns
            // "197".
            return cid == null ? "" : cid + "";
        }
        return "";
    }

    /**
     * Reverse lookup of getCid; returns the first name whose id in the active table equals cid.
     */
    public String getCidKey(Context context, String cid){

        int c = -1;
        try{
            // A non-numeric or null cid leaves c at -1, which matches no table entry, so "" is
            // returned.
            c = Integer.valueOf(cid);
        }catch (NumberFormatException e){
        }

        String environment = MmkvManager.Companion.getInstance().getAPIEnvironment();

        for (int i = 0; i < categoryNames.length; i++) {
            if("release".equals(environment)){
                if(c == releaseCids[i])
                    return categoryNames[i];
            }else{
                // Example outside release: "215" matches debugCids[5] and returns
                // categoryNames[5].
                if(c == debugCids[i])
                    return categoryNames[i];
            }
        }
        return "";
    }



}
