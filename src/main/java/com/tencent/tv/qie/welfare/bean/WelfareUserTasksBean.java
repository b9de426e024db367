package com.tencent.tv.qie.welfare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The new-user task chests; info.task "1" when one of them can be claimed.
 */
public class WelfareUserTasksBean implements Serializable {
    public List<WelfareUserTasksListBean> list;
    public Info info;

    public static class Info implements Serializable {
        public String task;
    }
}
