/*
 * Shows the amount due for an order passed in through intent extras and lets the user pay it by
 * one of two routes. The weixin button hands order_sn, total_momney, order_from and isUpgrade
 * straight to WXPayEntryActivity. The alipay button first requests payment data from the server
 * under the tag "orderPay", and onApiSuccess then starts PayUtil with the order number from that
 * response and the same amount. PayResultActivity is opened with "successful" or "fail", but this
 * screen closes only after a successful payment.
 */
package com.dravilio.mall.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.app.lib.pay.PayUtil;
import com.dravilio.mall.R;
import com.dravilio.mall.bean.OrderPayBean;
import com.dravilio.mall.utils.AppUtil;
import com.dravilio.mall.utils.StringUtil;
import com.dravilio.mall.wxapi.WXPayEntryActivity;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

public class SelectPayActivity extends BaseActivity {

    BaseLibTopbarView mBaseLibTopbarView;

    /**
     * Only total_momney, order_sn and order_from are read from the intent below; the amount stays
     * a string and is passed unchanged to both payment routes.
     */
    String total_momney, order_sn, order_from, product_id, num,
            consignee_id, cart_ids, order_type, use_balance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay);

        mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
        mBaseLibTopbarView.setTitle("收银台")
                .setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
                .setLeftText("返回", null);

        // Both buttons use this activity as their listener, and onClick tells them apart by view
        // id.
        findViewById(R.id.weixin).setOnClickListener(this);
        findViewById(R.id.alipay).setOnClickListener(this);

        tip = (TextView) findView(R.id.tip);

        price = (TextView) findView(R.id.price);

        total_momney = getIntent().getStringExtra("total_momney");
        order_sn = getIntent().getStringExtra("order_sn");
        order_from = getIntent().getStringExtra("order_from");
        // If the extra is absent, getStringExtra returns null and replaces the empty default. The
        // value is forwarded to the result screen only on success.
        isUpgrade = getIntent().getStringExtra("isUpgrade");

        price.setText(StringUtil.getPrice(total_momney));

    }

    TextView tip, price;

    String isUpgrade = "";


    @Override
    public void onApiSuccess(NetResult res, String tag) {
        super.onApiSuccess(res, tag);
        // Results that are not OK, or that carry any other tag, get only the base-class handling.
        if (res.isOK() && "orderPay".equals(tag)) {
            // The cast relies on the API client returning an OrderPayBean for the "orderPay"
            // request.
            OrderPayBean mOrderPayBean = (OrderPayBean) res;


            // The order number passed to pay comes from the server response, not from the local
            // order_sn.
            new PayUtil(_activity, new PayUtil.CallBack() {
                @Override
                public void complete(boolean stat) {
                    if (stat) {
                        PayResultActivity.gotoActivity(_activity, "successful", isUpgrade);
                        finish();
                    } else {
                        // On failure the activity stays open so the user can try again or pick the
                        // other route, and isUpgrade is not passed on.
                        PayResultActivity.gotoActivity(_activity, "fail", "");
                    }
                }
            }).pay(mOrderPayBean.getContent().getOrder_Sn(), total_momney, "同城乐购", "商品购买");

        }

    }


    @Override
    public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
        super.onApiFailure(t, errorNo, strMsg, tag);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.weixin:
                WXPayEntryActivity.gotoActivity(_activity, order_sn, total_momney, order_from, isUpgrade);
                break;
            case R.id.alipay:
                // When isRequireLogin returns false, no request is sent.
                if (ac.isRequireLogin(_activity)) {
                    // The reply arrives in onApiSuccess under the tag "orderPay".
                    AppUtil.getMallApiClient(ac).orderPay("1", order_sn, order_from, this);
                }
                break;
        }
    }

}
