package com.cytatro.common.utils;

/**
 * 标记接口：实现它的类（Gson 模型）混淆时保留字段名
 */
public interface INoProguard {
}
