// Stand-in for BlurKit of the Genius-Android library (net.qiujuer.genius), which is not served
// anywhere reachable: only the member the app calls, done as a plain box blur in Java.
package net.qiujuer.genius.app;

import android.graphics.Bitmap;

/**
 * <b>功能描述：</b><br> 图片模糊
 */
public class BlurKit {
    public static final String TAG = "--" + BlurKit.class.getSimpleName();

    /**
     * Box-blurs the bitmap, one horizontal and one vertical pass over (2 * radius + 1) pixels.
     *
     * @param original the bitmap to blur
     * @param radius   blur radius in pixels; below 1 nothing is blurred
     * @param reuse    true blurs into original when it is mutable; otherwise a copy is blurred
     * @return the blurred bitmap
     */
    public static Bitmap blur(Bitmap original, int radius, boolean reuse) {
        Bitmap bitmap;
        if (reuse && original.isMutable()) {
            bitmap = original;
        } else {
            Bitmap.Config config = original.getConfig() != null ? original.getConfig() : Bitmap.Config.ARGB_8888;
            bitmap = original.copy(config, true);
        }
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        boxPass(pixels, temp, w, h, radius, 1, w);
        boxPass(temp, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One running-sum pass along lines of length len; step moves along a line, lineStep to the next
     * line. Edge pixels are repeated past the borders.
     */
    private static void boxPass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        int div = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, len) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[start + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int add = in[start + clamp(i + radius + 1, len) * step];
                int remove = in[start + clamp(i - radius, len) * step];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
