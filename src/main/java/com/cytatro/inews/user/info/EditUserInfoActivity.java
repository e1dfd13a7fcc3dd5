/*
 * Shows the profile held by UserCenter and saves edits one field at a time. Each edit calls save
 * with the whole profile: the changed field's new value, and the other three fields read from
 * their text views. save sends a PUT; on success it updates UserCenter, and on either outcome
 * initData redraws the views from UserCenter. Between edits the text views therefore hold the form
 * state. The avatar is only displayed here.
 */
package com.cytatro.inews.user.info;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.cytatro.common.utils.DateUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.InewsSimpleDraweeView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.fresco.FrescoUtlis;
import com.cytatro.inews.common.http.EmptyResponse;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.user.UserCenter;
import com.cytatro.inews.user.ValidInfoManager;
import com.cytatro.inews.user.model.UpdateProfileReq;
import com.cytatro.inews.widget.EditInfoBottomDialog;

import java.util.Calendar;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 编辑个人资料：昵称、性别、生日、地址，每改一项都保存到服务器
 */
public class EditUserInfoActivity extends BaseActivity {

    @BindView(R.id.chv_head_view)
    CommonHeadView mHeadView;
    @BindView(R.id.iv_edit_user_info_avatar)
    InewsSimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_edit_user_info_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_edit_user_info_gender)
    TextView mTvGender;
    @BindView(R.id.tv_edit_user_info_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_edit_user_info_address)
    TextView mTvAddress;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditUserInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mHeadView;
    }

    @Override
    protected void initData() {
        super.initData();
        UserCenter user = UserCenter.getInstance();
        FrescoUtlis.displayImageWithPlaceholder(mIvAvatar, user.getAvatarUrl(), R.drawable.ic_me_head_default_img);
        mTvNickname.setText(user.getDisplayNickname());
        mTvGender.setText(user.getGenderText());
        mTvBirthday.setText(user.getBirthdayText());
        mTvAddress.setText(user.getAddress());
    }

    @OnClick({R.id.ll_edit_user_info_nickname, R.id.ll_edit_user_info_gender, R.id.ll_edit_user_info_birthday, R.id.ll_edit_user_info_address})
    public void onViewClicked(View view) {
        // Nickname and address share the bottom-sheet editor. Gender and birthday use dialogs that
        // pass the picked value straight to save without writing the text view first.
        switch (view.getId()) {
            case R.id.ll_edit_user_info_nickname:
                editText(mTvNickname);
                break;
            case R.id.ll_edit_user_info_address:
                editText(mTvAddress);
                break;
            case R.id.ll_edit_user_info_gender:
                // The chosen label itself is passed as gender; save turns it back into a number by
                // comparing it with the male label.
                final String[] genders = {getString(R.string.me_edit_user_info_gender_male_text),
                        getString(R.string.me_edit_user_info_gender_female_text)};
                new AlertDialog.Builder(this).setItems(genders, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        save(mTvNickname.getText().toString(), genders[which], mTvBirthday.getText().toString(), mTvAddress.getText().toString());
                    }
                }).show();
                break;
            case R.id.ll_edit_user_info_birthday:
                // The picker opens on the date parsed from the birthday text currently shown.
                Calendar calendar = DateUtils.parseCalendar(mTvBirthday.getText().toString());
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // DatePicker months start at 0, hence month + 1: year 1990, month 0, day 5
                        // gives "1990-01-05", the same yyyy-MM-dd format save parses.
                        save(mTvNickname.getText().toString(), mTvGender.getText().toString(),
                                String.format("%04d-%02d-%02d", year, month + 1, day), mTvAddress.getText().toString());
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    /**
     * The field's text is set before save so that save reads the new value from it; if the request
     * fails, initData puts the stored value back.
     */
    private void editText(final TextView field) {
        EditInfoBottomDialog.newInstance(field.getText().toString())
                .setOnDialogButtonClickListener(new EditInfoBottomDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(EditInfoBottomDialog dialog, int which, String edit, String hint) {
                        // Only when which is 2 is the edit checked and saved; an invalid edit
                        // returns false and changes nothing, and every other case returns true.
                        if (which == 2) {
                            if (!ValidInfoManager.isContentValid(edit)) {
                                return false;
                            }
                            field.setText(edit);
                            save(mTvNickname.getText().toString(), mTvGender.getText().toString(),
                                    mTvBirthday.getText().toString(), mTvAddress.getText().toString());
                        }
                        return true;
                    }
                }).showInActivity(this);
    }

    /**
     * Builds the request from the four strings: sex is 1 only when gender equals the male label,
     * so any other text, empty included, becomes 0; the birthday is parsed as yyyy-MM-dd into
     * milliseconds and divided by 1000 into seconds.
     */
    private void save(final String nickname, final String gender, final String birthday, final String address) {
        UpdateProfileReq req = new UpdateProfileReq();
        req.nickname = nickname;
        req.sex = getString(R.string.me_edit_user_info_gender_male_text).equals(gender) ? 1 : 0;
        req.birthday = DateUtils.parseTimeMillis(birthday, "yyyy-MM-dd") / 1000;
        req.address = address;
        NetManager.getInstance().put("/yuedu/account/api/profile", req, EmptyResponse.class, getRequestTag(),
                new DefaultNetCallback<EmptyResponse>() {
                    @Override
                    public void onSuccess(String url, EmptyResponse data, String msg) {
                        // UserCenter stores the strings as entered, while the server received the
                        // converted sex value and seconds.
                        UserCenter.getInstance().updateProfile(gender, nickname, birthday, address);
                        initData();
                    }

                    @Override
                    public void onError(String url, int errorCode, String errorMessage) {
                        super.onError(url, errorCode, errorMessage);
                        ToastUtil.showShort(errorMessage);
                        initData();
                    }
                });
    }
}
