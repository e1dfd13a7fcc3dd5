/*
 * Builds the personal tab: a header with avatar, nickname and balance, a banner pager, a guide
 * over the money strategy area, and a list of menu items that open other screens. Views come from
 * ButterKnife bindings. onInitViews sets a zero balance, shows the guide and loads banners. Each
 * onResume redraws the header and, when the user is logged in, requests the current balance.
 * Actions that need an account first check login state; if logged out, they start the login screen
 * with a request code of their own, which onActivityResult reads back.
 */
package com.cytatro.inews.home.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.library.HighLight;
import com.app.hubert.library.NewbieGuide;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.ListUtils;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.widget.CommonItemView;
import com.cytatro.common.widget.InewsSimpleDraweeView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseFragment;
import com.cytatro.inews.common.Constant;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.fresco.FrescoUtlis;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.common.stat.BaiduStat;
import com.cytatro.inews.common.web.CommonWebActivity;
import com.cytatro.inews.home.me.banner.BannerManager;
import com.cytatro.inews.home.me.banner.BannerPagerAdapter;
import com.cytatro.inews.settings.SettingsActivity;
import com.cytatro.inews.task.TaskCenterActivity;
import com.cytatro.inews.task.disciple.DiscipleAwardActivity;
import com.cytatro.inews.task.disciple.DiscipleManagerActivity;
import com.cytatro.inews.task.faq.FAQActivity;
import com.cytatro.inews.task.withdraw.WithdrawActivity;
import com.cytatro.inews.user.UserCenter;
import com.cytatro.inews.user.incomedetail.IncomeDetailActivity;
import com.cytatro.inews.user.incomedetail.model.IncomeDetailRequest;
import com.cytatro.inews.user.incomedetail.model.IncomeDetailResponse;
import com.cytatro.inews.user.info.EditUserInfoActivity;
import com.cytatro.inews.user.login.LoginActivity;
import com.cytatro.inews.user.login.LoginManager;
import com.cytatro.inews.widget.CustomViewPager;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class MeFragment extends BaseFragment implements CommonItemView.OnViewClickListener {
    private static final String TAG = LogTag.HOME.getTag();
    @BindView(R.id.rl_head_bg)
    View mHeadBgView;
    @BindView(R.id.iv_me_setting)
    AppCompatImageView mIvSetting;
    @BindView(R.id.civ_me_head_circle_img)
    InewsSimpleDraweeView mIvdCircleImg;
    @BindView(R.id.tv_me_head_nickname)
    AppCompatTextView mTvNickname;
    @BindView(R.id.tv_me_head_balance)
    AppCompatTextView mTvBalance;
    @BindView(R.id.si_me_task_center)
    CommonItemView mTaskCenter;
    @BindView(R.id.si_me_income_detail)
    CommonItemView mIncomeDetail;
    @BindView(R.id.si_me_withdraw)
    CommonItemView mWithdraw;
    @BindView(R.id.si_me_faq)
    CommonItemView mFaq;
    @BindView(R.id.si_me_my_trainee)
    CommonItemView mMyDispicle;
    @BindView(R.id.si_me_contact_us)
    CommonItemView mMyContactUs;
    @BindView(R.id.ll_money_stratagy)
    View mViewMoneyStratagy;

    @BindView(R.id.rl_me_banner) View mRlMeBanner;

    @BindView(R.id.vp_me_banner) CustomViewPager mBannerViewPager;
    @BindView(R.id.vp_banner_indicator) CircleIndicator mCircleIndicator;
    /**
     * Fetched lazily from the shared instance on the first loadBanners call.
     */
    private BannerManager bannerManager;

    @Override
    public void onResume() {
        super.onResume();
        // refreshUserInfo runs first: when logged out it resets the balance to 0.0, and
        // loadIncomeDetail then sends no request, so the zero stays.
        refreshUserInfo();
        loadIncomeDetail();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Routes taps on the six menu items to onViewClick, which tells them apart by view id.
        mTaskCenter.setOnViewClickListener(this);
        mIncomeDetail.setOnViewClickListener(this);
        mWithdraw.setOnViewClickListener(this);
        mFaq.setOnViewClickListener(this);
        mMyDispicle.setOnViewClickListener(this);
        mMyContactUs.setOnViewClickListener(this);
    }

    @Override
    protected void onInitViews(View parent, Bundle savedInstanceState) {
        super.onInitViews(parent, savedInstanceState);
        // Shows a zero balance until a request result replaces it; String.valueOf(0.0) yields
        // "0.0", which fills the placeholder in the format string.
        mTvBalance.setText(String.format(ResUtils.getString(R.string.me_item_my_balance), String.valueOf(0.0)));
        showNewbieGuide();
        loadBanners();

    }

    private void loadBanners() {
        if (null == bannerManager) {
            bannerManager = BannerManager.getInstance();
        }
        // Reads the cached list before firing the request, so this call shows only what was cached
        // earlier; the request's result is not used here.
        List list = bannerManager.getCachedBanners();
        bannerManager.requestBanners();
        if(!ListUtils.isEmpty(list)){
            mRlMeBanner.setVisibility(View.VISIBLE);
            BannerPagerAdapter adapter = new BannerPagerAdapter(getChildFragmentManager(), list);
            mBannerViewPager.setAdapter(adapter);
            mCircleIndicator.setViewPager(mBannerViewPager);
            // Registers the indicator's observer with the adapter so the dot count can follow
            // changes to the adapter's data.
            adapter.registerDataSetObserver(mCircleIndicator.getDataSetObserver());
            LogUtil.info(BannerManager.TAG, "fragment me show banners , size："+ ListUtils.size(list));
        }else{
            mRlMeBanner.setVisibility(View.GONE);
            LogUtil.warn(BannerManager.TAG, "fragment me show banners , but size is 0");
        }
    }


    private void showNewbieGuide() {
        // The label names this guide to the library, and alwaysShow(false) asks it not to show the
        // guide on every call. The money strategy view is highlighted as a rectangle over a
        // full-screen cover, and setEveryWhereCancelable(false) stops a tap anywhere from
        // dismissing it.
        NewbieGuide.with(this).setLabel("guide_me_fragment_money")
                .setBackgroundColor(ResUtils.getColor(R.color.common_cover))
                .addHighLight(mViewMoneyStratagy, HighLight.Type.RECTANGLE).setLayoutRes(R.layout.guide_view_me, R.id.tv_guide_view_ok)
                .alwaysShow(false).fullScreem(true).setEveryWhereCancelable(false).show();
    }

    private void loadIncomeDetail() {
        if (UserCenter.getInstance().isLogin()) {
            NetManager.getInstance().post("/yuedu/account/api/account_info", IncomeDetailRequest.emptyInstance, IncomeDetailResponse.class, generateRequestTag(), new DefaultNetCallback<IncomeDetailResponse>() {
                @Override
                public void onSuccess(String url, IncomeDetailResponse response, String dataInfo) {
                    LogUtil.info(TAG, "我Tab获取收入明细成功：" + url + ",dataInfo:" + dataInfo);
                    // The balance text is the raw double: a curMoney of 12.5 shows as "12.5" and
                    // 3.0 as "3.0", with no fixed number of decimals.
                    double curMoney = response.curMoney;
                    mTvBalance.setText(String.format(ResUtils.getString(R.string.me_item_my_balance), String.valueOf(curMoney)));
                }

                @Override
                public void onError(String url, int code, String desc) {
                    // On failure the balance text is left as it was, so the previous value or the
                    // initial 0.0 stays.
                    super.onError(url, code, desc);
                    LogUtil.error(TAG, "我Tab获取收入明细失败：" + url + "，code：" + code + "，desc:" + desc);
                }
            });
        }
    }

    private void refreshUserInfo() {
        if (UserCenter.getInstance().isLogin()) {
            mTvNickname.setText(UserCenter.getInstance().getDisplayNickname());
        } else {
            mTvNickname.setText(ResUtils.getString(R.string.login_unlogin_text));
            mTvBalance.setText(String.format(ResUtils.getString(R.string.me_item_my_balance), String.valueOf(0.0)));
        }
        // The avatar loads whether or not the user is logged in, with the default head drawable as
        // placeholder.
        FrescoUtlis.displayImageWithPlaceholder(mIvdCircleImg, UserCenter.getInstance().getAvatarUrl(), R.drawable.ic_me_head_default_img);
    }

    @OnClick({R.id.civ_me_head_circle_img, R.id.tv_me_head_nickname, R.id.iv_me_setting, R.id.ll_invite_dispicle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_me_head_circle_img: //头像
                onHeadImageClick();
                break;
            case R.id.tv_me_head_nickname: //昵称
                openEditUserInfo();
                break;
            case R.id.iv_me_setting: //设置
                openSettings();
                break;
            case R.id.ll_invite_dispicle: //邀请收徒
                openDiscipleAward();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewClick(CommonItemView itemView, String key, String data) {
        switch (itemView.getId()) {
            case R.id.si_me_task_center://任务中心
                openTaskCenter();
                break;
            case R.id.si_me_income_detail://收入明细
                openIncomeDetail();
                break;
            case R.id.si_me_withdraw://提现
                openWithdraw();
                break;
            case R.id.si_me_faq://常见问题
                openFaq();
                break;
            case R.id.si_me_my_trainee://我的徒弟
                openDiscipleManager();
                break;
            case R.id.si_me_contact_us://联系我们
                openContactUs();
                break;
        }
    }

    /**
     * Each login-gated action has its own request code, so a result can be traced back to the
     * action that asked for login; 1001 is also the code handed to the task center screen.
     */
    private static final int REQUEST_CODE_DISCIPLE_AWARD = 1001;
    private static final int REQUEST_CODE_DISCIPLE_AWARD_TO_LOGIN = 1002;
    private static final int REQUEST_CODE_INCOME_DETAIL_TO_LOGIN = 1003;
    private static final int REQUEST_CODE_WITHDRAW_TO_LOGIN = 1004;
    private static final int REQUEST_CODE_DISCIPLE_MANAGER_TO_LOGIN = 1005;
    private static final int REQUEST_CODE_EDIT_USER_INFO_TO_LOGIN = 1006;


    private void onHeadImageClick() {
        openEditUserInfo();
    }

    private void openEditUserInfo() {
        // Login state here comes from LoginManager, while the header uses UserCenter.
        if (!LoginManager.isLoggedIn()) {
            loginForResult(REQUEST_CODE_EDIT_USER_INFO_TO_LOGIN);
        } else {
            EditUserInfoActivity.start(getActivity());
        }
    }

    private void openSettings() {
        SettingsActivity.start(getActivity());
    }


    private void openDiscipleAward() {
        if (LoginManager.isLoggedIn()) {
            DiscipleAwardActivity.start(getActivity());
        } else {
            loginForResult(REQUEST_CODE_DISCIPLE_AWARD);
        }
    }

    private void openDiscipleManager() {
        if (LoginManager.isLoggedIn()) {
            DiscipleManagerActivity.start(getActivity());
        } else {
            loginForResult(REQUEST_CODE_DISCIPLE_MANAGER_TO_LOGIN);
        }
    }

    private static final int REQUEST_CODE_CONTACT_US = 1000;

    private void openContactUs() {
        // Opens the base URL in the shared web screen with the contact title and an empty extra
        // argument, then records a contact_us_click statistics event.
        CommonWebActivity.start(getActivity(), Constant.Url.baseUrl, ResUtils.getString(R.string.me_item_contact_us_title), "", REQUEST_CODE_CONTACT_US);
        BaiduStat.event("contact_us_click");
    }

    private void openFaq() {
        FAQActivity.start(getActivity());
    }


    private void openWithdraw() {
        if (LoginManager.isLoggedIn()) {
            // The withdraw screen gets the literal code 1010 rather than one of the constants
            // above.
            WithdrawActivity.launchFrom(getActivity(), 1010);
        } else {
            loginForResult(REQUEST_CODE_WITHDRAW_TO_LOGIN);
        }
    }

    private void openIncomeDetail() {
        if (LoginManager.isLoggedIn()) {
            IncomeDetailActivity.start(getActivity());
        } else {
            loginForResult(REQUEST_CODE_INCOME_DETAIL_TO_LOGIN);
        }
    }

    private void openTaskCenter() {
        if (LoginManager.isLoggedIn()) {
            TaskCenterActivity.start(getActivity(), REQUEST_CODE_DISCIPLE_AWARD);
        } else {
            loginForResult(REQUEST_CODE_DISCIPLE_AWARD_TO_LOGIN);
        }
    }

    private void loginForResult(int requestCode) {
        // Started from the fragment rather than the activity, so the result comes back to this
        // fragment's onActivityResult; requires the fragment to be attached, as getActivity() must
        // return an activity.
        startActivityForResult(LoginActivity.createIntent(getActivity(), true), requestCode);
        // Plays the enter animation for the login screen; 0 gives the closing screen no animation.
        getActivity().overridePendingTransition(R.anim.anim_activity_enter, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer test passes for RESULT_OK or for any returned intent, but action is taken only
        // when the intent carries key_login_success set to true.
        if (Activity.RESULT_OK == resultCode || (data != null)) {
            boolean loginSuccess = data != null && data.getBooleanExtra("key_login_success", false);
            if (loginSuccess) {
                // Only the edit-user-info login re-runs onActivityCreatedHook; a successful login
                // started from withdraw, for example, returns 1004, takes default, and nothing
                // more runs.
                switch (requestCode) {
                    case REQUEST_CODE_EDIT_USER_INFO_TO_LOGIN:
                        onActivityCreatedHook();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
