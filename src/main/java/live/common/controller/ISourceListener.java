/*
 * Declares one callback that receives a byte range and returns a byte array.
 */
package live.common.controller;

public interface ISourceListener {
    byte[] onSourceData(byte[] data, int offset, int length);
}
