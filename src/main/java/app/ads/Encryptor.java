/*
 * Encrypts plaintext together with associated data; a failure is reported as a
 * GeneralSecurityException.
 */
package app.ads;

import java.security.GeneralSecurityException;

public interface Encryptor {
  byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;
}
