package com.cytatro.inews.ixintui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cytatro.common.utils.INoProguard;

/**
 * description:  爱信推对象类型
 */
public final class IXintuiModel<T> implements INoProguard {
    /** 标题 */
    public String title;
    /** 内容 */
    public String content;
    /** 通知关联数据 */
    @Expose
    public T extra;
    /** 通知相关配置 */
    @SerializedName("notif_style")
    public NotifyStyle notifyStyle;
    /** 通知栏点击后操作信息 */
    @SerializedName("click_action")
    public ClickAction clickAction;

    /** 通知相关配置 */
    public static class NotifyStyle implements INoProguard{
        /** 声音 */
        @SerializedName("sound")
        public boolean isSound;
        /** 自动消失 */
        @SerializedName("auto_cancel")
        public boolean isAutoCancel;
        /** 震动开关 */
        @SerializedName("vibrate")
        public boolean isVibrate;
        /** unremovable */
        @SerializedName("unremovable")
        public boolean isUnremovable;
    }

    /** 通知栏点击后操作信息 */
    public static class ClickAction implements INoProguard{
        /**
         * 打开通知 true：打开app，false：打开指定url
         */
        @SerializedName("open_app")
        public boolean isOpenApp;
    }

}
