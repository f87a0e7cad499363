/*
 * Fills the header row of a shop detail list from a ShopDetailBean: logo, name, distance, address,
 * total sales, first shop picture, phone and intro. Taps on the phone row start a dial, and taps
 * on the address row open MyPostionActivity from the map library. Each bind also installs a scroll
 * listener on the list helper that tells the host whether the logo has left the top of the window,
 * so the host must be a BussinessDetailActivity. The bound bean is kept in a field so the click
 * handler can reach it later.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ShopDetailBean;
import com.dravilio.mall.ui.goods.BussinessDetailActivity;
import com.dravilio.maplib.MyPostionActivity;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;
import dravilio.baselib.widget.RoundRectImageView;

public class BusinessDetailHeadTpl extends BaseTpl<NetResult> implements View.OnClickListener {
    RoundRectImageView head;
    ImageView pic;
    TextView name, distance, sales, address, phone, content;

    public BusinessDetailHeadTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessDetailHeadTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        head = (RoundRectImageView) findView(R.id.head);
        pic = (ImageView) findView(R.id.pic);
        name = (TextView) findView(R.id.name);
        distance = (TextView) findView(R.id.distance);
        sales = (TextView) findView(R.id.sales);
        address = (TextView) findView(R.id.address);
        phone = (TextView) findView(R.id.phone);
        content = (TextView) findView(R.id.content);

        findViewById(R.id.phone_ll).setOnClickListener(this);
        findViewById(R.id.address_ll).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bussiness_detail_head;
    }

    /**
     * Stays null until a ShopDetailBean has been bound, and onClick does nothing while it is null.
     */
    ShopDetailBean mShopDetailBean;

    @Override
    public void setBean(NetResult bean, final int position) {
        // The listener is set on every bind, even when the bean is not a ShopDetailBean, and
        // replaces any listener set by an earlier bind.
        listViewHelper.setmYListener(new ListViewHelper.YListener() {
            @Override
            public void Scroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // getLocationInWindow writes x into index 0 and y into index 1. A y of 0 or less
                // means the logo's top has reached or passed the window top: y = -40 gives
                // setTitle(true), and y = 120 gives setTitle(false).
                int[] location = new int[2];
                head.getLocationInWindow(location); //大于0是显示在屏幕中，小于0是移出屏幕。
                ((BussinessDetailActivity) _activity).setTitle(location[1] <= 0);
            }
        });
        if (bean instanceof ShopDetailBean) {
            mShopDetailBean = (ShopDetailBean) bean;

            ac.setImage(head, mShopDetailBean.getContent().getLogo_pic_name());
            name.setText(mShopDetailBean.getContent().getShop_name());
            distance.setText("距离你 " + mShopDetailBean.getContent().getDistince());
            address.setText("店铺地址：" + mShopDetailBean.getContent().getShop_address());
            sales.setText("总销量 " + mShopDetailBean.getContent().getTotal_sales());

            // Only the first shop picture is shown. With a null or empty list, the picture view
            // keeps whatever it showed before.
            if (mShopDetailBean.getContent().getShop_pics() != null && mShopDetailBean.getContent().getShop_pics().size() > 0) {
                ac.setImage(pic, mShopDetailBean.getContent().getShop_pics().get(0).getPic_name());
            }

            phone.setText("联系电话：" + mShopDetailBean.getContent().getContact());
            content.setText(mShopDetailBean.getContent().getShop_intro());
        }
    }


    @Override
    public void onClick(View v) {

        if (mShopDetailBean != null) {
            switch (v.getId()) {
                case R.id.phone_ll:
                    if (!TextUtils.isEmpty(mShopDetailBean.getContent().getContact()))    //电话不为空时
                        UIHelper.dailPhone(_activity, mShopDetailBean.getContent().getContact());   //拨号
                    break;
                case R.id.address_ll:
                    // Passes the address text with longitude and latitude to the position page;
                    // unlike the phone row, nothing here checks for empty values.
                    MyPostionActivity.gotoMyPostion(_activity, mShopDetailBean.getContent().getShop_address(), mShopDetailBean.getContent().getLon(), mShopDetailBean.getContent().getLat());
                    break;
            }
        }
    }
}
