/*
 * Carries the head image and nickname after a login. The no-argument constructor leaves both null,
 * so receivers must handle that.
 */
package tv.douyu.view.eventbus;

/**
 * 登录成功通知
 */
public class LoginSuccesMsgEvent {
    private String headImg;
    private String nickname;

    public LoginSuccesMsgEvent(String heading,String name){
        headImg = heading;
        nickname = name;
    }

    public LoginSuccesMsgEvent() {
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }
}
