/*
 * Exercises FastRequest and its helpers, mostly without a network round trip. Status maps server
 * status codes to string resources. getBody turns a request bean's non-empty fields, or put
 * parameters, into a URL-encoded form body. parseNetworkResponse followed by deliverResponse turns
 * a {status, msg, data} JSON envelope into a Status, a message and a bean or bean list, and hands
 * them to the listener. That listener writes into the status, msg and data fields, so each
 * assertion reads what the last delivery stored. The upload test sends through HttpFiles to the
 * AppHost server, then feeds FileAsyncHttpResponseHandler an HTML body and expects onFailure to be
 * called once.
 */
package com.dalderen.ljj.myhttp.volley;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dalderen.ljj.myhttp.R;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.myhttp.volley.show.data.BaseBean;
import com.dalderen.ljj.nec.AppHost;
import com.dalderen.ljj.nec.controller.http.HttpUrl;
import com.dalderen.ljj.nec.controller.http.request.data.PagingAccessDisplayListRequestBean;
import com.dalderen.ljj.nec.controller.http.show.data.AdvertisementBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * myhttp: the message of a server status, the form body FastRequest builds from a bean or from
 * parameters, how it reads the server's {status, msg, data} envelope, and multipart uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHttpTest {

    /**
     * Written by the envelope test's listener on each deliverResponse, so each check sees only the
     * latest delivery.
     */
    private Status status;
    private String msg;
    private Object data;

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void serverStatusGivesItsMessage() {
        // "0" and "7" name known statuses. "26" and the non-number "ok" both fall back to
        // R.string.unknown instead of throwing.
        assertEquals(R.string.success, Status.getStatusMsg("0"));
        assertEquals(R.string.param_invalid, Status.getStatusMsg("7"));
        assertEquals(R.string.unknown, Status.getStatusMsg("26"));
        assertEquals(R.string.unknown, Status.getStatusMsg("ok"));
    }

    @Test
    public void formBodyComesFromTheBeanOrTheParameters() throws Exception {
        PagingAccessDisplayListRequestBean bean = new PagingAccessDisplayListRequestBean();
        bean.setCurrentpage("0");
        bean.setSearchStr("NEC");
        bean.setMonitorSizeIdsStr("3,5");
        bean.setMonitorClassifyIdsStr("");
        FastRequest request = new FastRequest(new Holder().setUrl("http://127.0.0.1/displays")
                .setRequestData(bean), Object.class);
        // The empty monitorClassifyIdsStr does not appear, and the comma in "3,5" becomes %2C.
        // Comparing sets makes field order irrelevant.
        assertEquals(new HashSet<>(Arrays.asList("currentpage=0", "searchStr=NEC", "monitorSizeIdsStr=3%2C5")),
                parts(request.getBody()));

        // values are URL-encoded, so "&", "=", "+" and spaces stay inside their own field
        FastRequest params = new FastRequest(new Holder().setUrl("http://127.0.0.1/check")
                .putParam("mobile", "13800000000").putParam("password", "a&b=c+d e"), Object.class);
        // A space becomes %20 rather than "+", and a literal "+" becomes %2B.
        assertEquals(new HashSet<>(Arrays.asList("mobile=13800000000", "password=a%26b%3Dc%2Bd%20e")),
                parts(params.getBody()));

        // With neither bean nor parameters, the body is an empty array rather than null.
        assertEquals(0, new FastRequest(new Holder().setUrl("http://127.0.0.1/none"), Object.class).getBody().length);
    }

    @Test
    public void envelopeGivesStatusMessageAndBeans() {
        FastRequest request = new FastRequest(new Holder().setUrl("http://127.0.0.1/ads")
                .setOnShowDataListener(new OnSpecialPurposeShowDataListener<Object>() {
                    @Override
                    public void onShowData(Status s, String m, Object d) {
                        status = s;
                        msg = m;
                        data = d;
                    }

                    @Override
                    public boolean onFailure(int code) {
                        return true;
                    }
                }), AdvertisementBean.class);

        // The data object is mapped onto AdvertisementBean, the class passed to the constructor.
        Response<Object> one = request.parseNetworkResponse(
                response("{\"status\":0,\"msg\":\"操作成功\",\"data\":{\"imgUrl\":\"[750-1334]ad.png\"}}"));
        // parseNetworkResponse only builds the result; the listener fields change only once
        // deliverResponse runs.
        request.deliverResponse(one.result);
        assertSame(Status.SUCCESS_MSG, status);
        assertEquals("操作成功", msg);
        assertEquals("[750-1334]ad.png", ((AdvertisementBean) data).getImgUrl());

        Response<Object> list = request.parseNetworkResponse(
                response("{\"status\":2,\"msg\":\"none\",\"data\":[{\"imgUrl\":\"a.png\"},5,{\"imgUrl\":\"b.png\"}]}"));
        request.deliverResponse(list.result);
        assertSame(Status.NO_DATA_CN_MSG, status);
        assertEquals(2, ((List<?>) data).size());
        assertEquals("b.png", ((AdvertisementBean) ((List<?>) data).get(1)).getImgUrl());

        Response<Object> text = request.parseNetworkResponse(response("{\"status\":1,\"msg\":\"fail\",\"data\":\"x\"}"));
        // When data is a string, the result is the BaseBean envelope itself, holding the raw "x".
        // Nothing is delivered here, so the fields still hold the list case.
        assertEquals("x", ((BaseBean) text.result).getData());

        // A body that is not JSON yields an error Response instead of an exception.
        assertFalse(request.parseNetworkResponse(response("<html>Bad Gateway</html>")).isSuccess());
        assertTrue(one.isSuccess());
        // a status that names no Status is an error, as a missing one is
        assertFalse(request.parseNetworkResponse(response("{\"status\":26,\"msg\":\"new\",\"data\":null}")).isSuccess());
    }

    @Test
    public void uploadsSendAFileAddressAndFailOnAnUnreadableAnswer() throws IOException {
        // A three-byte file in the application cache directory serves as the picture to upload.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "one.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        OnePicture bean = new OnePicture();
        bean.setFiles("file://" + picture.getPath());
        // The count is taken first, so the check holds whatever the server already stores; the new
        // feedback lands at index `before`.
        int before = AppHost.server().getFeedbacks().size();
        HttpFiles.getInstance().add(new FastRequest(new Holder().setUrl(HttpUrl.SAVE_FEEDBACK).setRequestData(bean), Object.class));
        // The upload completes asynchronously, so the test polls the server until one more
        // feedback arrives.
        assertTrue(AppHost.waitFor(() -> AppHost.server().getFeedbacks().size() == before + 1));
        assertEquals(1, AppHost.server().getFeedbacks().get(before).getPictureCount());

        // A one-element array lets the anonymous listener count calls, since a captured local must
        // be effectively final.
        int[] failures = {0};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FastRequest upload = new FastRequest(new Holder().setUrl(HttpUrl.SAVE_FEEDBACK).setActivity(activity)
                .setOnShowDataListener(new OnSpecialPurposeShowDataListener<Object>() {
                    @Override
                    public void onShowData(Status s, String m, Object d) {
                    }

                    @Override
                    public boolean onFailure(int code) {
                        failures[0]++;
                        return true;
                    }
                }), Object.class);
        // HTTP 200 with an HTML body still has to reach onFailure exactly once, because the body
        // cannot be read as the envelope.
        new FileAsyncHttpResponseHandler(upload).onSuccess(200, new Header[0], "<html>Bad Gateway</html>".getBytes());
        assertEquals(1, failures[0]);
    }

    /**
     * A feedback whose one picture is a single file address.
     */
    public static class OnePicture {
        @File
        private String files;

        public String getContent() {
            return "one picture";
        }

        public String getFiles() {
            return files;
        }

        public void setFiles(String files) {
            this.files = files;
        }
    }

    /**
     * Wraps a JSON body as a 200 NetworkResponse with a UTF-8 JSON content type, so the Chinese
     * message in the envelope test decodes intact.
     */
    private static NetworkResponse response(String body) {
        return new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Type", "application/json;charset=UTF-8"), false);
    }

    /**
     * Splits a form body on "&" into its fields. An empty body gives a set holding one empty
     * string.
     */
    private static Set<String> parts(byte[] body) {
        return new HashSet<>(Arrays.asList(new String(body, StandardCharsets.UTF_8).split("&")));
    }
}
