/*
 * Bottom sheet offering share to session, share to timeline, copy link and cancel. The Builder
 * collects the share data, newInstance packs it into arguments under fixed keys, and
 * onArgumentsReady unpacks it into fields, so the data survives fragment recreation. onStart pins
 * the window to the bottom at full screen width, and initData slides the content up. Any button
 * click runs its action and then dismisses the sheet.
 */
package com.cytatro.inews.common.share;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.cytatro.common.utils.CompatUtil;
import com.cytatro.common.utils.ScreenUtil;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.widget.fragdialog.BaseDialogFragment;
import com.cytatro.inews.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public final class BottomSheetShareDialogFrag extends BaseDialogFragment implements View.OnClickListener {
    private String shareUrl;
    private String shareType;
    private String shareTitle;
    private String shareDesc;
    private String thumbnailUrl;
    private int thumbnailDrawableResId;
    private int drawableResId;


    /**
     * Fluent builder: each setter returns the builder, and build hands its values to newInstance;
     * unset strings go through as null.
     */
    public static final class Builder {
        private String shareUrl;
        private String shareType;
        private String shareTitle;
        private String shareDesc;
        private String thumbnailUrl;
        private int thumbnailDrawableResId;
        private int drawableResId;

        public Builder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public Builder setShareType(String shareType) {
            this.shareType = shareType;
            return this;
        }

        public Builder setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        public Builder setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
            return this;
        }

        public Builder setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public BottomSheetShareDialogFrag build() {
            return newInstance(this);
        }
    }

    /**
     * Every key written here must match the one read in onArgumentsReady; a mismatch leaves that
     * field null or 0.
     */
    private static BottomSheetShareDialogFrag newInstance(Builder builder) {
        BottomSheetShareDialogFrag frag = new BottomSheetShareDialogFrag();

        Bundle args = new Bundle();
        args.putString("key_share_url", builder.shareUrl);
        args.putString("key_share_type", builder.shareType);
        args.putString("key_share_title", builder.shareTitle);
        args.putString("key_share_desc", builder.shareDesc);
        args.putString("key_share_thumbnail_url", builder.thumbnailUrl);
        args.putInt("key_share_drawable", builder.drawableResId);
        args.putInt("key_share_thumbnail_drawable_resid", builder.thumbnailDrawableResId);
        frag.setArguments(args);
        return frag;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dialog_bottom_sheet;
    }

    @Override
    public void onStart() {
        super.onStart();
        //使得dialog宽度填充父容器
        Dialog mDialog = getDialog();
        // Adjusts the window each time the fragment starts: BOTTOM gravity plus a width equal to
        // the screen width makes it span the full width along the bottom edge.
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams attr = dialogWindow.getAttributes();
        attr.gravity = Gravity.BOTTOM;//底部显示
        attr.width = ScreenUtil.getScreenWidth(getActivity());//填充父容器
        dialogWindow.setAttributes(attr);

    }

    @Override
    protected void initViews(View view) {
        View rlWxSession = view.findViewById(R.id.rl_share_wx_session);
        View rlWxTimeline = view.findViewById(R.id.rl_share_wx_timeline);
        View rlCopyLink = view.findViewById(R.id.rl_share_copy_link);
        AppCompatTextView tvCancel = (AppCompatTextView) view.findViewById(R.id.tv_share_cancel);

        // All four views share this fragment as their listener; onClick tells them apart by id.
        rlWxSession.setOnClickListener(this);
        rlWxTimeline.setOnClickListener(this);
        rlCopyLink.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }


    @Override
    protected void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        // Reads back the values newInstance stored; the two resource ids read as 0 when nothing
        // was stored for them.
        shareUrl = arguments.getString("key_share_url");
        shareType = arguments.getString("key_share_type");
        shareTitle = arguments.getString("key_share_title");
        shareDesc = arguments.getString("key_share_desc");
        thumbnailUrl = arguments.getString("key_share_thumbnail_url");
        thumbnailDrawableResId = arguments.getInt("key_share_thumbnail_drawable_resid");
        drawableResId = arguments.getInt("key_share_drawable");
    }

    @Override
    protected void initData(View rootView) {
        startSlideUpAnimation(rootView);
    }

    public static void startSlideUpAnimation(View rootView) {
        //上下滑动动画
        TranslateAnimation slideAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        // Y moves from 1 (one full own height below) to 0, so the view rises into place over 300
        // ms; fill-after keeps it at the end position.
        slideAnim.setDuration(300);
        slideAnim.setFillAfter(true);
        slideAnim.setFillEnabled(true);
        rootView.startAnimation(slideAnim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share_wx_session:
                shareToSession();
                break;
            case R.id.rl_share_wx_timeline:
                shareToTimeline();
                break;
            case R.id.rl_share_copy_link:
                copyLink();
                break;
            case R.id.tv_share_cancel:
                onCancelClicked();
                break;
        }
        // Dismisses after every click, whether an action ran, cancel was pressed, or nothing
        // matched.
        dismiss();
    }

    /**
     * Cancel needs no action of its own, because onClick dismisses after every button.
     */
    private void onCancelClicked() {

    }

    private void copyLink() {
        // A blank url copies nothing and shows no toast, though the sheet still closes.
        if (StringUtils.isNotBlank(shareUrl)) {
            CompatUtil.copyToClipboard(shareUrl);
            ToastUtil.showShort(R.string.share_copy_link_success_toast_text);
        }
    }

    private void shareToTimeline() {
        // Picks the WXShare call by shareType. image passes url and title; video and webpage pass
        // url, title, description and thumbnail url; text passes only the title. Any other type
        // shares nothing. A new WXShare is created for each click.
        switch (shareType) {
            case "image":
                WXShare.create(getActivity()).shareImageAsync(shareUrl, shareTitle, SendMessageToWX.Req.WXSceneTimeline);
                break;
            case "video":
                WXShare.create(getActivity()).shareVideoAsync(shareUrl, shareTitle, shareDesc, thumbnailUrl, SendMessageToWX.Req.WXSceneTimeline);
                break;
            case "webpage":
                WXShare.create(getActivity()).shareWebpageByUrl(shareUrl, shareTitle, shareDesc, thumbnailUrl, SendMessageToWX.Req.WXSceneTimeline);
                break;
            case "text":
                WXShare.create(getActivity()).shareText(shareTitle, SendMessageToWX.Req.WXSceneTimeline);
                break;
        }
    }

    private void shareToSession() {
        // Same dispatch as shareToTimeline but aimed at WXSceneSession; the case order differs,
        // yet each type maps to the same call.
        switch (shareType) {
            case "video":
                WXShare.create(getActivity()).shareVideoAsync(shareUrl, shareTitle, shareDesc, thumbnailUrl, SendMessageToWX.Req.WXSceneSession);
                break;
            case "image":
                WXShare.create(getActivity()).shareImageAsync(shareUrl, shareTitle, SendMessageToWX.Req.WXSceneSession);
                break;
            case "webpage":
                WXShare.create(getActivity()).shareWebpageByUrl(shareUrl, shareTitle, shareDesc, thumbnailUrl, SendMessageToWX.Req.WXSceneSession);

                break;
            case "text":
                WXShare.create(getActivity()).shareText(shareTitle, SendMessageToWX.Req.WXSceneSession);
                break;
        }
    }
}
