/*
 * Names an image format by looking for ASCII signature letters in a header buffer, returning
 * "PNG", "GIF", "JPG" or null.
 */
package tv.douyu.news.util;

public class ImgType {

    /**
     * PNG is tested first, and the PNG test starts at index 1; the buffer needs at least ten bytes
     * because the JPG test reads indexes 6 to 9.
     */
    public static String getType(byte[] bytes) {
        String fileType = null;
        if (bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G')
            fileType = "PNG";
        else if (bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F')
            fileType = "GIF";
        else if (bytes[6] == 'J' && bytes[7] == 'F' && bytes[8] == 'I' && bytes[9] == 'F')
            fileType = "JPG";
        return fileType;
    }
}
