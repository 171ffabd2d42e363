/*
 * Signs the user in by phone number. openMe starts the page, and onCreate injects the views and
 * sets the title and the back button. Tapping the login button checks the field and posts a
 * LoginCallback with a progress indicator. On success it saves the member id, then finishes.
 */
package com.peltavik.www.zhcommon.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peltavik.www.zhcommon.BaseActivity;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.LoginResponse;
import com.peltavik.www.zhcommon.controller.UserCallback;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.route.ARoutePath;
import com.peltavik.www.zhcommon.utils.SharedPreferencesUtils;
import com.peltavik.www.zhcommon.utils.UIUtils;

/**
 * 登录：输入手机号，接口返回会员 id，存到 "mId"（UserInfoUtils.isLogin、Constants.getMid 读它）后关闭
 */
@Route(path = ARoutePath.Login)
public class LoginActivity extends BaseActivity {
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_phone)
    EditText etPhone;

    public static void openMe(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // 不是从页面打开时需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        tvTitle.setText("登录");
        ivLeft.setOnClickListener(mFinishOnClickListener);
    }

    @OnClick(R.id.btn_login)
    public void login(View view) {
        // Because of the trim, input made only of spaces counts as empty: it shows the prompt and
        // sends no request.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast(this, "请输入手机号");
            return;
        }
        new UserCallback.LoginCallback(this, phone, new ISuccessCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                // setParam chooses the preference type from the runtime class of the value
                // getMId() returns. The page closes only after the synchronous commit inside
                // setParam has returned.
                SharedPreferencesUtils.setParam(LoginActivity.this, "mId", response.getData().getMId());
                finish();
            }
        }).post().showProgress();
    }
}
