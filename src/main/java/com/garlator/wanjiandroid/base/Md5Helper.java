/*
 * Computes MD5 digests of strings, bitmaps and files. String and bitmap input is turned into bytes
 * and passed to hashBytes, which hex-encodes the digest through the injected Hexer. hashFile is
 * static: it streams the file itself and formats the digest with String.format, so it needs no
 * injection.
 */
package com.garlator.wanjiandroid.base;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * MD5计算工具类
 */
@Singleton
public class Md5Helper {

    @Inject
    Hexer hexer;

    @Inject
    public Md5Helper() {
    }

    /**
     * Hashes the UTF-8 bytes; an encoding failure leaves the empty-string result.
     */
    public final String hashString(final String message) {
        String md5str = "";
        try {
            final byte bytes[] = message.getBytes("utf-8");
            md5str = hashBytes(bytes);
        } catch (final UnsupportedEncodingException ignored) {
        }
        return md5str;
    }

    /**
     * Needs hexer injected first; a missing MD5 algorithm yields "".
     */
    private String hashBytes(final byte[] buf) {
        String md5str = "";
        try {
            final MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(buf);
            md5str = hexer.bytesToHex(algorithm.digest());
        } catch (final NoSuchAlgorithmException ignored) {
        }
        return md5str;
    }

    private String hashBitmap(final Bitmap bitmap) {
        String imagemd5 = "";
        if (bitmap != null) {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Hashes the PNG encoding rather than raw pixel memory; a null bitmap gives "".
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            imagemd5 = hashBytes(baos.toByteArray());
        }
        return imagemd5;
    }

    private static String hashFile(final File file) {
        String value = null;
        if (file.isFile()) {
            final byte[] buffer = new byte[4096];
            try {
                final MessageDigest digest = MessageDigest.getInstance("MD5");
                try (FileInputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer, 0, 1024)) != -1) {
                        digest.update(buffer, 0, len);
                    }
                }
                // Signum 1 keeps the number non-negative, and %032x pads leading zeros so a digest
                // starting with a zero byte still gives 32 hex digits. A non-file or any exception
                // leaves null.
                final BigInteger bigInt = new BigInteger(1, digest.digest());
                value = String.format("%032x", bigInt);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
