/*
 * Fixed-capacity character buffer: input beyond capacity is silently dropped, and clear only
 * resets the write position so the same array is reused.
 */
package com.tencent.ugc.decoder;

public class CharCache {
    private final char[] cache;
    private int pos;

    public CharCache(int size){
        cache = new char[size];
    }

    public void append(String s){
        char[] chars = s.toCharArray();
        // Only the remaining room is copied, so a long string is cut at capacity and pos never
        // exceeds cache.length.
        int subLen = cache.length - pos;
        int minLen = Math.min(chars.length, subLen);
        System.arraycopy(chars, 0, cache, pos, minLen);
        pos += minLen;
    }

    public void append(char c){
        if(pos < cache.length - 1){
            cache[pos] = c;
            pos++;
        }
    }

    public void clear(){
        pos = 0;
    }

    public int length(){
        return pos;
    }

    @Override
    public String toString() {
        return new String(cache, 0, pos);
    }
}
