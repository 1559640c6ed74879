package com.velberia.support.stat.encrypt;

import android.util.Base64;

import com.velberia.support.stat.utils.LogUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA wrapping of the per-record AES key.
 */
public class RSACoder {

    /**
     * @param publicKey Base64 of an X.509 encoded RSA public key
     * @return the encrypted bytes, or null when encryption fails
     */
    public static byte[] encoderByPublicKey(byte[] data, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
            return null;
        }
    }
}
