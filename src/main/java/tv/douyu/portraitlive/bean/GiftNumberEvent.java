/*
 * Carries one int number, set after construction; it starts at 0.
 */
package tv.douyu.portraitlive.bean;

/**
 * 礼物数量键盘确认的数量
 */
public class GiftNumberEvent {

    private int number;

    public void setNumber(int number) {
        this.number = number;
    }
}
