/*
 * Carries a disciples list that may be null; each entry pairs a nickname with a money amount.
 */
package com.cytatro.inews.task.disciple.model;

import com.cytatro.common.utils.INoProguard;

import java.util.List;

/**
 * 我的徒弟和他们给我带来的收益
 */
public final class DiscipleListResponse implements INoProguard {

    public List<Disciple> disciples;

    public static final class Disciple implements INoProguard {
        public String nickname;
        /** 元 */
        public double money;
    }
}
