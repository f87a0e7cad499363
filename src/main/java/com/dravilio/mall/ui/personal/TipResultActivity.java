/*
 * Shows the result screen for confirming receipt, paying or withdrawing, and sends the user on to
 * the next screen. onCreate finds the views, reads type and order_id from mBundle and tip from the
 * intent extras, then calls initView. initView picks the icon, the texts and which extra views
 * show from type, and for 提现 also from tip. onClick branches on the same type for the main button
 * and the wait_tv link. Both methods must therefore match on the strings 确认收货, 支付成功, 支付失败 and 提现.
 */
package com.dravilio.mall.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.ui.order.CommentGoodsActivity;
import com.dravilio.mall.ui.order.MyOrderActivity;

import dravilio.baselib.base.BaseActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

public class TipResultActivity extends BaseActivity {
    BaseLibTopbarView mBaseLibTopbarView;
    public static final String successful = "successful";//提现成功
    public static final String fail = "fail";//提现失败
    private String order_id;//订单id
    String tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_result);
        mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
        mBaseLibTopbarView
                .setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity))
                .setLeftText("返回", null);
        btn = (Button) findView(R.id.btn);
        hint_tv = (TextView) findView(R.id.hint_tv);
        hint_content = (TextView) findView(R.id.hint_content);
        phone_tv = (TextView) findView(R.id.phone_tv);
        wait_tv = (TextView) findView(R.id.wait_tv);
        pay_img = (ImageView) findView(R.id.pay_img);
        order_id=mBundle.getString("order_id");
        findViewById(R.id.btn).setOnClickListener(this);
        wait_tv.setOnClickListener(this);
        // type must be read before initView, which builds the whole layout from it.
        type = mBundle.getString("type");
        tip=getIntent().getStringExtra("tip");
        initView();
    }

    private void initView() {
        // A type that matches none of these branches leaves the layout defaults in place and sets
        // no title.
        if ("确认收货".equals(type)) {
            mBaseLibTopbarView.setTitle("确认收货");
            // Only the confirm-receipt result shows wait_tv, which is also the one case where
            // onClick gives it an extra jump.
            wait_tv.setVisibility(View.VISIBLE);
            ac.setImage(pay_img, R.drawable.icon_success);
            phone_tv.setVisibility(View.GONE);
            hint_tv.setText("确认收货成功");
            hint_content.setText("您已经成功确认收货，您可以帮我们的商品评价喔!");
            btn.setText("去评价");
        } else if ("支付成功".equals(type)) {
            mBaseLibTopbarView.setTitle("支付结果");
            ac.setImage(pay_img, R.drawable.icon_success);
            hint_tv.setText("支付完成");
            phone_tv.setVisibility(View.GONE);
            hint_content.setText("已经成功支付，您可以进入待收货查看商品");
            btn.setText("去待收货查看商品");
            wait_tv.setVisibility(View.GONE);
        } else if ("支付失败".equals(type)) {
            mBaseLibTopbarView.setTitle("支付结果");
            ac.setImage(pay_img, R.drawable.icon_fail);
            hint_tv.setText("支付失败");
            phone_tv.setVisibility(View.GONE);
            hint_content.setText("支付失败了，请检查后重新尝试再支付");
            btn.setText("重新支付");
            wait_tv.setVisibility(View.GONE);
        } else if("提现".equals(type)){//提现
        	// tip is compared with the successful constant, so a missing tip extra or any other
        	// value falls to the failure branch.
        	if(successful.equals(tip)){
        	 mBaseLibTopbarView.setTitle("提现成功");
             ac.setImage(pay_img, R.drawable.icon_success);
             hint_tv.setText("提现成功");
             phone_tv.setVisibility(View.VISIBLE);
             hint_content.setText("您已经成功提现，我们将在2个工作日内帮您提现，如有疑问请拨打我们的热线");
             btn.setText("确定");
             wait_tv.setVisibility(View.GONE);
             phone_tv.setText("");
        	}else{
        		 mBaseLibTopbarView.setTitle("提现失败");
                 ac.setImage(pay_img, R.drawable.icon_fail);
                 hint_tv.setText("提现失败");
                 phone_tv.setVisibility(View.VISIBLE);
                 hint_content.setText("提现失败，请检查后重试提现，如有疑问请拨打我们的热线");
                 btn.setText("确定");
                 wait_tv.setVisibility(View.GONE);
                 phone_tv.setText("");
        	}
        }
    }

    private Button btn;
    private String type;//传递过来的类型
    private TextView hint_tv;
    private TextView hint_content;
    private TextView phone_tv;
    private TextView wait_tv;
    private ImageView pay_img;//支付结果的图片

    /**
     * The main button continues to commenting after confirming receipt, returns to the wallet
     * after a withdrawal, or opens the orders awaiting receipt after a payment. In every other
     * case it just closes.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn:
                if ("确认收货".equals(type)) {
                    // The comment screen gets the order id read in onCreate, carried in the same
                    // bundle this screen received. This screen stays open beneath it.
                    mBundle.putString("order_id", order_id);
                    UIHelper.jump(_activity, CommentGoodsActivity.class, mBundle);
                } else if("提现".equals(type)){
                    // Going back to the wallet shows a fresh balance, because MyWalletActivity
                    // fetches it again in onResume.
                    UIHelper.jump(_activity, MyWalletActivity.class);
                } else if ("支付成功".equals(type)) {
                    // 去待收货查看商品
                    Bundle bundle = new Bundle();
                    // MyOrderActivity is opened with position 3 for the awaiting-receipt orders.
                    // This screen then closes, so going back does not return to the payment
                    // result.
                    bundle.putInt("position", 3);
                    UIHelper.jump(_activity, MyOrderActivity.class, bundle);
                    finish();
                } else {
                    finish();
                }
                break;

            case R.id.wait_tv:
                // wait_tv always closes this screen. Only after confirming receipt does it also
                // open the orders with position 3, the same jump the pay-success branch makes.
                finish();
                if ("确认收货".equals(type)) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("position", 3);
                    UIHelper.jump(_activity, MyOrderActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }


}
