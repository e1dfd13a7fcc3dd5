/*
 * Looks up the history screen's header, tab layout and pager in the given source and stores them
 * in the target's fields. unbind nulls those fields and drops the target, so calling unbind a
 * second time throws IllegalStateException.
 */
package com.cytatro.inews.task.withdraw;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;

/**
 * Injector or Unbinder for {@link WithDrawHistoryActivity}.
 */
public class WithDrawHistoryActivity_ViewBinding<T extends WithDrawHistoryActivity> implements Unbinder {
    protected T target;

    public WithDrawHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.mChvHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mChvHeadView'", CommonHeadView.class);
        target.mTablayout = finder.findRequiredViewAsType(source, R.id.tl_withdraw_tablyout, "field 'mTablayout'", TabLayout.class);
        target.mVpContent = finder.findRequiredViewAsType(source, R.id.vp_withdraw_content, "field 'mVpContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mChvHeadView = null;
        target.mTablayout = null;
        target.mVpContent = null;

        // Clearing target marks this binding as released, which is what the null check above
        // detects.
        this.target = null;
    }
}
