/*
 * Tests Encryption: keyed encrypt and decrypt round trips, a lowercase hex MD5 digest checked
 * against the standard value for "abc", and a checksummed variant that refuses altered text or a
 * wrong key.
 */
package com.ap.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {
	@Test
	public void roundTripsAndHash() throws Exception {
		assertEquals("gold=120", Encryption.decrypt(Encryption.encrypt("gold=120", "secret key"), "secret key"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Encryption.getMD5Hash("abc"));

		// The buffer starts as "old", so the assertion shows decryption replaces its content
		// rather than appending to it.
		StringBuilder result = new StringBuilder("old");
		assertTrue(Encryption.decryptWithChecksum(Encryption.encryptWithChecksum("gold=120", "secret key"), "secret key", result));
		assertEquals("gold=120", result.toString());
	}

	@Test
	public void alteredTextOrAnotherKeyIsRefused() throws Exception {
		String saved = Encryption.encryptWithChecksum("gold=120", "secret key");
		// The first block carries the checksum: altering it leaves the padding intact.
		String altered = (saved.charAt(0) == 'A' ? 'B' : 'A') + saved.substring(1);
		assertTrue(refused(altered, "secret key"));
		assertTrue(refused(saved, "other key"));
	}

	/**
	 * Counts as refused if decryption returns false and leaves the buffer empty, or if it throws
	 * GeneralSecurityException, for example on bad padding.
	 */
	private static boolean refused(String text, String key) throws Exception {
		StringBuilder result = new StringBuilder();
		try {
			return !Encryption.decryptWithChecksum(text, key, result) && result.length() == 0;
		} catch (GeneralSecurityException e) {
			return true;
		}
	}
}
