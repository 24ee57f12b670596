/*
 * Encrypts a string with an RSA public key using PKCS#1 v1.5 padding and returns the result as
 * Base64. encrypt supplies the class's key. encryptWithKey splits the bytes into chunks, encrypts
 * each with one Cipher and joins the ciphertexts. parsePublicKey turns a Base64 X.509 key into a
 * PublicKey, and failures are printed rather than thrown.
 */
package app.zalletix.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;

import app.zalletix.common.AppConfig2;

/**
 * Encrypts client data with an RSA public key; debug builds and release builds each use their own
 * embedded key, chosen once when the class loads; the system property "backend.publicKey" gives another.
 */
public class RsaUtils {

    public static final String publicKey = System.getProperty("backend.publicKey", AppConfig2.debug ? "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCIoCD0sx/kpIEdTXsana1z2bQMe7j1UhrK2f6K8jIXEaz6dbMq/TykZKCUT4ARjh+0RB0I3Q432bS7r5vl5IibYI7DrNw3BPlalguoBQcT7uSAXkbBeKErTNBS46ftC+b60h3MpkVeuzQavskIugCoYKHmLlJrcJdSwseojkhF4wIDAQAB" :
                                                                   "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCQfdKCy7ZYd+Lnw1gSAkbo7zmjgSXa+WsNIAK7yyltoMgQk/9IxFsvLf5QxRoA/lmtL5ljrOOoaFNqhAZytNnQJkCpvksi7nDpoCp3+u7bcuyIbR4sSR162t1+jwkgjYP42uk7wXvjZGWHzAemJz5afAGvuFR3ziDwPCQrci0oEQIDAQAB");

    /**
     * 采用RSA的方法对数据进行加密
     */
    public static String encrypt(String content) {
        return encryptWithKey(content,publicKey);
    }

    /**
     * Each chunk must fit in one RSA block together with the 11 bytes that PKCS#1 v1.5 padding
     * adds. A chunk too long for the key makes doFinal throw IllegalBlockSizeException.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static String encryptWithKey(String data, String publicKey) {
        byte[] encryptedData = new byte[0];   // RSA加密
        try {
            // getBytes uses the platform default charset, UTF-8 on Android, so non-ASCII text
            // takes several bytes per character.
            byte[] dataToEncrypt = data.getBytes();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(publicKey));
            int inputLen = dataToEncrypt.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0;
            int i = 0;
            byte[] cache;

            // 对数据分段加密
            while (inputLen - offset > 0) {
                if (inputLen - offset > MAX_ENCRYPT_BLOCK) {
                    // doFinal resets the cipher after each call, so one Cipher serves every chunk.
                    // For 200 bytes, offset 0 encrypts 117 and offset 117 encrypts the remaining
                    // 83. Offset 234 then ends the loop, giving two ciphertext blocks.
                    cache = cipher.doFinal(dataToEncrypt, offset, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(dataToEncrypt, offset, inputLen - offset);
                }
                out.write(cache, 0, cache.length);
                i++;
                offset = i * MAX_ENCRYPT_BLOCK;
            }
            encryptedData = out.toByteArray();
            out.close();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | IOException e) {
            e.printStackTrace();
        }
        // encryptedData is assigned only after the whole loop, so any caught failure returns the
        // Base64 of an empty array, an empty string.
        return  new String(Base64.encodeBase64(encryptedData));
    }

    /**
     * 从字符串中加载公钥
     */
    public static PublicKey parsePublicKey(String publicKeyStr) {
        PublicKey publicKey = null;
        try {
            // Any caught failure leaves the result null.
            byte[] publicKeyBytes = Base64.decodeBase64(publicKeyStr.getBytes());
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            publicKey = keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException  | InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return publicKey;
    }
}
