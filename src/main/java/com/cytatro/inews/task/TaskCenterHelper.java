/*
 * Builds the task center's rotating notice bar from a title model and remembers where the bar
 * stopped between visits. showTopTitles loads the model. It prefers JSON saved in shared
 * preferences and falls back to the bundled asset task_center_top_title.json. It then builds one
 * line per text0 entry, appends a random text1 and text2 title to each, and highlights both
 * amounts. When the bar stops, its position is written back into the same model and saved in the
 * background, so the next load starts from there.
 */
package com.cytatro.inews.task;

import android.graphics.Color;
import android.widget.TextView;

import bolts.Task;

import com.google.gson.Gson;
import com.klinker.android.link_builder.Link;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.ListUtils;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.common.utils.SPUtils;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.widget.autoverticaltextview.AutoVerticalTextview;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.task.model.TaskCenterInitModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

public final class TaskCenterHelper {

  private static final String logTag = LogTag.TASK.getTag();

  /**
   * 处理消息通知 滚动条
   */
  public static void showTopTitles(final AutoVerticalTextview tvTopTitle) {
    if (tvTopTitle == null) {
      return;
    }

    // A null model means there was no saved JSON and the asset could not be read or parsed; in
    // that case the view is left untouched.
    final TaskCenterInitModel loadTopTitleModel = loadTopTitleModel();
    if (loadTopTitleModel == null) {
      LogUtil.info(logTag, "task_center_top_title.json 初始化失败了");
      return;
    }

    //滚动条文案列表
    List<String> textList = new ArrayList<>(ListUtils.size(loadTopTitleModel.text0));
    //显示金币的高亮文案列表(与文案一一对应)
    List<List<Link>> links = new ArrayList<List<Link>>(ListUtils.size(loadTopTitleModel.text0));

    // This restores where the bar stopped last time. The stored position can exceed the list size,
    // so it is folded into range: position 7 with 5 texts starts at index 2.
    int currentSize = loadTopTitleModel.position % ListUtils.size(loadTopTitleModel.text0);
    LogUtil.debug(logTag, "开始position：" + currentSize + "，text：" + loadTopTitleModel.text0.get(currentSize));

    for (int i = 0; i < ListUtils.size(loadTopTitleModel.text0); i++) {

      // Each line keeps its text0 entry in order, while the two reward titles are drawn at random
      // every time the bar is built, so lines can differ between visits.
      String text0 = pickCyclicItem(loadTopTitleModel.text0, i);
      TaskCenterInitModel.Title text1 = pickRandomTitle(loadTopTitleModel.text1);
      TaskCenterInitModel.Title text2 = pickRandomTitle(loadTopTitleModel.text2);

      // The amounts are also the link texts below, so the highlighted spans are the places where
      // those amount strings appear in this line.
      String newsText = text0 + text1.title + text1.amount +"，"+ text2.title + text2.amount;
      textList.add(newsText);

      List<Link> innerLink = new ArrayList<Link>();
      Link linkCoinCount01 = new Link(text1.amount)
          .setUnderlined(false)
          .setTextColor(Color.parseColor("#ff642e"));
      Link linkCoinCount02 = new Link(text2.amount)
          .setUnderlined(false)
          .setTextColor(Color.parseColor("#ff642e"));
      innerLink.add(linkCoinCount01);
      innerLink.add(linkCoinCount02);

      // One link list is added per line, in the same order as textList, so both lists keep the
      // same indexes.
      links.add(innerLink);
    }

    tvTopTitle.setLinkList(links);
    tvTopTitle.setTextList(textList);

    tvTopTitle.setCurrentPosition(currentSize);
    tvTopTitle.setTextStyle(12.0F, 0, Color.parseColor("#ffa926"));
    tvTopTitle.setTextStillTime(2000);//停留时间
    tvTopTitle.setAnimTime(300);//动画时间
    tvTopTitle.setOnChangeItemListener(new AutoVerticalTextview.OnChangeItemListener() {

      @Override
      public void onItemClick(int position, String title, TextView tv) {
      }

      @Override
      public void onStop(int position) {
        // The position is taken modulo the list size only for the log. The raw value is stored and
        // folded into range when the bar is next shown.
        LogUtil.debug(logTag, "退出页面position：" + position + "，text：" + loadTopTitleModel.text0.get(position%loadTopTitleModel.text0.size()));
        loadTopTitleModel.position = position;
        saveTopTitleModel(loadTopTitleModel);
      }

      @Override
      public void onStart() {
      }
    });
  }

  /**
   * Saves the whole model, text lists included, so later loads read it from preferences instead of
   * the asset. The write runs through Task.callInBackground, so onStop returns without waiting for
   * it.
   */
  private static void saveTopTitleModel(final TaskCenterInitModel loadTopTitleModel) {
    Task.callInBackground(new Callable<Void>() {
      @Override
      public Void call() {
        Gson gson = new Gson();
        String json = gson.toJson(loadTopTitleModel);
        long begin = System.currentTimeMillis();
        SPUtils.putValue("key_task_center_top_title", json);
        LogUtil.debug(logTag, "【save】 task_center_top_title cost:" + (System.currentTimeMillis() - begin) + "ms");
        return null;
      }
    });
  }

  /**
   * Wraps the index into the list size: index 6 in a list of 4 returns item 2. Indexes below the
   * size are used as given.
   */
  private static String pickCyclicItem(List<String> list, int index) {
    int size = ListUtils.size(list);
    if (index >= size) {
      index = index % size;
    }
    return list.get(index);
  }

  private static TaskCenterInitModel.Title pickRandomTitle(List<TaskCenterInitModel.Title> list) {
    return list.get(randomIndex(ListUtils.size(list)));
  }

  /**
   * Returns a value from 0 to max - 1. max must be positive, because Random.nextInt rejects zero
   * or negative bounds.
   */
  private static int randomIndex(int max) {
    Random r = new Random();
    return r.nextInt(max);  // [0,max)
  }

  /**
   * Saved JSON is used whenever it is not blank, so the asset is read only until the first save.
   * Any read or parse error is logged, and the method returns null.
   */
  private static TaskCenterInitModel loadTopTitleModel() {
    long begin = System.currentTimeMillis();
    Gson gson = new Gson();
    String json = (String) SPUtils.getValue("key_task_center_top_title", "");
    TaskCenterInitModel model = null;
    if (StringUtils.isNotBlank(json)) {
      model = gson.fromJson(json, TaskCenterInitModel.class);
      long end = System.currentTimeMillis();
      LogUtil.debug(logTag, "【init】 init from sp file " + "key:" + "key_task_center_top_title" + ",cost time:" +
          (end - begin) + "ms");
    } else {
      try {
        long assetBegin = System.currentTimeMillis();
        final InputStream open = RunningContext.getContext().getAssets().open("task_center_top_title.json");
        model = gson.fromJson(new InputStreamReader(open), TaskCenterInitModel.class);
        open.close();
        long assetEnd = System.currentTimeMillis();
        LogUtil.info(logTag, "【init】 init from task_center_top_title.json cost:" + (assetEnd - assetBegin) + "ms");
      } catch (IOException e) {
        LogUtil.error(logTag, e);
      } catch (Exception e) {
        LogUtil.error(logTag, e);
      }
    }
    return model;
  }

}
