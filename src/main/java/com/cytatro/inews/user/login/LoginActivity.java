/*
 * Collects a mobile number and password, hands them to LoginManager.login, and reacts to the
 * outcome. On success the user is saved, the home screen is opened unless this screen was launched
 * for a result, and the screen closes. On error it shows either a toast or a dialog. The launch
 * mode is read from the intent in parseIntent, and every finish reports whether LoginManager now
 * sees a logged-in user. Error dialogs carry a request code that the shared dialogListener uses to
 * choose between opening registration and opening password reset.
 */
package com.cytatro.inews.user.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.SPUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.clearedittext.ClearEditText;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.common.stat.BaiduStat;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.user.model.LoginUserRes;
import com.cytatro.inews.user.register.RegisterActivity;
import com.cytatro.inews.user.reset.ResetPwdNextActivity;
import com.cytatro.inews.widget.CommonDialogFragment;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
	private static final String TAG = LogTag.USER.getTag();

	/**
	 * Boolean extra written by both start and createIntent and read back in parseIntent.
	 */
	private static final String KEY_LOGIN_FOR_RESULT = "key_login_for_result";
	/**
	 * When true, a successful login only finishes, so the caller receives the result instead of
	 * the home screen being started.
	 */
	private boolean loginForResult;

	@BindView(R.id.et_login_number)
	ClearEditText mEtLoginNumber;
	@BindView(R.id.et_login_pwd)
	ClearEditText mEtLoginPwd;
	@BindView(R.id.chv_head_view)
	CommonHeadView mHeadView;

	public static void start(Context context) {
		// Explicitly puts false, so a login started this way always leads to the home screen.
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra(KEY_LOGIN_FOR_RESULT, false);
		context.startActivity(intent);
	}

	/**
	 * @param loginForResult 是否供startActivityForResult方式启动
	 */
	public static Intent createIntent(Context context, boolean loginForResult) {
		// Use with startActivityForResult and true so the caller gets the key_login_success
		// result.
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra(KEY_LOGIN_FOR_RESULT, loginForResult);
		return intent;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public CommonHeadView getHeadView() {
		return mHeadView;
	}

	@Override
	protected void parseIntent(Intent intent) {
		super.parseIntent(intent);
		// A missing extra defaults to false, which matches the behaviour of start.
		loginForResult = intent.getBooleanExtra(KEY_LOGIN_FOR_RESULT, false);
	}

	@Override
	protected void initData() {
		super.initData();
		// 显示上次登录的手机号码
		String mobile = (String) SPUtils.getValue("key_user_login_mobile", "");
		// Prefills the field with the mobile that LoginManager.saveMobile stores under this same
		// key; the empty default makes the cursor position 0 on a first launch.
		mEtLoginNumber.setText(mobile);
		mEtLoginNumber.setSelection(mobile.length());
	}

	/**
	 * 点击响应
	 */
	@OnClick
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_login:
				performLogin();
				break;
			case R.id.tv_login_forget_pwd:
				// 跳转到重置密码页面
				goToResetPwd();
				break;
		}
	}

	/**
	 * 跳转到重置密码页面
	 */
	private void goToResetPwd() {
		ResetPwdNextActivity.start(this);
	}

	/**
	 * 执行登录
	 */
	private void performLogin() {
		// Validation happens inside LoginManager.login; invalid input only shows a toast and sends
		// no request, so neither callback runs and the screen stays open.
		LoginManager.login(mEtLoginNumber.getText().toString(), mEtLoginPwd.getText().toString(),
		                   getRequestTag(), new DefaultNetCallback<LoginUserRes>() {
					@Override
					public void onSuccess(String url, LoginUserRes data, String msg) {
						// 登录成功
						// 保存用户信息
						LoginManager.saveLoginUser(data);

						// For a result-driven launch the caller resumes instead, reading the
						// success flag set in finish.
						if (!loginForResult) {
							// 启动首页
							HomeActivity.start(LoginActivity.this, 1003);
						}

						// Goes through the overridden finish, which attaches the login state
						// before closing.
						LoginActivity.this.finish();
					}

					@Override
					public void onError(String url, int errCode, String msg) {
						super.onError(url, errCode, msg);
						// Chooses a toast or a dialog from errCode.
						LoginActivity.this.showLoginError(errCode, msg);
						// 统计
						BaiduStat.eventLabel("login_status", "login_failed");
					}
				});
	}

	@Override
	public void finish() {
		// 当前登录是否成功
		Intent intent = new Intent();
		// The result code is always RESULT_OK, so callers must check this flag; it comes from
		// UserCenter, not from how the screen was closed.
		intent.putExtra("key_login_success", LoginManager.isLoggedIn());
		setResult(Activity.RESULT_OK, intent);

		super.finish();
	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);

		// 跳转到注册页面
		RegisterActivity.start(this);
		// Closing after opening registration still reports the current login state through finish.
		finish();
	}

	/**
	 * Shared by every error dialog: request code 10000, the unregistered case, opens registration
	 * on the positive button, and any other code opens password reset; other buttons do nothing
	 * here.
	 */
	private CommonDialogFragment.DialogOnClickListener dialogListener = new CommonDialogFragment.DialogOnClickListener() {
		@Override
		public boolean onClick(CommonDialogFragment dialog, int which, int requestCode) {
			switch (requestCode) {
				case 10000:
					if (which == DialogInterface.BUTTON_POSITIVE) {
						// 去注册
						RegisterActivity.start(LoginActivity.this);
					}
					break;
				default:
					if (which == DialogInterface.BUTTON_POSITIVE) {
						// 找回密码
						ResetPwdNextActivity.start(LoginActivity.this);
					}
					break;
			}
			return false;
		}
	};

	/**
	 * 展示登录错误信息
	 *
	 * @param errCode 错误码
	 * @param msg     错误信息
	 */
	private void showLoginError(int errCode, String msg) {
		LogUtil.error(TAG, "登录失败：" + msg);
		// Codes 6002 and 6001 each show a toast and return early, so no dialog appears for them.
		if (errCode == 6002) {
			ToastUtil.showShort(R.string.login_failed_device_restrict_toast_text);
			LogUtil.error(TAG, "登录失败，每个设备号登录数不超过3个");
			return;
		}
		if (errCode == 6001) {
			ToastUtil.showShort(R.string.login_failed_too_much_toast_text);
			LogUtil.error(TAG, "登录失败，登录次数过多");
			return;
		}
		// Defaults describe a wrong mobile or password: request code 10001 routes the positive
		// button to password reset.
		int requestCode = 10001;
		int msgResId = R.string.login_mobile_pwd_error_dialog_text;
		int positiveResId = R.string.reset_find_pwd_text;
		// Example: errCode 4002 switches to request code 10000 and the register-button text, so
		// dialogListener opens registration.
		if (errCode == 4002) {
			// 手机号未注册
			requestCode = 10000;
			msgResId = R.string.login_mobile_not_register_dialog_text;
			positiveResId = R.string.register_to_go_text;
		}
		// Both buttons use dialogListener; only the positive one triggers navigation.
		new CommonDialogFragment.Builder().setRequestCode(requestCode).setMessage(msgResId)
		                                  .setPositiveButton(positiveResId, dialogListener).setNegativeButton(
						dialogListener).build().showInActivity(this);
	}

}
