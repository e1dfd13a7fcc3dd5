/*
 * Hosts a WebFragment that loads the faq path under the app's base URL in its content container,
 * below the standard head view.
 */
package com.cytatro.inews.task.faq;

import android.content.Context;
import android.content.Intent;

import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.common.Constant;
import com.cytatro.inews.common.web.WebFragment;

import butterknife.BindView;

/**
 * 常见问题：客服网页里的问题页
 */
public class FAQActivity extends BaseActivity {

    @BindView(R.id.chv_head_view)
    CommonHeadView mHeadView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FAQActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    protected CommonHeadView getHeadView() {
        return mHeadView;
    }

    @Override
    protected void initView() {
        super.initView();
        // replace removes whatever fragment already sits in the container, so recreating the
        // activity still leaves exactly one web fragment there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_faq_content, WebFragment.newInstance(Constant.Url.baseUrl + "faq"))
                .commit();
    }
}
