/*
 * Carries one password string with a getter and setter, serializable as a whole; nothing here
 * checks or changes it.
 */
package tv.douyu.login;

import java.io.Serializable;

/**
 * 注册账号的结果，password 为服务端生成的登录密码
 */
public class DYLoginBean implements Serializable {

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
