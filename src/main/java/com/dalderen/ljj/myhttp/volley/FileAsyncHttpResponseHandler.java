/*
 * Bridges the async-http upload client back into FastRequest, so uploads sent by HttpFiles are
 * parsed and delivered like ordinary Volley requests. Each callback rebuilds a Volley
 * NetworkResponse from the status, headers and body. It then calls the same request's
 * parseNetworkResponse and deliverResponse, or deliverError on failure. Upload progress updates
 * the Holder's dialog.
 */
package com.dalderen.ljj.myhttp.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalderen.ljj.mydialog.dialog.ProgressDialog;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

public class FileAsyncHttpResponseHandler extends AsyncHttpResponseHandler {

	private FastRequest fastRequest;

	public final static String TAG = "--FileAsyncHttpResponseHandler";

	public FileAsyncHttpResponseHandler(FastRequest fastRequest) {
		this.fastRequest = fastRequest;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
		Map<String, String> map = new HashMap<String, String>();
		for (Header header : headers) {
			map.put(header.getName(), header.getValue());
		}
		// Not-modified is false, so the body is always treated as fresh data.
		NetworkResponse networkResponse = new NetworkResponse(statusCode, binaryData, map, false);
		Response<Object> response = fastRequest.parseNetworkResponse(networkResponse);
		// A body that fails to parse is delivered as an error, as a failed request is.
		if (response.isSuccess()) {
			fastRequest.deliverResponse(response.result);
		} else {
			fastRequest.deliverError(response.error);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
		error.printStackTrace();
		Map<String, String> map = new HashMap<String, String>();
		if (headers != null) {
			for (Header header : headers) {
				map.put(header.getName(), header.getValue());
			}
		}
		NetworkResponse networkResponse = new NetworkResponse(statusCode, binaryData, map, false);
		// Wrapping the reply in a VolleyError sends it to the request's error listener with the
		// status, headers and body attached.
		fastRequest.deliverError(new VolleyError(networkResponse));
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
		ProgressDialog dialog = fastRequest.getHolder().getDialog();
		// a request may be sent without a progress dialog
		if (dialog != null) {
			// Shows a percentage with no decimals: 512 of 2048 bytes shows 25%. An unknown total,
			// zero or less, shows -1%.
			dialog.setProgressBar(String.format("%2.0f%%", totalSize > 0 ? bytesWritten * 1.0 / totalSize * 100 : -1));
		}
	}
}
