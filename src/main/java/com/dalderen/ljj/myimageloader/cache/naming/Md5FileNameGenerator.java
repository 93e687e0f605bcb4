/*
 * Turns an image URI into a cache file name. A request-mode URL keeps the server's file name as
 * given. Any other URI is hashed with MD5 and written in base 36.
 */
package com.dalderen.ljj.myimageloader.cache.naming;

import com.dalderen.ljj.myimageloader.utile.ImageQuality;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <b>根据图片uri，生成唯一的KEY</b><br>
 */
public class Md5FileNameGenerator implements FileNameGenerator {


    /**
     * <b>功能描述:</b><br> 生成一个MD5 字节数组key
     * @param data
     */
    private byte[] digest(byte[] data)
    {
        byte[] result=null;
        try
        {
            MessageDigest messageDigest=MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            result = messageDigest.digest();
        } catch (NoSuchAlgorithmException e)
        {
        }
        return result;
    }

    @Override
    public String generate(String imageUri) {
        String fileName=ImageQuality.getFileName(imageUri);
        //若是请求模式的地址，则返回文件名
        if (fileName!=null)
        {
            return fileName;
        }
        // getBytes uses the platform default charset. The digest is read as a signed number, and
        // abs keeps a minus sign out of the base-36 name.
        byte[] md5= digest(imageUri.getBytes());
        BigInteger bi = new BigInteger( md5 );
        return bi.abs().toString(36); //36进制
    }
}
