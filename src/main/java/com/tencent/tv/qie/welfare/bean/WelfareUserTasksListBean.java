package com.tencent.tv.qie.welfare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A new-user task chest: its tasks (day_task), how many are done, and its closed and open
 * pictures. status "1" opened, "2" claimable.
 */
public class WelfareUserTasksListBean implements Serializable {
    public String id;
    public String name;
    public String status;
    public String sub_done;
    public String sub_count;
    public String treasure_pic_open;
    public String treasure_pic_close;
    public List<WelfareTasksItemBean> day_task;
}
