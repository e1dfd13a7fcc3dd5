package com.cytatro.web.js;

/**
 * js 通过 prompt("__native_call=>" + json) 调用 native 的入口
 */
public interface IExposeApi {
    /**
     * Gets everything after the "__native_call=>" prefix as one string, and parses it itself.
     */
    void nativeCall(String json);
}
