/*
 * Binds one YouJiBean entry into a list row and handles taps on it. setData fills the picture,
 * text and like counter, stores the entry id and clears the liked flag. A tap on the row opens the
 * detail screen for that id. A tap on the counter posts a like request when the user is logged in
 * and has not liked yet, and a successful reply runs setLikeGraffiti, which raises the shown
 * number and swaps the icon, unless the row has since been bound to another entry. The id and
 * liked fields are the state shared between binding and the click handlers, so clicks always act
 * on the entry bound last.
 */
package com.peltavik.www.zhcommon.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.YouJiBean;
import com.peltavik.www.zhcommon.controller.UserCallback;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.mine.GraffitiWallDetailActivity;
import com.peltavik.www.zhcommon.mine.HitResponse;
import com.peltavik.www.zhcommon.mine.LoginActivity;
import com.peltavik.www.zhcommon.recyclerviewUtil.BaseHolder;
import com.peltavik.www.zhcommon.recyclerviewUtil.OnItemClickListener;
import com.peltavik.www.zhcommon.utils.DateUtil;
import com.peltavik.www.zhcommon.utils.UIUtils;
import com.peltavik.www.zhcommon.utils.UserInfoUtils;

import java.util.Date;
import java.util.Random;

/**
 * @description :涂鸦墙holder
 */

public class GraffituWallHolder extends BaseHolder<YouJiBean> implements OnItemClickListener {

    @InjectView(R.id.si_head_img)
    ImageView si_head_img;
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_collect_num)
    TextView tv_collect_num;
    @InjectView(R.id.tv_description)
    TextView tv_description;
    @InjectView(R.id.si_img)
    ImageView si_img;
    @InjectView(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * Set false on every bind, true when a like is posted, and false again if it fails. While
     * true, taps on the counter send nothing. It lives only in this holder, so rebinding clears it.
     */
    boolean liked;
    long id;

    public GraffituWallHolder(Context context) {
        super(context, R.layout.item_graffitu_wall);
    }

    @Override
    public void initView(View view) {
        // Injects the annotated views from the inflated row; it must run before setData writes to
        // any of them.
        ButterKnife.inject(this, view);
    }

    @Override
    public void setData(YouJiBean data) {
        Log.d("youji", new Gson().toJson(data) + "--------------------");
        id = data.getId();
        // Only the first image is loaded. With a null or empty list, si_img is cleared.
        if (data.getImages() != null && data.getImages().size() > 0) {
            String url = data.getImages().get(0);
            Glide.with(context).load(url).into(si_img);
        } else {
            Glide.clear(si_img);
        }
        String description = data.getContent();
        // The time shown is the moment of binding, formatted by DateUtil, not a value taken from
        // the bean.
        String time = DateUtil.dateFormat(new Date().getTime());
        // The counter starts from a random number between 0 and 99, drawn again on every bind.
        int collectNum = new Random().nextInt(100);
        liked = false;
        tv_description.setText(description);
        // The name line is a fixed string, not read from the data.
        tv_phone.setText("佚名");
        tv_time.setText(time);
        tv_collect_num.setText(collectNum + "");
    }

    @Override
    public void onItemClick(RecyclerView parent, BaseHolder holder, int position, Object item) {
        // Uses the id stored by the most recent setData, passed as a string.
        GraffitiWallDetailActivity.openMe(getContext(), String.valueOf(id));
    }

    @OnClick({R.id.iv_delete, R.id.tv_collect_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                break;
            case R.id.tv_collect_num:
                //如果是已经登录
                if (UserInfoUtils.isLogin(getContext())) {
                    //如果没有点赞
                    if (!liked) {
                        liked = true;
                        final long likedId = id;
                        // The cast requires the holder's context to be an Activity; any other
                        // Context throws ClassCastException here.
                        UserCallback.LikeGraffitiCallback graffitiCallback = new UserCallback.LikeGraffitiCallback((Activity) getContext(), String.valueOf(id), new ISuccessCallback<HitResponse>() {
                            @Override
                            public void onSuccess(HitResponse response) {
                                // The counter changes only after the server reports success, and
                                // only while the row still shows the liked entry.
                                if (id == likedId) {
                                    setLikeGraffiti();
                                }
                            }
                        }) {
                            @Override
                            protected void onError(String reason) {
                                super.onError(reason);
                                if (id == likedId) {
                                    liked = false;
                                }
                            }
                        };
                        graffitiCallback.post();
                    }
                } else {
                    // When the user is not logged in, nothing is posted and the login screen opens
                    // instead.
                    LoginActivity.openMe(getContext());
                }


                break;
        }
    }

    public void setLikeGraffiti() {
        // Parses the number currently shown, which setData wrote as a plain integer; for example
        // "42" becomes 43 and is written back.
        int likes = Integer.valueOf(tv_collect_num.getText().toString().trim());
        likes++;
        tv_collect_num.setText(likes + "");
        Drawable drawable = UIUtils.getDrawable(getContext(), R.mipmap.icon_collect_true);
        //设置好宽高什么的
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The like icon goes in the left slot, replacing any drawable set there before.
        tv_collect_num.setCompoundDrawables(drawable, null, null, null);
        liked = true;//已点赞
    }
}
