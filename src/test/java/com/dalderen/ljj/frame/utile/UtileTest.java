/*
 * Checks frame's utility classes under Robolectric, with AppHost's server started once for the
 * class. MoneyCalculation takes strings or BigDecimals and returns text with two decimals, rounded
 * half up and formatted in the default locale. Arithmetic works on doubles but is expected to give
 * exact decimal results. Shared is written and read back by key, with defaults for missing keys.
 * DownloadRunnable fetches an image from the local server into a target file, passing through a
 * ".down" file beside it.
 */
package com.dalderen.ljj.frame.utile;

import com.dalderen.ljj.frame.model.view.bean.ChoiceDataBean;
import com.dalderen.ljj.nec.AppHost;
import com.dalderen.ljj.server.AppServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * frame's tools: money amounts to two places, exact decimal arithmetic, the Shared preferences
 * round trip, and DownloadRunnable fetching a picture from the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class UtileTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void moneyHasTwoPlacesRoundedHalfUp() {
        // Half up turns 2.345 into 2.35, where half-even would give 2.34.
        assertEquals("2.35", MoneyCalculation.toString(new BigDecimal("2.345")));
        assertEquals("3.00", MoneyCalculation.toString("3"));
        assertEquals("4.60", MoneyCalculation.add("1.2", "3.4"));
        // 10 − 3.25 = 6.75.
        assertEquals("6.75", MoneyCalculation.alsoNeedToPay("10", "3.25"));
        // 10 − 12.5 would be negative, so nothing is left to pay and the result stops at 0.00.
        assertEquals("0.00", MoneyCalculation.alsoNeedToPay("10", "12.5"));
        assertEquals("2.50", MoneyCalculation.min("3", "2.5"));
        // sums and products that end in half a cent round up from their exact value
        assertEquals("1.01", MoneyCalculation.add("1", "0.005"));
        assertEquals("1.01", MoneyCalculation.subtract("1.1", "0.095"));
        assertEquals("1.01", MoneyCalculation.multiply("0.201", "5"));
        // where the decimal separator is a comma
        Locale locale = Locale.getDefault();
        // The German locale uses a comma as its decimal separator, so the same amount is formatted
        // as "6,75".
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("6,75", MoneyCalculation.alsoNeedToPay("10", "3.25"));
        } finally {
            // Restores the locale even if the assertion fails, so later tests keep their
            // separator.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void arithmeticIsExactAndDividesToTheScale() throws Exception {
        // In plain double arithmetic, 0.1 + 0.2 is 0.30000000000000004, and the delta of 0 demands
        // the exact 0.3.
        assertEquals(0.3, Arithmetic.add(0.1, 0.2), 0);
        assertEquals(0.1, Arithmetic.subtract(1.0, 0.9), 0);
        assertEquals(3.3, Arithmetic.multiply(1.1, 3), 0);
        assertEquals(3.33, Arithmetic.divide(10, 3, 2), 0);
        // The double nearest 2.675 lies just below it, so rounding that binary value would give
        // 2.67; 2.68 is expected.
        assertEquals(2.68, Arithmetic.divide(2.675, 1, 2), 0);
        assertEquals("2.5", Arithmetic.toString(2.50));
        try {
            // A negative scale must throw the checked IllegalAccessException, which is why the
            // method declares throws Exception.
            Arithmetic.divide(1, 3, -1);
            fail();
        } catch (IllegalAccessException expected) {
        }
    }

    @Test
    public void sharedGivesBackWhatWasSaved() {
        ChoiceDataBean bean = new ChoiceDataBean();
        bean.setContext("Projector");
        Shared.save("bean", bean);
        Shared.save("count", 3);
        Shared.save("remembered", true);
        Shared.save("name", "NEC");
        assertEquals("Projector", Shared.get("bean", ChoiceDataBean.class).getContext());
        assertEquals(3, Shared.getInt("count"));
        assertTrue(Shared.getBoolean("remembered"));
        assertEquals("NEC", Shared.getString("name"));

        assertEquals("", Shared.getString("missing"));
        assertNull(Shared.get("missing", ChoiceDataBean.class));
        // Reading a plain string entry as a bean gives an object whose context is null, rather
        // than null or an exception.
        assertNull(Shared.get("name", ChoiceDataBean.class).getContext());
    }

    @Test
    public void downloadRunnableSavesThePictureThroughItsTemporaryFile() throws Exception {
        // The URL points at the local AppHost server on the port it actually bound.
        String servlet = "http://127.0.0.1:" + AppHost.server().getPort() + "/FilesService/servlet/DownloadImgServlet";
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb.png");
        File down = new File(file.getPath() + ".down");
        // A leftover ".down" file with stale bytes. After a successful download it must be gone,
        // and the target must hold only the picture's bytes.
        Files.write(down.toPath(), "stale part".getBytes());

        DownloadRunnable runnable = new DownloadRunnable(servlet + "?fileName=[400-300]projector_thumb.png&size=original",
                file.getPath());
        Thread thread = new Thread(runnable);
        thread.start();
        // Waits at most 10 s; if the thread is still running, the success check below fails
        // instead of hanging.
        thread.join(10000);
        assertTrue(runnable.isDownloadSuccess());
        assertFalse(down.exists());
        // The expected bytes come from the resource that the server returns for this request.
        try (InputStream picture = AppServer.class.getResourceAsStream("images/blue.png")) {
            assertArrayEquals(picture.readAllBytes(), Files.readAllBytes(file.toPath()));
        }

        File missing = new File(file.getParent(), "missing.png");
        DownloadRunnable failed = new DownloadRunnable(servlet + "?fileName=missing.png&size=original", missing.getPath());
        // Runs on the test thread, so the result is known as soon as run() returns.
        failed.run();
        assertFalse(failed.isDownloadSuccess());
        assertFalse(missing.exists());
        // A failed download leaves neither the target file nor its temporary ".down" file behind.
        assertFalse(new File(missing.getPath() + ".down").exists());
    }
}
