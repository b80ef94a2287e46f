/*
 * Encrypts with the keyset's primary key and returns that key's identifier bytes followed by the
 * primary primitive's ciphertext.
 */
package app.ads;

import java.security.GeneralSecurityException;

public final class KeysetAeadWrapper implements Encryptor {

    public final KeyEntrySet keyset;

    public KeysetAeadWrapper(KeyEntrySet keyset) {
        this.keyset = keyset;
    }

    @Override
    public final byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
            throws GeneralSecurityException {
        KeysetEntry primary = keyset.primary;
        if (primary == null)
            throw new GeneralSecurityException("keyset without primary key");

        byte[] primaryID = primary.getIdentifier();
        // The primitive must be an Encryptor, or this cast throws ClassCastException.
        byte[] output = ((Encryptor) keyset.primary.primitive)
                .encrypt(plaintext, associatedData);
        return ByteUtils.concat(primaryID, output);
    }
}
