/*
 * Holds one comment's text and serves as an element of a joke item's list.
 */
package com.cytatro.inews.home.list.model;

import com.cytatro.common.utils.INoProguard;

/**
 * 段子的神评论
 */
public final class JokeHotComment implements INoProguard {

    public String content;
}
