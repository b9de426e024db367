/*
 * Carries one detected gesture as an index plus a box in rect: four ints that the constructor sets
 * to zero and toString prints in order.
 */
package live.dymobileapi;

public class GestureAttribute {    // 当前手势对象

    public int[] rect = new int[4];               // 手势框区域
    public int index = 0;

    public GestureAttribute() {
        for (int j = 0; j < 4; j++) {
            rect[j] = 0;
        }
    }

    @Override
    public String toString() {
        return "GestureAttribute[" +
                "index:" + index + ", rect: (" + rect[0] + "," + rect[1] + "," + rect[2] + "," + rect[3] + ")" +
                "]";
    }
}
