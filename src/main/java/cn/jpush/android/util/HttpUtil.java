/*
 * Sends HTTP requests: GET fetches of a string or of raw bytes, each with its own retry loop, and
 * a signed, gzip-compressed JSON POST whose HTTP status is mapped to a small integer result.
 * Header names and values, the charset, the request method and the sentinel result strings all
 * come from the strings table, which the static initializer fills at class load before any method
 * can run. fetchString and downloadOnce open a direct connection, read the body and close stream
 * and connection in finally before any retry, and downloadBytes wraps downloadOnce in a second
 * loop. postJson goes through openConnection, which can route over an HTTP proxy on non-Wi-Fi
 * networks, and isEmptyResponse recognises the sentinels that fetchString returns on failure.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONObject;

public final class HttpUtil {

    /**
     * Holds 46 slots, filled in index order 0 to 45 by the static initializer; methods read fixed
     * slots as header names and values, the charset, the request method, log text and sentinel
     * results, so renumbering a slot changes every call site that uses it.
     */
    private static final String[] strings = new String[46];

    /**
     * Makes up to four calls to downloadOnce and returns the first non-null byte array, or null
     * after the fourth failure; each call itself makes up to five attempts, so at most twenty
     * requests are sent in all.
     */
    public static byte[] downloadBytes(String url, int connectTimeoutSec, long readTimeoutMillis, int maxSize) {
        // Counts finished downloadOnce calls; the loop stops at 4 even if every call fails.
        int count = 0;

        byte[] bytes = null;
        while(count < 4) {
            // Passes retries 5 and a 5000 ms base interval, so one call can sleep 5000, 10000,
            // 15000 and 20000 ms between its five attempts, 50 s in all before it returns null.
            bytes = downloadOnce(url, 5, 5000);
            if(bytes != null) {
                return bytes;
            } else {
                count++;
            }
        }

        // Reached only after four null results, so this returns null.
        return bytes;
    }

    /**
     * Returns true for null or "", or for an exact match with strings[0], [1], [2] or [3];
     * fetchString returns strings[0], [2] or [3] on its failure paths, so a caller can test a
     * fetchString result with this one check.
     */
    public static boolean isEmptyResponse(String s) {
        return TextUtils.isEmpty(s) || s.equals(strings[0]) || s.equals(strings[2]) || s.equals(strings[1]) || s.equals(strings[3]);
    }

    /**
     * Applies the shared request settings to a connection that has not yet connected;
     * HttpURLConnection throws IllegalStateException if request properties are set after the
     * connection is made, so call this before any read or write.
     */
    public static void configureConnection(HttpURLConnection connection, boolean isPost) {
        if (connection == null) {
            Logger.error();
        }
        // Only a POST needs an output stream and a method change; GET is the HttpURLConnection
        // default, so the GET path leaves both as they are.
        if (isPost) {
            try {
                connection.setDoOutput(true);
                connection.setDoInput(true);
                // A ProtocolException here is printed and the other settings are still applied, so
                // the connection keeps its previous method.
                connection.setRequestMethod(strings[6]);
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
        }
        // Caching is turned off for both methods, so every request reaches the server.
        connection.setUseCaches(false);
        // Sets two fixed headers from the table; strings[4] is also used as the charset for body
        // encoding elsewhere in this class.
        connection.setRequestProperty(strings[8], strings[7]);
        connection.setRequestProperty(strings[5], strings[4]);
        // Connect and read timeouts are both 30000 ms.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30 * 1000);
    }

    /**
     * Builds a connection for urlStr, using an HTTP proxy only when the permission check passes,
     * the active network is not Wi-Fi and its extra info matches one of three table strings; any
     * other case gets a direct connection, and null is returned if the URL is malformed or opening
     * fails.
     */
    private static HttpURLConnection openConnection(Context context, String urlStr) {
        try {
            URL url = new URL(urlStr);
            // Compares the package manager result with PERMISSION_GRANTED for the permission named
            // by strings[41], so the network query below runs only when the app holds that
            // permission.
            boolean isAccessNetworkStateGranted = (PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(strings[41], context.getPackageName()));
            if (isAccessNetworkStateGranted) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(strings[44]);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A null NetworkInfo (no active network) or a Wi-Fi type skips the proxy branch
                // and falls through to a direct connection.
                if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                    String apn = networkInfo.getExtraInfo();
                    // getExtraInfo can return null, which is checked before any comparison; only
                    // an exact match with strings[42], strings[43] or strings[40] selects the
                    // proxy.
                    if (apn != null && (apn.equals(strings[42]) || apn.equals(strings[43]) || apn.equals(strings[40]))) {
                        // The proxy host comes from strings[45] and the port is fixed at 80.
                        final InetSocketAddress socketMproxy = new InetSocketAddress(strings[45], 80);
                        return (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, socketMproxy));
                    }
                }
            }

            // openConnection only creates the connection object; no network traffic happens until
            // a caller reads, writes or asks for the status.
            return (HttpURLConnection) url.openConnection();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers receive null here.
        return null;
    }

    /**
     * Fetches input by GET and returns the body decoded with the strings[4] charset on a 200
     * response, retrying after exceptions or missing streams up to five attempts in all, and
     * returning the strings[2] sentinel once all five fail; the retries argument is not read, and
     * interval is the fixed pause between attempts.
     */
    public static String fetchString(String input, int retries, long interval) {
        new StringBuilder(strings[20]).append(input);
        Logger.verbose();

        // An interval outside 200 to 60000 ms becomes 2000 ms; for example 100 becomes 2000 while
        // 5000 is kept.
        if(interval < 200 || interval > 60 * 1000){
            interval = 2000;
        }
        int c = 0;
        InputStream is = null;
        HttpURLConnection connection = null;
        String string = null;

        // Each pass makes one attempt; the loop ends only by a return, either with a body or with
        // the sentinel after the fifth failure.
        while(true){
            try{
                // attempt connection
                connection = (HttpURLConnection) new URL(input).openConnection();

                // Both header settings go on a fresh connection before getInputStream connects it,
                // as HttpURLConnection requires.
                connection.addRequestProperty(strings[11], strings[10]);
                connection.setRequestProperty(strings[9], strings[14]);

                // examine response
                is = connection.getInputStream();
                // getInputStream throws an IOException for a 4xx or 5xx status, so such responses
                // reach the catch blocks and count as failed attempts instead of reaching this
                // status check.
                int status = connection.getResponseCode();

                // Only a 200 with a non-null stream gets a result; any other status falls through
                // to the retry count.
                if(status == HttpURLConnection.HTTP_OK && is != null){
                    // read response into string
                    String body = new String(StreamUtils.readBytes(is), strings[4]);

                    if(status >= 200 && status < 300){
                        string = body;
                    } else if(status >= 400 && status < 500){
                        if(HttpURLConnection.HTTP_BAD_REQUEST == status) {
                            new StringBuilder(strings[25]).append(input);
                            Logger.verbose();
                            string = strings[3];
                        } else if(HttpURLConnection.HTTP_UNAUTHORIZED == status) {
                            new StringBuilder(strings[23]).append(input);
                            Logger.verbose();
                            string = strings[0];
                        } else if(HttpURLConnection.HTTP_NOT_FOUND == status) {
                            new StringBuilder(strings[12]).append(input);
                            Logger.verbose();
                            string = strings[0];
                        } else if(HttpURLConnection.HTTP_NOT_ACCEPTABLE == status) {
                            new StringBuilder(strings[21]).append(input);
                            Logger.verbose();
                            string = strings[0];
                        } else if(HttpURLConnection.HTTP_CLIENT_TIMEOUT == status) {
                            new StringBuilder(strings[26]).append(input);
                            Logger.verbose();
                            string = strings[0];
                        } else if(HttpURLConnection.HTTP_CONFLICT == status) {
                            new StringBuilder(strings[24]).append(input);
                            Logger.verbose();
                            string = strings[0];
                        }
                    } else if(status >= 500 && status < 600){
                        new StringBuilder(strings[27]).append(status).append(strings[15]).append(input);
                        Logger.verbose();
                        string = strings[0];
                    } else{
                        new StringBuilder(strings[18]).append(status).append(strings[15]).append(input);
                        Logger.verbose();
                        string = strings[0];
                    }

                    // Returning inside try still runs the finally block, so the stream and
                    // connection are closed before the caller gets the string.
                    return string;
                }
            } catch (SSLPeerUnverifiedException e) {
                // A failed certificate check is logged and counted as a failed attempt, so it is
                // retried like any other error.
                Logger.error(strings[17], strings[13]);
            } catch(AssertionError e) {
                new StringBuilder(strings[22]).append(e.toString());
                Logger.error();
            } catch(Exception e){
                // Any other exception, including a malformed URL, is logged and the loop goes on
                // to the retry count.
                Logger.exception();
            } finally {
                // cleanup
                if(is != null) {
                    try {
                        // ensure underlying stream connection is closed
                        is.close();
                    } catch(IOException ioe){
                        ioe.printStackTrace();
                    }
                }
                // Disconnecting after every attempt means each retry opens a new connection from
                // scratch.
                if(connection != null) {
                    connection.disconnect();
                }
            }

            // no input stream, no 200 result code or a failed request: at most 5 tries
            if(++c >= 5) {
                // The counter is checked before sleeping, so five failures cause only four sleeps;
                // with the default 2000 ms interval that is 8 s of waiting before strings[2] is
                // returned.
                return strings[2];
            }

            // wait and then try again
            try {
                // An interrupt is swallowed and the next attempt starts at once, so an interrupted
                // thread keeps retrying.
                Thread.sleep(interval);
            } catch (InterruptedException ie){}
        }
    }

    /**
     * POSTs json to the server URL from ReportCache.getServerUrl(2), gzip-compressed and signed,
     * and returns a code: -1 for a non-HTTP URL or a failure while reading the response, -2 for
     * empty json, -3 when no signature or encoded token is produced, -4 when the body cannot be
     * written, 200, 401, 404 or 429 as received, 500 for any other 5xx, and -5 for every other
     * status.
     */
    public static int postJson(Context context, JSONObject json, boolean auth) {
        String uriStr = ReportCache.getServerUrl(2);

        // URLUtil.isHttpUrl accepts only URLs that start with the plain http scheme, so an https
        // address also returns -1 here.
        if (!URLUtil.isHttpUrl(uriStr)) {
            Logger.error();
            return -1;
        }

        HttpURLConnection connection = null;
        InputStream is = null;

        // The proxy choice in openConnection is made from the current network at the time of this
        // call.
        connection = openConnection(context, uriStr);

        connection.setConnectTimeout(30 * 1000);
        connection.setReadTimeout(30 * 1000);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        try {
            connection.setRequestMethod(strings[6]);
        } catch (ProtocolException e) {
            e.printStackTrace();
        }

        // A null json becomes "", which the emptiness check below turns into -2 before any request
        // is sent.
        final String jsonStr = (null != json) ? json.toString() : "";
        if (StringUtils.isEmpty(jsonStr)) {
            Logger.verbose();
            return -2;
        }

        // Header setup and signing run only when openConnection gave a connection; otherwise ready
        // stays false and the method returns -3.
        boolean ready = (null != connection);
        if (ready) {
            connection.setRequestProperty(strings[32], strings[28]);
            connection.setRequestProperty(strings[9], strings[31]);
            connection.setRequestProperty(strings[34], strings[31]);
            connection.setRequestProperty(strings[39], PushUtil.getAppKey(context));

            String authTokenString = null;
            String tokenToString = null;
            if (jsonStr == null) {
                authTokenString = ReportCache.getAuthToken();
            } else {
                // The signature is computed over the exact JSON text that is later compressed and
                // sent, so the payload must not be changed after this line.
                authTokenString = ReportCache.signPayload(jsonStr, 2);
            }
            // Both the signature and its encoded form must be non-empty; the header value is
            // strings[29] followed by the encoded token, and a second header carries the
            // strings[4] value.
            if (!StringUtils.isEmpty(authTokenString) && !StringUtils.isEmpty(tokenToString = ReportCache.encode(authTokenString))) {
                connection.setRequestProperty(strings[35], strings[29] + tokenToString);
                connection.setRequestProperty(strings[36], strings[4]);
            } else {
                Logger.verbose();
                ready = false;
            }
        } else {
            Logger.error();
        }
        // Signing failures and a missing connection both end here with -3, before any body is
        // written.
        if (!ready) {
            Logger.verbose();
            return -3;
        }

        ByteArrayOutputStream baos = null;
        GZIPOutputStream gzos = null;
        OutputStream os = null;

        try {
            // The JSON is encoded with the strings[4] charset; an unsupported name throws
            // UnsupportedEncodingException, which gives -4.
            final byte[] jsonBytes = jsonStr.getBytes(strings[4]);
            baos = new ByteArrayOutputStream();
            gzos = new GZIPOutputStream(baos);
            gzos.write(jsonBytes);
            // Closing the GZIP stream writes its final block and trailer into baos; taking the
            // bytes before this would produce a truncated, unreadable body.
            gzos.close();
            final byte[] jsonGzipBytes = baos.toByteArray();


            baos.close();
            // The length header holds the size of the compressed bytes, not of the JSON text, and
            // must be set before getOutputStream connects the request.
            connection.setRequestProperty(strings[33], String.valueOf(jsonGzipBytes.length));
            // Any IOException from connecting or writing returns -4 without reading a status.
            os = connection.getOutputStream();
            os.write(jsonGzipBytes);

            os.flush();
            os.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return -4;
        } catch (IOException e) {
            e.printStackTrace();
            return -4;
        }

        try {
            // A status of 400 or more is read through getErrorStream, since getInputStream would
            // throw for it; the stream is only closed in finally and its body is never read.
            int status = connection.getResponseCode();
            is = status < 400 ? connection.getInputStream() : connection.getErrorStream();

            new StringBuilder(strings[30]).append(status);
            Logger.verbose();

            // 200, 401, 404 and 429 are passed through unchanged so callers can tell success, an
            // auth failure, a missing endpoint and rate limiting apart.
            switch (status) {
                case HttpURLConnection.HTTP_OK:
                    return HttpURLConnection.HTTP_OK;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    Logger.warn();
                    return HttpURLConnection.HTTP_UNAUTHORIZED;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    return HttpURLConnection.HTTP_NOT_FOUND;
                case 429:
                    return 429;
                default:
                    // Integer division groups the remaining codes by hundreds: 503 gives 5 and
                    // returns 500, while 302 gives 3 and returns -5.
                    switch (status / 100) {
                        case 5:
                            return 500;
                        default:
                            return -5;
                    }
            }
        } catch (ProtocolException e) {
            new StringBuilder(strings[37]).append(e.getMessage());
            Logger.error();
        } catch (IOException e) {
            new StringBuilder(strings[38]).append(e.getMessage());
            Logger.error();
        } catch (AssertionError e) {
            new StringBuilder(strings[22]).append(e.toString());
            Logger.error();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Reached only after one of the catch blocks above, so a failure while reading the
        // response returns -1, the same code as a non-HTTP URL.
        return -1;
    }

    // Decodes the obfuscated string table.
    static {
        // Each round takes one encoded string, XORs every character with a key picked by its
        // position, interns the result and stores it in strings[slot]; state starts at -1, so the
        // default case fills slot 0 and cases 0 to 44 fill slots 1 to 45, 46 stores in all,
        // matching the array size.
        String encoded = "";
        int state = -1;
        int slot = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            // Sets whether the first character is processed before any length check; later
            // characters are reached through the pos loop below.
            boolean decode = length <= 1;
            while (true) {
                if (decode) {
                    int keyIndex = pos;
                    while (true) {
                        char c = chars[pos];
                        int key;
                        // The key repeats every five positions; for example, position 7 gives 7 %
                        // 5 = 2 and uses key 121.
                        switch (keyIndex % 5) {
                            case 0:
                                key = 76;
                                break;
                            case 1:
                                key = 102;
                                break;
                            case 2:
                                key = 121;
                                break;
                            case 3:
                                key = 106;
                                break;
                            default:
                                key = 30;
                                break;
                        }
                        // XOR is its own inverse, so applying the same key cycle again would
                        // restore the stored text.
                        chars[pos] = (char) (c ^ key);
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyIndex;
                    decode = false;
                    continue;
                }
                // Once pos reaches the string length every character has been processed, and the
                // finished text is stored in the slot that the current state selects.
                if (length <= pos) {
                    // Interning makes each table entry the canonical String instance for its text.
                    String decoded = new String(chars).intern();
                    // Each case stores the decoded text, then sets the next encoded string, the
                    // next state and the next slot; to add an entry, the array size, the final
                    // case and the slot numbers must all be changed together.
                    switch (state) {
                        case 0:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            continue outer;
                        case 1:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 2;
                            slot = 3;
                            continue outer;
                        case 2:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            continue outer;
                        case 3:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 4;
                            slot = 5;
                            continue outer;
                        case 4:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 5;
                            slot = 6;
                            continue outer;
                        case 5:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 6;
                            slot = 7;
                            continue outer;
                        case 6:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 7;
                            slot = 8;
                            continue outer;
                        case 7:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 8;
                            slot = 9;
                            continue outer;
                        case 8:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 9;
                            slot = 10;
                            continue outer;
                        case 9:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 10;
                            slot = 11;
                            continue outer;
                        case 10:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 11;
                            slot = 12;
                            continue outer;
                        case 11:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 12;
                            slot = 13;
                            continue outer;
                        case 12:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 13;
                            slot = 14;
                            continue outer;
                        case 13:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 14;
                            slot = 15;
                            continue outer;
                        case 14:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 15;
                            slot = 16;
                            continue outer;
                        case 15:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 16;
                            slot = 17;
                            continue outer;
                        case 16:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 17;
                            slot = 18;
                            continue outer;
                        case 17:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 18;
                            slot = 19;
                            continue outer;
                        case 18:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 19;
                            slot = 20;
                            continue outer;
                        case 19:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 20;
                            slot = 21;
                            continue outer;
                        case 20:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 21;
                            slot = 22;
                            continue outer;
                        case 21:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 22;
                            slot = 23;
                            continue outer;
                        case 22:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 23;
                            slot = 24;
                            continue outer;
                        case 23:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 24;
                            slot = 25;
                            continue outer;
                        case 24:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 25;
                            slot = 26;
                            continue outer;
                        case 25:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 26;
                            slot = 27;
                            continue outer;
                        case 26:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 27;
                            slot = 28;
                            continue outer;
                        case 27:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 28;
                            slot = 29;
                            continue outer;
                        case 28:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 29;
                            slot = 30;
                            continue outer;
                        case 29:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 30;
                            slot = 31;
                            continue outer;
                        case 30:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 31;
                            slot = 32;
                            continue outer;
                        case 31:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 32;
                            slot = 33;
                            continue outer;
                        case 32:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 33;
                            slot = 34;
                            continue outer;
                        case 33:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 34;
                            slot = 35;
                            continue outer;
                        case 34:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 35;
                            slot = 36;
                            continue outer;
                        case 35:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 36;
                            slot = 37;
                            continue outer;
                        case 36:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 37;
                            slot = 38;
                            continue outer;
                        case 37:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 38;
                            slot = 39;
                            continue outer;
                        case 38:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 39;
                            slot = 40;
                            continue outer;
                        case 39:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 40;
                            slot = 41;
                            continue outer;
                        case 40:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 41;
                            slot = 42;
                            continue outer;
                        case 41:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 42;
                            slot = 43;
                            continue outer;
                        case 42:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 43;
                            slot = 44;
                            continue outer;
                        case 43:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 44;
                            slot = 45;
                            continue outer;
                        // The last case fills slot 45, sets enabled to false and leaves the loop,
                        // so decoding runs once per class load.
                        case 44:
                            strings[slot] = decoded;
                            enabled = false;
                            break outer;
                        // Only the initial state -1 reaches this case; it fills slot 0 and moves
                        // on to state 0 and slot 1.
                        default:
                            strings[slot] = decoded;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            continue outer;
                    }
                }
                decode = true;
            }
        }
    }

    /**
     * Makes up to retries GET attempts for input, sleeping count * interval ms after each failed
     * attempt; a 200 response returns the body bytes or null at once, while exceptions, non-200
     * statuses and missing streams lead to the next attempt until the count runs out and null is
     * returned.
     */
    private static byte[] downloadOnce(String input, int retries, long interval) {
        InputStream is = null;
        HttpURLConnection connection = null;
        byte[] bytes = null;

        // A retry count outside 1 to 10 becomes 1, so 0 or 11 allows a single attempt with no
        // sleep.
        if(retries <= 0 || retries > 10) {
            retries = 1;
        }
        // Same clamp as in fetchString: intervals below 200 ms or above 60000 ms become 2000 ms.
        if(interval < 200 || interval > 60 * 1000){
            interval = 2000;
        }

        new StringBuilder(strings[16]).append(input);
        Logger.verbose();

        int count = 0;

        while(true){
            try{
                connection = (HttpURLConnection) new URL(input).openConnection();

                connection.setRequestProperty(strings[9], strings[14]);
                connection.addRequestProperty(strings[11], strings[10]);

                is = connection.getInputStream();
                // The whole body is read before the status is checked; a 4xx or 5xx status has
                // already made getInputStream throw, so those responses go to the catch blocks.
                bytes = StreamUtils.readBytes(is);

                // The status is known by now because reading the stream completed the exchange.
                int status = connection.getResponseCode();

                if(status == HttpURLConnection.HTTP_OK && is != null){
                    int length = 0;
                    // getContentLength returns -1 when the server sends no length, and that value
                    // passes the checks below: -1 is not 0 and any byte count is at least -1.
                    length = connection.getContentLength();

                    if (HttpURLConnection.HTTP_OK == status) {
                        try {
                            // A declared length of 0 returns null with no retry inside this call,
                            // although downloadBytes may call again.
                            if (length != 0) {
                                // A body shorter than the declared length is treated as a cut-off
                                // download; for example 900 bytes read with a length of 1000
                                // returns null.
                                if (bytes.length < length) {
                                    Logger.verbose();
                                    return null;
                                }
                                return bytes;
                            }
                            Logger.verbose();
                            return null;
                        } catch (Exception e) {
                            Logger.exception();
                            return null;
                        }
                    } else if (HttpURLConnection.HTTP_BAD_REQUEST == status) {
                        new StringBuilder(strings[19]).append(input);
                        Logger.verbose();
                        return null;
                    } else if(HttpURLConnection.HTTP_NOT_FOUND == status) {
                        new StringBuilder(strings[12]).append(input);
                        Logger.verbose();
                        return null;
                    } else{
                        new StringBuilder(strings[18]).append(status).append(strings[15]).append(input);
                        Logger.verbose();
                        return null;
                    }
                }
            } catch (SSLPeerUnverifiedException e) {
                Logger.error(strings[17], strings[13]);
            } catch(Exception e){
                Logger.exception();
            } finally {
                // cleanup
                if(is != null) {
                    try {
                        // ensure underlying stream connection is closed
                        is.close();
                    } catch(IOException ioe){}
                }
                if(connection != null) {
                    connection.disconnect();
                }
            }

            // otherwise wait and then continue
            count++;

            // The wait grows in a straight line: with interval 5000 the sleeps are 5000, 10000,
            // 15000 ms and so on, and no sleep follows the last attempt.
            if(count < retries){
                // determine interval
                long sleep = count * interval;

                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException ie){}
            } else {
                // The finally block has already disconnected this connection; calling disconnect
                // again before returning null has no further effect on the request.
                if(connection != null) {
                    connection.disconnect();
                }
                return null;
            }
        }
    }

    /**
     * Set to false by the static initializer once all 46 slots are filled; having no initializer
     * of its own, the field keeps that value and is not reset after the static block runs.
     */
    public static boolean enabled;
}
