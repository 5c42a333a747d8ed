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

/** Plain GET requests to the server, and file uploads. */
public final class HttpClient {
    private HttpClient() {
    }

    /**
     * Fetches a URL and returns the reply as text. The cache arguments are accepted as the
     * callers pass them; every call goes to the server.
     */
    public static String request(Context context, String url, int cacheTime, boolean useCache,
            boolean noRetry) throws IOException {
        return new String(get(url), "UTF-8");
    }

    /** Fetches an image. */
    public static Bitmap download(Context context, String url) throws IOException {
        byte[] data = get(url);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** POSTs the files as multipart/form-data and returns the reply as text. */
    public static String upload(Context context, String url, FileUploadPart[] parts) throws IOException {
        String boundary = "----zhui" + System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            OutputStream out = connection.getOutputStream();
            for (FileUploadPart part : parts) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + part.fileName + "\"\r\nContent-Type: " + part.mimeType + "\r\n\r\n").getBytes("UTF-8"));
                out.write(part.data);
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            return new String(readAll(connection.getInputStream()), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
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
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
