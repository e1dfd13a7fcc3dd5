/*
 * Keeps the logged-in user's profile in a process-wide singleton and mirrors it to shared
 * preferences as JSON. init reloads the cached JSON at startup. Each update method changes the
 * in-memory UserInfo and then rewrites the whole cache on a background thread. logout removes the
 * cached keys before dropping the in-memory copy on the UI thread. Getters read only the in-memory
 * copy and fall back to empty text, 0, false or null when no user is loaded, so init must run
 * before they reflect a previous session.
 */
package com.cytatro.inews.user;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.Gson;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.DateUtils;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.SPUtils;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.inews.R;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.user.model.UserInfo;
import com.cytatro.inews.wxapi.model.WXUserInfo;

import java.util.concurrent.Callable;

/**
 * 用户中心<br/>
 * 当前登录用户的 uid，永远是参数{@link UserInfo#uid} 的 int 类型，不再另取。
 */

public final class UserCenter {

    private static final String TAG = LogTag.USER.getTag();

    /**
     * The holder class is initialized on the first getInstance call, which the JVM makes
     * thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final UserCenter INSTANCE = new UserCenter();
    }

    /**
     * Null until init finds a cache or setUserInfo runs, and null again after logout; every reader
     * checks for null.
     */
    private UserInfo userInfo;

    /**
     * Shared by loadLoginCache and the background save tasks.
     */
    private Gson gson = new Gson();

    private UserCenter() {
    }

    public static UserCenter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setUserInfo(UserInfo userInfo) {
        // Memory is updated immediately while the disk copy is written asynchronously; passing
        // null clears memory but leaves the old cache, since saveUserInfo ignores null.
        this.userInfo = userInfo;
        saveUserInfo(userInfo);
    }

    public boolean isLogin() {
        // A loaded user with a blank token still counts as logged out.
        return userInfo == null ? false : StringUtils.isNotBlank(userInfo.token);
    }

    public String getToken() {
        return userInfo == null ? "" : userInfo.token;
    }

    public String getNickname() {
        return userInfo == null ? "" : userInfo.nickname;
    }

    /**
     * 昵称为空时，使用默认昵称格式 + (100000 + uid)
     */
    public String getDisplayNickname() {
        if (userInfo == null) {
            return "";
        }
        if (StringUtils.isBlank(userInfo.nickname)) {
            // The format argument is 100000 + uid, so uid 23 shows as 100023 inside the default
            // nickname string.
            return String.format(ResUtils.getString(R.string.me_item_default_nickname), 100000 +
                    userInfo.uid);
        } else {
            return userInfo.nickname;
        }
    }

    public String getMobile() {
        return userInfo == null ? "" : userInfo.mobile;
    }

    public String getBirthdayText() {
        // birthday is in milliseconds, the same unit updateProfile stores from parseTimeMillis.
        return userInfo == null ? "" : DateUtils.formatTime(userInfo.birthday, "yyyy-MM-dd");
    }

    public String getGenderText() {
        if (userInfo == null) {
            return "";
        }
        // Only 1 maps to the male text; 0 and any other value show the female text.
        return userInfo.gender == 1 ? ResUtils.getString(R.string.me_edit_user_info_gender_male_text) :
                ResUtils.getString(R.string.me_edit_user_info_gender_female_text);
    }

    public String getAddress() {
        return userInfo == null ? "" : userInfo.address;
    }

    public int getUid() {
        // 0 stands for no loaded user.
        return userInfo == null ? 0 : userInfo.uid;
    }

    public String getUidText() {
        return String.valueOf(getUid());
    }

    public String getInviteCode() {
        return userInfo == null ? "" : userInfo.inviteCode;
    }

    public String getAvatarUrl() {
        return userInfo == null ? "" : userInfo.avatarUrl;
    }

    public boolean canSeekMaster() {//可邀请成为师傅
        // Only an exact 1 from the stored profile enables it.
        return userInfo == null ? false : userInfo.canSeekMaster == 1;
    }

    public String getAliAccount() {
        return userInfo == null ? "" : userInfo.aliAccount;
    }

    public String getAliName() {
        return userInfo == null ? "" : userInfo.aliName;
    }

    public WXUserInfo getWXUserInfo() {
        return userInfo == null ? null : userInfo.mWXUserInfo;
    }

    public String getWeixinNickname() {
        WXUserInfo wxUserInfo = getWXUserInfo();
        return wxUserInfo == null ? "" : wxUserInfo.nickname;
    }

    public boolean isHasWeixin() {
        return userInfo == null ? false : userInfo.isHasWeixin;
    }

    public void updateWeixinInfo(WXUserInfo wxUserInfo, boolean isHasWeixin) {
        // wxUserInfo is dereferenced, so it must not be null when a user is loaded; its nickname
        // and head image replace the profile's own nickname and avatar.
        if (userInfo != null) {
            userInfo.mWXUserInfo = wxUserInfo;
            userInfo.isHasWeixin = isHasWeixin;
            userInfo.nickname = wxUserInfo.nickname;
            userInfo.avatarUrl = wxUserInfo.headimgurl;
            saveUserInfo(userInfo);
        }
    }

    public void updateAliInfo(String account, String name) {
        // Both values are required; a blank account or name leaves the stored ones untouched and
        // nothing is saved.
        if (StringUtils.isBlank(account) || StringUtils.isBlank(name)) {
            return;
        }
        if (userInfo != null) {
            userInfo.aliAccount = account;
            userInfo.aliName = name;
            saveUserInfo(userInfo);
        }
    }

    public void updateProfile(String gender, String nickName, String birthdayString, String address) {
        if (userInfo != null) {
            // Gender changes only when given: text equal to the male label sets 1, and any other
            // non-blank text sets 0.
            if (!StringUtils.isBlank(gender)) {
                userInfo.gender = StringUtils
                        .isEqualString(ResUtils.getString(R.string.me_edit_user_info_gender_male_text), gender) ?
                        1 : 0;
            }

            // Nickname, birthday and address are overwritten even when the arguments are null or
            // blank.
            long birthday = DateUtils.parseTimeMillis(birthdayString, "yyyy-MM-dd");
            userInfo.nickname = nickName;
            userInfo.birthday = birthday;
            userInfo.address = address;
            saveUserInfo(userInfo);
        }
    }

    /**
     * 从本地缓存信息，读取登录的用户信息
     */
    public void init() {
        loadLoginCache();
    }

    private void loadLoginCache() {
        // The key is named after the token but holds the whole UserInfo as JSON, written by
        // saveUserInfo.
        String token = (String) SPUtils.getValue("key_user_login_token", "");
        if (StringUtils.isBlank(token)) {
            LogUtil.warn(TAG, "本地没有登录缓存信息");
        } else {
            // Replaces any in-memory user with the cached one.
            userInfo = gson.fromJson(token, UserInfo.class);
            LogUtil.debug(TAG, "成功读取到本地登录缓存信息");
        }
    }

    /**
     * 缓存用户信息，方便保存登录信息。
     */
    private void saveUserInfo(final UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // The method returns before the preference is written, and the JSON is taken from the
        // object at the time the task runs.
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String jsonString = gson.toJson(userInfo);
                SPUtils.putValue("key_user_login_token", jsonString);
                LogUtil.debug(TAG, "用户信息更新，保存到本地缓存");
                return true;
            }
        });
    }

    public void logout() {
        // The preference keys are removed on a background thread first; continueWith then clears
        // userInfo on the UI thread whether or not that task failed, so isLogin stays true until
        // the continuation runs.
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                clearLoginData();
                return true;
            }
        }).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) throws Exception {
                userInfo = null;
                LogUtil.debug(TAG, "清理内存缓存数据 mUserInfo");
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }

    /**
     * 清理登录数据缓存
     */
    private void clearLoginData() {
        long startTime = System.currentTimeMillis();
        // 内存清理
        clearMemoryCache();
        // 清理本地 Sp key
        clearSpKeys();

        // Elapsed wall-clock time of the cleanup, used only in the log line.
        long cost = System.currentTimeMillis() - startTime;
        LogUtil.debug(TAG, "用户注销登录成功，耗时：" + cost + " ms，清理本地登录缓存。");
    }

    /**
     * Removes the login cache and the task center title; keys written through SpAccountManager
     * carry a uid prefix and are not among these.
     */
    private void clearSpKeys() {
        // 任务中心顶部标题
        SPUtils.removeValue("key_task_center_top_title");
        // 存储有登录相关的基本信息
        SPUtils.removeValue("key_user_login_token");
    }

    private void clearMemoryCache() {
    }
}
