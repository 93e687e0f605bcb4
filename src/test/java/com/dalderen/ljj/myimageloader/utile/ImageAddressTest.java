package com.dalderen.ljj.myimageloader.utile;

import com.dalderen.ljj.nec.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * myimageloader: picture names become image server addresses of a quality (the server the
 * Application configured), and quality, name and size are read back from such an address.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageAddressTest {

    /**
     * Set once in startServer, because the port is known only after AppHost.server() runs.
     */
    private static String servlet;

    @BeforeClass
    public static void startServer() {
        servlet = "http://127.0.0.1:" + AppHost.server().getPort() + "/FilesService/servlet/DownloadImgServlet";
    }

    @Test
    public void uriTransformationAsksTheImageServerForTheQuality() {
        assertEquals(servlet + "?fileName=[400-300]thumb.png&size=mini",
                ImageLoader.uriTransformation("[400-300]thumb.png", ImageQuality.SMALL));
        // A null quality falls back to size=original.
        assertEquals(servlet + "?fileName=[400-300]thumb.png&size=original",
                ImageLoader.uriTransformation("[400-300]thumb.png", null));

        String banner = "http://images.example/Servlet?fileName=[750-420]c.png&size=banner";
        // assertSame: the very same string object comes back when its size already matches the
        // quality.
        assertSame(banner, ImageLoader.uriTransformation(banner, ImageQuality.BANNER));
        // The foreign host is replaced by the configured servlet; only the fileName is kept.
        assertEquals(servlet + "?fileName=[750-420]c.png&size=mini",
                ImageLoader.uriTransformation(banner, ImageQuality.SMALL));

        assertEquals("file:///sdcard/a.png", ImageLoader.uriTransformation("file:///sdcard/a.png", ImageQuality.SMALL));
        assertEquals("", ImageLoader.uriTransformation(" ", ImageQuality.SMALL));
    }

    @Test
    public void addressGivesQualityNameAndSize() {
        String url = ImageQuality.getImageAddress(servlet, "[400-300]thumb.png", ImageQuality.BANNER);
        assertSame(ImageQuality.BANNER, ImageQuality.getImageQuality(url));
        assertEquals("[400-300]thumb.png", ImageQuality.getFileName(url));
        assertArrayEquals(new int[]{400, 300}, ImageQuality.getPicturesWideHigh(url));
        // The proportion is high over wide: 300 / 400 = 0.75.
        assertEquals(0.75, ImageQuality.getPicturesProportion(url), 1e-9);

        String plain = ImageQuality.getImageAddress(servlet, "thumb.png", ImageQuality.SMALL);
        // A name without the [w-h] prefix reads as {0, 1}, and its proportion is the fixed 1023
        // rather than 1 / 0.
        assertArrayEquals(new int[]{0, 1}, ImageQuality.getPicturesWideHigh(plain));
        assertEquals(1023, ImageQuality.getPicturesProportion(plain), 0);
        // A size word that names no quality falls back to ORIGINAL.
        assertSame(ImageQuality.ORIGINAL, ImageQuality.getImageQuality(servlet + "?fileName=a.png&size=huge"));
    }
}
