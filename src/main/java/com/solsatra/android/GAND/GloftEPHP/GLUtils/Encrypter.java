/*
 * Encrypts and decrypts strings with a fixed AES key using the provider's default AES
 * transformation. Plaintext is encoded as UTF-8 and ciphertext as URL-safe Base64 with no padding
 * or line breaks. Both methods return "" on any exception, so decrypt gives "" both for a failure
 * and for an encrypted empty string.
 */
package com.solsatra.android.GAND.GloftEPHP.GLUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Encrypter {

    /**
     * URL_SAFE uses '-' and '_' in place of '+' and '/', and decode must use the same flags as
     * encode.
     */
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    private static final byte[] KEY = "GloftEPHPEncrypt".getBytes(StandardCharsets.US_ASCII);

    public static String crypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), FLAGS);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(encrypted, FLAGS)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
