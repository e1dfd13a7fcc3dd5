/*
 * Adds nothing to the WebActivity binding, so this screen binds the same toolbar, title, share
 * button, web view and video container.
 */
package com.cytatro.inews.common.web;

import butterknife.internal.Finder;

/**
 * Butterknife回调
 */
public class CommonWebActivity_ViewBinding<T extends CommonWebActivity> extends WebActivity_ViewBinding<T> {

	public CommonWebActivity_ViewBinding(T target, Finder finder, Object source) {
		super(target, finder, source);
	}
}
