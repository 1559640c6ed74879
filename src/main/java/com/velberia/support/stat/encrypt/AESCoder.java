package com.velberia.support.stat.encrypt;

import com.velberia.support.stat.utils.LogUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of event param values with a per-record key.
 */
public class AESCoder {

    /**
     * The key must be 16, 24 or 32 bytes. Returns null when encryption fails.
     */
    public static byte[] encoder(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
            return null;
        }
    }
}
