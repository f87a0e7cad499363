/*
 * Product card used for two bean kinds: a saved collect (MyCollectsBean.Content) and a catalog
 * product (ProductsBean.Content). setBean stores whichever arrives and fills the name, image,
 * sales, comment count and two prices from it. For a collect it also installs a long press that
 * offers to cancel the collect and reloads the list on success. A tap anywhere on the card opens
 * GoodsDetailActivity with a product id taken from the stored bean.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.MyCollectsBean;
import com.dravilio.mall.bean.ProductsBean;
import com.dravilio.mall.ui.goods.GoodsDetailActivity;
import com.dravilio.mall.utils.AppUtil;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;
import dravilio.baselib.widget.dialog.ConfirmDialog;

public class GoodsItemTpl extends BaseTpl<NetResult> implements View.OnClickListener {

    ImageView pic;
    TextView name;
    TextView price;
    TextView p_price;

    TextView sales_tv;
    TextView comment_tv;

    /**
     * onClick checks item first, so whenever item is non-null its record id is used rather than
     * mProductsBean's product id.
     */
    MyCollectsBean.Content item;
    ProductsBean.Content mProductsBean;

    public GoodsItemTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public GoodsItemTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        sales_tv = (TextView) findView(R.id.sales_tv);
        comment_tv = (TextView) findView(R.id.comment_tv);

        price = (TextView) findView(R.id.price);
        p_price = (TextView) findView(R.id.p_price);
        pic = (ImageView) findView(R.id.pic);
        name = (TextView) findView(R.id.name);

        setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_goods;
    }

    @Override
    public void setBean(NetResult itemBean, int position) {
        if (itemBean instanceof MyCollectsBean.Content) {
            item = (MyCollectsBean.Content) itemBean;
            name.setText(item.getProduct_name());
            ac.setImage(pic, item.getPic_thumb_name());
            sales_tv.setText("总销量 " + item.getTotal_sales());
            comment_tv.setText("评价 " + item.getComment_num());
            // price shows the collect's price and p_price its trade price, each prefixed with the
            // yuan sign; the catalog branch uses the minimum values instead.
            price.setText("￥" + item.getPrice());
            p_price.setText("￥" + item.getTrade_price());

            // Returning true consumes the long press, so no ordinary click follows it.
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    cancel();
                    return true;
                }
            });
        } else if (itemBean instanceof ProductsBean.Content) {
            mProductsBean = (ProductsBean.Content) itemBean;
            name.setText(mProductsBean.getProduct_name());
            ac.setImage(pic, mProductsBean.getCover_pic_thumb_name());
            sales_tv.setText("总销量 " + mProductsBean.getTotal_sales());
            comment_tv.setText("评价 " + mProductsBean.getComment_count());
            price.setText("￥" + mProductsBean.getMin_price());
            p_price.setText("￥" + mProductsBean.getMin_trade_price());
        }
    }

    private void cancel() {
        if (item != null) {
            //取消收藏
            ConfirmDialog.makeText(_activity, "是否取消收藏?", "否", null, "是", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cancel request is sent only when isRequireLogin returns true.
                    if (ac.isRequireLogin(_activity)) {
                        AppUtil.getMallApiClient(ac).cancelCollect(item.getCollect_id(), new ApiCallback() {
                            @Override
                            public void onApiStart(String tag) {

                            }

                            @Override
                            public void onApiLoading(long count, long current, String tag) {

                            }

                            @Override
                            public void onApiSuccess(NetResult res, String tag) {
                                if (res.isOK()) {
                                    UIHelper.t(_activity, "取消成功");
                                    // On an OK reply a toast confirms the cancel and
                                    // listViewHelper reloads the list; a non-OK reply goes to
                                    // handleErrorCode.
                                    listViewHelper.refresh();
                                } else {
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
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

        Bundle bundle = new Bundle();
        // The collect's record id is preferred when a collect was bound; otherwise the catalog
        // bean's product id is used.
        if (item != null) {
            bundle.putString("product_id", item.getRecord_id());
        } else {
            bundle.putString("product_id", mProductsBean.getProduct_id());
        }

        UIHelper.jump(_activity, GoodsDetailActivity.class, bundle);
    }
}
