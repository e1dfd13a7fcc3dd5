/*
 * Binds EditUserInfoActivity's views. Six display fields are looked up by id and assigned into the
 * target. Four clickable rows (nickname, gender, birthday and address) share one listener that
 * calls target.onViewClicked. The row views are kept in this binding's own fields so unbind can
 * detach their listeners, and unbind then nulls everything and refuses a second call.
 */
package com.cytatro.inews.user.info;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.InewsSimpleDraweeView;
import com.cytatro.inews.R;

/**
 * Butterknife回调
 */
public class EditUserInfoActivity_ViewBinding<T extends EditUserInfoActivity> implements Unbinder {
	protected T target;

	private View llEditUserInfoNicknameView;
	private View llEditUserInfoGenderView;
	private View llEditUserInfoBirthdayView;
	private View llEditUserInfoAddressView;

	/**
	 * target is final because the anonymous click listener captures it.
	 */
	public EditUserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// One debounced listener serves all four rows, so onViewClicked has to tell them apart by
		// the view's id.
		View.OnClickListener click = new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		};
		target.mHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
		target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_edit_user_info_avatar, "field 'mIvAvatar'", InewsSimpleDraweeView.class);
		target.mTvNickname = finder.findRequiredViewAsType(source, R.id.tv_edit_user_info_nickname, "field 'mTvNickname'", TextView.class);
		target.mTvGender = finder.findRequiredViewAsType(source, R.id.tv_edit_user_info_gender, "field 'mTvGender'", TextView.class);
		target.mTvBirthday = finder.findRequiredViewAsType(source, R.id.tv_edit_user_info_birthday, "field 'mTvBirthday'", TextView.class);
		target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_edit_user_info_address, "field 'mTvAddress'", TextView.class);
		// Row views are found as plain View, since only their clicks matter, and a missing id
		// throws with the method name in the message.
		llEditUserInfoNicknameView = finder.findRequiredView(source, R.id.ll_edit_user_info_nickname, "method 'onViewClicked'");
		llEditUserInfoNicknameView.setOnClickListener(click);
		llEditUserInfoGenderView = finder.findRequiredView(source, R.id.ll_edit_user_info_gender, "method 'onViewClicked'");
		llEditUserInfoGenderView.setOnClickListener(click);
		llEditUserInfoBirthdayView = finder.findRequiredView(source, R.id.ll_edit_user_info_birthday, "method 'onViewClicked'");
		llEditUserInfoBirthdayView.setOnClickListener(click);
		llEditUserInfoAddressView = finder.findRequiredView(source, R.id.ll_edit_user_info_address, "method 'onViewClicked'");
		llEditUserInfoAddressView.setOnClickListener(click);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// The first call sets target to null, so a second call throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mIvAvatar = null;
		target.mTvNickname = null;
		target.mTvGender = null;
		target.mTvBirthday = null;
		target.mTvAddress = null;
		// Each row's listener is removed before its reference is dropped, so a row that outlives
		// the binding no longer forwards clicks.
		llEditUserInfoNicknameView.setOnClickListener(null);
		llEditUserInfoNicknameView = null;
		llEditUserInfoGenderView.setOnClickListener(null);
		llEditUserInfoGenderView = null;
		llEditUserInfoBirthdayView.setOnClickListener(null);
		llEditUserInfoBirthdayView = null;
		llEditUserInfoAddressView.setOnClickListener(null);
		llEditUserInfoAddressView = null;

		this.target = null;
	}
}
