/*
 * Shows one recommended member as a list row: nickname, member number, phone and creation time
 * from a RecommendMembersBean.Content. initView registers no click listener, and every case in
 * onClick only breaks.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.RecommendMembersBean;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.view.BaseTpl;

/**
 * 金牌会员：邀请好友列表
 *
 */
public class GoldMemberFriendTpl extends BaseTpl<NetResult> implements View.OnClickListener {

    public GoldMemberFriendTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoldMemberFriendTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        name_tv = (TextView) findView(R.id.name_tv);
        member_num_tv = (TextView) findView(R.id.member_num_tv);
        // This view is looked up by R.id.phone, the same id that onClick checks.
        phone_tv = (TextView) findView(R.id.phone);
        time_tv = (TextView) findView(R.id.time_tv);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_gold_member_friend;
    }

    @Override
    public void setBean(NetResult bean, int position) {

        // Beans of other types are ignored, so a recycled row keeps the previous member's text.
        if (bean instanceof RecommendMembersBean.Content) {
            RecommendMembersBean.Content item = (RecommendMembersBean.Content) bean;
            name_tv.setText(item.getNickName());
            member_num_tv.setText(item.getUser_sn());
            phone_tv.setText(item.getPhone());
            time_tv.setText(item.getCreate_time());
        }
    }

    private TextView name_tv, member_num_tv, phone_tv, time_tv;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone:
                break;
            default:
                break;
        }
    }
}
