/*
 * Flags are distinct powers of two (1, 2, 4, 8, 16, then 256, 512), so they can be combined with |
 * and tested with &.
 */
package live.player;

/**
 * 资源数据类型
 */
public class MimeType {
    final static public int ONLINE = 1;//网络资源
    final static public int ASSETS = ONLINE << 1;
    final static public int RAW = ASSETS << 1;
    final static public int LOCAL_FILE = RAW << 1;
    final static public int BITMAP = LOCAL_FILE << 1;

    final static public int PICTURE = BITMAP << 4;
    final static public int VIDEO = PICTURE << 1;
}
