/*
 * Downloads one URL with an HTTP GET into a temporary file whose name is the target path plus
 * .down. It renames that file to the target on success and deletes it on failure. isStarted is
 * true only while run executes and is volatile so other threads can poll it. isDownloadSuccess and
 * getRetry report the outcome afterwards, and retry counts every finished run whether it succeeded
 * or not.
 */
package com.dalderen.ljj.frame.utile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRunnable implements Runnable {

    private boolean downloadSuccess;
    public final static String TAG = "--DownloadRun";
    private String url;
    private String filePath;
    private int retry;
    private volatile boolean isStarted = false;

    public DownloadRunnable(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public boolean isDownloadSuccess() {
        return downloadSuccess;
    }

    @Override
    public void run() {
        isStarted = true;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            URL url = new URL(this.url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Five seconds to connect; a failure lands in the catch without setting
            // downloadSuccess.
            connection.setConnectTimeout(5000);
            // A server that stops sending mid-transfer fails the read instead of blocking forever.
            connection.setReadTimeout(5000);
            connection.setRequestMethod("GET");
            bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            File file = new File(filePath + ".down");
            // Removes a leftover partial file from an earlier attempt before writing.
            if (file.exists()) {
                file.delete();
            }
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            int length = 0;
            byte[] bytes = new byte[8096];
            // read returns -1 at end of stream; each chunk is flushed straight to the file.
            while ((length = bufferedInputStream.read(bytes)) != -1) {
                bufferedOutputStream.write(bytes, 0, length);
                bufferedOutputStream.flush();
            }
            downloadSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed before the rename below, so the .down file is complete on
            // disk when it is moved.
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            isStarted = false;

            // Success moves the finished .down file onto the target path; any other outcome
            // removes the partial file.
            if (downloadSuccess) {
                File oldFile = new File(filePath + ".down");
                File newFile = new File(filePath);
                oldFile.renameTo(newFile);
            } else {
                File file = new File(filePath + ".down");
                if (file.exists()) {
                    file.delete();
                }
            }
            // Runs in finally, so it counts exceptions as well as successes.
            ++retry;
        }
    }

    public boolean isStarted() {
        return isStarted;
    }

    public int getRetry() {
        return retry;
    }
}
