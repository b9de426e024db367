/*
 * Serializable holder for one prize entry in the user's records, with plain getters and setters
 * named after the snake_case fields. created_at is a boxed Long, so it can be null, while the int
 * fields anchor_id, pid and amount default to zero.
 */
package com.torvevia.magicbox.bean;

import java.io.Serializable;

public class MagicBoxHistoryPrizesBean implements Serializable {

    private Long created_at;
    private String anchor;
    private int anchor_id;
    private int pid;
    private String prize;
    private int amount;

    public int getAmount() {
        return amount;
    }

    public String getAnchor() {
        return anchor;
    }

    public int getAnchor_id() {
        return anchor_id;
    }

    public Long getCreated_at() {
        return created_at;
    }

    public int getPid() {
        return pid;
    }

    public String getPrize() {
        return prize;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setAnchor_id(int anchor_id) {
        this.anchor_id = anchor_id;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }
}
