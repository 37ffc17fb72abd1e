/*
 * Converts between byte arrays and hex strings; Md5Helper hex-encodes digests through bytesToHex.
 */
package com.garlator.wanjiandroid.base;

public interface Hexer {
    public String bytesToHex(byte[] in);

    public byte[] hexToBytes(String in);
}
