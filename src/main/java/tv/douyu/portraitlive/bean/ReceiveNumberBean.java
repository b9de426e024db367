/*
 * Holds a number fixed at construction; with no setter it only changes by building a new instance.
 */
package tv.douyu.portraitlive.bean;

/**
 * 数字键盘输入的礼物数量
 */
public class ReceiveNumberBean {

    private int number;

    public ReceiveNumberBean(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
