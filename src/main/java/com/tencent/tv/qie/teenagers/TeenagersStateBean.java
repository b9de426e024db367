/*
 * Serializable holder of a password string and an on/off flag, with plain getters and setters and
 * no checks.
 */
package com.tencent.tv.qie.teenagers;

import java.io.Serializable;

public class TeenagersStateBean implements Serializable {
    private String password;
    private boolean teenagersOpen;

    public String getPassword() {
        return password;
    }

    public boolean isTeenagersOpen() {
        return teenagersOpen;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTeenagersOpen(boolean teenagersOpen) {
        this.teenagersOpen = teenagersOpen;
    }
}
