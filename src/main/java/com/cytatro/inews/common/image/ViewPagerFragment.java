/*
 * Shows one image full screen in a BigImageView, taking its Uri from the fragment arguments. A tap
 * closes the hosting activity. A long press opens a one-item dialog whose choice saves the image
 * to the gallery and reports the result by toast. The view is looked up in onInitViews, and
 * initPresenter and loadData both use it, so they depend on running after it; the save callback
 * and the dialog are built lazily and then reused.
 */
package com.cytatro.inews.common.image;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.ImageSaveCallback;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.common.utils.ViewUtils;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseFragment;

public class ViewPagerFragment extends BaseFragment {
    private BigImageView imageView;
    private View rootView;
    private Uri imageUri;
    private ImageSaveCallback saveCallback;
    private AlertDialog saveDialog;

    /**
     * The Uri is stored under "key", the same key onCreate and onSaveInstanceState use, so all
     * three must stay in step.
     */
    public static ViewPagerFragment newInstance(Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key", uri);
        ViewPagerFragment viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setArguments(bundle);
        return viewPagerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUri = getArguments().getParcelable("key");
        // Arguments win, and saved state is consulted only when they hold no Uri. Uri.EMPTY ends
        // the chain, so imageUri is never null when loadData shows it.
        if (imageUri == null && savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("key");
        }
        if (imageUri == null) {
            imageUri = Uri.EMPTY;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_layout_big_image;
    }

    @Override
    protected void onInitViews(View view, Bundle savedInstanceState) {
        super.onInitViews(view, savedInstanceState);

        rootView = getRootView();
        imageView = ViewUtils.findView(rootView, R.id.imageView);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveDialog();
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        imageView.showImage(imageUri);
    }

    private void initSaveCallback() {
        // Registers the callback on the view only the first time a save is chosen, so repeated
        // saves reuse one instance.
        if (saveCallback == null) {
            saveCallback = new ImageSaveCallback() {
                @Override
                public void onSuccess(String uri) {
                    ToastUtil.showShort(R.string.category_iamge_detail_saved_success_toast_text);
                }

                @Override
                public void onFail(Throwable t) {
                    // An IllegalStateException from saving gets its own message; any other failure
                    // gets the generic save-failed message.
                    if (t instanceof IllegalStateException) {
                        ToastUtil.showShort(R.string.category_iamge_detail_saved_downing_failed_toast_text);
                    } else {
                        ToastUtil.showShort(R.string.category_iamge_detail_saved_failed_toast_text);
                    }
                }
            };
            imageView.setImageSaveCallback(saveCallback);
        }
    }

    private void showSaveDialog() {
        if (saveDialog == null) {
            saveDialog = new AlertDialog.Builder(getActivity())
                    .setItems(new String[]{ResUtils.getString(R.string.category_iamge_detail_saved_dialog_title_text)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog has a single item, so index 0 is the save action; nothing
                            // is saved until it is picked.
                            if (which == 0) {
                                initSaveCallback();
                                imageView.saveImageIntoGallery();
                            }
                        }
                    }).create();
        }
        // The cached dialog is reused across long presses and shown only while the activity is
        // present and not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            saveDialog.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key", imageUri);
    }

    @Override
    public void onDestroy() {
        // Dismissing before destruction keeps the dialog from outliving its window; clearing the
        // field lets a recreated fragment build a fresh one.
        if (saveDialog != null) {
            saveDialog.dismiss();
            saveDialog = null;
        }
        super.onDestroy();
    }
}
