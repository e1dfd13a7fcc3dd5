/*
 * Looks up the head view and both RecyclerViews of a ContinueReadDetailActivity by id and stores
 * them in its fields, with the finder failing if a required view is missing; unbind sets those
 * fields back to null and drops the target.
 */
package com.cytatro.inews.task.read;

import android.support.v7.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;

/**
 * Butterknife回调
 */
public class ContinueReadDetailActivity_ViewBinding<T extends ContinueReadDetailActivity> implements Unbinder {
	protected T target;

	public ContinueReadDetailActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
		target.mRvAward = finder.findRequiredViewAsType(source, R.id.rv_continue_read_award, "field 'mRvAward'", RecyclerView.class);
		target.mRvHistory = finder.findRequiredViewAsType(source, R.id.rv_continue_read_history, "field 'mRvHistory'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Unbinding is allowed once: the first call nulls target, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mRvAward = null;
		target.mRvHistory = null;

		this.target = null;
	}
}
