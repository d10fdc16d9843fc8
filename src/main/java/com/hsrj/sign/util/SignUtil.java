/*
 * Signs a parameter map with a key. buildContent turns the map into a sorted k=v string, aesSign
 * encrypts it with AES/ECB under the key from aesKeyBytes, and toHex renders the MD5 of the
 * ciphertext as 32 uppercase hex digits. The class keeps no state between calls.
 */
package com.hsrj.sign.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口签名工具。
 * 签名串：参数按名称升序，去掉空值，拼成 k1=v1&k2=v2；以 aesKey 做 AES/ECB/PKCS5Padding 加密，
 * 再取密文的 MD5（32位大写十六进制）作为签名。同样的参数与密钥总是得到同样的签名。
 */
public class SignUtil {

    private SignUtil() {
    }

    /**
     * 按 aesKey 对参数签名
     *
     * @param params 参与签名的参数，值为空的参数不参与签名
     * @param aesKey 密钥；长度为16/24/32字节时直接作为AES密钥，否则取其MD5（16字节）
     * @return 签名
     */
    public static String aesSign(Map<String, String> params, String aesKey) {
        String content = buildContent(params);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKeyBytes(aesKey), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return toHex(MessageDigest.getInstance("MD5").digest(encrypted));
        } catch (Exception e) {
            // Any failure, such as a missing algorithm or a rejected key, is rethrown unchecked
            // with the cause kept.
            throw new IllegalStateException("签名失败", e);
        }
    }

    /**
     * 参数按名称升序拼成 k1=v1&k2=v2，空值不参与
     */
    private static String buildContent(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        // Copying into a TreeMap sorts names in natural String order, so the result does not
        // depend on the caller's map type.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Null or empty values are skipped, so {b=2, a=1, c=""} gives a=1&b=2.
            if (entry.getKey() == null || entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    private static byte[] aesKeyBytes(String aesKey) throws Exception {
        byte[] key = (aesKey == null ? "" : aesKey).getBytes(StandardCharsets.UTF_8);
        // A key of 16, 24 or 32 UTF-8 bytes is used as is; any other length, including null read
        // as empty, is hashed to a 16-byte AES-128 key.
        if (key.length == 16 || key.length == 24 || key.length == 32) {
            return key;
        }
        return MessageDigest.getInstance("MD5").digest(key);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff stops negative bytes from sign-extending, so -1 prints as FF.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
