/*
 * Singleton lookup between filter names and integer indexes 0 to 22, built once when the enum
 * loads.
 */
package live.utils;

import java.util.HashMap;
import java.util.Map;

public enum ZombieDictionary {
    INSTANCE;

    private Map<String, Integer> dict = new HashMap<>();

    ZombieDictionary() {
        dict.put("bright", 0);
        dict.put("elegant", 1);
        dict.put("bronze", 2);
        dict.put("natural", 3);
        dict.put("fresh", 4);
        dict.put("film", 5);
        dict.put("retro", 6);
        dict.put("beautiful", 7);
        dict.put("tranquil", 8);
        dict.put("moonlight", 9);
        dict.put("japanese", 10);
        dict.put("pink", 11);

        dict.put("baixi", 12);
        dict.put("naiyou", 13);
        dict.put("qingchun", 14);
        dict.put("riza", 15);
        dict.put("shanhu", 16);
        dict.put("zhongxia", 17);
        dict.put("haiyang", 18);
        dict.put("heibai", 19);
        dict.put("jiaopian", 20);
        dict.put("nuanyang", 21);
        dict.put("qingxin", 22);


    }

    /**
     * Returns -1 for an unknown name, including null, since a HashMap lookup of null finds no
     * entry here.
     */
    public int getIndexOfFilter(String name){
        Integer index = dict.get(name);
        if (index!=null){
            return index.intValue();
        }
        return -1;
    }

    /**
     * Linear scan of all entries; indexes are unique, so at most one name matches, and null is
     * returned for any index outside 0 to 22.
     */
    public String getNameOfFilter(int index){
        for (Map.Entry<String, Integer> entry : dict.entrySet()) {
            if (index==entry.getValue().intValue()){
                return entry.getKey();
            }
        }
        return null;
    }
}
