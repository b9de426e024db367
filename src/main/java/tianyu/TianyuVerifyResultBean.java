/*
 * Serializable holder for a verification result: ret, ticket, randstr and appid, each with a plain
 * getter and setter and no checks. TianyuHttpResultListener reads only randstr and ticket, which
 * it adds to the repeated request.
 */
package tianyu;

import java.io.Serializable;

public class TianyuVerifyResultBean implements Serializable {

    private int ret;
    private String ticket;
    private String randstr;
    private String appid;

    public String getAppid() {
        return appid;
    }

    public String getRandstr() {
        return randstr;
    }

    public int getRet() {
        return ret;
    }

    public String getTicket() {
        return ticket;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
