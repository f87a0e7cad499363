/*
 * Header row of the order confirmation screen: it shows the order_address layout and opens
 * RecieveAddressActivity when its item view is tapped, and setBean binds no data.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dravilio.mall.R;
import com.dravilio.mall.ui.order.RecieveAddressActivity;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

/**
 * 确认订单头部
 */
public class OrderAddressTpl extends BaseTpl<NetResult> implements
        View.OnClickListener {

    public OrderAddressTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderAddressTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Only the inner item view is clickable, and it is routed to this row's onClick, which
        // jumps to the address screen.
        findViewById(R.id.item).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_address;
    }

    @Override
    public void setBean(NetResult bean, int position) {

    }

    @Override
    public void onClick(View view) {
        UIHelper.jump(_activity, RecieveAddressActivity.class);
    }
}
