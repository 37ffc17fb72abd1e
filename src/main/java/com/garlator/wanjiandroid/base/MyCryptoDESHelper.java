/*
 * Wraps CryptoDesHelper's static DES routines with a fixed key string and debug logging gated by
 * the injected AppConfig. Instances must come from the injector: encrypt and decrypt both read
 * appConfig after the cipher call, and a plainly constructed object has it null.
 */
package com.garlator.wanjiandroid.base;

import com.garlator.wanjiandroid.configs.app.AppConfig;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

import org.apache.log4j.Logger;

public class MyCryptoDESHelper {
    public static final Logger LOG = Logger.getLogger(MyCryptoDESHelper.class.getSimpleName());

    /**
     * Key string passed as the first argument to every CryptoDesHelper call in this class.
     */
    private static final String DES_KEY = "CHANGEME";

    @Inject
    CryptoDesHelper cryptoDesHelper;

    @Inject
    AppConfig appConfig;

    private String decrypt(final String srcData, final boolean useMyOwn) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // useMyOwn picks whether the second constant or null goes as the third argument; encrypt
        // always passes that constant.
        final String decryptData = CryptoDesHelper.decrypt(DES_KEY, srcData, useMyOwn ? "CHANGEM2" : null);
        if (appConfig.log()) {
            // log only the size, never the decrypted plaintext
            LOG.debug("decrypt length: " + (decryptData == null ? 0 : decryptData.length()));
        }
        return decryptData;
    }

    public final String encrypt(final String clearData) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final String enc = CryptoDesHelper.encrypt(DES_KEY, clearData, "CHANGEM2");
        if (appConfig.log()) {
            // Unlike decrypt, this logs the whole encrypted string when logging is on.
            LOG.debug("encrypt: " + enc);
        }
        return enc;
    }
}
