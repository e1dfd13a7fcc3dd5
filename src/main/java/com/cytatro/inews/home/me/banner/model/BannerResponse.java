/*
 * Gson model for one banner entry; the SerializedName keys match the server JSON and are also used
 * for the cached copy in shared preferences.
 */
package com.cytatro.inews.home.me.banner.model;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.INoProguard;

public class BannerResponse implements INoProguard{
	
	@SerializedName("Title")
	public String title;
	
	@SerializedName("Banner_image_url")
	public String bannerImageUrl;
	
	@SerializedName("Banner_url")
	public String bannerUrl;
	
	/**
	 * Read as seconds; getCachedBanners multiplies it by 1000 before comparing with the clock.
	 */
	@SerializedName("Start_time")
	public long startTime;
	
	@SerializedName("End_time")
	public long endTime;
	
	@SerializedName("Is_close")
	public boolean isClose;

}
