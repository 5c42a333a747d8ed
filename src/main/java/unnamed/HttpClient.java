/*
 * Wraps HttpURLConnection for every network call. get() fetches raw bytes for request() and
 * download(), while post() and both upload() variants write a body and then read the answer
 * through reply(). Any status other than 200 becomes an IOException naming the code and URL. Text
 * is decoded as UTF-8, and each connection is disconnected in a finally block. Only get() sets
 * timeouts, so the POST paths use the connection defaults.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain GET requests to the server, form POSTs and file uploads. */
public final class HttpClient {
    private HttpClient() {
    }

    /**
     * Fetches a URL and returns the reply as text. The cache arguments are accepted as the
     * callers pass them; every call goes to the server.
     */
    public static String request(Context context, String url, int cacheTime, boolean useCache,
            boolean noRetry) throws IOException {
        // None of the context or the three flags reaches get(). A non-200 status or a timeout
        // reaches the caller as IOException.
        return new String(get(url), "UTF-8");
    }

    /** POSTs the fields, "name=value&..." with encoded values, as a form; returns the reply. */
    public static String post(Context context, String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // With setDoOutput set and no method chosen, HttpURLConnection sends a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try {
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            // The body stream is closed before reply(), so the whole form is written before the
            // status is read.
            return reply(connection, url);
        } finally {
            connection.disconnect();
        }
    }

    /** Fetches an image. */
    public static Bitmap download(Context context, String url) throws IOException {
        byte[] data = get(url);
        // decodeByteArray returns null for bytes that are not an image. ImageLoader checks for
        // that null.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** POSTs the files as multipart/form-data and returns the reply as text. */
    public static String upload(Context context, String url, FileUploadPart[] parts) throws IOException {
        // Each part opens with two dashes plus the boundary. The body ends with two dashes, the
        // boundary and two more dashes.
        String boundary = "----zhui" + System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            OutputStream out = connection.getOutputStream();
            for (FileUploadPart part : parts) {
                // Every part uses the field name file, so the server receives repeated file fields
                // in array order.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + part.fileName + "\"\r\nContent-Type: " + part.mimeType + "\r\n\r\n").getBytes("UTF-8"));
                out.write(part.data);
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The closing delimiter marks the end of the last part.
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            return reply(connection, url);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * POSTs the files to url?params as multipart/form-data, showing in the item of the photo list
     * how much is sent, and returns the reply as text. A part without bytes sends the file at its
     * path.
     */
    public static String upload(Context context, String url, String params, FileUploadPart[] parts,
            final android.os.Handler handler, final PhotoList list, PhotoItem item) throws IOException {
        String boundary = "----zhui" + System.currentTimeMillis();
        // params is appended as given after a question mark, so the caller passes it already
        // encoded and without its own question mark.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + params).openConnection();
        connection.setDoOutput(true);
        // Chunked streaming hands each write to the connection instead of buffering the whole
        // body. Because of that, the progress below follows bytes actually written.
        connection.setChunkedStreamingMode(8192);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // A single Runnable is reused for every chunk. It runs on the handler's thread and only
        // refreshes the list, which reads item.progress.
        Runnable refresh = new Runnable() {
            public void run() {
                list.notifyDataSetChanged();
            }
        };
        try {
            OutputStream out = connection.getOutputStream();
            for (FileUploadPart part : parts) {
                // A part with null data is read whole from its path into memory before any of it
                // is sent.
                byte[] data = part.data != null ? part.data : readAll(new java.io.FileInputStream(part.path));
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + part.fileName + "\"\r\nContent-Type: " + part.mimeType + "\r\n\r\n").getBytes("UTF-8"));
                for (int done = 0; done < data.length; done += 8192) {
                    out.write(data, done, Math.min(8192, data.length - done));
                    // Progress tops out at 99, never 100, here. For 20000 bytes, the chunks end at
                    // 8192, 16384 and 20000, giving 40, 81 and 99. The long multiply keeps files
                    // over about 21 MB from overflowing. An empty file skips the loop, so no
                    // division by zero happens.
                    item.progress = (int) ((done + Math.min(8192, data.length - done)) * 99L / data.length);
                    handler.post(refresh);
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            // reply() gets the URL without params, so an error message omits the query.
            return reply(connection, url);
        } finally {
            connection.disconnect();
        }
    }

    /** The reply of a sent request as text; a status other than OK throws. */
    private static String reply(HttpURLConnection connection, String url) throws IOException {
        // getResponseCode waits for the server's status, so it fails here if the request could not
        // be completed.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
        }
        return new String(readAll(connection.getInputStream()), "UTF-8");
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows 15 seconds to connect and 30 seconds between reads.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The loop stops at -1, the end of the stream. With a non-empty buffer, read never returns
        // 0.
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        // The stream the caller passed in is closed here, so callers must not read it afterwards.
        in.close();
        return out.toByteArray();
    }
}
