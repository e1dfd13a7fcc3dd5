package com.cytatro.inews.home.upload;

import com.cytatro.common.utils.INoProguard;

/**
 * description:  上传图文停留响应
 */
public final class ImageUploadResponse implements INoProguard {
}
