/*
 * Sends a request whose reply is a JSON envelope with err, err_msg, data_length, data_info and
 * data fields, and turns it into a BaseResponse whose data Gson deserializes into the type of a
 * TypeToken. Volley calls parseNetworkResponse and then deliverResponse, which passes the result
 * through dispatchResponse to the Builder's listener; JSON and charset failures become error
 * responses instead. Body, params, headers and priority all come from the chained Builder, and a
 * JSON body takes precedence over form parameters. Only err 0 fills data, and any other err value
 * still arrives as a successful response carrying err and err_msg.
 */
package com.cytatro.common.net.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.net.HNetConfig;
import com.cytatro.common.net.callback.ServerParseError;
import com.cytatro.common.net.util.HUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 继承自Request完善各属性
 * data支持jsonobject和jsonarray
 */
public class HTemplateRequest<T> extends Request<BaseResponse<T>> {

    private static final String TAG = HNetConfig.tag;
    /**
     * Read at parse time for dataType and gson, and at send time for headers, params and priority.
     */
    private Builder builder;
    private JSONObject body;
    private Response.Listener<BaseResponse<T>> listener;
    /**
     * Supplies Gson's target type; it must be set through setTypeToken before an err 0 response
     * with data is parsed, because parsing dereferences it.
     */
    private TypeToken<T> typeToken;

    public HTemplateRequest(Builder builder) {
        super(builder.method, builder.url, builder.errorListener);
        this.builder = builder;
        this.body = builder.body;
        this.listener = builder.listener;
        this.typeToken = builder.typeToken;
    }

    @Override
    protected Response<BaseResponse<T>> parseNetworkResponse(NetworkResponse response) {
        Response<BaseResponse<T>> parsed;
        try {
            // HUtils derives the charset from the response headers; an unsupported charset ends in
            // the ParseError branch below.
            String charset = HUtils.getCharset(response.headers);
            String jsonString = HUtils.bytesToString(response.data, charset);
            LogUtil.debug(TAG, "【请求成功】【请求url】" + getUrl() + "\n"
                    + "【charset】" + charset + "\n"
                    + "【template response】" + (TextUtils.isEmpty(jsonString) ? "" : jsonString));
            // A body that is not a JSON object, including an empty string or a bare array, throws
            // JSONException and becomes a ServerParseError.
            JSONObject jsonObject = new JSONObject(jsonString);
            // optInt yields 0 when err is missing or not numeric, so an envelope without err is
            // treated as success; optString likewise yields an empty string for a missing err_msg
            // or data_info.
            int err = jsonObject.optInt("err");
            String errMsg = jsonObject.optString("err_msg");
            int dataLength = jsonObject.optInt("data_length");
            String dataInfo = jsonObject.optString("data_info");
            BaseResponse.Builder<T> responseBuilder = new BaseResponse.Builder<>();
            responseBuilder.setErr(err);
            responseBuilder.setErrMsg(errMsg);
            responseBuilder.setDataLength(dataLength);
            responseBuilder.setDataInfo(dataInfo);
            // Example: {"err":3,"err_msg":"bad"} still produces Response.success with err 3 and no
            // data, so callers check err themselves rather than relying on the error listener.
            switch (err) {
                case 0:
                    // dataType为0时data是JSONObject，否则是JSONArray
                    if (builder.dataType == 0) {
                        // If dataType is 0 but data is an array or absent, optJSONObject returns
                        // null and data is left unset instead of failing; the toString round trip
                        // hands Gson plain JSON text.
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (null != data) {
                            responseBuilder.setData(builder.gson.fromJson(data.toString(), typeToken.getType()));
                        }
                    } else {
                        // Any non-zero dataType selects this branch; for example, dataType 1 with
                        // {"err":0,"data":[{},{}]} gives Gson a two-element array, so typeToken
                        // should describe a collection type.
                        JSONArray data = jsonObject.optJSONArray("data");
                        if (null != data) {
                            responseBuilder.setData(builder.gson.fromJson(data.toString(), typeToken.getType()));
                        }
                    }
                    break;
                // err 1 clears data explicitly, while other non-zero codes leave data unset on the
                // builder.
                case 1:
                    responseBuilder.setData(null);
                    break;
                default:
                    break;
            }
            // The BaseResponse goes through Volley's success path with cache headers parsed from
            // the response, whatever err holds.
            parsed = Response.success(responseBuilder.build(), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            parsed = Response.error(new ParseError(e));
        } catch (JSONException je) {
            parsed = Response.error(new ServerParseError(je));
        }
        return parsed;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (null != builder.headers) {
            return builder.headers;
        } else {
            return super.getHeaders();
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (null != builder && null != builder.params) {
            return builder.params;
        } else {
            return super.getParams();
        }
    }

    /**
     * Delegates so that a subclass can change delivery by overriding dispatchResponse instead of
     * this Volley hook.
     */
    @Override
    protected void deliverResponse(BaseResponse<T> response) {
        dispatchResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Same order as the string request: the JSON body first, then encoded params, and
        // otherwise null for no body.
        byte[] data = null;
        try {
            if (null != body) {
                data = body.toString().getBytes("UTF-8");
            } else {
                Map<String, String> params = getParams();
                if (null != params && params.size() > 0) {
                    data = HUtils.toQueryBytes(params, getParamsEncoding());
                }
            }
        } catch (UnsupportedEncodingException e) {
            //do nothing
        }
        return data;
    }

    @Override
    public String getBodyContentType() {
        // Matches the choice made in getBody, so the declared content type fits the bytes sent.
        return null != body ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    protected void dispatchResponse(BaseResponse<T> response) {
        // Without a listener, the parsed response is dropped silently.
        if (null != listener) {
            listener.onResponse(response);
        }
    }

    @Override
    public Priority getPriority() {
        // NORMAL unless setPriority changed it; Volley's queue uses it to order pending requests.
        return builder.priority;
    }

    /**
     * 链式生成
     */
    public static final class Builder<T> {
        private int method;
        private String url;
        private Map<String, String> headers;
        private Map<String, String> params;
        /**
         * TODO: 如果body不为空时，此时参数应该再url里面拼接好
         */
        private JSONObject body;
        private Response.Listener<BaseResponse<T>> listener;
        private Response.ErrorListener errorListener;
        /**
         * A new default Gson for each Builder, used for all data deserialization of the requests
         * it builds.
         */
        private Gson gson;
        private TypeToken<T> typeToken;
        /**
         * 0 means data is read as a JSON object; any other value means it is read as a JSON array.
         */
        private int dataType;
        private Priority priority;

        /**
         * Only method, priority and gson get defaults; url, listeners, typeToken and the maps stay
         * null until set, and dataType starts at 0.
         */
        public Builder() {
            this.method = Method.GET;
            this.priority = Priority.NORMAL;
            this.gson = new Gson();
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setListener(Response.Listener<BaseResponse<T>> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setBody(JSONObject body) {
            this.body = body;
            return this;
        }

        /**
         * A raw TypeToken is accepted, so its type is not checked against T at compile time;
         * together with dataType it must match the shape of data.
         */
        public Builder setTypeToken(TypeToken typeToken, int dataType) {
            this.typeToken = typeToken;
            this.dataType = dataType;
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Each call creates a new request that shares this Builder's maps, body and Gson.
         */
        public HTemplateRequest build() {
            return new HTemplateRequest<>(this);
        }
    }
}
