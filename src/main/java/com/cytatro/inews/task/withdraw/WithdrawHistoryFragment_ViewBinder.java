/*
 * Connects WithdrawHistoryFragment to ButterKnife: bind creates a
 * WithdrawHistoryFragment_ViewBinding that performs the view lookups and returns it as the
 * Unbinder.
 */
package com.cytatro.inews.task.withdraw;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawHistoryFragment_ViewBinder implements ViewBinder<WithdrawHistoryFragment> {
    @Override
    public Unbinder bind(Finder finder, WithdrawHistoryFragment target, Object source) {
        return new WithdrawHistoryFragment_ViewBinding<>(target, finder, source);
    }
}
