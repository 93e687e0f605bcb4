package com.dalderen.ljj.myimageloader.utile;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.dalderen.ljj.myimageloader.R;
import com.dalderen.ljj.myimageloader.cache.file.BitmapFileCache;
import com.dalderen.ljj.myimageloader.cache.naming.Md5FileNameGenerator;
import com.dalderen.ljj.myimageloader.effect.BlurDisplayProcessor;
import com.dalderen.ljj.myimageloader.listener.ImageLoadListener;

import java.io.File;

/**
 * <b>为ImageView填充图片</b>
 */
public class ImageLoader {
    public static String FILE_PATTERN="^[Ff][Ii][Ll][Ee]://[\\S]*";
    public static String HTTP_PATTERN="^[Hh][Tt][Tt][Pp]://[\\S]*";
    public static String HTTPS_PATTERN="^[Hh][Tt][Tt][Pp][Ss]://[\\S]*";
    public static String CONTENT_PATTERN="^[Cc][Oo][Nn][Tt][Ee][Nn][Tt]://[\\S]*";
    public static String ASSETS_PATTERN="^[Aa][Ss][Ss][Ee][Tt][Ss]://[\\S]*";
    public static String DRAWABLE_PATTERN="^[Dd][Rr][Aa][Ww][Aa][Bb][Ll][Ee]://[\\S]*";
    /**
     * Tells a complete URI, which is passed through untouched, from a bare file name or path,
     * which gets prefixed.
     */
    public static String ANY_URI_PATTERN="("+FILE_PATTERN+")|("+HTTP_PATTERN+")|("+HTTPS_PATTERN+")|("+CONTENT_PATTERN+")|("+ASSETS_PATTERN+
            ")|("+FILE_PATTERN+")|("+DRAWABLE_PATTERN+")";
    

    //图片缓存文件夹
    private static File cacheDirectory =null;
    /**
     * Filled by init and read by the display overloads. The rounded options are kept as a builder
     * so each rounded call can set its own corner displayer.
     */
    private static  DisplayImageOptions defaultOptions;
    private static DisplayImageOptions.Builder roundedOptionsBuilder;
    private static  DisplayImageOptions blurOptions;

    /**
     * Read by uriTransformation for the server address and by the rounded overloads for screen
     * density.
     */
    private static ImageLoaderOptions options;


    /**
     * <b>功能描述:</b><br> 初始化方法
     */
    public static void init(ImageLoaderOptions options) {
        ImageLoader.options=options;
        //图片文件名称生成策略
        Md5FileNameGenerator nameGenerator=new Md5FileNameGenerator();

        //图片加载配置
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(options.getApplication())
                .threadPoolSize(3)//设置加载线程数
                .writeDebugLogs()//启动日志打印
                .diskCacheFileNameGenerator(nameGenerator)//设置图片文件名称生成策略
                .tasksProcessingOrder(QueueProcessingType.LIFO)//设置线程队列优先级，这里设置为后进先出
                .diskCache(new BitmapFileCache(getCacheDirectory(options.getApplication()),nameGenerator))//设置缓存策略
                .build();

        //设置图片加载管理组件，并进行相应配置
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);

        //图片加载配置
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(options.getImageResOnLoading())//设置图片在下载期间显示的图片
                .showImageForEmptyUri(options.getImageResForEmptyUri())//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(options.getImageResOnFail())//设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)//设置图片以如何的编码方式显示
                .build();//构建完成

        //图片模糊处理选项
        blurOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(options.getImageResOnLoading())//设置图片在下载期间显示的图片
                .showImageForEmptyUri(options.getImageResForEmptyUri())//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(options.getImageResOnFail())//设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)//设置图片以如何的编码方式显示
                .displayer(new BlurDisplayProcessor(30))
                .build();//构建完成


        //图片加载配置
        roundedOptionsBuilder = new DisplayImageOptions.Builder()
                .showImageOnLoading(options.getImageResOnLoading())//设置图片在下载期间显示的图片
                .showImageForEmptyUri(options.getImageResForEmptyUri())//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(options.getImageResOnFail())//设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true);//设置图片以如何的编码方式显示

    }

    /**
     * <b>功能描述:</b><br> 获取缓存文件夹
     */
    public static File getCacheDirectory(Context context)
    {
        // The directory is looked up once and kept, so later calls return the first result
        // whatever context they pass.
        if (cacheDirectory==null)
        {
            cacheDirectory=StorageUtils.getCacheDirectory(context);
        }
        return cacheDirectory;
    }



    /**
     * <b>功能描述:</b><br> 清除所有的缓存(内存缓存和SD缓存)和队列中的图片加载/显示任务
     */
    public static void clear()
    {
        // Empties the disk cache first, then the in-memory cache.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }


    /**
     * 获取drawable中的资源文件uri
     * @param drawableId
     * @return
     */
    public  static String getImageUriDrawable(int drawableId) {
        return "drawable://"+drawableId;
    }

    /**
     * 获取assets中的资源文件uri
     * @param path
     * @return
     */
    public  static String getImageUriAssets(String path) {
        return "assets://"+path;
    }

    /**
     * 获取content中的资源文件uri
     * @param path
     * @return
     */
    public  static String getImageUriContent(String path) {
        return "content://"+path;
    }

    /**
     * 获取文件的uri
     * @param path
     * @return
     */
    public static String getImageUriFile(String path)
    {
        if (path==null)
        {
            return "";
        }else if (path.matches(ANY_URI_PATTERN))
        {
            return path;
        }
        if (!path.startsWith("file://"))
        {
            return "file://"+path;
        } else
        {
            return path;
        }
    }



    ///////////////设置图片的方式////////////////////////////////////////////////////////////

    /**
     * <b>功能描述:</b><br> 为Image填充图片 使用imageUrl并根据{@link  ImageQuality}填充图片
     *
     * @param uri             要加载的图片地址
     * @param imageView       要填充的View
     * @param imageQuality    图片质量
     */
    public static void displayImage(String uri, ImageView imageView, ImageQuality imageQuality)
    {
        displayImage(uri,imageView,imageQuality,null);
    }

    /**
     * <b>功能描述:</b><br> 为Image填充图片 使用imageUrl并根据{@link  ImageQuality}填充图片,并设置图片加载监听器
     *
     * @param uri             要加载的图片地址
     * @param imageView       要填充的View
     * @param imageQuality    图片质量
     * @param imageLoadListener   图片加载过程监听器
     */
    public static void displayImage(String uri, ImageView imageView, ImageQuality imageQuality,
                                    ImageLoadListener imageLoadListener)
    {
        // The rewritten URL passes through uriTransformation again with a null quality. By then it
        // is request-mode, a full URI or empty, so the second pass leaves it as is.
        String newUri=uriTransformation(uri,imageQuality);
        displayImage(newUri,imageView,imageLoadListener);
    }

    /**
     * <b>功能描述:</b><br> 为Image填充图片
     *
     * @param uri             要加载的图片地址
     * @param imageView       要填充的View
     */
    public static void displayImage(String uri, ImageView imageView)
    {
        displayImage(uri,imageView,(ImageLoadListener) null);
    }

    /**
     * <b>功能描述:</b><br> 为Image填充图片 同时添加监听器
     *
     * @param uri             要加载的图片地址
     * @param imageView       要填充的View
     * @param imageLoadListener   图片加载过程监听器
     */
    public static void displayImage(String uri, ImageView imageView, ImageLoadListener imageLoadListener)
    {
        try {
            // The tag holds the URI as this overload received it. A failure to set the tag is
            // ignored, so the load still goes ahead.
            imageView.setTag(R.id.imageViewURl,uri);//用于点击大图用获取
        }catch (Exception e)
        {

        }
        // Only the custom view is sized before the load. A "[w-h]" prefix in the file name gives
        // the height/width ratio; a missing or unreadable size yields 1023, which makes
        // setProportion drop back to no ratio. The view's quality comes from the URI's size
        // parameter, or ORIGINAL when there is none.
        if (imageView instanceof ImageLoaderView)
        {
            ImageLoaderView imageLoaderView=(ImageLoaderView)imageView;
            double proportion=ImageQuality.getPicturesProportion(uri);
            imageLoaderView.setProportion(proportion);
            imageLoaderView.setImageQuality(ImageQuality.getImageQuality(uri));
        }

        String newUri=uriTransformation(uri,null);
        // The listener is passed as both the loading listener and the progress listener, which
        // ImageLoadListener allows because it extends both interfaces.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(newUri, imageView, defaultOptions,imageLoadListener,imageLoadListener);
    }


    public static void displayImage(String uri, ImageView imageView,int pixel )
    {
        displayImage(uri,imageView,pixel,(ImageLoadListener) null);
    }

    public static void displayImage(String uri, ImageView imageView,int pixel,
                                    ImageQuality imageQuality)
    {
        displayImage(uri,imageView,pixel,imageQuality,null);
    }

    public static void displayImage(String uri, ImageView imageView,int pixel,
                                    ImageQuality imageQuality, ImageLoadListener imageLoadListener)
    {
        String newUri=uriTransformation(uri,imageQuality);
        displayImage(newUri,imageView,pixel,imageLoadListener);
    }

    public static void displayImage(String uri, ImageView imageView,int pixel,
                                     ImageLoadListener imageLoadListener)
    {
        try {
            imageView.setTag(R.id.imageViewURl,uri);//用于点击大图用获取
        }catch (Exception e)
        {

        }

        // Converts the dp radius to pixels, so corners look the same across screens: 8 at density
        // 2.0 gives 16.
        int cornerRadiusPixels=Math.round(pixel* options.getApplication().getResources().getDisplayMetrics().density);
        // The shared builder gets a new displayer on each call before build, so the previous
        // call's radius is replaced rather than carried over.
        roundedOptionsBuilder.displayer(new RoundedBitmapDisplayer(cornerRadiusPixels));

        DisplayImageOptions roundOptions=roundedOptionsBuilder.build();

        String newUri=uriTransformation(uri,null);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(newUri, imageView,roundOptions, imageLoadListener,imageLoadListener);
    }


    //////////模糊图片的填充方式//////////////////////////////////////
    /**
     * <b>功能描述:</b><br> 为Image填充图片
     *
     * @param uri             要加载的图片地址
     * @param imageView       要填充的View
     */
    public static void displayBlurImage(String uri,ImageView imageView)
    {
        displayBlurImage(uri,imageView,(ImageLoadListener) null);
    }

    /**
     * <b>功能描述:</b><br> 为Image填充图片 同时添加监听器
     *
     * @param uri             要加载的图片地址
     * @param imageView       要填充的View
     * @param imageLoadListener   图片加载过程监听器
     */
    public static void displayBlurImage(String uri,ImageView imageView,ImageLoadListener imageLoadListener)
    {

        try {
            imageView.setTag(R.id.imageViewURl,uri);//用于点击大图用获取
        }catch (Exception e)
        {

        }

        String newUri=uriTransformation(uri,null);
        // blurOptions differs from the default options only in its BlurDisplayProcessor with a
        // fixed radius of 30.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(newUri, imageView, blurOptions,imageLoadListener,imageLoadListener);
    }

    /**
     * <b>功能描述:</b><br> 为Image填充图片 使用imageUrl并根据{@link  ImageQuality}填充图片
     *
     * @param uri             要加载的图片地址
     * @param imageView       要填充的View
     * @param imageQuality    图片质量
     */
    public static void displayBlurImage(String uri,ImageView imageView,ImageQuality imageQuality)
    {
        displayBlurImage(uri,imageView,imageQuality,null);
    }

    /**
     * <b>功能描述:</b><br> 为Image填充图片 使用imageUrl并根据{@link  ImageQuality}填充图片,并设置图片加载监听器
     *
     * @param uri             要加载的图片地址
     * @param imageView       要填充的View
     * @param imageQuality    图片质量
     * @param imageLoadListener   图片加载过程监听器
     */
    public static void displayBlurImage(String uri,ImageView imageView,ImageQuality imageQuality
            ,ImageLoadListener imageLoadListener)
    {
        String newUri=uriTransformation(uri,imageQuality);
        // Uses the same two-pass rewriting as the displayImage quality overload: rewrite for the
        // given quality here, then a null-quality pass that leaves the result unchanged.
        displayBlurImage(newUri,imageView,imageLoadListener);
    }

    /**
     * <b>功能描述:</b><br> 为Image填充图片
     *
     * @param res             图片资源ID
     * @param imageView       要填充的View
     */
    public static void displayBlurImage(int res, ImageView imageView)
    {
        displayBlurImage(getImageUriDrawable(res),imageView);
    }

    /**
     * <b>功能描述:</b><br> 为Image填充图片 使用res并根据{@link  ImageQuality}填充图片
     *
     * @param res             图片资源ID
     * @param imageView       要填充的View
     * @param imageQuality    图片质量，但是资源文件并不涉及图片质量问题所以无用
     */
    public static void displayBlurImage(int res, ImageView imageView,ImageQuality imageQuality)
    {
        displayBlurImage(res,imageView);
    }



    /////////设置正常图片的填充方式//////////////////////////////////////
    /**
     * <b>功能描述:</b><br> 为Image填充图片
     *
     * @param res             图片资源ID
     * @param imageView       要填充的View
     */
    public static void displayImage(int res, ImageView imageView)
    {
        displayImage(getImageUriDrawable(res),imageView);
    }

    /**
     * <b>功能描述:</b><br> 为Image填充图片 使用res并根据{@link  ImageQuality}填充图片
     *
     * @param res             图片资源ID
     * @param imageView       要填充的View
     * @param imageQuality    图片质量，但是资源文件并不涉及图片质量问题所以无用
     */
    public static void displayImage(int res, ImageView imageView,ImageQuality imageQuality)
    {
        displayImage(res,imageView);
    }


    public static void displayImage(int res, ImageView imageView,int pixel)
    {
        displayImage(getImageUriDrawable(res),imageView,pixel);
    }

    public static void displayImage(int res, ImageView imageView,int pixel,ImageQuality imageQuality)
    {
        displayImage(res,imageView,pixel);
    }


    /////////转换地址的方式//////////////////////////////////////

    /**
     * <b>功能描述:</b><br> 转换为对应的地址,根据{@link  ImageLoaderOptions}的地址和{@link  ImageQuality}转换地址
     *
     * @param imageUrl            要加载的图片地址
     * @param imageQuality        图片质量
     * @return 转换后的图片地址
     */
    public static String uriTransformation(String imageUrl,ImageQuality imageQuality)
    {
        // Null or blank input gives the empty string.
        if (imageUrl==null||imageUrl.trim().isEmpty())
        {
            return "";
        }else
        {
            //解析uri地来源，若是http则判断地址规则
            if (ImageQuality.isRequestMode(imageUrl))
            {
                ImageQuality urlQuality=ImageQuality.getImageQuality(imageUrl);
                // A request-mode URL is kept when no quality is given or its size already equals
                // the given quality. Otherwise it is rebuilt against the configured server.
                if (imageQuality==null||imageQuality==urlQuality)
                {
                    return imageUrl;
                }else
                {
                    // Only the file name is kept from the old URL, so the rebuilt request points
                    // at the configured server whatever host the old URL named.
                    String address=options.getImageServerAddress();
                    String fileName=ImageQuality.getFileName(imageUrl);
                    imageUrl=ImageQuality.getImageAddress(address,fileName,imageQuality);
                }
            }else if (!imageUrl.matches(ANY_URI_PATTERN))
            {
                // A bare name becomes a request to the configured server: with server address A,
                // "a.jpg" and SMALL give "A?fileName=a.jpg&size=mini", and a null quality asks for
                // "size=original". A full URI of a supported scheme skips both branches and keeps
                // its form, whatever quality was asked for.
                imageUrl=ImageQuality.getImageAddress(options.getImageServerAddress(),imageUrl,imageQuality);
            }

            return imageUrl;
        }
    }
}
