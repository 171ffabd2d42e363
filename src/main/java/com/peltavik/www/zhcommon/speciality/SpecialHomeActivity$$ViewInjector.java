package com.peltavik.www.zhcommon.speciality;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.widget.FlyBanner;

public class SpecialHomeActivity$$ViewInjector {
  /**
   * findRequiredView fails if an id is absent from the layout. The string only names the field or
   * method in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final SpecialHomeActivity target, Object source) {
    View view;
    target.banner = ((FlyBanner) finder.findRequiredView(source, R.id.banner, "field 'banner'"));
    target.llItemParent = ((LinearLayout) finder.findRequiredView(source, R.id.ll_item_parent, "field 'llItemParent'"));
    target.ivWhite = ((ImageView) finder.findRequiredView(source, R.id.iv_white, "field 'ivWhite'"));
    target.ivBlack = ((ImageView) finder.findRequiredView(source, R.id.iv_black, "field 'ivBlack'"));
    target.rlTitleLeftIcon = ((RelativeLayout) finder.findRequiredView(source, R.id.rl_title_left_icon, "field 'rlTitleLeftIcon'"));
    // iv_cart and et_content are both assigned to a field and wired to onClick.
    view = finder.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onClick'");
    target.ivCart = ((ImageView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          
          // Every listener here forwards the clicked view to SpecialHomeActivity.onClick, which
          // dispatches on the view id.
          target.onClick(p0
          );
        }
      });
    target.rlTitle = ((RelativeLayout) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"));
    target.scrollView = ((NestedScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"));
    target.recyclerview = ((XRecyclerView) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"));
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onClick'");
    target.etContent = ((TextView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          
          target.onClick(p0
          );
        }
      });
    target.ivErrorOrNodata = ((TextView) finder.findRequiredView(source, R.id.iv_error_or_nodata, "field 'ivErrorOrNodata'"));
    // tv_feature, tv_type and tv_bangdan only get click listeners. No field holds them.
    view = finder.findRequiredView(source, R.id.tv_feature, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_type, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bangdan, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0
          );
        }
      });
  }

  /**
   * Nulls every injected field. Listeners already set on the views are left in place, so later
   * code must null-check these fields.
   */
  public static void reset(SpecialHomeActivity target) {
    target.banner = null;
    target.llItemParent = null;
    target.ivWhite = null;
    target.ivBlack = null;
    target.rlTitleLeftIcon = null;
    target.ivCart = null;
    target.rlTitle = null;
    target.scrollView = null;
    target.recyclerview = null;
    target.etContent = null;
    target.ivErrorOrNodata = null;
  }
}
