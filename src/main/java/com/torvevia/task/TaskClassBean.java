/*
 * One task group: complete and receive counters plus the entry list that TaskCenterFragment shows.
 */
package com.torvevia.task;

import java.io.Serializable;
import java.util.List;

public class TaskClassBean implements Serializable {

    public int complete;
    public int receive;
    public List<TaskChildBean> task;

}
