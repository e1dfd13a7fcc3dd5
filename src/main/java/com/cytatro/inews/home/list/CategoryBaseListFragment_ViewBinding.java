/*
 * Binds the list fragment's single recycler view into its field and clears it in unbind. A second
 * unbind throws IllegalStateException, because the first one sets target to null at its end.
 */
package com.cytatro.inews.home.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cytatro.inews.R;
import com.cytatro.inews.widget.RecyclerListView;

/**
 * Butterknife回调
 */
public class CategoryBaseListFragment_ViewBinding<T extends CategoryBaseListFragment> implements Unbinder {
	protected T target;

	public CategoryBaseListFragment_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mRecyclerListView = finder.findRequiredViewAsType(source, R.id.rv_category_list, "field 'mRecyclerListView'", RecyclerListView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerListView = null;

		this.target = null;
	}
}
