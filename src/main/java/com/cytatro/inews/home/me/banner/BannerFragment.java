/*
 * Shows one banner image and opens its link in a web page when tapped. newInstance stores the
 * title, link and image address in the argument Bundle, and initArguments reads them back under
 * the same keys. onActivityCreatedHook loads the image through Fresco, and a tap on the image
 * hands the link and title to CommonWebActivity.
 */
package com.cytatro.inews.home.me.banner;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.widget.InewsSimpleDraweeView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseFragment;
import com.cytatro.inews.common.fresco.FrescoUtlis;
import com.cytatro.inews.common.web.CommonWebActivity;

public class BannerFragment extends BaseFragment {

    @BindView(R.id.iv_banner_image)
    InewsSimpleDraweeView mIvBannerImage;
    private String url;
    private String title;
    private String imageUrl;

    public static BannerFragment newInstance(String title, String url, String imageUrl) {
        Bundle bundle = new Bundle();
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(bundle);
        // These keys must match the ones read in initArguments, because a key that does not match
        // is read back as null.
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("image_url", imageUrl);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_me_banner_layout;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        title = bundle.getString("title");
        url = bundle.getString("url");
        imageUrl = bundle.getString("image_url");
    }

    @Override
    protected void onActivityCreatedHook() {
        super.onActivityCreatedHook();
        // imageUrl comes from the arguments read in initArguments, and is also written to the
        // debug log under the banner manager's tag.
        FrescoUtlis.displayImage(mIvBannerImage, imageUrl);
        LogUtil.debug(BannerManager.TAG, "start download image url：" + imageUrl);
    }

    @OnClick(R.id.iv_banner_image)
    public void onViewClicked(View view) {
        // The switch has only the image id as a real case, so taps from any other id do nothing.
        switch (view.getId()) {
            case R.id.iv_banner_image:
                openBanner();
                break;
            default:
                break;
        }
    }

    private void openBanner() {
        // Opens the stored link with the stored title, passing null and 1000 through unchanged.
        CommonWebActivity.start(getActivity(), url, title, null, 1000);
    }
}
