/*
 * Lets the user pick an area. onCreate wires the back button and the row click, then posts an
 * AreaListCallback; its success handler stores the server's areas in the areas field and shows
 * their names. A tap reads the area at the tapped position from that same list, copies its name,
 * type and id into the static Constants fields, and finishes.
 */
package com.peltavik.www.zhcommon.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavik.www.zhcommon.BaseActivity;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.AreaListBean;
import com.peltavik.www.zhcommon.controller.ResourceCallback;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域：列出服务器的区域，点选后存入 Constants 并关闭（调用方在 onResume 里读取）
 */
public class ZoneActivity extends BaseActivity {
    @InjectView(R.id.rl_title_left_icon)
    View rlTitleLeftIcon;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.lv_zone)
    ListView lvZone;
    /**
     * Replaced by the list from each successful reply. The adapter's names are built from it in
     * the same order, so a row position indexes the matching area here.
     */
    private List<AreaListBean.DataBean> areas = new ArrayList<AreaListBean.DataBean>();

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, ZoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone);
        ButterKnife.inject(this);
        rlTitleLeftIcon.setOnClickListener(mFinishOnClickListener);
        tvTitle.setText("选择区域");
        lvZone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaListBean.DataBean area = areas.get(position);
                Constants.appAddressName = area.getName();
                Constants.appAddressType = area.getType();
                Constants.appAddressId = area.getId();
                finish();
            }
        });
        // The click listener is set before the request is posted. Rows appear only once the reply
        // has filled areas, so every tap finds the list already set.
        new ResourceCallback.AreaListCallback(this, new ISuccessCallback<AreaListBean>() {
            @Override
            public void onSuccess(AreaListBean bean) {
                areas = bean.getData();
                List<String> names = new ArrayList<String>();
                for (AreaListBean.DataBean area : areas) {
                    names.add(area.getName());
                }
                lvZone.setAdapter(new ArrayAdapter<String>(ZoneActivity.this, R.layout.item_zone, names));
            }
        }).post();
    }
}
