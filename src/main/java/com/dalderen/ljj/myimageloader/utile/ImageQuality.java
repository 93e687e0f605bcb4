/*
 * Image size levels shared with the server. Each level carries the string used in a URL's "size="
 * parameter and in cache file suffixes. The static helpers read request-mode URLs of the form
 * "address?fileName=name&size=level", along with an optional "[width-height]" prefix in the file
 * name that gives a height/width ratio. BitmapFileCache.get walks the constants in declaration
 * order when falling back to other files.
 */
package com.dalderen.ljj.myimageloader.utile;

/**
 * <b>图片质量</b><br>
 * <b>对应后台</b><br>
 */

public enum ImageQuality {
    /**
     * 小图
     */
    SMALL("mini"),
    /**
     * 大图
     */
    BANNER("banner"),
    /**
     *原图
     */
    ORIGINAL("original");
    private String quality;
    public String getQuality()
    {
        return this.quality;
    }
    ImageQuality(String quality)
    {
        this.quality=quality;
    }
    @Override
    public String toString() {
        return getQuality();
    }

    /**
     * <b>功能描述:</b><br> 判断是否是请求模式
     * @param imageUrl    图片地址
     */
    public static boolean isRequestMode(String imageUrl)
    {
        // Both markers must appear: "A?size=mini&fileName=x" lacks "?fileName=" and is not request
        // mode.
        return imageUrl.contains("?fileName=")&&imageUrl.contains("&size=");
    }

    /**
     * <b>功能描述:</b><br> 根据 网址，文件名称，以及图片质量，转换成请求的图片地址
     * @param imageAddress  网址
     * @param fileName   文件名
     * @param imageQuality  图片质量，{@link ImageQuality}
     * @return  请求的图片地址
     */
    public static String getImageAddress(String imageAddress,String fileName,
                                         ImageQuality imageQuality)
    {
        if (imageQuality==null)
        {
            // A null quality asks for the original. Address A, name "x.jpg" and BANNER give
            // "A?fileName=x.jpg&size=banner".
            imageQuality=ORIGINAL;
        }
        return imageAddress+"?fileName="+fileName+"&size="+imageQuality.getQuality();
    }

    /**
     * <b>功能描述:</b><br> 根据图片地址获取图片质量
     * @param imageUrl    图片地址
     */
    public static ImageQuality getImageQuality(String imageUrl)
    {
        if (isRequestMode(imageUrl))
        {
            String[] arry=imageUrl.split("&");
            for (String s:arry)
            {
                int index= s.indexOf("size=");
                if (index!=-1)
                {
                    // The stripped value, such as "banner" from "size=banner", is looked up again
                    // through the else branch.
                    return getImageQuality(s.replace("size=",""));
                }
            }
        }else
        {
            ImageQuality[] values=ImageQuality.values();
            for (ImageQuality value:values)
            {
                if (value.getQuality().equals(imageUrl))
                {
                    return value;
                }
            }
        }

        // Unknown names, and URLs without a size, fall back to ORIGINAL.
        return ORIGINAL;
    }

    /**
     * <b>功能描述:</b><br> 根据图片地址获取图片名称
     * @param imageUrl    图片地址
     * @return  图片名称
     */
    public static String getFileName(String imageUrl)
    {
        if (isRequestMode(imageUrl))
        {
            // Turning "?" into "&" makes the file name its own part: "A?fileName=x.jpg&size=mini"
            // splits into "A", "fileName=x.jpg" and "size=mini".
            String temp=imageUrl.replace("?","&");
            String[] arry=temp.split("&");
            for (String s:arry)
            {
                int index= s.indexOf("fileName=");
                if (index!=-1)
                {
                    return s.replace("fileName=","");
                }
            }
        }
        return null;
    }

    /**
     * <b>功能描述:</b><br> 获取图片比例（最完美的图片，原图），例：高/宽
     * @param imageUrl    图片地址
     * @return  图片宽高比，若获取图片宽失败则返回非法值1023
     */
    public static double getPicturesProportion(String imageUrl)
    {
        int[] widthHeight=getPicturesWideHigh(imageUrl);
        return getPicturesProportion(widthHeight);
    }

    /**
     * <b>功能描述:</b><br> 获取图片比例（最完美的图片，原图），例：高/宽
     * @param widthHeight    图片宽高
     * @return  图片宽高比，宽为0时返回非法值1023
     */
    public static double getPicturesProportion(int[] widthHeight)
    {
        // Width is checked first, so {0,1}, the default for an unreadable size, gives 1023. A zero
        // height gives 0, which ImageLoaderView treats as no ratio.
        if (widthHeight[0]==0)
        {
            return 1023;
        }else if (widthHeight[1]==0)
        {
            return 0;
        }else
        {
            return widthHeight[1]/(double)(widthHeight[0]);
        }
    }


    /**
     * <b>功能描述:</b><br> 获取图片宽高（最完美的图片，原图）
     * @param imageUrl    图片地址
     * @return  图片宽高,默认返回数组为{0,1}
     */
    public static int[] getPicturesWideHigh(String imageUrl)
    {
        // {0,1} is returned whenever no size can be read, and getPicturesProportion turns it into
        // 1023.
        int[] num={0,1};
        if (isRequestMode(imageUrl))
        {
            //这种格式支持宽高根据文件名分析讲到，例如[100-200]多义词句子.jpg
            imageUrl=imageUrl.replace("?","&");
            String[] arry=imageUrl.split("&");
            for (String s:arry)
            {
                int index= s.indexOf("fileName=");
                if (index!=-1)
                {
                    String temp=s.replace("fileName=","");
                    return getPicturesWideHigh(temp);
                }
            }

        }else
        {
            // "[100-200]a.jpg" splits into "[100-200" and "a.jpg", giving width 100, height 200
            // and a ratio of 2.0. A name with a second "]" gives more than two parts and keeps the
            // default.
            String[] split=imageUrl.split("\\]");
            if (split.length==2&&split[0].contains("["))
            {
                String[] nums=split[0].replace("[","").split("-");
                // A non-number or a missing height part throws, and the default is kept.
                try {
                    int w=Integer.parseInt(nums[0]);
                    int h=Integer.parseInt(nums[1]);
                    num[0]=w;
                    num[1]=h;
                }catch (Exception e)
                {

                }
            }
        }

        return num;
    }
}
