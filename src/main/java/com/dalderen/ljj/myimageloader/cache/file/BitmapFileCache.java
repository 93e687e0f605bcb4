/*
 * Stores and finds cached image files on disk, one file per image key and quality. Each file is
 * named with the generator's name for the key, then "-", then the quality string taken from the
 * key itself. Writes go to a ".tmp" sibling that is renamed into place only after a successful
 * write. Reads start at the requested quality and fall back to higher ones. save, get and remove
 * check every candidate path against the canonical cache directory before touching it.
 */
package com.dalderen.ljj.myimageloader.cache.file;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.dalderen.ljj.myimageloader.utile.ImageQuality;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <b>Bitmap 文件缓存</b><br>
 *
 */
public class BitmapFileCache implements DiskCache {

    /**
     * PNG is lossless, so the quality value of 100 below has no effect on the output while this
     * format is in use.
     */
    public static final Bitmap.CompressFormat defaultCompressFormat = Bitmap.CompressFormat.PNG;

    protected final File cacheDir;
    protected final FileNameGenerator nameGenerator;

    /**
     * Used both as the BufferedOutputStream size and as the copy buffer for stream saves.
     */
    protected int bufferSize = 32 * 1024; // 32 Kb
    protected Bitmap.CompressFormat compressFormat = defaultCompressFormat;
    protected int quality = 100;


    /**
     * <b>功能描述:</b><br> 构造方法
     *
     * @param cacheDir              图片缓存目录
     * @param nameGenerator         图片文件名称生成工具
     */
    public BitmapFileCache(File cacheDir, FileNameGenerator nameGenerator) {
        this.cacheDir = cacheDir;
        this.nameGenerator = nameGenerator;
    }


    /**
     * <b>功能描述:</b><br> 获取文件路径
     * @param key
     */
    private File getCacheFile(String key)
    {
        // The cache directory is created on demand, since a missing directory would make the
        // FileOutputStream in save fail. The suffix comes from the key: a key with "&size=mini"
        // maps to "<name>-mini", and a key with no size maps to "<name>-original".
        String imageName=nameGenerator.generate(key);
        if (!cacheDir.exists())
        {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, imageName+"-"+ ImageQuality.getImageQuality(key).getQuality());
    }

    /**
     * <b>功能描述:</b><br> 判断文件是否位于缓存目录内
     * @param file
     */
    private boolean isInCacheDir(File file)
    {
        try
        {
            String dirPath = cacheDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Appending the separator keeps a sibling such as "/cache2/x" from passing as inside
            // "/cache". Canonical paths resolve "..", so a generated name such as "../x" ends up
            // outside and is refused.
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e)
        {
            // A path that can't be resolved counts as outside, so save throws and get and remove
            // give up.
            return false;
        }
    }


    /**
     * Looks for the requested quality first, then walks on through every later constant in
     * declaration order. A SMALL key checks "-mini", then "-banner", then "-original"; an ORIGINAL
     * key checks only "-original". A larger cached file can therefore answer a smaller request,
     * but earlier constants are never tried. Null means no candidate exists, or a candidate fell
     * outside the cache directory.
     */
    @Override
    public File get(String key)
    {
        File file=null;
        String imageName=nameGenerator.generate(key);
        ImageQuality quality=ImageQuality.getImageQuality(key);
        ImageQuality[] values= ImageQuality.values();
        boolean isGreater=false;
        for (ImageQuality value:values
                )
        {
            if (isGreater||value.equals(quality))
            {
                file=new File(cacheDir,imageName+"-"+value.getQuality());
                if (!isInCacheDir(file))
                {
                    return null;
                }
                if (file.exists())
                {
                    return file;
                }
                isGreater=true;
            }
        }
        return null;
    }

    @Override
    public void clear()
    {
        // listFiles gives null when the directory is missing or unreadable, and that case is
        // treated as nothing to clear.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * The bitmap is recycled after a normal return whether or not the write worked, so callers
     * must not draw it afterwards. When compress throws, the temp file is removed and the error is
     * rethrown before the recycle line is reached.
     */
    @Override
    public boolean save(String key, Bitmap bitmap) throws FileNotFoundException {
        File imageFile = getCacheFile(key);
        if (!isInCacheDir(imageFile)) {
            throw new FileNotFoundException(imageFile.getPath());
        }
        // The data is written to a ".tmp" sibling and renamed only on success, so a partial write
        // never shows under the name get(String) looks up.
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");

        boolean savedSuccessfully = false;

        //创建新文件 并写入
        BufferedOutputStream os=new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);

        try {
            savedSuccessfully = bitmap.compress(compressFormat, quality, os);
        } catch (Throwable e) {
            IoUtils.closeSilently(os);
            tmpFile.delete();
            throw e;
        }
        IoUtils.closeSilently(os);
        // A failed rename counts as a failed save, and the leftover temp file is then deleted
        // below.
        if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
            savedSuccessfully = false;
        }
        if (!savedSuccessfully) {
            tmpFile.delete();
        }
        bitmap.recycle();
        return savedSuccessfully;
    }

    /**
     * The outer finally also runs when copyStream throws. The temp file is renamed after a true
     * result and deleted in every other case.
     */
    @Override
    public boolean save(String key, InputStream is, IoUtils.CopyListener listener) throws IOException {
        File imageFile = getCacheFile(key);
        if (!isInCacheDir(imageFile)) {
            throw new FileNotFoundException(imageFile.getPath());
        }
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");

        boolean savedSuccessfully = false;

        try {
            //创建新文件 并写入
            BufferedOutputStream os=new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);

            try {
                savedSuccessfully = IoUtils.copyStream(is, os, listener, bufferSize);
            } finally {

                // Closing here, before the rename in the outer finally, flushes the buffered bytes
                // into the temp file.
                IoUtils.closeSilently(os);
            }
        } finally {
            if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        return savedSuccessfully;
    }

    @Override
    public File getDirectory()
    {
        return cacheDir;
    }

    /**
     * <b>功能描述:</b><br> 删除key对应质量的缓存文件
     * @param key
     */
    @Override
    public boolean remove(String key)
    {
        // Deletes only the file for the key's own quality; files cached under the same name for
        // other qualities stay.
        File imageFile = getCacheFile(key);
        return isInCacheDir(imageFile) && imageFile.delete();
    }

    @Override
    public void close()
    {
        // Nothing is held open between calls.
    }
}
