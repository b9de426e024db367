/*
 * Holds one egan string. For a value of 5, toString renders BuyEgan{egan='5'}; when the value is
 * unset it renders egan='null'.
 */
package tv.douyu.model.bean;

/**
 * Desc 兑换鱼翅
 */

public class BuyEgan {

    private String egan;
    public String getEgan() {
        return egan;
    }
    @Override
    public String toString() {
        return "BuyEgan{" +
                "egan='" + egan + '\'' +
                '}';
    }
    public void setEgan(String egan) {
        this.egan = egan;
    }
}
