/*
 * Request body for the banner endpoint, carrying no fields of its own.
 */
package com.cytatro.inews.home.me.banner.model;

import com.cytatro.inews.common.http.EmptyRequest;

public class BannerRequest extends EmptyRequest{

}
