/*
 * Hashes a string's UTF-8 bytes with the named MessageDigest algorithm and returns lowercase hex,
 * turning checked exceptions into IllegalArgumentException.
 */
package com.lanveza.ayc.lib.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要加密
 */
public class MD5Utils {

    /**
     * @param src     原文（UTF-8）
     * @param encName 算法名，为空时用 MD5
     * @return 32 位小写十六进制摘要
     */
    public static String Encrypt(String src, String encName) {
        if (encName == null || encName.isEmpty()) {
            encName = "MD5";
        }
        try {
            byte[] digest = MessageDigest.getInstance(encName).digest(src.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff makes the byte 0..255 so each prints as exactly two hex digits, e.g. -1
                // as ff and 10 as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
