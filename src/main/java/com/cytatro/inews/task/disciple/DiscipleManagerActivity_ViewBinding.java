/*
 * Binds the header, the list and the empty-state view of DiscipleManagerActivity, with no click
 * handling. The empty view is bound as a plain View, matching the activity field. unbind clears
 * all three and throws if called twice.
 */
package com.cytatro.inews.task.disciple;

import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;

/**
 * Butterknife回调
 */
public class DiscipleManagerActivity_ViewBinding<T extends DiscipleManagerActivity> implements Unbinder {
	protected T target;

	public DiscipleManagerActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
		target.mLvDisciples = finder.findRequiredViewAsType(source, R.id.lv_disciples, "field 'mLvDisciples'", ListView.class);
		target.mTvEmpty = finder.findRequiredView(source, R.id.tv_disciples_empty, "field 'mTvEmpty'");
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mLvDisciples = null;
		target.mTvEmpty = null;

		this.target = null;
	}
}
