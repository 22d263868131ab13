package ahihi.studiogamevn.Hanllerhelper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the values kept in SharedPreferences. The AES key is the SHA-256 of the key text, so the
 * key text may have any length. The result is Base64 of a random IV followed by the cipher text.
 * A wrong key or foreign text throws, or in rare cases gives other text.
 */
public class MCrypt {

    public static String encrypt(String key, String text) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] all = Arrays.copyOf(iv, 16 + data.length);
        System.arraycopy(data, 0, all, 16, data.length);
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String text) throws Exception {
        byte[] all = Base64.decode(text, Base64.NO_WRAP);
        byte[] data = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(all, 16)).doFinal(all, 16, all.length - 16);
        return new String(data, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] k = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        return c;
    }
}
