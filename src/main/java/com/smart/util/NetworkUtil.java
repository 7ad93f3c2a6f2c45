/*
 * Network helpers: parsing JSON arrays into TitleContent lists, format checks for email and phone,
 * asynchronous GET and POST requests through HttpExecutor with string replies, and reading headers
 * with a HEAD request. fetchHeaders and getContentLength go together: the map from the first feeds
 * the second, which gives -1 when the length is unknown.
 */
package com.smart.util;

import com.smart.common.data.TitleContent;
import com.smart.http.HttpConfig;
import com.smart.http.HttpExecutor;
import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.http.UrlHelper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtil {
    private static String TAG = "NetworkUtil";

    public static ArrayList parseTitleContents(JSONArray titles)
            throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < titles.length(); i++) {
            // Each element must be a JSON object with zhiwei and des strings; a missing key or a
            // non-object element throws, and the partial list is lost.
            JSONObject obj = (JSONObject) titles.get(i);
            TitleContent t = new TitleContent();
            t.setTitle(obj.getString("zhiwei"));
            t.setContent(obj.getString("des"));
            list.add(t);
        }
        return list;
    }

    public static ArrayList parseTitleContentsWithKeys(JSONArray titles,
            String titleKey, String contentKey, String imgKey)
            throws JSONException {
        ArrayList list = null;
        // A null array gives null rather than an empty list, and a null key leaves that field
        // unset.
        if (titles != null) {
            list = new ArrayList();
            for (int i = 0; i < titles.length(); i++) {
                JSONObject obj = (JSONObject) titles.get(i);
                TitleContent t = new TitleContent();
                if (titleKey != null) {
                    t.setTitle(obj.getString(titleKey));
                }
                if (contentKey != null) {
                    t.setContent(obj.getString(contentKey));
                }
                if (imgKey != null) {
                    t.setImgUrl(obj.getString(imgKey));
                }
                list.add(t);
            }
        }
        return list;
    }

    // check the mail format
    public static boolean isValidEmail(String email) {
        String pattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        return Pattern.compile(pattern).matcher(email).matches();
    }

    // check the phone number format
    public static boolean isValidPhone(String phone) {
        // Only strings of exactly eleven characters starting with 1 can match; e.g. 13812345678
        // matches and 12812345678 does not.
        return Pattern.compile("^1[3|4|5|8][0-9]\\d{8}$")
                .matcher(phone).matches();

    }

    public static void postData(String url, List params, HttpCallback callback) {
        Logger.debug("zsl", "postData http__url :" + url);
        // The appid is joined with &, so the url must already carry a query string; the reply
        // reaches the callback as a string.
        HttpConfig config = new HttpConfig(url + "&appid=YOUR_APP_ID",
                HttpConfig.NetMethod.ASYNC,
                HttpConfig.HttpMethod.POST, HttpConfig.ResponseMethod.RP_STRING);
        config.setParams(HttpConfig.ParamMethod.PLAIN, params, null);
        new HttpExecutor().execute(config,
                callback);
    }

    public static void getData(String url, HttpCallback callback) {
        Logger.debug("zsl", "getData http__url :" + url);
        HttpConfig config = new HttpConfig(url + "&appid=YOUR_APP_ID",
                HttpConfig.NetMethod.ASYNC,
                HttpConfig.HttpMethod.GET, HttpConfig.ResponseMethod.RP_STRING);
        new HttpExecutor().execute(config,
                callback);
    }

    public static Map fetchHeaders(String linkUrl) {
        Map headers = null;
        try {
            String realUrl = UrlHelper.toRealUrl(linkUrl);
            HttpURLConnection conn = (HttpURLConnection) new URL(realUrl)
                    .openConnection();
            // Only the connect step has a limit, 15 seconds; any failure, including a bad url, is
            // printed and null is returned.
            conn.setConnectTimeout(15 * 1000);
            conn.setRequestMethod("HEAD");
            conn.connect();
            headers = conn.getHeaderFields();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }

    public static long getContentLength(Map headers) {
        long len = -1;
        if (headers != null) {
            List<String> lens = null;
            for (Object key : headers.keySet()) {
                // Header names are case-insensitive; not every client's map ignores case.
                if ("Content-Length".equalsIgnoreCase((String) key)) {
                    // A later match replaces an earlier one, so the last matching key wins.
                    lens = (List<String>) headers.get(key);
                }
            }
            if (lens != null && lens.size() > 0) {
                // Only the first value is used; a non-numeric value throws NumberFormatException,
                // and a missing header or an empty list leaves -1.
                len = Long.parseLong(lens.get(0));
            }
        }
        return len;
    }
}
