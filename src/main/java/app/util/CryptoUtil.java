/*
 * Encrypts with a public key and decrypts with a private key, building a fresh Cipher from the
 * Base64 key text on each call.
 */
package app.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the request protocol. Keys are Base64 text: public ones X.509, private ones PKCS#8.
 */
public class CryptoUtil {

    public static byte[] encrypt(byte[] data, String publicKey) throws Exception {
        // PKCS#1 v1.5 padding limits one call's input to the key size in bytes minus 11, e.g. 245
        // bytes for a 2048-bit key; longer data makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
        return cipher.doFinal(data);
    }

    /**
     * Bad key text, the wrong key or corrupted data all surface as a thrown exception.
     */
    public static byte[] decrypt(byte[] data, String privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, loadPrivateKey(privateKey));
        return cipher.doFinal(data);
    }

    /**
     * Throws if the text is not valid Base64 or not a PKCS#8 RSA key.
     */
    public static PrivateKey loadPrivateKey(String privateKey) throws Exception {
        return KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
    }
}
