/*
 * Binds the category screen's tab strip, pager and red packet icon into the fragment's fields, and
 * routes icon clicks to onRedPacketClicked. unbind clears the fields, detaches the click listener
 * and drops the target, so it may run only once.
 */
package com.cytatro.inews.home.category;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cytatro.inews.R;

/**
 * Butterknife回调
 */
public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
	protected T target;

	/**
	 * Holds the icon view separately from mIvRedPacket so its listener can still be removed after
	 * that field is nulled.
	 */
	private View redPacketView;

	public CategoryFragment_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tl_category, "field 'mTabLayout'", TabLayout.class);
		target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_category, "field 'mViewPager'", ViewPager.class);
		View view = finder.findRequiredView(source, R.id.iv_category_red_packet, "field 'mIvRedPacket' and method 'onRedPacketClicked'");
		target.mIvRedPacket = finder.castView(view, R.id.iv_category_red_packet, "field 'mIvRedPacket'", AppCompatImageView.class);
		redPacketView = view;
		// The debouncing listener ignores repeat taps until it re-enables, so a quick burst of
		// taps calls onRedPacketClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRedPacketClicked();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTabLayout = null;
		target.mViewPager = null;
		target.mIvRedPacket = null;

		redPacketView.setOnClickListener(null);
		redPacketView = null;

		this.target = null;
	}
}
