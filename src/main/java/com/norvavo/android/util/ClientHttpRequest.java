package com.norvavo.android.util;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A multipart/form-data POST of files to a URL.
 */
public class ClientHttpRequest {
    private final HttpURLConnection connection;
    private final String boundary = "----" + Strings.randomString();
    private final DataOutputStream out;

    public ClientHttpRequest(String url) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        out = new DataOutputStream(connection.getOutputStream());
    }

    /** Adds a file part; a null mime type is sent as application/octet-stream. The stream is closed. */
    public void setParameter(String name, String filename, InputStream data, String mime) throws IOException {
        out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name
                + "\"; filename=\"" + filename + "\"\r\nContent-Type: "
                + (mime == null ? "application/octet-stream" : mime) + "\r\n\r\n");
        try {
            Files.copyStream(data, out);
        } finally {
            data.close();
        }
        out.writeBytes("\r\n");
    }

    /** Sends the request; an HTTP error status throws IOException. */
    public void post() throws IOException {
        out.writeBytes("--" + boundary + "--\r\n");
        out.close();
        connection.getInputStream().close();
    }
}
