/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, taking the key and IV
 * as strings turned into bytes with the platform default charset. Both methods build a fresh
 * cipher on each call, so they share no state.
 */
package com.cytatro.common.utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtil {

	// 加密
	public static byte[] encrypt(String iv, String key, byte[] bytes) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		// The key bytes must come to 16, 24 or 32 or init throws InvalidKeyException, and the IV
		// bytes must come to exactly 16 or it throws InvalidAlgorithmParameterException.
		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));  
		// Padding always adds 1 to 16 bytes, so 20 input bytes give 32 output bytes.
		return cipher.doFinal(bytes);// 加密
	}

	// 解密
	public static byte[] decrypt(String iv, String key, byte[] bytes) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));  
		// Input whose length is not a multiple of 16 throws IllegalBlockSizeException, and a wrong
		// key or IV usually throws BadPaddingException.
		return cipher.doFinal(bytes);// 解密
	}
}
