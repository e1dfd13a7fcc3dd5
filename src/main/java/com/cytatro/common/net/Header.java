/*
 * Holds request headers as a string map. A Builder fills it one name/value pair at a time, and its
 * contents are copied in at build time. After that, addHeaders can merge more maps in. The
 * package-private getHeaders exposes the live map, which lets HNetConfig.Builder merge one Header
 * into another.
 */
package com.cytatro.common.net;

import java.util.HashMap;

public class Header {
    /**
     * 请求头
     */
    private final HashMap<String, String> headers = new HashMap<>();

    /**
     * Copies the builder's entries, so later addHeader calls on the same Builder do not change
     * this Header.
     */
    private Header(Builder builder) {
        if (builder != null
                && builder.headers != null && !builder.headers.isEmpty()) {
            this.headers.putAll(builder.headers);
        }
    }

    HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * 添加请求头
     *
     * @param header 请求头
     */
    public void addHeaders(HashMap<String, String> header) {
        if (header != null) {
            // Incoming values replace existing ones with the same name. A null map is ignored.
            this.headers.putAll(header);

        }
    }

    /**
     * Header构造器
     */
    public static class Builder {

        /**
         * 请求头
         */
        private HashMap<String, String> headers = new HashMap<>();

        public Builder() {

        }


        /**
         * 添加请求头，可重复添加
         *
         * @param name  请求头的Key
         * @param value 请求头的Value
         * @return 构造器
         */
        public Builder addHeader(String name, String value) {
            // Adding an existing name replaces its value. Because HashMap is used, a null name or
            // value is stored rather than rejected.
            headers.put(name, value);
            return this;
        }

        public Header build() {
            return new Header(this);
        }
    }
}
