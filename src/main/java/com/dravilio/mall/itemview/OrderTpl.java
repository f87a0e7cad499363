/*
 * Renders one shop's group in the order confirmation list. setBean shows the shop name, a shipping
 * note picked by the courier flag, and a retail or wholesale label picked by ac.identity. It then
 * walks the shop's products once to count them, total their price and build OrderList.Item rows.
 * The count and total go to the summary text views, and the rows go to the embedded OrderList
 * through refreshList.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ShowConfirmOrderBean;
import com.dravilio.mall.customview.OrderList;
import com.dravilio.mall.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.FDDataUtils;
import dravilio.baselib.view.BaseTpl;

/**确认订单List里面item
 */
public class OrderTpl extends BaseTpl<NetResult> implements View.OnClickListener {

    TextView shop_name;
    TextView tip;
    TextView tip_type;
    TextView tip_count;
    TextView price_tv;
    OrderList orderlist;
    ShowConfirmOrderBean.ShopOrders item;
    /**
     * The %s receives the product-entry count computed in setBean.
     */
    String tip_count_format = "共%s件商品 合计：";

    public OrderTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        shop_name = (TextView) findView(R.id.shop_name);
        tip = (TextView) findView(R.id.tip);
        tip_type = (TextView) findView(R.id.tip_type);
        tip_count = (TextView) findView(R.id.tip_count);
        price_tv = (TextView) findView(R.id.price);
        orderlist = (OrderList) findView(R.id.orderlist);
        setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_order;
    }

    @Override
    public void setBean(NetResult bean, int position) {
        if (bean instanceof ShowConfirmOrderBean.ShopOrders) {
            item = (ShowConfirmOrderBean.ShopOrders) bean;
            shop_name.setText(item.getShop_name());

            // Only courier "1" picks the free-shipping text; any other value, null included, gets
            // the pay-on-delivery text, because equals is called on the literal.
            if ("1".equals(item.getCourier())) {
                tip.setText("包邮");
            } else {
                tip.setText("邮费到付（有任何疑问请联系商家）");
            }
            tip_type.setText("3".equals(ac.identity) ? "零售价" : "批发价");
            // count tallies product entries, not quantities: two products with num "3" each give
            // 2, not 6. getProducts() must be non-null, or the for-each throws.
            int count = 0;
            // price adds unit price times quantity after stripping the ￥ sign, so "￥12.5" with num
            // "2" adds 25.0. Because price is a double, the string passed to StringUtil.getPrice
            // looks like "25.0".
            double price = 0;
            List<OrderList.Item> list = new ArrayList<OrderList.Item>();
            for (ShowConfirmOrderBean.Products productsItem : item.getProducts()) {
                count++;
                // 数量乘以价格
                price = price
                        + FDDataUtils.getDouble(productsItem.getPrice()
                        .replace("￥", ""))
                        * FDDataUtils.getInteger(productsItem.getNum());
                list.add(new OrderList.Item(productsItem.getPic_thumb_name(),
                        productsItem.getProduct_name(), StringUtil.getTipType(
                        productsItem.getFirst_type_name(),
                        productsItem.getSub_first_type_name(),
                        productsItem.getSecond_type_name(),
                        productsItem.getSub_second_type_name()),
                        productsItem.getNum(), productsItem.getPrice()));
                System.out.println("price" + price);
            }
            tip_count.setText(String.format(tip_count_format, count));
            price_tv.setText(StringUtil.getPrice("" + price));
            orderlist.refreshList(list);

        }

    }

    @Override
    public void onClick(View view) {
    }

}
