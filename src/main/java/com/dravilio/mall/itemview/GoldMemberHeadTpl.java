/*
 * Header row of the gold-member screen, which shows either an upgrade panel or a referral summary
 * depending on ac.identity. initView binds the views, renders the agreement hint, and routes taps
 * on all four text views to onClick. setBean installs a scroll listener that drives the host's
 * title and picks which panel is visible. A tap on the upgrade text runs update(), which asks the
 * mall API to confirm an order; on an OK reply it opens SelectPayActivity with that order's number
 * and total. The other taps open WebActivity pages or the friend list.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ConfirmOrderBean;
import com.dravilio.mall.bean.MyMemberBean;
import com.dravilio.mall.ui.order.SelectPayActivity;
import com.dravilio.mall.ui.personal.GoldMemberActivity;
import com.dravilio.mall.ui.personal.GoldMemberFriendActivity;
import com.dravilio.mall.ui.personal.WebActivity;
import com.dravilio.mall.utils.AppUtil;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class GoldMemberHeadTpl extends BaseTpl<NetResult> implements View.OnClickListener {
    private View show_ll;
    private View upgrade_ll;
    private TextView member_num_tv;
    private TextView upgrade_tv;
    private TextView looc_tv;
    private TextView hint_tv;

    public GoldMemberHeadTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public GoldMemberHeadTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        member_num_tv = (TextView) findView(R.id.member_num_tv);
        upgrade_tv = (TextView) findView(R.id.upgrade_tv);
        looc_tv = (TextView) findView(R.id.looc_tv);
        hint_tv = (TextView) findView(R.id.hint_tv);
        // The hint is parsed as HTML so that the trailing link text gets its own colour. The
        // listener set below covers the whole TextView, not just that span.
        Spanned userStr = Html.fromHtml("点击立即支付升级即默认您已阅读并同意《升级黄金会员协议》" + "<font color=#FF0076FF>查看协议详情</font>");
        hint_tv.setText(userStr);
        show_ll = findView(R.id.show_ll);
        upgrade_ll = findView(R.id.upgrade_ll);

        upgrade_tv.setOnClickListener(this);
        looc_tv.setOnClickListener(this);
        hint_tv.setOnClickListener(this);
        member_num_tv.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_gold_member_head;
    }

    @Override
    public void setBean(NetResult itemBean, int position) {
        // The scroll listener is replaced on every bind and casts _activity to GoldMemberActivity,
        // so this header expects that host. On each scroll it reads looc_tv's window position and
        // passes true once its top is at or above the window top. For example, y = -12 gives
        // setTitle(true) and y = 40 gives setTitle(false).
        listViewHelper.setmYListener(new ListViewHelper.YListener() {
            @Override
            public void Scroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int[] location = new int[2];
                looc_tv.getLocationInWindow(location);
                ((GoldMemberActivity) _activity).setTitle(location[1] <= 0);
            }
        });
        // Identity "3", or a null or empty identity (TextUtils.isEmpty covers both), shows the
        // upgrade panel; any other value shows the referral panel.
        if ("3".equals(ac.identity) || TextUtils.isEmpty(ac.identity)) {
            show_ll.setVisibility(View.GONE);
            upgrade_ll.setVisibility(View.VISIBLE);
        } else {
            show_ll.setVisibility(View.VISIBLE);
            upgrade_ll.setVisibility(View.GONE);
            // Only a MyMemberBean fills the friend count. Any other NetResult leaves the text from
            // the previous bind.
            if (itemBean instanceof MyMemberBean) {
                MyMemberBean item = (MyMemberBean) itemBean;
                String recommend_member_num = item.getContent().getRecommend_member_num();
                // A null or empty count is shown as "0", so the label never prints "null".
                if (TextUtils.isEmpty(recommend_member_num)) {
                    recommend_member_num = "0";
                }
                member_num_tv.setText("您有" + recommend_member_num + "个好友");
                // setFlags replaces the paint's whole flag set with only the underline flag.
                member_num_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    private void update() {
        // The only non-empty argument is "2"; the other strings are empty and the seventh argument
        // is null. The reply is cast straight to ConfirmOrderBean below.
        AppUtil.getMallApiClient(ac).confirmOrder("", "", "", "", "", "2", null, new ApiCallback() {
            @Override
            public void onApiStart(String tag) {

            }

            @Override
            public void onApiLoading(long count, long current, String tag) {

            }

            @Override
            public void onApiSuccess(NetResult res, String tag) {
                ConfirmOrderBean item = (ConfirmOrderBean) res;
                if (item.isOK()) {
                    // These keys, including "total_momney" as spelled, are what SelectPayActivity
                    // receives; renaming one here means renaming it where it is read.
                    Bundle bundle = new Bundle();
                    bundle.putString("order_sn", item.getContent().getOrder_sn());
                    bundle.putString("total_momney", item.getContent().getTotal_money());
                    bundle.putString("order_from", "1");
                    bundle.putString("isUpgrade", "1");
                    UIHelper.jump(_activity, SelectPayActivity.class, bundle);

                } else {
                    // A non-OK reply is passed to ac.handleErrorCode with the server's error code.
                    ac.handleErrorCode(_activity, res.error_code);
                }
            }

            @Override
            public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {

            }

            @Override
            public void onParseError(String tag) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is built per click. It is filled only with a "title" for the two
        // WebActivity cases, and no URL is put in it.
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.hint_tv:
                mBundle.putString("title", "黄金会员协议详情");
                UIHelper.jump(_activity, WebActivity.class, mBundle);
                break;
            case R.id.member_num_tv:
                UIHelper.jump(_activity, GoldMemberFriendActivity.class);
                break;
            case R.id.looc_tv:
                mBundle.putString("title", "返利制度");
                UIHelper.jump(_activity, WebActivity.class, mBundle);
                break;
            case R.id.upgrade_tv:
                update();
                break;
        }
    }
}
