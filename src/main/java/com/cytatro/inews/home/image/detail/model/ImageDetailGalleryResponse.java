/*
 * Carries a gallery's images plus the id and type of the gallery to show after it. Each Img holds
 * server URLs and also has slots for share text, its position in the gallery and its owning
 * gallery id and cate. toString prints the identifying subset of these fields.
 */
package com.cytatro.inews.home.image.detail.model;

import com.cytatro.common.utils.INoProguard;

import java.util.List;

/**
 * 一个图集，和下一个图集的 id
 */
public final class ImageDetailGalleryResponse implements INoProguard {

    public int id;
    /** img 或 gif */
    public String type;
    public String title;
    /** 图集的 h5 地址，分享用 */
    public String url;
    public int nextId;
    public String nextIdType;
    public List<Img> imgs;

    public int getNextId() {
        return nextId;
    }

    public String getNextIdType() {
        return nextIdType;
    }

    /**
     * The literal is the receiver of equals, so a null type counts as not gif.
     */
    public boolean isGif() {
        return "gif".equals(type);
    }

    public static final class Img implements INoProguard {
        public String imageUrl;
        public String thumbnailUrl;

        // 以下由客户端填写
        public String shareTitle;
        public String shareUrl;
        public String shareDesc;
        public String shareThumbnailUrl;
        /**
         * index and count form the "index/count" part of toString, for example "3/10".
         */
        public int index;
        public int count;
        public boolean isImgFirst;
        public boolean isImgEnd;
        public int imageId;
        public String cate;

        @Override
        public String toString() {
            return "Img{imageId=" + imageId + ", cate='" + cate + "', index=" + index + "/" + count
                    + ", imageUrl='" + imageUrl + "'}";
        }
    }
}
