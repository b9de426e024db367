/*
 * Serializable guess-sharing payload with three string fields reached only through getters and
 * setters whose names keep the fields' underscores.
 */
package com.tencent.tv.qie.worldcup.bean;

import java.io.Serializable;

public class WorldCupGuessShareBean implements Serializable {

    private String secret_key; //加密键值
    private String guess_deadline; //竞猜结束时间
    private String batch_id; //竞猜批次id

    public String getSecret_key() {
        return secret_key;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }

    public String getGuess_deadline() {
        return guess_deadline;
    }

    /**
     * The deadline stays a plain string, so no date parsing or checking happens here.
     */
    public void setGuess_deadline(String guess_deadline) {
        this.guess_deadline = guess_deadline;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }
}
