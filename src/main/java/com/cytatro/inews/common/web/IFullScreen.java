/*
 * Contract for a screen whose full-screen display can be switched on or off.
 */
package com.cytatro.inews.common.web;

/**
 * 能够切换全屏显示
 */
public interface IFullScreen {

	void setFullScreen(boolean fullScreen);
}
