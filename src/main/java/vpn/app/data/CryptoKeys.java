package vpn.app.data;

import java.nio.charset.StandardCharsets;

/**
 * Changing the key leaves data already encrypted with it unreadable.
 */
public class CryptoKeys {
    // AES key, also the IV, of the profile archive, the stored profiles and the payload header
    public static final byte[] aesKey = "Kx7#pQ2!vN9@wL4$".getBytes(StandardCharsets.US_ASCII);
}
