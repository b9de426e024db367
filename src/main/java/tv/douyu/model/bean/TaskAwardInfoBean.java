/*
 * Plain holder for a task award's name and count, read and written through getters and setters.
 */
package tv.douyu.model.bean;

public class TaskAwardInfoBean {

    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
