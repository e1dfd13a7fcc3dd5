/*
 * Holds static helpers for the withdrawal flow. They check whether UserCenter already stores an
 * Alipay account and name for the user, and validate an entered account, name and amount. The
 * class also exposes the signup and withdrawal page addresses and a share transaction tag. Nothing
 * is stored between calls. The account and name checks log their outcome under the MONEY tag,
 * while the amount check returns silently.
 */
package com.cytatro.inews.task.withdraw;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.utils.ValidRegexUtils;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.share.ShareUtils;
import com.cytatro.inews.user.UserCenter;

public final class WithdrawManager {
    private static final String logTag = LogTag.MONEY.getTag();

    /**
     * Computed once when the class loads, as the $withdraw$ prefix followed by a webpage id from
     * ShareUtils.buildUniqueId.
     */
    public static final String WITHDRAW_SHARE_TRANSACTION = "$withdraw$" + ShareUtils.buildUniqueId("webpage");


    // 注册url
    public static final String SIGN_UP_URL = RunningContext.isInBackground() ? "https://qa.reader.example/yuedu/signup"
            : "https://www.reader.example/yuedu/signup";

    // 提现url
    public static final String WITHDRAW_URL = RunningContext.isInBackground() ? "https://qa.reader.example/yuedu/withdrawal"
            : "https://www.reader.example/yuedu/withdrawal";


    /**
     * 是否有提现信息
     *
     * @return true 表示有提现信息，false表示没有提现信息
     */
    public static boolean hasAccountInfo() {
        final String alipayAccount = UserCenter.getInstance().getAliAccount();
        final String alipayName = UserCenter.getInstance().getAliName();

        // Both values must be non-blank. An account with no name, or values made only of
        // whitespace, count as no account info.
        return StringUtils.isNotBlank(alipayAccount) && StringUtils.isNotBlank(alipayName);
    }

    /**
     * 验证支付宝账号
     *
     * @param alipayAccount 支付宝账号
     * @return true 表示正确，false表示错误
     */
    public static boolean isValidAlipayAccount(String alipayAccount) {
        // 验证账号
        if (StringUtils.isBlank(alipayAccount)) {
            LogUtil.warn(logTag, "支付宝账号验证失败，账号为空");
            return false;
        }
        // 是否是手机号
        boolean isPhone = ValidRegexUtils.isPhoneNumber(alipayAccount);
        // 是否是邮箱
        boolean isEmail = ValidRegexUtils.isEmail(alipayAccount);

        // Either format is enough. A value that matches neither is rejected, and both flags are
        // logged so the failure can be traced.
        if (isPhone || isEmail) {
            LogUtil.debug(logTag, "支付宝账号验证通过：" + alipayAccount);
            return true;
        } else {
            LogUtil.warn(logTag, "支付宝账号验证失败，账号是否是手机号：" + isPhone + "，账号是否是邮箱：" + isEmail + "，账号：" + alipayAccount);
            return false;
        }
    }

    /**
     * 验证支付宝姓名
     *
     * @param alipayName 支付宝姓名
     * @return true 表示正确，false表示错误
     */
    public static boolean isValidAlipayName(String alipayName) {
        boolean result;
        // Any non-blank name passes; no format or length check follows.
        if (StringUtils.isBlank(alipayName)) {
            LogUtil.warn(logTag, "支付宝姓名用户验证失败，账号为空");
            result = false;
        } else {
            LogUtil.debug(logTag, "支付宝姓名验证通过：" + alipayName);
            result = true;
        }

        return result;
    }

    /**
     * 验证提现金额
     *
     * @param withdraw 提现金额
     * @return true：表示正确，false：表示错误
     */
    public static boolean isPositiveAmount(double withdraw) {
        boolean result;

        // Written as !(withdraw > 0) so that NaN is rejected too, because NaN > 0 is false.
        // Likewise 0 and -5 fail, while 0.01 passes.
        if (!(withdraw > 0)) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }
}
