/*
 * Collects what the network layer needs (context, base URL, global headers and global params)
 * through a Builder, and checks them in the private constructor. Context and baseUrl are required.
 * A missing header or param is replaced by an empty one. Building also writes the static tag and
 * logEnabled fields, so the latest build changes them for all readers. VolleyManager copies tag
 * into its own constant when its class loads, so it sees only the value present at that moment.
 * The Builder's setHeader and setParam merge into the first object given instead of replacing it.
 */
package com.cytatro.common.net;

import android.content.Context;
import android.text.TextUtils;

public class HNetConfig {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 域名
     */
    private String baseUrl;

    public static String tag = "inews.hnet";

    /**
     * Static and shared: each build overwrites it with that Builder's value, which defaults to
     * true.
     */
    public static boolean logEnabled;


    /**
     * 请求头
     */
    private Header header;
    /**
     * 请求参数
     */
    private HParam param;


    private HNetConfig(Builder builder) {
        this.context = builder.context;
        this.baseUrl = builder.baseUrl;
        this.header = builder.header;
        this.param = builder.param;

        // These checks run after the fields are copied, so a null context or baseUrl throws before
        // any instance is returned.
        if (context == null) {
            throw new IllegalArgumentException("the context must not be null !");
        }
        if (baseUrl == null) {
            throw new IllegalArgumentException("the baseUrl must not be null !");
        }
        if (header == null) {
            header = new Header.Builder().build();
        }
        if (param == null) {
            param = new HParam.Builder().build();
        }
        logEnabled = builder.logEnabled;
        // Replaces tag only when tagOverride is non-empty and its trimmed form is empty. For
        // example, "  " replaces it, while "app" or null leaves tag unchanged.
        if (!TextUtils.isEmpty(builder.tagOverride) && TextUtils.isEmpty(builder.tagOverride.trim())) {
            tag = builder.tagOverride;
        }

    }

    /**
     * @return 获取全局的Header
     */
    public Header getHeader() {
        return header;
    }

    public HParam getParam() {
        return param;
    }

    /**
     * 获取全局的baseUrl
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 获取全局的上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * HNetConfig Builder
     */
    public static final class Builder {
        private Context context;
        private String baseUrl;

        private Header header;

        private HParam param;


        /**
         * Defaults to true, so building without changing it turns the static logEnabled on.
         */
        private boolean logEnabled = true;

        private String tagOverride;

        public Builder() {

        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * The first non-null Header is kept by reference. Later calls putAll their map into that
         * same object, so the caller's first Header is changed and duplicate keys take the later
         * value. For example, setHeader(a{k=1}) then setHeader(b{k=2}) leaves a holding k=2.
         * Passing null first leaves the field null, so the next call stores its argument.
         */
        public Builder setHeader(Header header) {
            if (this.header == null) {
                this.header = header;
            } else {
                if (header != null && header.getHeaders() != null) {
                    this.header.addHeaders(header.getHeaders());
                }
            }
            return this;
        }

        /**
         * Same merge rule as setHeader: the first non-null HParam is kept, and later maps are
         * putAll'd into it, with later values winning on duplicate keys.
         */
        public Builder setParam(HParam param) {
            if (this.param == null) {
                this.param = param;
            } else {
                if (param != null && param.getParams() != null) {
                    this.param.addParams(param.getParams());
                }
            }
            return this;
        }

        public HNetConfig build() {
            return new HNetConfig(this);
        }
    }

}
