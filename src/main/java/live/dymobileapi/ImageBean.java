/*
 * Bundles one image's raw bytes with its width, height and a format code, and the empty
 * constructor leaves data null.
 */
package live.dymobileapi;

public class ImageBean {
    public int width;
    public int height;
    public byte[] data;
    public int format;

    public ImageBean(int width, int height, byte[] data, int format) {
        this.width = width;
        this.height = height;
        this.data = data;
        this.format = format;
    }

    public ImageBean() {

    }

    @Override
    public String toString() {
        // Prints the byte count rather than the bytes, so with data still null this throws
        // NullPointerException.
        return "ImageBean{" +
                "width=" + width +
                ", height=" + height +
                ", data=" + data.length +
                ", format=" + format +
                '}';
    }
}
