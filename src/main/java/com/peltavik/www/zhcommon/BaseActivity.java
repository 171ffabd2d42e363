package com.peltavik.www.zhcommon;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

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
}
