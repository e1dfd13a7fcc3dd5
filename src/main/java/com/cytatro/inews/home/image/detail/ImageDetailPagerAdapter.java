/*
 * Gives the gallery pager one ViewPagerFragment per image, built from that image's imageUrl. The
 * page count follows whatever list is currently held, and a null list counts as zero pages.
 */
package com.cytatro.inews.home.image.detail;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cytatro.inews.common.image.ViewPagerFragment;
import com.cytatro.inews.home.image.detail.model.ImageDetailGalleryResponse;

import java.util.List;

/**
 * 已加载图集的每张图一页
 */
public class ImageDetailPagerAdapter extends FragmentStatePagerAdapter {

    private List<ImageDetailGalleryResponse.Img> imgList;

    public ImageDetailPagerAdapter(FragmentManager fm, Context context, List<ImageDetailGalleryResponse.Img> imgList, boolean isGif) {
        super(fm);
        this.imgList = imgList;
    }

    /**
     * Only the reference is replaced and the list is not copied, so later edits by the caller show
     * through.
     */
    public void setData(List<ImageDetailGalleryResponse.Img> imgList) {
        this.imgList = imgList;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so the list is non-null here.
        return ViewPagerFragment.newInstance(Uri.parse(imgList.get(position).imageUrl));
    }

    @Override
    public int getCount() {
        return imgList == null ? 0 : imgList.size();
    }
}
