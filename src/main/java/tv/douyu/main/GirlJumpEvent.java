/*
 * Event that carries a single category type string set by its constructor.
 */
package tv.douyu.main;

public class GirlJumpEvent {

    private String cateType;

    public GirlJumpEvent(String cateType) {
        this.cateType = cateType;
    }

    public String getCateType() {
        return cateType;
    }
}
