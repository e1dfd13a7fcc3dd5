package com.cytatro.inews.home.category;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cytatro.inews.R;

/**
 * Butterknife回调
 */
public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
	protected T target;

	public CategoryFragment_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tl_category, "field 'mTabLayout'", TabLayout.class);
		target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_category, "field 'mViewPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTabLayout = null;
		target.mViewPager = null;

		this.target = null;
	}
}
