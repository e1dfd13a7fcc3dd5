/*
 * Request body reporting how long an article or GIF gallery stayed open; Gson writes the two
 * timestamps under the keys enterDate and leaveDate, and cate takes one of the two constants.
 */
package com.cytatro.inews.home.upload;

import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.INoProguard;

/**
 * description:  上传图文停留时间请求参数
 */
public final class ImageUploadRequest implements INoProguard {

    public static final String CATE_IMAGE_IMG = "img";
    public static final String CATE_IMAGE_GIF = "gif";

    /** gif(动图图集)或 img （普通图文） */
    public String cate;

    /** 文章id */
    public int id;

    /** 进入时间戳 */
    @SerializedName("enterDate")
    public long enterTime;

    /** 离开时间戳 */
    @SerializedName("leaveDate")
    public long leaveTime;
}
