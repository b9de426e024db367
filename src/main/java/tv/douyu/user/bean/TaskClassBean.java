/*
 * Wraps a task entry list and two int counts, bound to same-named JSON keys.
 */
package tv.douyu.user.bean;

import java.io.Serializable;
import java.util.List;

public class TaskClassBean implements Serializable {


    public List<TaskChildBean> task;

    public int complete;

    public int receive;

}
