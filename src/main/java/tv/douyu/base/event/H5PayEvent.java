/*
 * Carries a single public num string; both factories call the constructor, one passing the given
 * num and the other passing null.
 */
package tv.douyu.base.event;

public class H5PayEvent {
    public String num;

    public H5PayEvent(String num) {
        this.num = num;
    }

    public static H5PayEvent create(String num) {
        return new H5PayEvent(num);
    }

    /**
     * An event without an amount; num stays null.
     */
    public static H5PayEvent create() {
        return new H5PayEvent(null);
    }

    public String getNum() {
        return num;
    }
}
