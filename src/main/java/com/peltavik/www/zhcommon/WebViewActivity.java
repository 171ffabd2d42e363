/*
 * Activity that shows a web page in a WebView under a title bar whose text follows the page title.
 * onCreate takes the address from the launching intent: a non-empty url extra is loaded as is, and
 * otherwise an article page address is built from the id and type extras. The two static show
 * methods and ARouter's ArticleDetail route fill those extras, and newIntent adds the new-task
 * flag for callers that are not activities.
 */
package com.peltavik.www.zhcommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peltavik.www.zhcommon.route.ARoutePath;

/**
 * 网页页面：extra "url" 直接打开；否则按 extra "id"、"type" 打开接口的文章页
 */
@Route(path = ARoutePath.ArticleDetail)
public class WebViewActivity extends BaseActivity {
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);
        // ButterKnife.inject must run first, or ivLeft is still null here.
        ivLeft.setOnClickListener(mFinishOnClickListener);
        // 页面内的链接留在本页打开，标题栏显示网页标题
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called each time a page reports its title, so the title bar changes as the user
                // follows links.
                tvTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Covers both a missing extra and an empty string. Example: id "12" and type "news" give
        // api_base_url + "article/page?id=12&type=news".
        if (TextUtils.isEmpty(url)) {
            // 文章详情（ARouter 的 withString 或 show(ctx, id, type, collectionType) 带入）
            url = getString(R.string.api_base_url) + "article/page?id=" + getIntent().getStringExtra("id")
                    + "&type=" + getIntent().getStringExtra("type");
        }
        webview.loadUrl(url);
    }

    /**
     * Puts only url, so onCreate loads that address directly.
     */
    public static void show(Context context, String url) {
        Intent intent = newIntent(context);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 打开一篇文章；collectionType 是收藏类型，本页没有收藏功能，不使用
     */
    public static void show(Context context, String id, String type, String collectionType) {
        Intent intent = newIntent(context);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private static Intent newIntent(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // 从 Application 等非 Activity 的 Context 启动时需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
