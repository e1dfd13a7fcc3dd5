/*
 * Shows a list of image URLs in a swipeable pager with a page counter. start packs the list,
 * counter prefix, hide flag and start page into intent extras. handleIntent unpacks them when the
 * page is created or gets a new intent, and initView builds one fragment per URL and keeps the
 * counter in step with the selected page.
 */
package com.cytatro.inews.common.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图：左右滑动，长按保存
 */
public class ViewPagerActivity extends BaseActivity {

    /**
     * Image URLs from the intent; its size is the page count and the counter's total.
     */
    private ArrayList<String> images;
    private String indicator;
    /**
     * Index of the page shown first.
     */
    private int position;
    /**
     * True only when the hide flag in the intent is exactly 1.
     */
    private boolean indicatorGone;

    /**
     * @param indicator         页码前的文字
     * @param indicatorGone     1 表示不显示页码
     * @param indicatorPosition 从第几张开始看
     */
    public static void start(Context context, List<String> images, String indicator, int indicatorGone, int indicatorPosition) {
        // Copies the list into an ArrayList, the type the string-list extra requires.
        context.startActivity(new Intent(context, ViewPagerActivity.class)
                .putStringArrayListExtra("key_images", new ArrayList<>(images)).putExtra("key_indicator", indicator)
                .putExtra("key_indicator_gone", indicatorGone).putExtra("key_position", indicatorPosition));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_pager;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        images = intent.getStringArrayListExtra("key_images");
        indicator = intent.getStringExtra("key_indicator");
        // Any value other than 1, including a missing extra (default 0), keeps the counter
        // visible.
        indicatorGone = intent.getIntExtra("key_indicator_gone", 0) == 1;
        position = intent.getIntExtra("key_position", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        ViewPager viewPager = findView(R.id.vp_images);
        final TextView indicatorView = findView(R.id.tv_indicator);
        indicatorView.setVisibility(indicatorGone ? View.GONE : View.VISIBLE);
        // FragmentStatePagerAdapter keeps only nearby page fragments and saves the state of the
        // others, which suits long image lists.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return ViewPagerFragment.newInstance(Uri.parse(images.get(i)));
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showIndicator(indicatorView, i);
            }
        });
        // Sets the counter explicitly for the start page, since the page-change listener is not
        // guaranteed to fire for it (for example when starting at page 0).
        viewPager.setCurrentItem(position);
        showIndicator(indicatorView, position);
    }

    private void showIndicator(TextView indicatorView, int page) {
        // Page index is 0-based, so the counter adds 1: no prefix, page 0 of 3 images gives "1/3".
        indicatorView.setText((indicator == null ? "" : indicator) + (page + 1) + "/" + images.size());
    }
}
