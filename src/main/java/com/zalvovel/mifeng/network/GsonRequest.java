/*
 * A Volley request that sends its parameters as a key=value&key=value body and parses the reply
 * into the given Type with Gson. The constructor with params converts the params object to JSON
 * through JsonUtils, then walks the top-level keys to build that body. getBody and getPostBody
 * return the body's UTF-8 bytes. parseNetworkResponse decodes the reply with the charset from the
 * response headers, and deliverResponse hands the Gson result to the listener.
 */
package com.zalvovel.mifeng.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.zalvovel.mifeng.util.JsonUtils;
import com.zalvovel.mifeng.util.log.Logger;
import com.zalvovel.mifeng.util.log.Logger.AuthorType;
import com.zalvovel.mifeng.util.log.LoggerFactory;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: GsonRequest
 */
public class GsonRequest<T> extends Request<T> {
    public Logger logger = LoggerFactory.getLogger(LoggerFactory.LoggerKind.WH_LOGGER, AuthorType.ZhiQi, "GsonRequest");
    /**
     * Resolves to "application/json; charset=utf-8"; getBodyContentType() returns it and getPostBodyContentType() returns that.
     */
    private static final String contentType = String.format("application/json; charset=%s", "utf-8");
    /**
     * 解析返回数据所用的类型
     */
    Type type;
    /**
     * Receives every successful parse result on Volley's delivery thread through deliverResponse.
     */
    private final Response.Listener<T> listener;
    /**
     * Stays null when built with the constructor that takes no params, and getBody() then returns null.
     */
    private String body;

    /**
     * 返回数据为空时的结果
     */
    private Response<T> emptyResponse;

    /**
     * 不带参数的构造函数
     * @param urlString
     * @param type
     * @param listener
     * @param errorListener
     */
    public GsonRequest(int method,String urlString, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method,urlString, errorListener);
        this.type = type;
        this.listener = listener;
    }

    /**
     * 带参数的构造函数
     * @param urlString
     * @param type
     * @param listener
     * @param errorListener
     */
    public GsonRequest(int method, String urlString, Object params, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method,urlString, errorListener);
        logger.logObject("GsonRequest" + " >> url : " + urlString);
        this.type = type;
        this.listener = listener;

        // Null params, empty JSON or a failed conversion leave body as whatever has been appended
        // so far, which is the empty string unless the loop stopped partway.
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            String temp = JsonUtils.toJson(params);
            if (!TextUtils.isEmpty(temp)) {
                try {
                    JSONObject p;
                    // Only top-level keys are walked; optString turns a nested object or array
                    // into its JSON text, which is then URL-encoded as a single value.
                    p = new JSONObject(temp);
                    // 按 key=value&key=value 拼接请求体
                    Iterator<String> itr = p.keys();
                    sb.append("");
                    // Pairs are joined in p.keys() order, e.g. {"page":1,"page_size":10} gives
                    // "page=1&page_size=10". Values are URL-encoded, so "a&b" goes as "a%26b".
                    while (itr.hasNext()) {
                        String next = itr.next();
                        sb.append(next);
                        sb.append("=");
                        String data = p.optString(next);
                        sb.append(URLEncoder.encode(data, "UTF-8"));
                        // The separator is added only when another key follows, so the body never
                        // ends with '&'.
                        sb.append(itr.hasNext()?"&":"");
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        logger.logObject("GsonRequest " + " >> === " + sb.toString());
        body = sb.toString();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String jsonString;
        try {
            // parseCharset falls back to ISO-8859-1 when the headers name no charset.
            jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            logger.logObject("GsonRequest" + " >> parseNetworkResponse >> jsonString : " + jsonString);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
        if (!TextUtils.isEmpty(jsonString)) {
            T t;
            try {
                // A new Gson is made for each response. Any exception from Gson, such as malformed
                // JSON or a type mismatch, becomes a ParseError and so reaches the error listener
                // instead of the listener.
                t = new Gson().fromJson(jsonString, type);
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
            return Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return emptyResponse;
        }
    }

    @Override
    protected void deliverResponse(T t) {
        listener.onResponse(t);
    }

    @Override
    public String getPostBodyContentType() {
        // Volley's deprecated POST-body methods delegate to the current ones, so both paths send
        // the same bytes and content type.
        return getBodyContentType();
    }

    @Override
    public byte[] getPostBody() throws AuthFailureError {
        return getBody();
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }

    /**
     * Returns the UTF-8 bytes of body, or null when body is null or the encoding is unsupported.
     * getPostBody() returns the same value.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.d("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
            return null;
        }
    }
}
