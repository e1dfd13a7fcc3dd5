package com.cytatro.inews.home.list.adapter;

import com.cytatro.inews.common.adapter.MultiTypeRVBaseAdapter;

/**
 * {@link MultiTypeRVBaseAdapter} for ArticleList
 * <p>
 */
public class CategoryListBaseAdapter extends MultiTypeRVBaseAdapter {

    public CategoryListBaseAdapter() {
        //空的文章
        addItemType(1, new EmptyTypeAdapter()); //空白占位

        addItemType(2, new RefreshHeaderTypeAdapter()); //刷新header

        addItemType(3, new ReadHistoryTypeAdapter()); //阅读历史type


        //article static
        addItemType(10, new ArticleStaticNoImageTypeAdapter());      //无图
        addItemType(11, new ArticleStaticOneImageTypeAdapter());    //一图
        addItemType(12, new ArticleStaticThreeImageTypeAdapter());  //三图

        //vide static
        addItemType(20, new VideoStaticBigImageTypeAdapter());      //视频 大图
        addItemType(21, new VideoStaticSmallImageTypeAdapter());      //视频 小图

        //image
        addItemType(30, new ImageStaticBigImageTypeAdapter());      //静态大图
        addItemType(34, new ImageStaticSmallImageTypeAdapter());  //静态 小图
        addItemType(31, new ImageGifBigImageTypeAdapter());      //gif 大图
        addItemType(32, new ImageGifSmallImageTypeAdapter());  //gif 小图

        //joke 段子
        addItemType(40, new JokeStaticNoImageTypeAdapter());
    }
}
