/*
 * Pairs a TaskChildBean with an int view type so that one list item carries both the task and the
 * type.
 */
package com.tencent.tv.qie.worldcup.bean;

import tv.douyu.user.bean.TaskChildBean;

public class WorldCupTaskCardItem {

    public static final int TYPE_1 = 0;
    public static final int TYPE_2 = 1;
    public static final int TYPE_3 = 2;


    private TaskChildBean mTaskChildBean;

    /**
     * Not checked against the TYPE constants, and setType accepts any int.
     */
    private int mType;

    public int getType() {
        return mType;
    }

    public WorldCupTaskCardItem(TaskChildBean taskChildBean, int type) {
        this.mTaskChildBean = taskChildBean;
        this.mType = type;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Leaves mType at its default of 0, which equals TYPE_1.
     */
    public WorldCupTaskCardItem(TaskChildBean bean) {
        this.mTaskChildBean = bean;
    }

    public TaskChildBean getTaskChildBean() {
        return mTaskChildBean;
    }

    public void setTaskChildBean(TaskChildBean taskChildBean) {
        this.mTaskChildBean = taskChildBean;
    }
}
