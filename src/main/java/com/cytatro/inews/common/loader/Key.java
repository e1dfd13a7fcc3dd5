package com.cytatro.inews.common.loader;

import com.cytatro.common.utils.Md5;

/**
 * 缓存 key 的生成规则
 */
public interface Key {

    /**
     * 默认：请求的 cacheKey 的 md5（DiskLruCache 的 key 只能是小写字母、数字、-和_）
     */
    Key DEFAULT = new Key() {
        @Override
        public String generate(Request request) {
            return Md5.md5(request.getCacheKey());
        }
    };

    String generate(Request request);
}
