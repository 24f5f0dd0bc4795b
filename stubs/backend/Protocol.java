// Stand-in for the app's own backend: its side of the app's request protocol (signing, RSA, XXTEA, deflate).
package backend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;

import static app.util.AppUtils.md5;
import static app.util.AppUtils.swapEnds;
import static app.util.AppUtils.teaDecrypt;
import static app.util.AppUtils.teaEncrypt;

/**
 * Backend side of the app's request protocol, mirroring app.net.useragent.UserAgent,
 * app.http.HttpRequestSender and app.net.async.AsyncDecoder: the request token comes RSA-sealed
 * in Signature-Secret (swapped and URL-encoded Base64), is checked against Signature and
 * Signature-Ticket, and opens the deflated, XXTEA-encrypted body; an answer is deflated and
 * encrypted under a fresh key that travels RSA-sealed in the answer's Signature-Secret. The
 * codec pieces (swapEnds, md5, XXTEA) are the app's own, from app.util.AppUtils.
 */
public class Protocol {
    final PrivateKey serverKey;
    final PublicKey clientKey;
    final SecureRandom random = new SecureRandom();

    /**
     * serverPrivateKey opens what the app seals with its appId key; clientPublicKey seals for and
     * checks the signatures of the app's channel key. Both Base64 (PKCS#8, X.509).
     */
    Protocol(String serverPrivateKey, String clientPublicKey) throws Exception {
        KeyFactory rsa = KeyFactory.getInstance("RSA");
        serverKey = rsa.generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(serverPrivateKey)));
        clientKey = rsa.generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(clientPublicKey)));
    }

    /**
     * The request token, or null when the signing headers are missing or do not check out.
     */
    String openToken(String secret, String signature, String ticket, String timestamp) {
        if (secret == null || signature == null || ticket == null || timestamp == null) {
            return null;
        }
        try {
            String sealed = swapEnds(URLDecoder.decode(secret, "UTF-8"));
            if (!md5(md5(sealed) + timestamp).equals(signature)) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, serverKey);
            byte[] token = cipher.doFinal(Base64.getUrlDecoder().decode(sealed));
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initVerify(clientKey);
            rsa.update(token);
            if (!rsa.verify(Base64.getDecoder().decode(URLDecoder.decode(ticket, "UTF-8")))) {
                return null;
            }
            return new String(token, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The JSON text of a request body: inflate(teaDecrypt(body, token)), else the body itself when
     * it is plain JSON (the app sends "{}" for no parameters, and plain JSON when it cannot
     * encrypt); null when it does not decode.
     */
    String openBody(byte[] body, String token) {
        byte[] deflated = token == null ? null : teaDecrypt(body, token.getBytes(StandardCharsets.UTF_8));
        if (deflated != null) {
            try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(deflated))) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // not encrypted with this token
            }
        }
        String plain = new String(body, StandardCharsets.UTF_8).trim();
        if (plain.isEmpty()) {
            return "{}";
        }
        return plain.startsWith("{") && plain.endsWith("}") ? plain : null;
    }

    /**
     * Encodes an answer: [0] the Signature-Secret header, [1] the body.
     */
    String[] seal(String json) throws Exception {
        byte[] key = new byte[24];
        random.nextBytes(key);
        String secret = Base64.getUrlEncoder().withoutPadding().encodeToString(key);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, clientKey);
        String sealed = Base64.getUrlEncoder().encodeToString(cipher.doFinal(secret.getBytes(StandardCharsets.UTF_8)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(out)) {
            deflater.write(json.getBytes(StandardCharsets.UTF_8));
        }
        byte[] body = teaEncrypt(out.toByteArray(), secret.getBytes(StandardCharsets.UTF_8));
        return new String[]{URLEncoder.encode(swapEnds(sealed), "UTF-8"), Base64.getUrlEncoder().encodeToString(body)};
    }
}
