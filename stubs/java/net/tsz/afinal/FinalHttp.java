/*
 * Stand-in for afinal's FinalHttp (afinal is on no package registry, and its own build sits on Apache
 * HttpClient, which Android no longer ships): posts forms and downloads files over HttpURLConnection on a
 * background thread and answers on the main thread. Only the members this project calls.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each request on a shared cached thread pool and posts the result to the main looper; a
 * status outside 2xx becomes an IOException passed to onFailure.
 */
public class FinalHttp {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private int timeout = 30000;

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void post(final String url, final AjaxParams params, final AjaxCallBack<String> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = open(url);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write((params == null ? "" : params.toFormBody()).getBytes("UTF-8"));
                    out.close();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    copy(read(connection), body);
                    succeed(callBack, body.toString("UTF-8"));
                } catch (IOException e) {
                    fail(callBack, e);
                }
            }
        });
    }

    public Object download(final String url, final String target, final AjaxCallBack<File> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(target);
                try {
                    InputStream in = read(open(url));
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    OutputStream out = new FileOutputStream(file);
                    copy(in, out);
                    out.close();
                    succeed(callBack, file);
                } catch (IOException e) {
                    file.delete();
                    fail(callBack, e);
                }
            }
        });
        // Always null in this stub, whereas afinal returns a handler that can stop the download.
        return null;
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }

    private static InputStream read(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code + " for " + connection.getURL());
        }
        return connection.getInputStream();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
    }

    private <T> void succeed(final AjaxCallBack<T> callBack, final T result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only onSuccess and onFailure are ever called here; afinal also reports onStart
                // and download progress through onLoading.
                callBack.onSuccess(result);
            }
        });
    }

    private <T> void fail(final AjaxCallBack<T> callBack, final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }
}
