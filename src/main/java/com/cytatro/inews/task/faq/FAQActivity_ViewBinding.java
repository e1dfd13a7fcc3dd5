/*
 * Binds only the head view, and a missing chv_head_view id fails in the constructor. unbind sets
 * the field and target to null, so a second unbind throws IllegalStateException.
 */
package com.cytatro.inews.task.faq;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;

/**
 * Butterknife回调
 */
public class FAQActivity_ViewBinding<T extends FAQActivity> implements Unbinder {
	protected T target;

	public FAQActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;

		this.target = null;
	}
}
