/*
 * Encrypts text with AES in CBC mode under a key derived from a passphrase and returns the
 * ciphertext as unwrapped Base64. It also builds numeric tokens from a time value. The cipher, key
 * and iv are shared instance fields, so each transform call overwrites key and iv and
 * re-initializes the same Cipher. Checked exceptions from the crypto provider are rethrown
 * unchecked through sneakyThrow.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher{
    public Cipher cipher;
    public byte[] key;
    public byte[] iv;

    public AesCipher() {
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // 32 key bytes select AES-256, and 16 iv bytes match the AES block size.
            key = new byte[32];
            iv = new byte[16];
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public enum CipherMode {
        ENCRYPT,
        DECRYPT
    }

    // 암호키 길이 32바이트가 되도록 패딩
    // DECRYPT시 base64로 디코딩 해줌

    public String transform(String text,String code) {
        try {
            // Random hex characters from generateRandomHex are prepended, so the plaintext is
            // always 16 characters longer than the input.
            text = generateRandomHex()+text;
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(code.getBytes(StandardCharsets.UTF_8));
            byte[] hash = digest.digest();
            StringBuilder hexString = new StringBuilder();

            for (byte b : hash) {
                hexString.append(String.format("%02x", b));
            }

            // SHA-256 gives 32 bytes, which is 64 hex characters; the first 32 characters become
            // the key material, which as UTF-8 fills the 32-byte key exactly.
            code = 32 > hexString.toString().length() ? hexString.toString() : hexString.toString().substring(0,32);
            CipherMode cipherMode = CipherMode.ENCRYPT;
            byte[] secretKey = code.getBytes(StandardCharsets.UTF_8);
            String init_vec = generateRandomHex();
            // The 16 random hex characters encode to 16 bytes, so both copies fill the whole iv
            // and key; the min checks keep arraycopy in bounds.
            int length = init_vec.getBytes(StandardCharsets.UTF_8).length > iv.length ? iv.length : init_vec.getBytes(StandardCharsets.UTF_8).length;
            int length2 = secretKey.length > key.length ? key.length : secretKey.length;
            System.arraycopy(secretKey, 0, key, 0, length2);
            System.arraycopy(init_vec.getBytes(StandardCharsets.UTF_8), 0, iv, 0, length);

            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            byte[] results;

            if (cipherMode.equals(CipherMode.ENCRYPT)) {
                String token = text;
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                results = cipher.doFinal(token.getBytes(StandardCharsets.UTF_8));
            } else {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                byte[] decodedBytes = Base64.decode(text.getBytes(), Base64.DEFAULT);
                results = cipher.doFinal(decodedBytes);
            }
            return Base64.encodeToString(results,Base64.NO_WRAP);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public String generateRandomHex() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] randomBytes = new byte[16];
        secureRandom.nextBytes(randomBytes);

        StringBuilder hexString = new StringBuilder();
        for (byte b : randomBytes) {
            hexString.append(String.format("%02x", b));
        }
        // 16 random bytes give 32 hex characters, of which only the first 16 are returned.
        return 16 > hexString.toString().length() ? hexString.toString() : hexString.toString().substring(0,16);
    }

    public String calculateToken(Long time) {
        // Example: time 1 gives multiplier (1 + 65) * 754 = 49764 and token 1 * 49764 + 9476221 =
        // 9525985.
        long multiplier = (time + 65L)*754L;
        long token = time * multiplier+9476221L;
        return String.valueOf(token);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(e); it never
        // actually returns.
        throw (T) thrown;
    }

}
