/*
 * Static helpers for comment actions: opening the share sheet, gating actions on login, and
 * sending a comment. sendComment runs three checks in order: login (which also launches the login
 * screen), the minimum interval since the last successful comment, and content length. Only then
 * is the network request sent. On success the send time is stored in shared preferences off the
 * main thread, and isCommentTooFrequent reads that time back on the next attempt. Errors are
 * forwarded to the caller's callback first, and then a toast chosen by error code is shown.
 */
package com.cytatro.inews.comment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import bolts.Task;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.common.utils.SPUtils;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.inews.R;
import com.cytatro.inews.comment.model.CommentSendRequest;
import com.cytatro.inews.comment.model.CommentSendResponse;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.common.share.BottomSheetShareDialogFrag;
import com.cytatro.inews.user.login.LoginActivity;
import com.cytatro.inews.user.login.LoginManager;

import java.util.concurrent.Callable;

/**
 * 评论相关的处理
 */

public final class CommentManager {

    public static final String TAG = LogTag.COMMENT.getTag();
    /**
     * Chosen once when the class loads: 2000 ms if the app was in the background then, otherwise
     * 5000 ms. It does not change afterwards.
     */
    private static final int commentIntervalMs = RunningContext.isInBackground() ? 2000 : 5000;


    /**
     * 显示分享弹框
     *
     * @param activity 依附的activity
     * @param shareUrl 分享的url
     * @param title    分享的标题
     * @param content  分享是的内容
     * @param thumb    分享的缩略图
     * @param workType 作品类型：article, video, gaoxiao
     */
    public static void showShareDialog(FragmentActivity activity, String shareUrl, String title,
                                       String content, String thumb, String workType) {
        String shareType;
        // Switching on a String throws NullPointerException for a null workType. "video" maps to
        // "video"; every other value, known or not, maps to "webpage".
        switch (workType) {
            case "article":
            case "gaoxiao":
                shareType = "webpage";
                break;
            case "video":
                shareType = "video";
                break;
            default:
                shareType = "webpage";
        }

        new BottomSheetShareDialogFrag.Builder()
                .setShareUrl(shareUrl)
                .setShareTitle(title)
                .setShareDesc(content)
                .setThumbnailUrl(thumb)
                .setShareType(shareType)
                .build()
                .showInActivity(activity);
    }

    /**
     * 发送评论或者回复评论
     *
     * @param activity  依附的activity
     * @param id        当前文章id
     * @param cate      作品分类
     * @param commentId 评论id
     * @param content   评论的内容
     * @param netTag    请求的Tag
     * @param callback  回调
     */
    public static boolean sendComment(Activity activity, int id, String cate, int commentId, String content, String netTag, final DefaultNetCallback<CommentSendResponse> callback) {
        // Request type 200 maps to request code 1001 in checkLogin. When not logged in, the login
        // screen has already been launched and no request is sent.
        if (!checkLogin(activity, 200)) {
            LogUtil.warn(TAG, "发送评论/回复评论失败，没有登录，先登录。");
            return false;
        }

        // Example with the 5000 ms interval: last comment at 10,000 and now 14,000 gives 4,000 ≤
        // 5,000, so the comment is rejected.
        if (isCommentTooFrequent()) {
            ToastUtil.showShort(R.string.comment_item_comment_too_frequency_toast_text);
            LogUtil.warn(TAG, "两次发表评论间隔时间还没到：" + commentIntervalMs);
            return false;
        }

        // Length counts UTF-16 chars; 2 and 250 are both accepted.
        if (!isValidLength(content)) {
            ToastUtil.showShort(R.string.comment_item_comment_length_toast_text);
            LogUtil.warn(TAG, "发表的评论要在[2,250]个字符之间");
            return false;
        }

        CommentSendRequest request = new CommentSendRequest();
        request.id = id;
        request.cate = cate;
        request.commentId = commentId;
        request.content = content;
        // The caller's netTag is passed to the request, so the caller can cancel it later by that
        // tag.
        NetManager.getInstance().delete("/yuedu/comment", request, CommentSendResponse.class, netTag, new DefaultNetCallback<CommentSendResponse>() {
            @Override
            public void onSuccess(String url, CommentSendResponse response, String msg) {
                // The time is saved only on success, so failed or rejected sends do not start the
                // wait.
                saveLastCommentTime();
                if (callback != null) {
                    callback.onSuccess(url, response, msg);
                }
            }

            @Override
            public void onError(String url, int code, String msg) {
                super.onError(url, code, msg);
                // The caller's onError runs before the toast below; callers should not show a
                // second error toast.
                if (callback != null) {
                    callback.onError(url, code, msg);
                }
                // Codes 10000 and 10003 each get a specific toast; any other code gets the generic
                // failure toast.
                switch (code) {
                    case 10000:
                        ToastUtil.showShort(R.string.comment_item_comment_reply_out_of_rule_toast_text);
                        LogUtil.warn(TAG, "评论失败，敏感词");
                        break;
                    case 10003:
                        ToastUtil.showShort(R.string.comment_item_comment_too_frequency_toast_text);
                        LogUtil.warn(TAG, "评论失败，后端评论频率限制：15秒");
                        break;
                    default:
                        ToastUtil.showShort(R.string.comment_item_comment_failed_toast_text);
                        break;
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (callback != null) {
                    callback.onStart();
                }
            }

        });

        // True only means the request was dispatched; the outcome arrives through the callback.
        return true;
    }

    /**
     * 保存上一次评论的时间
     */
    public static void saveLastCommentTime() {
        // The write is queued on Bolts' background executor, so the new time may not be stored yet
        // when this method returns.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                SPUtils.putValue("key_comment_last_comment_time", System.currentTimeMillis());
                return null;
            }
        });
    }

    /**
     * 是否评论消息过于频繁
     *
     * @return true 评论过于频繁
     */
    public static boolean isCommentTooFrequent() {
        // Defaults to 0 when nothing is stored, so the first comment always passes because now − 0
        // far exceeds the interval. The stored value must be a Long for the cast to work.
        long lastCommentTime = (Long) SPUtils.getValue("key_comment_last_comment_time", 0L);
        long now = System.currentTimeMillis();
        return now - lastCommentTime <= commentIntervalMs;
    }

    /**
     * 判断评论的内容
     *
     * @param content 内容
     * @return true 有效
     */
    public static boolean isValidLength(String content) {
        return !StringUtils.isEmpty(content) && content.length() >= 2 && content.length() <= 250;
    }

    /**
     * 检查是点击评论、发表评论等动作是否登录。没有登录，则先触发登录
     *
     * @param activity 依附的 activity
     * @return true 已经登录，false 没有登录
     */
    public static boolean checkLogin(Activity activity, int requestType) {
        int requestCode;
        // The code tells onActivityResult which action needed the login: 200 → 1001, 300 → 1002,
        // 400 → 1003, and any other value → 1000.
        switch (requestType) {
            case 200:
                requestCode = 1001;
                break;
            case 300:
                requestCode = 1002;
                break;
            case 400:
                requestCode = 1003;
                break;
            default:
                requestCode = 1000;
        }

        // If not logged in, the method opens LoginActivity for a result with an enter animation,
        // shows a toast and returns false. It never waits for the login to finish.
        if (!LoginManager.isLoggedIn()) {
            // 如果未登录，那么唤起登录
            activity.startActivityForResult(LoginActivity.createIntent(activity, true), requestCode);
            activity.overridePendingTransition(R.anim.anim_activity_enter, 0);
            ToastUtil.showShort(R.string.comment_item_no_login_toast_text);
            return false;
        }
        return true;
    }
}
