/*
 * Builds a URL-encoded form from the pairs, posts it on a background thread and reads the whole
 * reply as UTF-8 text. Every failure is logged and turned into a null result, which onPostExecute
 * passes on like any other answer.
 */
package com.briritia.tv.alb.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Posts name-value pairs as a form to a URL off the main thread, and hands the answer (null when
 * the request failed) to the listener, if there is one.
 */
public class HttpTask extends AsyncTask<Void, Void, String> {

    public interface Listener {
        void onResponse(String response);
    }

    private final Listener listener;
    private final String url;
    private final List<NameValuePair> pairs;
    /**
     * Passed to setUseCaches, deciding whether the connection may use cached responses.
     */
    private final boolean isCache;

    public HttpTask(Listener listener, Context context, String url, List<NameValuePair> pairs, boolean isCache) {
        this.listener = listener;
        this.url = url;
        this.pairs = pairs;
        this.isCache = isCache;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : pairs) {
                // Pairs are joined with '&' and each name and value is URL-encoded; for (q, "a b")
                // and (x, null) the body is q=a+b&x=.
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setUseCaches(isCache);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written and the stream closed before the reply is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // For an HTTP error status this throws, so the catch below turns it into null.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.d("HttpTask", "post to " + url + " failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        // Runs on the main thread after doInBackground.
        if (listener != null) listener.onResponse(response);
    }
}
