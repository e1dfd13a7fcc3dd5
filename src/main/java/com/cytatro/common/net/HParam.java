/*
 * Holds request parameters as a string map. A Builder that can merge any number of maps fills it,
 * and its contents are copied into the HParam at build time. The built map can still grow through
 * addParams. The package-private getParams returns the live map, which lets HNetConfig.Builder
 * merge one HParam into another.
 */
package com.cytatro.common.net;

import java.util.HashMap;
import java.util.Map;

public class HParam {
    /**
     * 请求参数
     */
    private final HashMap<String, String> params = new HashMap<>();

    /**
     * Copies the builder's entries, so additions to the Builder after build do not reach this
     * instance.
     */
    private HParam(Builder builder) {
        if (builder != null
                && builder.params != null && !builder.params.isEmpty()) {
            this.params.putAll(builder.params);
        }
    }

    HashMap<String, String> getParams() {
        return params;
    }


    /**
     * 添加参数
     *
     * @param params 参数
     */
    public void addParams(HashMap<String, String> params) {
        if (params != null) {
            // putAll overwrites existing keys, so the incoming map wins on duplicates. A null map
            // is ignored.
            this.params.putAll(params);
        }
    }


    /**
     * HParam构造器
     */
    public static class Builder {

        /**
         * 请求参数
         */
        private HashMap<String, String> params = new HashMap<>();

        public Builder() {

        }


        /**
         * 添加参数，可重复添加
         *
         * @param params 参数
         * @return 构造器
         */
        public Builder addParams(Map<String, String> params) {
            // Later calls overwrite earlier values for the same key. For example, adding {a=1}
            // then {a=2} leaves a=2.
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public HParam build() {
            return new HParam(this);
        }
    }
}
