/*
 * Binds the task-center screen's views into a TaskCenterActivity and routes their clicks back to
 * it. The constructor looks up each view by resource id through the Finder, casts it where a
 * specific widget type is needed, and stores it in the activity's fields. Thirteen of those views
 * get a debouncing click listener that forwards to the activity's single onViewClicked method, and
 * this object keeps its own reference to each of them. unbind reverses all of this, nulling the
 * activity's fields and detaching those listeners, and may be called only once per binding.
 */
package com.cytatro.inews.task;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.InewsImageView;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.common.widget.RedPacketTextView;
import com.cytatro.common.widget.TaskItemView;
import com.cytatro.common.widget.autoverticaltextview.AutoVerticalTextview;
import com.cytatro.inews.R;

/**
 * The type parameter lets the same binder serve TaskCenterActivity or a subclass, so assignments
 * to target fields compile against whatever fields the bound type exposes.
 */
public class TaskCenterActivity_ViewBinding<T extends TaskCenterActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared as the last step of unbind; a null value here is what marks
   * the bindings as already released.
   */
  protected T target;

  /**
   * Each of these private fields holds a view that received a click listener, so unbind can detach
   * the listener even after the matching activity field has been nulled; buttons without an
   * activity field live only here.
   */
  private View itemRedPacketRuleView;

  private View itemBindWxView;

  private View itemReadAwardOldView;

  private View itemReadAwardNewTaskView;

  private View itemInvitePupilView;

  private View itemReadNewsView;

  private View itemEnterInvitationCodeView;

  /**
   * The btn views are never copied into the activity; this object is their only holder, and they
   * exist solely to carry a click listener.
   */
  private View btnReadAwardView;

  private View btnInvitePupilView;

  private View btnReadNewsView;

  private View btnEnterInvitationCodeView;

  private View btnBindWxView;

  private View btnReadAwardNewTaskView;

  /**
   * Every lookup is "required", so a layout missing any of these ids, or holding one of the wrong
   * widget type, makes construction fail with an IllegalStateException instead of leaving a null
   * field. The quoted description strings are used only in those error messages, naming the field
   * or method that needed the view.
   */
  public TaskCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.mCommonHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mCommonHeadView'", CommonHeadView.class);
    target.mTvBroadcastInfo = finder.findRequiredViewAsType(source, R.id.tv_broad_cast_info, "field 'mTvBroadcastInfo'", InewsTextView.class);
    target.mAutoVerticalTextview = finder.findRequiredViewAsType(source, R.id.tv_auto_vertical_text, "field 'mAutoVerticalTextview'", AutoVerticalTextview.class);
    // RedPacketTimerButton is referenced without a package prefix or import, so it resolves to a
    // class in this same task package.
    target.mBtnGetPacket = finder.findRequiredViewAsType(source, R.id.tv_get_red_packet, "field 'mBtnGetPacket'", RedPacketTimerButton.class);
    target.mIvRedPacketIcon = finder.findRequiredViewAsType(source, R.id.iv_get_red_packet_icon, "field 'mIvRedPacketIcon'", InewsImageView.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.mViewGetRedPacket = finder.findRequiredView(source, R.id.rl_get_red_packet, "field 'mViewGetRedPacket'");
    target.mTvNextTime = finder.findRequiredViewAsType(source, R.id.tv_get_red_packet_next_time, "field 'mTvNextTime'", InewsTextView.class);
    // The seven day views are only bound here; they get no click listener and are not kept by this
    // object.
    target.mTvRedPacket01 = finder.findRequiredViewAsType(source, R.id.tv_red_packet_day01, "field 'mTvRedPacket01'", RedPacketTextView.class);
    target.mTvRedPacket02 = finder.findRequiredViewAsType(source, R.id.tv_red_packet_day02, "field 'mTvRedPacket02'", RedPacketTextView.class);
    target.mTvRedPacket03 = finder.findRequiredViewAsType(source, R.id.tv_red_packet_day03, "field 'mTvRedPacket03'", RedPacketTextView.class);
    target.mTvRedPacket04 = finder.findRequiredViewAsType(source, R.id.tv_red_packet_day04, "field 'mTvRedPacket04'", RedPacketTextView.class);
    target.mTvRedPacket05 = finder.findRequiredViewAsType(source, R.id.tv_red_packet_day05, "field 'mTvRedPacket05'", RedPacketTextView.class);
    target.mTvRedPacket06 = finder.findRequiredViewAsType(source, R.id.tv_red_packet_day06, "field 'mTvRedPacket06'", RedPacketTextView.class);
    target.mTvRedPacket07 = finder.findRequiredViewAsType(source, R.id.tv_red_packet_day07, "field 'mTvRedPacket07'", RedPacketTextView.class);
    // For an item that is both a field and a click target, the view is looked up once, cast
    // separately for the field, and the uncast reference is kept for unbind, so the field and the
    // listener refer to the same view object.
    View redPacketRuleView = finder.findRequiredView(source, R.id.tiv_task_item_receive_red_packet_rule, "field 'mItemRedPacketRule' and method 'onViewClicked'");
    target.mItemRedPacketRule = finder.castView(redPacketRuleView, R.id.tiv_task_item_receive_red_packet_rule, "field 'mItemRedPacketRule'", TaskItemView.class);
    itemRedPacketRuleView = redPacketRuleView;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the view, so a second tap on any of these bound views before that posted task
    // runs is dropped rather than delivered.
    redPacketRuleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onViewClicked, passing the clicked
        // view; for example, a tap on btn_task_item_read_news arrives as that button, so the
        // activity has to branch on v.getId() to tell the thirteen sources apart.
        target.onViewClicked(v);
      }
    });
    View bindWxView = finder.findRequiredView(source, R.id.tiv_task_item_bind_wx, "field 'mItemBindWx' and method 'onViewClicked'");
    target.mItemBindWx = finder.castView(bindWxView, R.id.tiv_task_item_bind_wx, "field 'mItemBindWx'", TaskItemView.class);
    itemBindWxView = bindWxView;
    bindWxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View readAwardOldView = finder.findRequiredView(source, R.id.tiv_task_item_read_award, "field 'mItemReadAwardOld' and method 'onViewClicked'");
    target.mItemReadAwardOld = finder.castView(readAwardOldView, R.id.tiv_task_item_read_award, "field 'mItemReadAwardOld'", TaskItemView.class);
    itemReadAwardOldView = readAwardOldView;
    readAwardOldView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View readAwardNewTaskView = finder.findRequiredView(source, R.id.tiv_task_item_read_award_new_task, "field 'mItemReadAwardNewTask' and method 'onViewClicked'");
    target.mItemReadAwardNewTask = finder.castView(readAwardNewTaskView, R.id.tiv_task_item_read_award_new_task, "field 'mItemReadAwardNewTask'", TaskItemView.class);
    itemReadAwardNewTaskView = readAwardNewTaskView;
    readAwardNewTaskView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View invitePupilView = finder.findRequiredView(source, R.id.tiv_task_item_invite_pupil, "field 'mItemInvitePupil' and method 'onViewClicked'");
    target.mItemInvitePupil = finder.castView(invitePupilView, R.id.tiv_task_item_invite_pupil, "field 'mItemInvitePupil'", TaskItemView.class);
    itemInvitePupilView = invitePupilView;
    invitePupilView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View readNewsView = finder.findRequiredView(source, R.id.tiv_task_item_read_news, "field 'mItemReadNews' and method 'onViewClicked'");
    target.mItemReadNews = finder.castView(readNewsView, R.id.tiv_task_item_read_news, "field 'mItemReadNews'", TaskItemView.class);
    itemReadNewsView = readNewsView;
    readNewsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View enterInvitationCodeView = finder.findRequiredView(source, R.id.tiv_task_item_enter_invitation_code, "field 'mItemEnterInvitationCode' and method 'onViewClicked'");
    target.mItemEnterInvitationCode = finder.castView(enterInvitationCodeView, R.id.tiv_task_item_enter_invitation_code, "field 'mItemEnterInvitationCode'", TaskItemView.class);
    itemEnterInvitationCodeView = enterInvitationCodeView;
    enterInvitationCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout containers are bound as plain Views with no listener, so clicks on the container
    // itself are not routed; only the TaskItemView and button ids above reach onViewClicked.
    target.mLayoutRedPacketRule = finder.findRequiredView(source, R.id.item_task_receive_red_packet_rule, "field 'mLayoutRedPacketRule'");
    target.mLayoutViewBindWx = finder.findRequiredView(source, R.id.item_task_bind_wx, "field 'mLayoutViewBindWx'");
    target.mLayoutViewReadAward = finder.findRequiredView(source, R.id.item_task_read_award, "field 'mLayoutViewReadAward'");
    target.mLayoutViewReadAwardNewTask = finder.findRequiredView(source, R.id.item_task_read_award_new_task, "field 'mLayoutViewReadAwardNewTask'");
    // The lock layout gets a field of its own, separate from the new-task layout bound just above.
    target.mLayoutViewReadAwardNewTaskLock = finder.findRequiredView(source, R.id.item_task_read_award_new_task_lock, "field 'mLayoutViewReadAwardNewTaskLock'");
    target.mLayoutViewInvitePupil = finder.findRequiredView(source, R.id.item_task_invite_pupil, "field 'mLayoutViewInvitePupil'");
    target.mLayoutViewReadNews = finder.findRequiredView(source, R.id.item_task_read_news, "field 'mLayoutViewReadNews'");
    target.mLayoutViewInviteCode = finder.findRequiredView(source, R.id.item_task_enter_invitation_code, "field 'mLayoutViewInviteCode'");
    // These day items are fields only, with no listener; any tap handling for them has to come
    // from the activity itself.
    target.mItemReadAwardDay01 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_day01, "field 'mItemReadAwardDay01'", TaskItemView.class);
    target.mItemReadAwardDay03 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_day03, "field 'mItemReadAwardDay03'", TaskItemView.class);
    target.mItemReadAwardDay06 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_day06, "field 'mItemReadAwardDay06'", TaskItemView.class);
    target.mItemReadAwardDay09 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_day09, "field 'mItemReadAwardDay09'", TaskItemView.class);
    target.mItemReadAwardDay12 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_day12, "field 'mItemReadAwardDay12'", TaskItemView.class);
    target.mItemReadAwardDay15 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_day15, "field 'mItemReadAwardDay15'", TaskItemView.class);
    target.mItemReadAwardDay18 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_day18, "field 'mItemReadAwardDay18'", TaskItemView.class);
    target.mItemReadAwardDay21 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_day21, "field 'mItemReadAwardDay21'", TaskItemView.class);
    target.mItemReadAwardDay30 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_day30, "field 'mItemReadAwardDay30'", TaskItemView.class);
    // The seven numbered new-task items, like the day items above, are bound for display and state
    // only.
    target.mItemReadAwardNewTask1 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_new_task1, "field 'mItemReadAwardNewTask1'", TaskItemView.class);
    target.mItemReadAwardNewTask2 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_new_task2, "field 'mItemReadAwardNewTask2'", TaskItemView.class);
    target.mItemReadAwardNewTask3 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_new_task3, "field 'mItemReadAwardNewTask3'", TaskItemView.class);
    target.mItemReadAwardNewTask4 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_new_task4, "field 'mItemReadAwardNewTask4'", TaskItemView.class);
    target.mItemReadAwardNewTask5 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_new_task5, "field 'mItemReadAwardNewTask5'", TaskItemView.class);
    target.mItemReadAwardNewTask6 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_new_task6, "field 'mItemReadAwardNewTask6'", TaskItemView.class);
    target.mItemReadAwardNewTask7 = finder.findRequiredViewAsType(source, R.id.tiv_task_item_read_award_new_task7, "field 'mItemReadAwardNewTask7'", TaskItemView.class);
    // One reused local serves every button lookup; each value is copied into its own field before
    // the next lookup overwrites it, which unbind depends on.
    View view;
    // Passing only a method description, with no field name, means an error for a missing id will
    // mention onViewClicked rather than a field.
    view = finder.findRequiredView(source, R.id.btn_task_item_read_award, "method 'onViewClicked'");
    btnReadAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_task_item_invite_pupil, "method 'onViewClicked'");
    btnInvitePupilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_task_item_read_news, "method 'onViewClicked'");
    btnReadNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_task_item_enter_invitation_code, "method 'onViewClicked'");
    btnEnterInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_task_item_bind_wx, "method 'onViewClicked'");
    btnBindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_task_item_read_award_new_task, "method 'onViewClicked'");
    btnReadAwardNewTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Calling this twice, or after the bindings are cleared, throws instead of silently doing
   * nothing, because the second call finds target already null.
   */
  @Override
  public void unbind() {
    // Reading the field into a local lets the null check and the field clearing below work on one
    // reference while this.target is still set.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields first leaves the listener holders below untouched, since
    // those views are reached through this object's own fields, not the activity's.
    target.mScrollView = null;
    target.mCommonHeadView = null;
    target.mTvBroadcastInfo = null;
    target.mAutoVerticalTextview = null;
    target.mBtnGetPacket = null;
    target.mIvRedPacketIcon = null;
    target.mViewGetRedPacket = null;
    target.mTvNextTime = null;
    target.mTvRedPacket01 = null;
    target.mTvRedPacket02 = null;
    target.mTvRedPacket03 = null;
    target.mTvRedPacket04 = null;
    target.mTvRedPacket05 = null;
    target.mTvRedPacket06 = null;
    target.mTvRedPacket07 = null;
    target.mItemRedPacketRule = null;
    target.mItemBindWx = null;
    target.mItemReadAwardOld = null;
    target.mItemReadAwardNewTask = null;
    target.mItemInvitePupil = null;
    target.mItemReadNews = null;
    target.mItemEnterInvitationCode = null;
    target.mLayoutRedPacketRule = null;
    target.mLayoutViewBindWx = null;
    target.mLayoutViewReadAward = null;
    target.mLayoutViewReadAwardNewTask = null;
    target.mLayoutViewReadAwardNewTaskLock = null;
    target.mLayoutViewInvitePupil = null;
    target.mLayoutViewReadNews = null;
    target.mLayoutViewInviteCode = null;
    target.mItemReadAwardDay01 = null;
    target.mItemReadAwardDay03 = null;
    target.mItemReadAwardDay06 = null;
    target.mItemReadAwardDay09 = null;
    target.mItemReadAwardDay12 = null;
    target.mItemReadAwardDay15 = null;
    target.mItemReadAwardDay18 = null;
    target.mItemReadAwardDay21 = null;
    target.mItemReadAwardDay30 = null;
    target.mItemReadAwardNewTask1 = null;
    target.mItemReadAwardNewTask2 = null;
    target.mItemReadAwardNewTask3 = null;
    target.mItemReadAwardNewTask4 = null;
    target.mItemReadAwardNewTask5 = null;
    target.mItemReadAwardNewTask6 = null;
    target.mItemReadAwardNewTask7 = null;

    // Removing each listener drops the inner-class instance that captured target, so the views no
    // longer call back into the activity; nulling the field afterwards releases this object's hold
    // on the view.
    itemRedPacketRuleView.setOnClickListener(null);
    itemRedPacketRuleView = null;
    itemBindWxView.setOnClickListener(null);
    itemBindWxView = null;
    itemReadAwardOldView.setOnClickListener(null);
    itemReadAwardOldView = null;
    itemReadAwardNewTaskView.setOnClickListener(null);
    itemReadAwardNewTaskView = null;
    itemInvitePupilView.setOnClickListener(null);
    itemInvitePupilView = null;
    itemReadNewsView.setOnClickListener(null);
    itemReadNewsView = null;
    itemEnterInvitationCodeView.setOnClickListener(null);
    itemEnterInvitationCodeView = null;
    // Because the btn views have no activity field, this is the only place their listeners can be
    // removed.
    btnReadAwardView.setOnClickListener(null);
    btnReadAwardView = null;
    btnInvitePupilView.setOnClickListener(null);
    btnInvitePupilView = null;
    btnReadNewsView.setOnClickListener(null);
    btnReadNewsView = null;
    btnEnterInvitationCodeView.setOnClickListener(null);
    btnEnterInvitationCodeView = null;
    btnBindWxView.setOnClickListener(null);
    btnBindWxView = null;
    btnReadAwardNewTaskView.setOnClickListener(null);
    btnReadAwardNewTaskView = null;

    // Cleared last so that, if any step above throws, the binding still looks active; only a fully
    // completed unbind makes the guard at the top reject later calls.
    this.target = null;
  }
}
