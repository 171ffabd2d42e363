/*
 * Gives activities a shared back-button listener that finishes them, plus a helper that builds a
 * title-only page from one layout.
 */
package com.peltavik.www.zhcommon;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * 页面基类：标题栏返回按钮共用的关闭监听
 */
public class BaseActivity extends AppCompatActivity {
    protected View.OnClickListener mFinishOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * 只有标题栏的页面：显示标题，返回键关闭页面
     */
    protected void setTitleOnlyContent(String title) {
        // setContentView must come first, because the ids below are looked up in this layout.
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_left).setOnClickListener(mFinishOnClickListener);
    }
}
