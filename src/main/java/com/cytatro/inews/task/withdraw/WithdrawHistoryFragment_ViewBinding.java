/*
 * Binds the fragment's single list view. The constructor fetches the required RecyclerListView by
 * id from source, and unbind clears it, throwing if called a second time.
 */
package com.cytatro.inews.task.withdraw;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cytatro.inews.R;
import com.cytatro.inews.widget.RecyclerListView;

/**
 * The type parameter lets this binding accept any subclass of WithdrawHistoryFragment, and the
 * target stays visible to subclasses.
 */
public class WithdrawHistoryFragment_ViewBinding<T extends WithdrawHistoryFragment> implements Unbinder {
    protected T target;


    public WithdrawHistoryFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mRecyclerListView = finder.findRequiredViewAsType(source, R.id.rv_withdraw_history, "field 'mRecyclerListView'", RecyclerListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerListView = null;


    }
}
