/*
 * Two Robolectric tests against the shared server. One calls Http.getAdvertisement with a listener
 * that records the status and data in atomic references, and waits until the callback has run. The
 * other starts the app through AppHost.start with the image caches emptied, and checks from the
 * request log that the advertisement image was fetched.
 */
package com.dalderen.ljj.nec.controller.http;

import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.AppHost;
import com.dalderen.ljj.nec.controller.LoginActivity;
import com.dalderen.ljj.nec.controller.http.show.data.AdvertisementBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's requests reach the server that the setting names, and the answers come back on the
 * main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the tests so the server is set up before the first request.
        AppHost.server();
    }

    @Test
    public void advertisementComesFromTheServer() {
        // The login screen serves only as the context for the request.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AtomicReference<Status> status = new AtomicReference<>();
        AtomicReference<AdvertisementBean> bean = new AtomicReference<>();
        Http.getAdvertisement(activity, new OnSpecialPurposeShowDataListener<AdvertisementBean>() {
            @Override
            public void onShowData(Status s, String msg, AdvertisementBean data) {
                status.set(s);
                bean.set(data);
            }

            @Override
            public boolean onFailure(int code) {
                return false;
            }
        });
        // Polls until the listener has been called at all, then checks what it received.
        assertTrue(AppHost.waitFor(() -> status.get() != null));
        assertEquals(Status.SUCCESS_MSG, status.get());
        // The image name comes from the server's answer, not from the app.
        assertEquals("[750-1334]ad.png", bean.get().getImgUrl());
        // The advertisement endpoint's exact path must appear in the log.
        assertTrue(AppHost.server().getRequestLog().contains("/NEC-APP/app/adimgsinfo/getads"));
    }

    @Test
    public void startWithoutUserShowsTheAdThenLogin() {
        // Pictures shown by earlier tests would come from the image caches.
        ImageLoader.clear();
        // The log size before starting, so only requests made by this start are searched.
        int before = AppHost.server().getRequestLog().size();
        assertTrue(AppHost.start() instanceof LoginActivity);
        // True when any request since the start asked for the advertisement picture by file name.
        assertTrue(AppHost.server().getRequestLog().subList(before, AppHost.server().getRequestLog().size())
                .stream().anyMatch(line -> line.contains("fileName=[750-1334]ad.png")));
    }
}
