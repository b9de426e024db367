package com.tencent.tv.qie.welfare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The daily tasks; info.day_task "1" when one of them can be claimed.
 */
public class WelfareDailyTasksBean implements Serializable {
    public List<WelfareTasksItemBean> list;
    public Info info;

    public static class Info implements Serializable {
        public String day_task;
    }
}
