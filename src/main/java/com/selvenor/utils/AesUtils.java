/*
 * Encrypts and decrypts strings with AES under one built-in key: encryptData turns UTF-8 text into
 * Base64 ciphertext, and decryptData turns such Base64 back into text. Both methods log the
 * plaintext through LogUtils. They share one lazily built key spec, so either may be called first.
 */
package com.selvenor.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static final String secretKey = "AES_KEY_16_BYTES";// 密钥
    /**
     * Built by whichever of the two public methods runs first, then reused by both.
     */
    private static SecretKeySpec keySpec;
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";// 使用ECB模式,PKCS5Padding填充

    public static String encryptData(String content) throws Exception {

        if (keySpec == null) {
            keySpec = new SecretKeySpec(secretKey.getBytes(), ALGORITHM);
        }
        LogUtils.e("加密参数信息", content);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        final byte[] doFinal = cipher.doFinal(content.getBytes("UTF-8"));
        // Base64.DEFAULT output may contain line breaks.
        return Base64.encodeToString(doFinal, Base64.DEFAULT);
    }

    public static String decryptData(String content) throws Exception {

        if (keySpec == null) {
            keySpec = new SecretKeySpec(secretKey.getBytes(), ALGORITHM);
        }

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        String data = new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), "utf-8");
        LogUtils.e("接口信息", data);
        return data;
    }

    private static byte[] hexStringToBytes(String hexString) {
        if (hexString.length() % 2 != 0) {
            hexString = "0" + hexString;
        }
        final byte[] byteArray = hexString.getBytes();
        // Odd-length input is left-padded first, so "abc" becomes "0abc" and packs to {0x0A,
        // 0xBC}.
        final byte[] tmp = packHexChars(byteArray, 0, hexString.length() >> 1);
        return tmp;
    }

    /**
     * 拆分字节数组（两个字节拆分成一个字节）
     * 例如：byte[]{0x33,0x34}->byte[]{0x34}
     */
    private static byte[] packHexChars(final byte[] tmp, final int offset, final int length) {
        final byte[] digest = new byte[length];
        for (int n = 0; n < length * 2; n++) {
            final int shift = n % 2 == 1 ? 0 : 4;// 逢偶数左移4位
            // Even positions fill the high nibble and odd positions the low nibble, so "3f" gives
            // 3<<4 | 15 = 0x3F.
            digest[n >> 1] |= Character.digit((char) tmp[offset + n], 16) << shift;// 此步获取16进制数，又逢偶数左移4位
        }
        return digest;
    }
}
