/*
 * Wraps a single status string behind plain accessors; the value is not checked here.
 */
package tv.douyu.model.bean;

/**
 * @Note 开启宝箱
 */
public class AnchorChestStatusBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
