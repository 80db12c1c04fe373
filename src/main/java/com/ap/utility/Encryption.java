/*
 * Wraps AES in CBC mode with PKCS5 padding for byte arrays and Base64 strings, deriving the key
 * and IV from a passphrase string. The string encrypt and decrypt methods turn the passphrase into
 * 16 bytes, call the byte-array methods, then Base64-encode or decode. The checksum variants put
 * the plaintext's MD5 hex and a comma in front before encrypting. After decrypting, they split at
 * the first comma and hash the text again, returning it through a StringBuilder only when the
 * hashes match.
 */
package com.ap.utility;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {
	private static final String AES_ENCRYPTION_ALGORITHM = "AES";
	private static final String CIPHER_TRANSFORMATION    = "AES/CBC/PKCS5Padding";
	private static final String CHARACTER_ENCODING       = "UTF-8";
    
	public static byte[] decrypt(final byte[] cipherText, final byte[] keyBytes, final byte[] ivBytes) 
        	throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, 
           		InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

		// A new Cipher is built on every call, so no cipher state is shared between calls or
		// threads.
		Cipher c = Cipher.getInstance(CIPHER_TRANSFORMATION);
		
		SecretKeySpec k = new SecretKeySpec(keyBytes, AES_ENCRYPTION_ALGORITHM);
		// The IV must be 16 bytes and equal the one used to encrypt; a wrong key or IV usually
		// surfaces as BadPaddingException from doFinal.
		c.init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(ivBytes));
	
		return c.doFinal(cipherText);
	}

	public static byte[] encrypt(final byte[] plainText, final byte[] keyBytes, final byte[] ivBytes)
        	throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, 
           		InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

		Cipher c = Cipher.getInstance(CIPHER_TRANSFORMATION);
		SecretKeySpec k = new SecretKeySpec(keyBytes, AES_ENCRYPTION_ALGORITHM);
		c.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(ivBytes));
	
		return c.doFinal(plainText);
	}

	/**
	 * Fits the UTF-8 passphrase into exactly 16 bytes, an AES-128 key: longer input keeps only its
	 * first 16 bytes, and shorter input is zero-padded, so the 5-byte "hello" becomes those 5
	 * bytes plus 11 zeros.
	 */
	private static byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
		byte[] keyBytes= new byte[16];
		byte[] parameterKeyBytes= key.getBytes(CHARACTER_ENCODING);
		System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
		return keyBytes;
	}
    
	/**
	 * The same 16 derived bytes serve as both key and IV; Base64.DEFAULT output can contain line
	 * breaks.
	 */
	public static String encrypt(String cleartext, String encryptionKey) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		return Base64.encodeToString(
			encrypt(cleartext.getBytes(CHARACTER_ENCODING), getKeyBytes(encryptionKey), getKeyBytes(encryptionKey)),
			Base64.DEFAULT);
	}
    
	public static String decrypt(String codetext, String encryptionKey) throws KeyException, GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
		return new String(decrypt(Base64.decode(codetext, Base64.DEFAULT), getKeyBytes(encryptionKey), getKeyBytes(encryptionKey)),CHARACTER_ENCODING);
	}
	
	public static String getMD5Hash(String plainText) throws UnsupportedEncodingException, 
		NoSuchAlgorithmException {
		
		MessageDigest digest = MessageDigest.getInstance("MD5");
		byte[] plainTextBytes = plainText.getBytes(CHARACTER_ENCODING);
		byte[] md5Bytes = digest.digest(plainTextBytes);
	
		// Signum 1 makes the digest read as positive, and toString(16) drops leading zeros, so a
		// digest starting with byte 0x0f gives 31 hex characters, not 32; both checksum methods
		// use this same form.
		BigInteger bi = new BigInteger(1, md5Bytes);
		return bi.toString(16);
	}
	
	public static String encryptWithChecksum(String plainText, String encryptionKey) throws KeyException, GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
		String md5 = getMD5Hash(plainText);
	      
		return encrypt(md5 + "," + plainText, encryptionKey);
	}
	
	public static boolean decryptWithChecksum(String encryptedText, String encryptionKey, StringBuilder result) throws KeyException, GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
		// Clearing first leaves the builder empty whenever false is returned or decryption throws.
		result.setLength(0);

		String plainText = decrypt(encryptedText, encryptionKey);
		
		// Only the first comma separates hash from text, so commas inside the text survive; no
		// comma, or a comma at index 0, means no hash and yields false.
		int indexOfComma = plainText.indexOf(',');
		if (indexOfComma <= 0) return false;
		String md5String = plainText.substring(0, indexOfComma);
		String text = plainText.substring(indexOfComma + 1);
		String ourMd5 = getMD5Hash(text);
		
		// A wrong key usually throws from decrypt; a mismatch here catches altered text that still
		// decrypted.
		if (!md5String.equals(ourMd5)) return false;
		
		result.append(text);
		
		return true;
	}
}
