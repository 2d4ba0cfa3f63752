/*
 * Checks an RSA signature over a string against a Base64, X.509-encoded public key. Empty input, a
 * signature that is not valid Base64, or a rejected signature give false. A malformed key spec
 * throws IOException, and a missing algorithm throws RuntimeException.
 */
package billing.verify;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureVerifier {
    public static boolean verifySignature(String base64PublicKey, String signedData, String signature) throws IOException {
        PublicKey publicKey;
        // Any empty argument returns false before the key is parsed, so empty input never reaches
        // the key or signature code.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] decode = Base64.decode(base64PublicKey, 0);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e2) {
            throw new IOException("Invalid key specification: " + e2);
        }
        byte[] decode2;
        try {
            decode2 = Base64.decode(signature, 0);
        } catch (IllegalArgumentException unused2) {
            return false;
        }
        try {
            Signature signature2 = Signature.getInstance("");
            signature2.initVerify(publicKey);
            // getBytes() uses the platform default charset, so the data must have been signed over
            // the same byte encoding.
            signature2.update(signedData.getBytes());
            return signature2.verify(decode2);
        } catch (NoSuchAlgorithmException e3) {
            throw new RuntimeException(e3);
        } catch (InvalidKeyException | SignatureException unused) {
            return false;
        }
    }
}
