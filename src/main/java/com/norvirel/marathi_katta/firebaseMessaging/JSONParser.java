/*
 * Builds a form-encoded string from the params. For any method other than "POST" it appends that
 * string to the URL as a query, and for "POST" it writes it as the request body. The whole
 * response is buffered in memory, decoded as UTF-8 and parsed as one JSON object. Network,
 * encoding and parse errors are printed and become a null result, and the finally block
 * disconnects any connection that was opened.
 */
package com.norvirel.marathi_katta.firebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a GET or POST request with form parameters and parses the JSON answer.
 */
public class JSONParser {

    /**
     * GET sends the params as a query string, POST as a form body. Returns null when the request
     * or the parse fails.
     */
    public JSONObject makeHttpRequest(String url, String method, HashMap<String, String> params) {
        HttpURLConnection connection = null;
        try {
            String form = encode(params);
            // The comparison is exact and case-sensitive: only the string "POST" sends a body.
            boolean post = method.equals("POST");
            // With no params the URL is left without a trailing "?".
            if (!post && form.length() > 0) {
                url = url + "?" + form;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // Connecting and reading each time out after 15 seconds; a timeout surfaces as an
            // IOException and gives a null result.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            // An HTTP error status makes getInputStream throw IOException, so an error body is
            // never parsed.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, and the > 0 test ends the loop there.
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            in.close();
            // A body that is a JSON array, or not an object, throws JSONException and gives null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String encode(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent as an empty value, so a key k mapped to null is encoded as
            // "k="; pairs follow HashMap iteration order, which is not defined.
            String value = entry.getValue() == null ? "" : entry.getValue();
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return form.toString();
    }
}
