/*
 * List row showing one referral earnings record: a user number, the income amount and the creation
 * time, each copied as text from a RecommendEarningsBean.Content. None of its views is given a
 * click listener here.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.RecommendEarningsBean;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.view.BaseTpl;

public class GoldMemberTpl extends BaseTpl<NetResult> implements View.OnClickListener {

    private TextView member_num_tv, money_tv, time_tv;

    public GoldMemberTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public GoldMemberTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        member_num_tv = (TextView) findView(R.id.member_num_tv);
        money_tv = (TextView) findView(R.id.money_tv);
        time_tv = (TextView) findView(R.id.time_tv);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_gold_member;
    }

    @Override
    public void setBean(NetResult itemBean, int position) {
        // Any other bean type leaves the row's previous text untouched, which matters when a
        // recycled row is rebound.
        if (itemBean instanceof RecommendEarningsBean.Content) {
            RecommendEarningsBean.Content item = (RecommendEarningsBean.Content) itemBean;
            member_num_tv.setText(item.getUser_sn());
            money_tv.setText(item.getAgent_income());
            time_tv.setText(item.getCreate_time());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
