/*
 * Static login helpers. login checks the input through buildLoginRequest and posts the request
 * only when it passes. saveLoginUser turns a successful response into a UserInfo held by
 * UserCenter. isLoggedIn and logout read and clear that same UserCenter state. The mobile from
 * each successful login is written in the background to the preference key that LoginActivity
 * reads to prefill its field.
 */
package com.cytatro.inews.user.login;

import bolts.Task;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.SPUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.inews.R;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.common.stat.BaiduStat;
import com.cytatro.inews.user.UserCenter;
import com.cytatro.inews.user.ValidInfoManager;
import com.cytatro.inews.user.model.LoginUserReq;
import com.cytatro.inews.user.model.LoginUserRes;
import com.cytatro.inews.user.model.UserInfo;

import java.util.concurrent.Callable;

/**
 * 登录管理类
 */
public final class LoginManager {
	private static final String TAG = LogTag.USER.getTag();

	/**
	 * 当前是否登录成功
	 */
	public static boolean isLoggedIn() {
		return UserCenter.getInstance().isLogin();
	}

	/**
	 * 构建登录请求
	 */
	public static LoginUserReq buildLoginRequest(String account, String pwd) {
		// Stays null unless every check passes; checks run in order, so only the first failing
		// rule is reported. For example, an empty account shows the empty-mobile toast and the
		// password is never checked.
		LoginUserReq request = null;
		if (!ValidInfoManager.isMobileNotBlank(account)) {
			// 手机号码为空
			LogUtil.warn(TAG, "登录字段，手机号码不能为空");
			ToastUtil.showShort(R.string.login_empty_mobile_toast_text);
		} else if (!ValidInfoManager.isAccountValid(account)) {
			// 手机号码格式错误
			LogUtil.warn(TAG, "登录字段，手机号码格式错误：" + account);
			ToastUtil.showShort(R.string.login_error_mobile_toast_text);
		} else if (!ValidInfoManager.isPasswordNotBlank(pwd)) {
			LogUtil.warn(TAG, "登录字段，密码不能为空");
			ToastUtil.showShort(R.string.login_empty_pwd_toast_text);
		} else {
			// 构建请求
			request = new LoginUserReq();
			request.mobile = account;
			request.pwd = pwd;
		}
		return request;
	}

	public static void login(String account, String pwd, String tag,
					   DefaultNetCallback<LoginUserRes> callback) {
		LoginUserReq request = buildLoginRequest(account, pwd);
		// On a null request the callback is never called, so the caller gets no success or error
		// notification, only the toast.
		if (request != null) {
			NetManager.getInstance().post("/yuedu/account/api/user", request, LoginUserRes.class,
			                              tag, callback);
		}
	}

	/**
	 * 保存用户信息
	 */
	public static void saveLoginUser(LoginUserRes data) {
		// Copies the response fields into a UserInfo; the three time fields are multiplied by
		// 1000L, so the product is long arithmetic (1500000000 becomes 1500000000000), then stored
		// in UserCenter before the mobile is saved and the success event is sent.
		LogUtil.info(TAG, "用户登录成功：" + data.uid);

		// 构造登录好用户信息
		UserInfo userInfo = UserInfo.newBuilder().uid(data.uid).mobile(data.mobile).nickName(data.nickName).token(data.token).status(data.status)
		                            .createdTime(data.createdTime * 1000L).lastLoginTime(data.lastLoginTime * 1000L)
		                            .inviteCode(data.inviteCode).birthday(data.birthday * 1000L)
		                            .gender(data.gender).address(data.address).canSeekMaster(data.canSeekMaster)
		                            .aliAccount(data.aliAccount).aliName(data.aliName).avatarUrl(data.avatarUrl).hasWeixin(data.hasWeixin)
		                            .weixinInfo(data.weixinInfo).build();
		// 保存登录用户的信息
		UserCenter.getInstance().setUserInfo(userInfo);
		// 保存已经成功登录过的用户手机号码到本地
		saveMobile(data.mobile);
		// 用户登录成功的统计
		BaiduStat.eventLabel("login_status", "login_success");
	}

	/**
	 * 保存用户登录的手机号码
	 */
	private static void saveMobile(final String mobile) {
		// The write runs off the calling thread and the returned Task is discarded, so callers
		// cannot wait for the mobile to be stored.
		Task.callInBackground(new Callable<Void>() {
			@Override
			public Void call() {
				SPUtils.putValue("key_user_login_mobile", mobile);
				LogUtil.info(TAG, "保存已登录的用户手机号：" + mobile);
				return null;
			}
		});
	}

	public static void logout() {
		// Clears the same UserCenter state that isLoggedIn reads.
		UserCenter.getInstance().logout();
	}
}
