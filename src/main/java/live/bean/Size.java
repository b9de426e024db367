/*
 * Immutable width and height pair whose text form is "WxH".
 */
package live.bean;

public final class Size {
    private final int mWidth;

    private final int mHeight;

    public Size(int mWidth, int mHeight) {
        this.mWidth = mWidth;
        this.mHeight = mHeight;
    }

    private static NumberFormatException invalidSize(String s) {
        throw new NumberFormatException("Invalid Size: \"" + s + "\"");
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Rotates the width by 16 bits and XORs in the height. For example, 1920x1080 gives
     * 0x07800438, so the width sits in the high half and the height in the low half.
     */
    @Override
    public int hashCode() {
        // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
        return mHeight ^ ((mWidth << (Integer.SIZE / 2)) | (mWidth >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
