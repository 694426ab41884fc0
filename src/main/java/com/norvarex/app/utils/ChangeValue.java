/*
 * Helpers that transform strings and run AES and RSA ciphers, plus a link rewriter. shiftCharacter
 * and relaceChar are chained by createKey to derive a key string. The RSA methods read the three
 * static BigInteger fields, so setRsaKeys must run first with the parts each method needs. The AES
 * methods take the IV and key as strings and use Base64 without line breaks. getLink decodes a
 * link through Ecr and then either keeps it or rewrites its suffix, using a pattern from the
 * GIntance configuration.
 */
package com.norvarex.app.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.norvarex.app.ecr.Ecr;
import com.norvarex.app.obj.MsgEvent;
import com.norvarex.app.value.GIntance;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ChangeValue {
    /**
     * Shared RSA key parts, null until setRsaKeys sets them: the modulus is used by both RSA
     * methods, exponent only by rsaEncode and privateExponent only by rsaDecode.
     */
    private static BigInteger modulus;
    private static BigInteger exponent;
    private static BigInteger privateExponent;


    /**
     * Swaps the case of letters and mirrors digits around 4.5, leaving other characters as they
     * are; for example "aB3-" becomes "Ab6-", since '9' - '3' + '0' gives '6'.
     */
    public static String shiftCharacter(String input) {
        StringBuilder output = new StringBuilder(input);
        for (int i = 0; i < output.length(); i++) {
            char ch = output.charAt(i);
            if (Character.isLowerCase(ch)) {
                output.setCharAt(i, Character.toUpperCase(ch));
            } else if (Character.isUpperCase(ch)) {
                output.setCharAt(i, Character.toLowerCase(ch));
            } else if (Character.isDigit(ch)) {
                // mirror the digit: 0 <-> 9, 1 <-> 8, ...
                output.setCharAt(i, (char) ('9' - ch + '0'));
            }
        }
        return output.toString();
    }

    /**
     * IV and key become raw bytes in the platform charset, so the key must give 16, 24 or 32 bytes
     * and the IV 16 bytes, or init throws. Empty input and every failure both return "", so
     * callers cannot tell an error from empty input.
     */
    public static String aesEn(String str, String iv, String key) {
        try {
            if (!TextUtils.isEmpty(str)) {
                byte[] ivBytes = iv.getBytes();
                byte[] keyBytes = key.getBytes();

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                byte[] encrypted = cipher.doFinal(str.getBytes());
                return new String(Base64.encode(encrypted, Base64.NO_WRAP));
            } else
                return "";
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Reverses aesEn: expects NO_WRAP Base64 made with the same IV and key; a wrong key or bad
     * text usually fails in doFinal and yields "".
     */
    public static String aesDe(String str, String iv, String key) {
        try {
            if (!TextUtils.isEmpty(str)) {
                byte[] ivBytes = iv.getBytes();
                byte[] keyBytes = key.getBytes();

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                byte[] decrypted = cipher.doFinal(Base64.decode(str, Base64.NO_WRAP));
                return new String(decrypted);
            } else
                return "";
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Bytes are read as unsigned big-endian magnitudes (signum 1), so a leading high bit does not
     * make a value negative. A null argument keeps the earlier value, which allows setting the
     * parts one at a time.
     */
    public static void setRsaKeys(byte[] m, byte[] ex, byte[] pe) {
        if (m != null) {
            modulus = new BigInteger(1, m);
        }
        if (ex != null) {
            exponent = new BigInteger(1, ex);
        }
        if (pe != null) {
            privateExponent = new BigInteger(1, pe);
        }
    }

    /**
     * Builds the public key from modulus and exponent on every call, and throws if either is still
     * null. With PKCS#1 padding the UTF-8 text may be at most the modulus length in bytes minus
     * 11, and DEFAULT Base64 output can contain line breaks.
     */
    public static String rsaEncode(String text) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        KeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey key = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
        return new String(Base64.encode(encrypted, Base64.DEFAULT));
    }

    /**
     * Needs modulus and privateExponent to be set; the decrypted bytes are turned into a String
     * with the platform default charset.
     */
    public static String rsaDecode(String text) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        KeySpec privateKeySpec = new RSAPrivateKeySpec(modulus, privateExponent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(privateKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] secret = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(secret);
    }

    /**
     * Strips newlines, then replaces trailing '=' padding with its count, for example "QUI=" to
     * "QUI1" and "QUJD" to "QUJD0". The longest run is checked first because "===" also ends with
     * "==". replace acts on every occurrence of the run, not only the tail.
     */
    public static String relaceChar(String text) {
        String replace = text.replace("\n", "");
        if (replace.endsWith("===")) {
            return replace.replace("===", "3");
        } else if (replace.endsWith("==")) {
            return replace.replace("==", "2");
        } else if (replace.endsWith("=")) {
            return replace.replace("=", "1");
        } else {
            return replace + "0";
        }
    }

    /**
     * For example "Ab9=" turns into "aB0=" and then "aB01"; a null key throws inside
     * shiftCharacter, which is caught, and "" is returned.
     */
    public static String createKey(String key) {
        try {
            return relaceChar(shiftCharacter(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String createStringRandome(int len) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            // nextInt(36) picks an index from 0 to 35 over the 36-character alphabet; len 0 gives
            // "".
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(36)));
        }
        return sb.toString();
    }


    /**
     * Returns "" when str is empty or start is past the end; otherwise it Base64-decodes the text
     * after the first start characters, e.g. start 2 on a 10-character string decodes the last 8.
     */
    public static String decodeString(String str, int start) {
        if (!TextUtils.isEmpty(str) && start < str.length()) {
            if (!TextUtils.isEmpty(str)) {
                String substring = str.substring(start);
                if (!TextUtils.isEmpty(substring)) {
                    byte[] bytes = Base64.decode(substring, Base64.DEFAULT);
                    return new String(bytes);
                }
            }
            return null;
        } else {
            return "";
        }
    }

    /**
     * Every path returns a MsgEvent with 0 as its second value; empty input, or any exception such
     * as a link shorter than three characters, gives an empty link.
     */
    public static MsgEvent getLink(String encodedUrl) {
        if (!TextUtils.isEmpty(encodedUrl)) {
            try {
                String url = Ecr.getNoParam2(encodedUrl);
                // A link that contains the configured pattern is returned unchanged, skipping the
                // suffix rewrite below.
                if (GIntance.getInstance().cObj != null) {
                    String serverDuongtangPatter = GIntance.getInstance().cObj.getServerDuongtangPatter();
                    if (!TextUtils.isEmpty(serverDuongtangPatter)) {
                        if (url.contains(serverDuongtangPatter)) {
                            return new MsgEvent(url, 0);
                        }
                    }
                }
                // Unless the link already ends in "=dv" or holds either marker, its last three
                // characters are replaced with "dv", for example "...=m22" becomes "...=dv".
                if (!url.endsWith("=dv") && !url.contains("dash-vm") && !url.contains("video-downloads")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(url.substring(0, url.length() - 3)).append("dv");
                    url = sb.toString();
                    Debug.logErr("", url);
                }
                return new MsgEvent(url, 0);
            } catch (Exception ex) {
            }
        }
        return new MsgEvent("", 0);
    }
}
