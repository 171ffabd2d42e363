/*
 * Selection events drive everything. Selecting paints the checked look and opens the options,
 * reselecting only reopens them, and unselecting restores the unchecked look. Options are fetched
 * again on every open, with nothing cached. The listener is read at click time, so it can be set
 * after the tabs exist.
 */
package com.peltavik.www.zhcommon.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.peltavik.www.zhcommon.bean.ListScreenCodeBean;
import com.peltavik.www.zhcommon.controller.ResourceCallback;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;

import java.util.List;

/**
 * 筛选页卡监听：选中/取消时切换图标（icons[i] = {未选中, 选中}）和文字颜色；
 * 选中或再次点击时取该分组（tab 的 tag 为分组码）的选项并弹出列表，点选后回调 mItemClick
 */
public class TabScreenListener implements TabLayout.OnTabSelectedListener {
    private Activity activity;
    private int[][] icons;
    private itemClickListener itemClickListener;

    public interface itemClickListener {
        void mItemClick(int position, String key, String value);
    }

    public TabScreenListener(Activity activity, int[][] icons) {
        this.activity = activity;
        this.icons = icons;
    }

    public void setItemClickListener(itemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setChecked(tab, true);
        showItems(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setChecked(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        showItems(tab);
    }

    private void setChecked(TabLayout.Tab tab, boolean checked) {
        // icons is indexed by tab position and then by 0 for unchecked or 1 for checked, so it
        // needs a row for every tab.
        tab.setIcon(icons[tab.getPosition()][checked ? 1 : 0]);
        // Each tab needs a custom view that holds a TextView with id android.R.id.text1.
        TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
        tv.setTextColor(Color.parseColor(checked ? "#2396f1" : "#666666"));
    }

    /**
     * 取分组选项并以对话框列表显示
     */
    private void showItems(final TabLayout.Tab tab) {
        // The tab's tag must be a String group code; it is sent as the request parameter.
        new ResourceCallback.getScreenItems(activity, new ISuccessCallback<ListScreenCodeBean>() {
            @Override
            public void onSuccess(ListScreenCodeBean bean) {
                // Only the first group in the reply is used; its items supply both the dialog
                // labels and the key reported on a click.
                final List<ListScreenCodeBean.DataBean.ItemBean> items = bean.getData().get(0).getList();
                String[] values = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    values[i] = items.get(i).getValue();
                }
                new AlertDialog.Builder(activity).setTitle(tab.getText()).setItems(values, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (itemClickListener != null) {
                            // which indexes values, and values was built from items in the same
                            // order, so it picks the matching item.
                            itemClickListener.mItemClick(tab.getPosition(), items.get(which).getKey(), items.get(which).getValue());
                        }
                    }
                }).show();
            }
        }, (String) tab.getTag()).post();
    }
}
