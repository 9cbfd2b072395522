/*
 * Decrypts Base64-encoded AES text with a key derived from a password string. The password is
 * hashed, the first 16 hex characters of the digest become the AES key bytes, and the plaintext is
 * decoded with the platform default charset. One shared instance is created lazily by getInstance.
 */
package com.solsatra.android.GAND.GloftEPHP.billing.common;

import com.solsatra.android.GAND.GloftEPHP.iab.InAppBilling;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DefReader {
    private static DefReader instance;
    private final String algorithm;

    static {
        instance = null;
    }

    public DefReader() {
        this.algorithm = "AES";
    }

    private String decrypt(String encrypted, String key) {
        try {
            // Hex digits are ASCII, so the 16-character prefix yields exactly 16 bytes, an AES-128
            // key.
            byte[] bytes = hexDigest16(key).getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            Cipher instance = Cipher.getInstance("AES");
            // 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec);
            return new String(instance.doFinal(Base64.decode(encrypted)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a failed key digest or malformed input, yields null.
            return null;
        }
    }

    private byte[] toKeyBytes(String key) {
        return hexDigest16(key).getBytes();
    }

    public static DefReader getInstance() {
        if (instance == null) {
            instance = new DefReader();
        }
        return instance;
    }

    // First 16 hex characters of the digest of the input
    private static String hexDigest16(String input) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            MessageDigest instance = MessageDigest.getInstance(InAppBilling.getString(0, 127));
            instance.reset();
            instance.update(input.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            for (int i = 0; i < digest.length; i++) {
                // Adding 256 forces three hex digits, and dropping the first keeps a zero-padded
                // pair: byte 0x0A gives 266, then "10a", then "0a".
                stringBuffer.append(Integer.toString((digest[i] & 255) + 256, 16).substring(1));
            }
        } catch (Exception e) {
        }
        // If the digest fails, the buffer is empty and substring throws
        // StringIndexOutOfBoundsException.
        return stringBuffer.toString().substring(0, 16);
    }
}
