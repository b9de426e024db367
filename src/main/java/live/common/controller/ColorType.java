/*
 * Enumerates one color type, COLOR_TYPE_SURFACE, whose integer code 1000 getValue returns.
 */
package live.common.controller;

public enum ColorType {
    COLOR_TYPE_SURFACE(1000)
    ;

    private int value;

    ColorType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
