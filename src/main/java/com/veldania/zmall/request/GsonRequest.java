package com.veldania.zmall.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.Head;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.exception.CommmonException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request whose reply is parsed with Gson into the given class.
 * The map handed to the Builder is sent as form fields for POST and appended as query parameters
 * for GET; it is never changed. The logged-in user's token goes along as the cookie "token".
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * One Gson instance is shared by all requests. Gson is thread-safe, and parsing runs on
     * Volley's network threads.
     */
    private static final Gson mGson = new Gson();

    private final Class<T> mClazz;
    private final Map<String, String> mParams;
    private final String mToken;
    private final Response.Listener<T> mListener;

    private GsonRequest(Builder<T> builder) {
        // For GET the parameters are in the URL before super stores it, so the sent URL and
        // Volley's cache key both include them.
        super(builder.method, builder.method == Method.GET ? appendQuery(builder.url, builder.params) : builder.url,
                builder.errorListener);
        this.mClazz = builder.clazz;
        // Null for GET, so getParams gives no form fields and no body is sent.
        this.mParams = builder.method == Method.GET ? null : builder.params;
        this.mListener = builder.listener;
        // The token is taken when the request is built. A login that happens after that is not
        // seen by this request.
        UserInfo user = AppControler.getContext().getUserInfo();
        this.mToken = user == null ? null : user.getToken();
    }

    private static String appendQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // For example, "a?x=1" with {k: "v w"} gives "a?x=1&k=v+w", and "a" with the same map
        // gives "a?k=v+w".
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so this is not reached in practice.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copied so that a header can be added, since the base map may not allow put.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        if (!TextUtils.isEmpty(mToken)) {
            // Replaces any Cookie header from super; only the token cookie is sent.
            headers.put("Cookie", "token=" + mToken);
        }
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from Content-Type, with UTF-8 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Malformed JSON throws JsonSyntaxException, a JsonParseException, which ends up as
            // ParseError below.
            JsonElement root = JsonParser.parseString(json);
            Head errorHead = errorHead(root);
            if (errorHead != null) {
                return Response.error(new CommmonException(errorHead));
            }
            // Cache entries follow the server's cache headers.
            return Response.success(mGson.fromJson(root, mClazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Error rule: only a head with the key "status" is looked at. Status 600 (login expired, see
     * BaseFragment.errorListener) always goes to the error listener as CommmonException(head); any
     * other status but 200 does so only when the reply has no body, because callers that check
     * head.status in onResponse read the body (or head message) there, and the others use the body
     * unchecked. Code's head (code/desc) and Zsb's head (stat) have no "status": those replies
     * always reach onResponse, whose callers check them.
     */
    private static Head errorHead(JsonElement root) {
        if (!root.isJsonObject()) {
            return null;
        }
        JsonObject obj = root.getAsJsonObject();
        JsonElement head = obj.get("head");
        if (head == null || !head.isJsonObject() || !head.getAsJsonObject().has("status")) {
            return null;
        }
        int status = head.getAsJsonObject().get("status").getAsInt();
        JsonElement body = obj.get("body");
        // A missing body and a JSON null body both count as no body.
        boolean noBody = body == null || body.isJsonNull();
        // For example, status 600 with a body is an error; status 500 with a null body is an
        // error; status 500 with a body goes to onResponse.
        if (status == 600 || (status != 200 && noBody)) {
            return mGson.fromJson(head, Head.class);
        }
        return null;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    /**
     * The map given here is kept by reference, not copied.
     */
    public static class Builder<T> {
        private final int method;
        private final String url;
        private final Class<T> clazz;
        private final Map<String, String> params;
        private final Response.Listener<T> listener;
        private final Response.ErrorListener errorListener;

        /**
         * params: form fields (POST) or query parameters (GET); may be null.
         */
        public Builder(int method, String url, Class<T> clazz, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
            this.method = method;
            this.url = url;
            this.clazz = clazz;
            this.params = params;
            this.listener = listener;
            this.errorListener = errorListener;
        }

        public Builder(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            // GET with no parameters.
            this(Method.GET, url, clazz, null, listener, errorListener);
        }

        public GsonRequest<T> build() {
            return new GsonRequest<>(this);
        }
    }
}
