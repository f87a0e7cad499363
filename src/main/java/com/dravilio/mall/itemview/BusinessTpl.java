/*
 * Shows one shop as a list row: thumbnail, name, address, distance and score as stars. Tapping the
 * whole row opens BussinessDetailActivity for that shop. The tap handler relies on the
 * ShopBean.Content saved by the most recent setBean call.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ShopBean;
import com.dravilio.mall.ui.goods.BussinessDetailActivity;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class BusinessTpl extends BaseTpl<NetResult> implements View.OnClickListener {
    ImageView pic;
    TextView name, address, distance;
    RatingBar mRatingBar;

    public BusinessTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        pic = (ImageView) findView(R.id.pic);
        name = (TextView) findView(R.id.name);
        address = (TextView) findView(R.id.address);
        distance = (TextView) findView(R.id.distance);
        mRatingBar = (RatingBar) findView(R.id.ratingBar);

        // The listener goes on the row itself, so a tap anywhere on it lands in onClick.
        setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_business;
    }

    ShopBean.Content item;

    @Override
    public void setBean(NetResult bean, int position) {
        if (bean instanceof ShopBean.Content) {
            item = (ShopBean.Content) bean;
            // A null or empty thumbnail name falls back to the bundled default icon, so a recycled
            // row does not keep the previous shop's picture.
            if (TextUtils.isEmpty(item.getPic_thumb_name())) {
                ac.setImage(pic, R.drawable.icon_default);
            } else {
                ac.setImage(pic, item.getPic_thumb_name());
            }
            name.setText(item.getShop_name());
            address.setText(item.getShop_address());
            distance.setText(item.getDistince());
            // The score arrives as text and is turned into a float for the stars; for example,
            // "4.5" shows four and a half stars.
            mRatingBar.setRating(FDDataUtils.getFloat(item.getShop_score()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        Bundle bundle = new Bundle();
        // The detail page receives the shop under the "shop_id" key.
        bundle.putString("shop_id", item.getShop_id());
        UIHelper.jump(_activity, BussinessDetailActivity.class, bundle);
    }
}
