/*
 * Tracks one task's progress as two target/current integer pairs, targ_bet_num against now_bet_num
 * and targ_join_num against now_join_num, along with its id and status. Every field defaults to 0
 * until set, and no method compares current values with targets, so completion is not computed
 * here.
 */
package tv.douyu.model.bean;

public class TasksItemBean {

    private int task_id;
    private int status;
    private int targ_bet_num;
    private int now_bet_num;
    private int targ_join_num;
    private int now_join_num;

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTarg_bet_num() {
        return targ_bet_num;
    }

    public void setTarg_bet_num(int targ_bet_num) {
        this.targ_bet_num = targ_bet_num;
    }

    public int getNow_bet_num() {
        return now_bet_num;
    }

    public void setNow_bet_num(int now_bet_num) {
        this.now_bet_num = now_bet_num;
    }

    public int getTarg_join_num() {
        return targ_join_num;
    }

    public void setTarg_join_num(int targ_join_num) {
        this.targ_join_num = targ_join_num;
    }

    public int getNow_join_num() {
        return now_join_num;
    }

    public void setNow_join_num(int now_join_num) {
        this.now_join_num = now_join_num;
    }
}
