/*
 * Serializable holder for three integer statuses: email_task_status, phone_task_status and
 * month_first_pay_100_status. Each has a plain getter and setter with no checks, each defaults to
 * 0 until set, and the meaning of each value is not defined here.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class TaskStatusBean implements Serializable {

    private int email_task_status;
    private int phone_task_status;
    private int month_first_pay_100_status;

    public int getEmail_task_status() {
        return email_task_status;
    }

    public void setEmail_task_status(int email_task_status) {
        this.email_task_status = email_task_status;
    }

    public int getPhone_task_status() {
        return phone_task_status;
    }

    public void setPhone_task_status(int phone_task_status) {
        this.phone_task_status = phone_task_status;
    }

    public int getMonth_first_pay_100_status() {
        return month_first_pay_100_status;
    }

    public void setMonth_first_pay_100_status(int month_first_pay_100_status) {
        this.month_first_pay_100_status = month_first_pay_100_status;
    }
}
