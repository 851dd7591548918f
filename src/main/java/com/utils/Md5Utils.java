/*
 * Computes MD5 digests of strings and files and HMAC-MD5 codes of byte arrays, returning each as
 * hex text. Failures are printed rather than thrown: md5String then returns an empty string, and
 * md5File and hmac return null.
 */
package com.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Md5Utils {
    /**
     * 获得字符串的MD5哈希值，以字符形式编码返回
     *
     * @param szContent
     * @return
     */
    public static final String md5String(String szContent)
    {
        MessageDigest md5 = null;
        try
        {
            md5 = MessageDigest.getInstance("MD5");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
        // Each char is cast to a byte, which keeps only its low 8 bits. So 'a' (0x61) stays 0x61,
        // but U+4E2D becomes 0x2D, and text above U+00FF is not hashed as its UTF-8 bytes.
        char[] charArray = szContent.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        for (int i = 0; i < charArray.length; i++)
        {
            byteArray[i] = (byte)charArray[i];
        }
        byte[] md5Bytes = md5.digest(byteArray);
        return YMHex.bytesToHex(md5Bytes);
    }

    /**
     * 获得文件的 MD5 哈希值，以字符形式编码返回
     * @param afile
     * @return
     */
    public static String md5File(File afile)
    {
        String value = null;
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(afile);
            // The whole file is mapped read-only and fed to the digest in a single update call.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, afile.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            // Signum 1 makes the digest a non-negative number, and toString(16) drops leading
            // zeros, hence the padding loop. A digest starting with byte 0x0a prints 31 digits,
            // and one '0' is prepended to reach 32.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = bi.toString(16);
            while (value.length() < 32)
            {
                value = "0" + value;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (null != in)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    public static String hmac(byte[] data, String szMacKey)
    {
        byte[] bResult = encryptHMAC(data, szMacKey);
        if (bResult == null)
        {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        int nVal = 0;
        for (int i = 0; i < bResult.length; i++)
        {
            // Masking with 0xff turns a negative byte into 0 to 255, so -1 becomes "ff". Values
            // below 0x10 get a leading zero, so 0x0f becomes "0f" and every byte yields exactly
            // two hex digits.
            nVal = ((int)bResult[i]) & 0xff;
            if (nVal < 0x10)
                sb.append("0");
            sb.append(Integer.toHexString(nVal));
        }
        return sb.toString();
    }
    /**
     * HMAC加密
     * @param data
     * @param key
     * @return
     */
    private static byte[] encryptHMAC(byte[] data, String key) {
        // The key text is turned into key bytes with the platform default charset.
        SecretKey sk = new SecretKeySpec(key.getBytes(), "HmacMD5");
        try {
            Mac mac = Mac.getInstance(sk.getAlgorithm());
            mac.init(sk);
            return mac.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }
}
