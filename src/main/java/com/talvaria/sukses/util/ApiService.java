/*
 * Wraps Volley for the app's HTTP calls: JSON array GETs, plain string GETs, JSON object POSTs
 * built from a model object, and multipart image uploads. Each call reports through one
 * VolleyCallback, using onSuccess or onError. All requests share one lazily built RequestQueue
 * tied to the application context, whose URL rewriter can send every call to another server named
 * by a system property. The class also keeps the signed-in user in static fields, reads and writes
 * string preferences, and lists the device's account names.
 */
package com.talvaria.sukses.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaria.sukses.model.Profil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApiService {
    //signed-in user
    public static Profil profil;
    /**
     * email and password sit beside profil as static state, shared by every ApiService instance
     * for the life of the process.
     */
    public static String email;
    public static String password;

    /**
     * Static, so every ApiService instance shares one queue and its worker threads. It is built on
     * the first request and then reused.
     */
    private static RequestQueue requestQueue;

    public ApiService() {
    }

    private static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            //with the system property "sukses.server" set, every request goes to that server (path and query kept)
            HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    String server = System.getProperty("sukses.server");
                    if (server == null) {
                        return originalUrl;
                    }
                    int pathStart = originalUrl.indexOf('/', originalUrl.indexOf("://") + 3);
                    return pathStart < 0 ? server : server + originalUrl.substring(pathStart);
                }
            });
            // The application context keeps the long-lived queue from holding on to an Activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), stack);
        }
        return requestQueue;
    }

    /**
     * Every request type shares this listener, so network and parse failures all reach
     * callback.onError as a VolleyError.
     */
    private Response.ErrorListener errorListener(final VolleyCallback callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        };
    }

    /**
     * Expects a JSON array body. A reply that is a JSON object fails parsing and arrives through
     * onError.
     */
    public void getRequest(Context context, String url, final VolleyCallback callback) {
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                callback.onSuccess(response);
            }
        }, errorListener(callback));
        getRequestQueue(context).add(request);
    }

    /**
     * Delivers the raw body as a String, for endpoints whose reply is not a JSON array.
     */
    public void getStringRequest(Context context, String url, final VolleyCallback callback) {
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, errorListener(callback));
        getRequestQueue(context).add(request);
    }

    /**
     * onSuccess receives a JSONObject. If converting body throws JSONException, onError gets that
     * exception instead of a VolleyError, and nothing is queued.
     */
    public void postRequest(Context context, String url, Object body, final VolleyCallback callback) {
        try {
            //body to json with gson
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, DataWrapper.objectToJsonObject(body), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    callback.onSuccess(response);
                }
            }, errorListener(callback));
            getRequestQueue(context).add(request);
        } catch (JSONException e) {
            callback.onError(e);
        }
    }

    /**
     * image and params must be non-null, because getBody reads image.length and iterates params
     * when the request is sent.
     */
    public void uploadBitmap(Context context, byte[] image, Map<String, String> params, String url, final VolleyCallback callback) {
        MultipartRequest request = new MultipartRequest(url, image, params, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                callback.onSuccess(response);
            }
        }, errorListener(callback));
        getRequestQueue(context).add(request);
    }

    //result is ignored
    public void getRequestEmail(Context context, String url) {
        getRequestQueue(context).add(new StringRequest(Request.Method.GET, url, null, null));
    }

    public String extractPreferncesEmail(String key, Context context) {
        // Returns "" when the key was never stored, so callers test for empty rather than null.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public void storePreferecesEmail(String key, String value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        // apply writes to disk in the background, and later reads in this process see the new
        // value at once.
        editor.apply();
    }

    //account names on the device
    public List<String> getListAccount(Context context) {
        List<String> accounts = new ArrayList<>();
        // Names of every visible account type are included. The list is empty when the app can see
        // none.
        for (Account account : AccountManager.get(context).getAccounts()) {
            accounts.add(account.name);
        }
        return accounts;
    }

    public String getAccount(Context context) {
        List<String> accounts = getListAccount(context);
        // Takes the first name in AccountManager's order, and returns null, not an exception, when
        // the list is empty.
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    /**
     * onSuccess gets a JSONArray, a String, a JSONObject, or the multipart result, depending on
     * which method queued the request. onError gets a VolleyError, or a JSONException from
     * postRequest.
     */
    public interface VolleyCallback {
        void onSuccess(Object result);

        void onError(Object error);
    }

    //multipart/form-data: each param a text part, the image one jpeg part
    private static class MultipartRequest extends Request<Object> {
        /**
         * The same boundary value goes into the Content-Type header and every part separator, so
         * both must come from this one field.
         */
        private final String boundary = "sukses" + System.currentTimeMillis();
        private final byte[] image;
        private final Map<String, String> params;
        private final Response.Listener<Object> listener;

        MultipartRequest(String url, byte[] image, Map<String, String> params,
                         Response.Listener<Object> listener, Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
            this.image = image;
            this.params = params;
            this.listener = listener;
        }

        @Override
        public String getBodyContentType() {
            return "multipart/form-data; boundary=" + boundary;
        }

        @Override
        public byte[] getBody() {
            StringBuilder head = new StringBuilder();
            // Each map entry becomes one text part, in the map's iteration order. An empty map
            // yields only the image part.
            for (Map.Entry<String, String> param : params.entrySet()) {
                head.append("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(param.getKey()).append("\"\r\n\r\n")
                        .append(param.getValue()).append("\r\n");
            }
            // The image part always comes last and is named image. Its file name is the current
            // millisecond count followed by .jpg.
            head.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"image\"; filename=\"").append(System.currentTimeMillis()).append(".jpg\"\r\n")
                    .append("Content-Type: image/jpeg\r\n\r\n");
            byte[] start = head.toString().getBytes(Charset.forName("UTF-8"));
            // The leading CRLF ends the image bytes. The two dashes after the boundary mark the
            // end of the multipart body.
            byte[] end = ("\r\n--" + boundary + "--\r\n").getBytes(Charset.forName("UTF-8"));

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(start, 0, start.length);
            out.write(image, 0, image.length);
            out.write(end, 0, end.length);
            return out.toByteArray();
        }

        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            // Decodes with the charset named in the reply headers, and uses UTF-8 when none is
            // given.
            String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            Object result;
            try {
                // A JSON object reply is delivered as a JSONObject. Any other text, such as an
                // array or a plain message, is delivered as the raw String.
                result = new JSONObject(body);
            } catch (JSONException e) {
                result = body;
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(Object response) {
            // Volley calls this on the main thread by default, handing the parsed result to the
            // listener that uploadBitmap set up.
            listener.onResponse(response);
        }
    }
}
