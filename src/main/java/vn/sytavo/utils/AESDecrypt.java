/*
 * Turns Base64 AES-CBC cipher text back into UTF-8 text, logging and swallowing every failure.
 */
package vn.sytavo.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESDecrypt {

    /**
     * Scheme: AES/CBC/PKCS5Padding over Base64 text; key (16/24/32 chars) and IV (16 chars) are
     * their UTF-8 bytes; the plain text is UTF-8. Gives "" when decryption fails.
     */
    public static String decrypt(String iv, String key, String cipherText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key's UTF-8 byte count picks AES-128, 192 or 256; any other length, or an IV
            // that is not 16 bytes long, throws here and ends in the catch.
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            // A wrong key or IV usually fails the padding check in doFinal and also ends in the
            // catch, so the caller cannot tell that failure apart from an empty plain text.
            byte[] plain = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            SDKDebug.e("AES decrypt failed: " + Log.getStackTraceString(e));
            return "";
        }
    }
}
