/*
 * Keeps the home screen's per-tab refresh flags and drives the new-user red packet flow. The
 * static part holds three shared HomeListRefreshState objects, one per top-level category.
 * shouldRefresh reads and setRefreshState writes the same flag, chosen from a TabConfig, and
 * resetRefreshState resets all three. An instance is tied to a HomeActivity: checkNewUserRedPacket
 * uses the login state, a server check and a stored first-show flag to schedule either the dialog
 * or a delayed RedPacketEventMessage, and the dialog's buttons route back to the close or claim
 * handlers. All delayed work goes through one Handler, which release clears.
 */
package com.cytatro.inews.home.home;

import android.os.Handler;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.common.utils.SPUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.inews.R;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.eventbus.EventbusManager;
import com.cytatro.inews.common.eventbus.RedPacketEventMessage;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.common.stat.BaiduStat;
import com.cytatro.inews.home.HomeActivity;
import com.cytatro.inews.home.category.model.TabConfig;
import com.cytatro.inews.home.redpacket.NewUserRedPacketDialog;
import com.cytatro.inews.home.redpacket.model.NewUserRedPacketGetResponse;
import com.cytatro.inews.home.redpacket.model.NewUserRedPacketPutResponse;
import com.cytatro.inews.home.redpacket.model.NewUserRedPacketRequest;
import com.cytatro.inews.user.UserCenter;

/**
 * 首页状态维护
 */
public final class HomeManager {
  private static final String TAG = LogTag.HOME.getTag();

  /**
   * Computed once at class initialization by appending ".where_from" to the package name from
   * RunningContext's context, so that context must be available before this class is first
   * touched.
   */
  public static final String WHERE_FROM_KEY = RunningContext.getContext().getPackageName() + ".where_from";
  public static boolean dialogShowing = false;
  /** 文章列表话题刷新状态 */
  public static HomeListRefreshState.Article articleRefreshState = HomeListRefreshState.Article.obtain();
  /** 视频列表话题刷新状态 */
  public static HomeListRefreshState.Joke jokeRefreshState = HomeListRefreshState.Joke.obtain();
  /** 图片列表话题刷新状态 */
  public static HomeListRefreshState.Image imageRefreshState = HomeListRefreshState.Image.obtain();

  /**
   * 重置刷新状态.
   */
  public static void resetRefreshState() {
    // Resets every category's state object together; there is no per-tab reset here, so single
    // tabs change only through setRefreshState.
    articleRefreshState.reset();
    jokeRefreshState.reset();
    imageRefreshState.reset();
  }

  /**
   * 某些列表是否需要刷新
   *
   * @param tabConfig 话题配置
   * @return true，话题列表的帖子需要刷新<br/>false，话题列表的帖子不需要刷新
   */
  public static boolean shouldRefresh(TabConfig tabConfig) {
    // Defaults to false, so a null config, a config that is none of article, joke or image, or a
    // sub-tab that no predicate below matches all report that no refresh is needed.
    boolean shouldRefresh = false;
    if (tabConfig != null) {
      // Each chain is checked in order and the first true predicate picks the flag, so a config
      // that matches two predicates uses the earlier one. Flags are named by powers of two: the
      // ten article sub-tabs use isFlag1 to isFlag512, and the joke and image sub-tabs use six
      // each, isFlag1 to isFlag32.
      if (tabConfig.isArticle()) { //文章
        if (tabConfig.isArticleIndex()) {
          // A refresh is needed when the flag is false. Example: for an article config where only
          // isArticleShehui() is true, the chain reads isFlag4(); if that returns false, the
          // method returns true.
          shouldRefresh = !articleRefreshState.isFlag1();
        } else if (tabConfig.isArticleGaoxiao()) {
          shouldRefresh = !articleRefreshState.isFlag2();
        } else if (tabConfig.isArticleShehui()) {
          shouldRefresh = !articleRefreshState.isFlag4();
        } else if (tabConfig.isArticleQiche()) {
          shouldRefresh = !articleRefreshState.isFlag8();
        } else if (tabConfig.isArticleLishi()) {
          shouldRefresh = !articleRefreshState.isFlag16();
        } else if (tabConfig.isArticleJiankang()) {
          shouldRefresh = !articleRefreshState.isFlag32();
        } else if (tabConfig.isArticleJunshi()) {
          shouldRefresh = !articleRefreshState.isFlag64();
        } else if (tabConfig.isArticleYule()) {
          shouldRefresh = !articleRefreshState.isFlag128();
        } else if (tabConfig.isArticleNews()) {
          shouldRefresh = !articleRefreshState.isFlag256();
        } else if (tabConfig.isArticleYuer()) {
          shouldRefresh = !articleRefreshState.isFlag512();
        }

      } else if (tabConfig.isJoke()){ //段子
        // The joke category maps its six sub-tabs onto jokeRefreshState in the same flag order,
        // which must stay aligned with the joke setters in setRefreshState.
        if (tabConfig.isJokeIndex()) {
          shouldRefresh = !jokeRefreshState.isFlag1();
        } else if (tabConfig.isJokeJoke()) {
          shouldRefresh = !jokeRefreshState.isFlag2();
        } else if (tabConfig.isJokeArticleGaoxiao()) {
          shouldRefresh = !jokeRefreshState.isFlag4();
        } else if (tabConfig.isJokeVideoindex()) {
          shouldRefresh = !jokeRefreshState.isFlag8();
        } else if (tabConfig.isJokeVideoBeauty()) {
          shouldRefresh = !jokeRefreshState.isFlag16();
        } else if (tabConfig.isJokeImageGifGaoxiao()) {
          shouldRefresh = !jokeRefreshState.isFlag32();
        }

      } else if (tabConfig.isImage()) { //图片
        // Image sub-tabs use imageRefreshState with the same flag numbering as the other
        // categories.
        if (tabConfig.isImageIndex()) {
          shouldRefresh = !imageRefreshState.isFlag1();
        } else if (tabConfig.isImageSexy()) {
          shouldRefresh = !imageRefreshState.isFlag2();
        } else if (tabConfig.isImageGaoxiao()) {
          shouldRefresh = !imageRefreshState.isFlag4();
        } else if (tabConfig.isImageGifIndex()) {
          shouldRefresh = !imageRefreshState.isFlag8();
        } else if (tabConfig.isImageGifBeauty()) {
          shouldRefresh = !imageRefreshState.isFlag16();
        } else if (tabConfig.isImageFunny()) {
          shouldRefresh = !imageRefreshState.isFlag32();
        }
      }
    }
    return shouldRefresh;
  }

  /**
   * 更新刷新状态.
   *
   * @param tabConfig    话题
   * @param isShouldRefresh true表示已刷新（不需要刷新），false表示需要刷新
   */
  public static void setRefreshState(TabConfig tabConfig, boolean isShouldRefresh) {
    // Uses the same predicate order and flag mapping as shouldRefresh; the two chains must change
    // together, or a tab would read a different flag than it writes. Per the parameter doc,
    // passing true marks the tab as refreshed, so shouldRefresh then returns false for it. A null
    // config changes nothing.
    if (tabConfig != null) {
      if (tabConfig.isArticle()) { //文章
        if (tabConfig.isArticleIndex()) {
          articleRefreshState.setFlag1(isShouldRefresh);
        } else if (tabConfig.isArticleGaoxiao()) {
          articleRefreshState.setFlag2(isShouldRefresh);
        } else if (tabConfig.isArticleShehui()) {
          articleRefreshState.setFlag4(isShouldRefresh);
        } else if (tabConfig.isArticleQiche()) {
          articleRefreshState.setFlag8(isShouldRefresh);
        } else if (tabConfig.isArticleLishi()) {
          articleRefreshState.setFlag16(isShouldRefresh);
        } else if (tabConfig.isArticleJiankang()) {
          articleRefreshState.setFlag32(isShouldRefresh);
        } else if (tabConfig.isArticleJunshi()) {
          articleRefreshState.setFlag64(isShouldRefresh);
        } else if (tabConfig.isArticleYule()) {
          articleRefreshState.setFlag128(isShouldRefresh);
        } else if (tabConfig.isArticleNews()) {
          articleRefreshState.setFlag256(isShouldRefresh);
        } else if (tabConfig.isArticleYuer()) {
          articleRefreshState.setFlag512(isShouldRefresh);
        }

        // Logged after the chain whether or not a sub-tab matched, showing the whole category's
        // state through getBinaryString.
        LogUtil.debug(LogTag.CATEGORY.getTag(), "【列表页article更新刷新状态】 ，cateTitle：" + tabConfig.getCateTitle()
            + "，当前所有article刷新状态：" + articleRefreshState.getBinaryString());
      } else if (tabConfig.isJoke()){ //段子
        if (tabConfig.isJokeIndex()) {
          jokeRefreshState.setFlag1(isShouldRefresh);
        } else if (tabConfig.isJokeJoke()) {
          jokeRefreshState.setFlag2(isShouldRefresh);
        } else if (tabConfig.isJokeArticleGaoxiao()) {
          jokeRefreshState.setFlag4(isShouldRefresh);
        } else if (tabConfig.isJokeVideoindex()) {
          jokeRefreshState.setFlag8(isShouldRefresh);
        } else if (tabConfig.isJokeVideoBeauty()) {
          jokeRefreshState.setFlag16(isShouldRefresh);
        } else if (tabConfig.isJokeImageGifGaoxiao()) {
          jokeRefreshState.setFlag32(isShouldRefresh);
        }

        LogUtil.debug(LogTag.CATEGORY.getTag(), "【列表页joke更新刷新状态】 ，cateTitle：" + tabConfig.getCateTitle()
            + "，当前所有article刷新状态：" + jokeRefreshState.getBinaryString());
      } else if (tabConfig.isImage()) { //图片
        if (tabConfig.isImageIndex()) {
          imageRefreshState.setFlag1(isShouldRefresh);
        } else if (tabConfig.isImageSexy()) {
          imageRefreshState.setFlag2(isShouldRefresh);
        } else if (tabConfig.isImageGaoxiao()) {
          imageRefreshState.setFlag4(isShouldRefresh);
        } else if (tabConfig.isImageGifIndex()) {
          imageRefreshState.setFlag8(isShouldRefresh);
        } else if (tabConfig.isImageGifBeauty()) {
          imageRefreshState.setFlag16(isShouldRefresh);
        } else if (tabConfig.isImageFunny()) {
          imageRefreshState.setFlag32(isShouldRefresh);
        }

        LogUtil.debug(LogTag.CATEGORY.getTag(), "【列表页image更新刷新状态】 ，cateTitle：" + tabConfig.getCateTitle()
            + "，当前所有article刷新状态：" + imageRefreshState.getBinaryString());
      }
    }
  }

  private HomeActivity activity;
  private Handler handler;
  /**
   * new Handler() binds to the calling thread's Looper, so the constructor must run on a thread
   * that has one; every postDelayed below then runs its Runnable on that thread.
   */
  public HomeManager(HomeActivity activity) {
    this.activity = activity;
    handler = new Handler();
  }

  /**
   * Routes dialog buttons by type code: 1 dismisses the dialog and posts the event, 2 starts the
   * claim request and leaves the dialog open, 3 only dismisses, and any other code is ignored. It
   * returns false in every case.
   */
  private NewUserRedPacketDialog.OnDialogButtonClickListener dialogClickListener
      = new NewUserRedPacketDialog.OnDialogButtonClickListener() {
    @Override
    public boolean onButtonClick(NewUserRedPacketDialog dialog, int buttonType) {
      switch (buttonType) {
        case 1:
          onRedPacketClosed(dialog);
          break;
        case 2:
          getNewUserRedPacket(dialog);
          break;
        case 3:
          dialog.dismiss();
          break;
        default:
          break;
      }
      return false;
    }
  };

  /**
   * Dismisses first, then posts the event through the handler with zero delay, so the event runs
   * on a later pass of the handler's looper rather than inside the click.
   */
  private void onRedPacketClosed(NewUserRedPacketDialog dialog) {
    dialog.dismiss();
    postRedPacketEvent();
    LogUtil.debug(TAG, "新手红包关闭，发送Message通知悬浮窗显示");
  }

  private void postRedPacketEvent() {
    postRedPacketEventDelayed(0);
  }

  /**
   * Each call posts a RedPacketEventMessage with code 1000 after the given delay; release removes
   * any of these that have not yet run.
   */
  private void postRedPacketEventDelayed(long delayed) {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        EventbusManager.post(new RedPacketEventMessage<>(1000));
      }
    }, delayed);
  }

  /**
   * 领取新手红包
   */
  private void getNewUserRedPacket(final NewUserRedPacketDialog dialog) {
    // Sends the claim through NetManager's delete call, tagged with the activity's request tag. On
    // success the dialog stays open and switches to state 1, showing the returned money; on error
    // it is dismissed before the toast.
    NetManager.getInstance().delete("/yuedu/redpacket",
        NewUserRedPacketRequest.instance, NewUserRedPacketPutResponse.class,
        activity.getRequestTag(), new DefaultNetCallback<NewUserRedPacketPutResponse>() {
          @Override
          public void onSuccess(String url, NewUserRedPacketPutResponse response, String desc) {
            dialog.setMoney(response.money);
            dialog.showState(1);
            LogUtil.debug(TAG, "用户已登录，打开新手红包，从服务器领取" + response.money + "，存入余额");
          }

          @Override
          public void onError(String url, int errorCode, String errorMsg) {
            super.onError(url, errorCode, errorMsg);
            dialog.dismiss();
            // Error 9002 shows only the already-received toast. Every other code also posts the
            // code 1000 event at once, directly rather than through the handler, so release cannot
            // remove it.
            if (errorCode == 9002) {
              ToastUtil.showShort(R.string.new_user_red_packet_already_get_text);
              LogUtil.warn(TAG, "用户已登录，打开新手红包，从服务器领取红包失败，新手红包已经领取，弹出toast提示，code："
                  + errorCode + "，desc：" + errorMsg + "，url：" + url);
            } else {
              ToastUtil.showShort(R.string.new_user_red_packet_get_failed_text);
              EventbusManager.post(new RedPacketEventMessage<>(1000));
              LogUtil.warn(TAG, "用户已登录，打开新手红包，从服务器领取红包失败，弹出toast提示，隐藏到右侧，code："
                  + errorCode + "，desc：" + errorMsg + "，url：" + url);
            }
          }
        });
  }

  /**
   * 显示新手红包对话框
   *
   */
  public void showNewUserRedPacketDialog(long delayed) {
    // The dialog is built inside the Runnable, so it is created only when the delay ends; if
    // release runs first, the Runnable is removed and no dialog appears.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        NewUserRedPacketDialog.newInstance(1.01)
            .setOnDialogButtonClickListener(dialogClickListener)
            .showInActivity(activity);
        BaiduStat.event("show_newbie_red_packet_dialog");
      }
    }, delayed);
  }

  /**
   * 检查新用户红包是否显示
   */
  public void checkNewUserRedPacket(String requestTag) {
    // The stored flag defaults to true when absent, so a fresh install counts as a first show.
    boolean isFirstShow = (boolean) SPUtils.getValue(
        "key_user_new_user_red_packet", true);
    if (!UserCenter.getInstance().isLogin()) { // 如果没有登录，
      // Not logged in: on a first show the dialog is scheduled for 2000 ms and the flag is cleared
      // at once. A second call, even one made before the dialog appears, therefore takes the else
      // branch and only posts the event after 500 ms.
      if (isFirstShow) {
        showNewUserRedPacketDialog(2000);// 延迟弹出
        SPUtils.putValue("key_user_new_user_red_packet", false);
        LogUtil.debug(TAG, "检查未登录的新用户红包是否弹出，且第一次打开应用 isFirstShowNewUserDialog："
            + isFirstShow + "，delay：" + 2000 + "ms后弹出新手红包框");
      } else {
        postRedPacketEventDelayed(500);
        LogUtil.debug(TAG, "检查未登录的新用户红包是否弹出，不是第一次打开应用 isFirstShowNewUserDialog："
            + isFirstShow + "，延迟500ms展示列表页悬浮窗红包");
      }
    } else { // 已登录则联网检测是否已经领取过
      LogUtil.debug(TAG, "联网检查已登录新用户红包是否弹出，检测是否已经领取了新手红包");
      // Logged in: the server decides. isFirstShow was read before the request and is captured by
      // the callback, so the branch uses the flag's value at call time, not its value when the
      // response arrives.
      NetManager.getInstance().post("/yuedu/redpacket",
          NewUserRedPacketRequest.instance, NewUserRedPacketGetResponse.class,
          requestTag, new DefaultNetCallback<NewUserRedPacketGetResponse>() {
            @Override
            public void onSuccess(String url, NewUserRedPacketGetResponse response, String desc) {
              boolean isTaskFinished = response.isTaskFinished();
              // A finished task only logs; neither the dialog nor an event is posted.
              if (isTaskFinished) {
                LogUtil.debug(TAG, "检查已登录新用户红包是否弹出，检测是否已经领取了新手红包，" +
                    "联网检测成功，是否完成：" + isTaskFinished + "，url:" + url);
              } else {
                // An unfinished task follows the same first-show rule as the logged-out branch: a
                // 2000 ms dialog with the flag cleared, or a 500 ms event.
                if (isFirstShow) {
                  // 如果第一次打开应用，没有领取新手红包弹出新手红包的dialog
                  showNewUserRedPacketDialog(2000);// 延迟弹出
                  SPUtils.putValue("key_user_new_user_red_packet", false);
                  LogUtil.debug(TAG, "检查已登录新用户红包是否弹出，没有领取新手红包，" +
                      "且是第一次启动应用，延迟：" + 2000 + "ms展示弹框红包，url:" + url);
                } else {
                  postRedPacketEventDelayed(500);
                  LogUtil.debug(TAG, "检查已登录新用户红包是否弹出，没有领取新手红包，" +
                      "不是第一次启动应用，延迟500ms展示列表悬浮窗红包，url:" + url);
                }
              }
            }

            @Override
            public void onError(String url, int errorCode, String errorMsg) {
              super.onError(url, errorCode, errorMsg);
              // Error 9002 posts a code 1010 event immediately, while other errors post the code
              // 1000 event after 500 ms. Both paths show a toast, and no error path changes the
              // stored flag.
              if (errorCode == 9002) {
                ToastUtil.showShort(R.string.new_user_red_packet_already_get_text);
                LogUtil.warn(TAG, "用户已登录，打开新手红包，从服务器领取红包失败，新手红包已经领取，弹出toast提示，code："
                    + errorCode + "，desc：" + errorMsg + "，url：" + url);
                EventbusManager.post(new RedPacketEventMessage<>(1010));
              } else {
                ToastUtil.showShort(R.string.new_user_red_packet_get_failed_text);
                postRedPacketEventDelayed(500);
                LogUtil.warn(TAG, "用户已登录，打开新手红包，从服务器领取红包失败，弹出toast提示，隐藏到右侧，code："
                    + errorCode + "，desc：" + errorMsg + "，url：" + url);
              }
            }
          });
    }
  }

  /**
   * 释放资源
   */
  public void release() {
    // Clears the activity reference and removes every pending Runnable (a null token matches all),
    // so scheduled dialogs and events do not run. The handler is then null, so the instance must
    // not be used for scheduling again.
    activity = null;
    handler.removeCallbacksAndMessages(null);
    handler = null;
  }


}
