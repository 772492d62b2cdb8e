/*
 * Turns strings, byte arrays and files into hex digest text, using one MessageDigest that every
 * method shares and that the static initializer creates once. Each route feeds bytes in with
 * update and then calls digest, which returns the hash and resets the shared digest for the next
 * call. toHexString then writes two characters per byte by indexing HEX_CHARS with each nibble.
 * digestSorted and randomDigits build their inputs on top of this.
 */
package com.alnerio.tvbox.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Random;

public class HashUtils {
    protected static MessageDigest digest = null;
    static{
        try{
            digest = MessageDigest.getInstance("");
        }catch(NoSuchAlgorithmException e){
            System.err.println(HashUtils.class.getName() + "");
            e.printStackTrace();
        }
    }

    public static String digestString(String source){
        // getBytes uses the platform default charset, so non-ASCII text can give different digests
        // on different devices.
        byte[] bytes = source.getBytes();
        return digestBytes(bytes);
    }

    public static boolean verifyString(String source,String digestedString){
        String s = digestString(source);
        // This is an exact String.equals check, so digestedString must use the same hex characters
        // that this class produces.
        return s.equals(digestedString);
    }

    public static String digestFile(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        byte[] buffer = new byte[1024];
        int length = -1;
        // read returns -1 at end of file, which ends the loop. Each pass feeds in only the length
        // bytes actually read.
        while((length = inputStream.read(buffer))> 0){
            digest.update(buffer, 0, length);
        }
        inputStream.close();
        byte[] bytes = digest.digest();
        return toHexString(bytes);
    }

    public static String digestBytes(byte[] bytes){
        digest.update(bytes);
        return toHexString(digest.digest());
    }

    private static String toHexString(byte[] bytes){
        return toHexStringRange(bytes, 0, bytes.length);
    }

    private static String toHexStringRange(byte[] bytes,int position,int length){
        // The capacity allows two characters per byte.
        StringBuffer buffer = new StringBuffer (length * 2);
        for (int i = position,j = position + length ; i < j; i++) {
            appendHexByte(bytes[i],buffer);
        }
        return buffer.toString();
    }

    protected static char[] HEX_CHARS = {};
    private static void appendHexByte(byte bytes, StringBuffer buffer){
        // The mask works on the byte after it is promoted to int, so negative bytes don't
        // sign-extend. For byte -1 (0xFF) both indices come out as 15, and every index stays
        // within 0..15.
        char a = HEX_CHARS[(bytes & 0xF0) >> 4];
        char b = HEX_CHARS[bytes & 0xF];
        buffer.append(a);
        buffer.append(b);
    }

    public static void timeFileDigest(String[] args) throws IOException {
        long time = System.currentTimeMillis();
        String digestedFile = HashUtils.digestFile(new File("D:/resource/android480_1.png"));
        long time1 = System.currentTimeMillis();
        // The elapsed milliseconds are divided as integers, so 1999 ms prints as 1.
        System.out.println("" + digestedFile + " time:" + (time1-time)/1000 + "");
    }

    public static String digestSorted(String keyValue, String timestamp, String lastTimestamp, String noncestr, String signwd){
        String a = keyValue;
        String b = timestamp;
        String c = lastTimestamp;
        String d = noncestr;
        String e = signwd;
        String[] strings = new String[5];
        strings[0] = a;
        strings[1] = b;
        strings[2] = c;
        strings[3] = d;
        strings[4] = e;
        // Sorting in String natural order makes the digest independent of argument order. The five
        // values are then joined with no separator.
        Arrays.sort(strings);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < strings.length; i++) {
            String string = strings[i];
            buffer.append(string);
        }
        String s = buffer.toString();
        byte[] map = s.getBytes();
        String digestBytes = HashUtils.digestBytes(map);
        return digestBytes;
    }

    public static String randomDigits(int length){
        // Builds the result by appending one random digit per pass, so it has length characters.
        String obj = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            int i1 = random.nextInt(9);
            String j = obj+i1;
            obj = j;
        }
        return obj;
    }
}
