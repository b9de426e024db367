package live;

import java.util.ArrayList;

/**
 * Device models whose encoder must use the H.264 Baseline profile; a model name containing an
 * entry matches it. No model is known to need it, so the list starts empty.
 */
public class BaselineWhiteList {
    private static final BaselineWhiteList INSTANCE = new BaselineWhiteList();
    private final ArrayList<String> list = new ArrayList<>();

    public static BaselineWhiteList INSTANCE() {
        return INSTANCE;
    }

    public void init() {
        list.clear();
    }

    public ArrayList<String> getList() {
        return list;
    }
}
