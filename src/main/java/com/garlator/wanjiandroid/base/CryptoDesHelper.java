/*
 * Encrypts and decrypts strings with DES, choosing the cipher mode from the IV. An empty IV
 * selects ECB and a non-empty one selects CBC with that IV, both with PKCS5 padding. Keys and IVs
 * are the UTF-8 bytes of the given strings, and ciphertext travels as Base64 text. encrypt and
 * decrypt do every step inline, encryptBytes and decryptBytes apply the same mode choice to raw
 * byte arrays, and createDesKey builds the DES key for all four.
 */
package com.garlator.wanjiandroid.base;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides DES encryption and decryption utilities.
 */
@Singleton
public class CryptoDesHelper {
    @Inject
    Hexer hexer;
    @Inject
    OSHelper osHelper;
    @Inject
    Md5Helper md5Helper;
    public static final String UTF8_CHARSET = "utf-8";
    public static final String DES_ECB_TRANSFORMATION = "DES/ECB/PKCS5Padding";
    public static final String DES_ALGORITHM = "DES";
    public static final String DES_CBC_TRANSFORMATION = "DES/CBC/PKCS5Padding";

    public CryptoDesHelper() {
    }

    /**
     * A null or zero-length iv selects ECB; otherwise CBC is used. For CBC, the DES block size
     * requires an 8-byte iv, or init throws InvalidAlgorithmParameterException.
     */
    private static byte[] encryptBytes(byte[] key, byte[] data, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher;
        if (iv == null || iv.length == 0) {
            cipher = Cipher.getInstance(DES_ECB_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, createDesKey(key));
        } else {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher = Cipher.getInstance(DES_CBC_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, createDesKey(key), ivSpec);
        }
        return cipher.doFinal(data);
    }

    /**
     * DESKeySpec uses only the first 8 bytes of key and throws InvalidKeyException when fewer than
     * 8 are given. A key string such as "abcdefghij" therefore contributes only "abcdefgh".
     */
    private static Key createDesKey(byte[] key)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        DESKeySpec desKeySpec = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES_ALGORITHM);
        return keyFactory.generateSecret(desKeySpec);
    }

    /**
     * encryptIv must not be null; pass "" to get ECB. The result is the Base64 text of the
     * ciphertext.
     */
    public static String encrypt(String encryptKey, String encryptData, String encryptIv)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] keyBytes = encryptKey.getBytes(UTF8_CHARSET);
        byte[] dataBytes = encryptData.getBytes(UTF8_CHARSET);
        byte[] ivBytes = encryptIv.getBytes(UTF8_CHARSET);

        Cipher cipher;
        if (ivBytes == null || ivBytes.length == 0) {
            cipher = Cipher.getInstance(DES_ECB_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, createDesKey(keyBytes));
        } else {
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            cipher = Cipher.getInstance(DES_CBC_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, createDesKey(keyBytes), ivSpec);
        }
        byte[] encrypted = cipher.doFinal(dataBytes);
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, which
        // Base64.decode in decrypt accepts.
        return new String(Base64.encode(encrypted, Base64.DEFAULT), UTF8_CHARSET);
    }

    public static String decrypt(String decryptKey, String encryptedData, String decryptIv)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // A null IV is treated as empty, which selects ECB below.
        if (decryptIv == null) {
            decryptIv = "";
        }
        // getBytes() here uses the platform default charset. Base64 text is plain ASCII, so this
        // gives the same bytes as UTF-8.
        byte[] encryptedBytes = Base64.decode(encryptedData.getBytes(), Base64.DEFAULT);
        byte[] keyBytes = decryptKey.getBytes(UTF8_CHARSET);
        byte[] ivBytes = decryptIv.getBytes(UTF8_CHARSET);

        Cipher cipher;
        if (ivBytes == null || ivBytes.length == 0) {
            cipher = Cipher.getInstance(DES_ECB_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, createDesKey(keyBytes));
        } else {
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            cipher = Cipher.getInstance(DES_CBC_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, createDesKey(keyBytes), ivSpec);
        }
        // A wrong key or IV usually shows up here as BadPaddingException, because the PKCS5
        // padding check fails on garbled output.
        byte[] decrypted = cipher.doFinal(encryptedBytes);
        return new String(decrypted, UTF8_CHARSET);
    }

    /**
     * Counterpart of encryptBytes with the same IV-based mode choice. data must be raw ciphertext,
     * not Base64.
     */
    private static byte[] decryptBytes(byte[] key, byte[] data, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher;
        if (iv == null || iv.length == 0) {
            cipher = Cipher.getInstance(DES_ECB_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, createDesKey(key));
        } else {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher = Cipher.getInstance(DES_CBC_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, createDesKey(key), ivSpec);
        }
        return cipher.doFinal(data);
    }
}
