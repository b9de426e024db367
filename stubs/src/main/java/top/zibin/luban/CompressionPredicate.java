/*
 * Stand-in for Luban's CompressionPredicate: whether the image at this path is compressed at all.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
