/*
 * Cart row for one shop: the shop name, a shop-wide select toggle and a nested GoodsCartList of
 * that shop's products. setBean converts each ProductsItem into a GoodsCartList.Item and keeps the
 * bound CartsBean.Content in item. Edits from the nested list are written back into that content,
 * the shop flag is recomputed, a GoodsCartActivity host refreshes its overall selection, and the
 * adapter redraws. Quantity changes are also sent to the server through refreshNum, which does
 * nothing unless the login check passes.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.CartsBean;
import com.dravilio.mall.bean.ProductsItem;
import com.dravilio.mall.customview.GoodsCartList;
import com.dravilio.mall.ui.goods.GoodsCartActivity;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class GoodsCartItemTpl extends BaseTpl<NetResult> implements View.OnClickListener {
    TextView name;
    ImageView select;
    GoodsCartList cartList;
    /**
     * Holds the bean from the last setBean; onClick and both list callbacks read it, so a bind
     * must happen before the toggle is tapped.
     */
    CartsBean.Content item;

    public GoodsCartItemTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public GoodsCartItemTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        name = (TextView) findView(R.id.shop_name);
        select = (ImageView) findView(R.id.select);
        cartList = (GoodsCartList) findView(R.id.cart_list);

        select.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_goods_cart;
    }

    @Override
    public void setBean(NetResult itemBean, int position) {
        if (itemBean instanceof CartsBean.Content) {
            item = (CartsBean.Content) itemBean;

            List<GoodsCartList.Item> list = new ArrayList<>();
            for (ProductsItem bean : item.getProducts()) {
                // Example: first type "Color" with sub "Red" and no second type gives "Color
                // Red;". Adding second type "Size" with sub "L" gives "Color Red;Size L".
                String tip = bean.getFirst_type_name() + " " + bean.getSub_first_type_name();
                tip += TextUtils.isEmpty(bean.getSecond_type_name()) ? ";" :
                        ";" + bean.getSecond_type_name() + " " + bean.getSub_second_type_name();
                list.add(new GoodsCartList.Item(bean.getPic_thumb_name(), bean.getProduct_name(), bean.getNum(), bean.getPrice(), bean.isSelect(), tip));
            }

            cartList.refreshList(list, new GoodsCartList.GoodsCartListListener() {
                @Override
                public void change(GoodsCartList.Item goods, int index) {
                    // The change callback ignores an index past the end of the current product
                    // list.
                    if (index < item.getProducts().size()) {
                        item.getProducts().get(index).setSelect(goods.isSelect);
                        item.getProducts().get(index).setNum(goods.count);

                        // The flag starts true and is cleared by any unselected product, so it
                        // ends true only when every product is selected; an empty product list
                        // leaves it true.
                        item.setSelect(true);
                        //判断全是true
                        for (ProductsItem bean : item.getProducts()) {
                            if (!bean.isSelect()) {
                                item.setSelect(false);
                            }
                        }

                        // The overall selection is refreshed only when the host is a
                        // GoodsCartActivity; other hosts just get the redraw below.
                        if (_activity instanceof GoodsCartActivity) {
                            ((GoodsCartActivity) _activity).refeshAllSelect();
                        }

                        // notifyDataSetChanged redraws every row, so this shop's toggle picks up
                        // the recomputed flag.
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void changeNum(GoodsCartList.Item goods, int index) {
                    // The count change is sent to the server. A non-OK reply is reported through
                    // handleErrorCode and a failed request by a toast, but the local count keeps
                    // its new value.
                    refreshNum(item.getProducts().get(index).getCart_id(), goods.count);
                }
            });

            name.setText(item.getShop_name());

            select.setSelected(item.isSelect());
        }
    }

    private void refreshNum(String cart_id, String num) {
        // isRequireLogin gates the request; when it returns false, no count update is sent.
        if (ac.isRequireLogin(_activity)) {
            AppUtil.getMallApiClient(ac).updateCartNum(cart_id, num, new ApiCallback() {
                @Override
                public void onApiStart(String tag) {

                }

                @Override
                public void onApiLoading(long count, long current, String tag) {

                }

                @Override
                public void onApiSuccess(NetResult res, String tag) {
                    if (!res.isOK()) {
                        ac.handleErrorCode(_activity, res.error_code);
                    }
                }

                @Override
                public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
                    // A network failure and an unparseable reply show the same retry toast.
                    UIHelper.t(_activity, "操作失败，请稍后重试");
                }

                @Override
                public void onParseError(String tag) {
                    UIHelper.t(_activity, "操作失败，请稍后重试");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select:
                // The shop flag is flipped first and then copied to every product, so shop and
                // products end up agreeing. For example, an unselected shop with two selected
                // products becomes three selected entries after one tap.
                item.setSelect(!item.isSelect());
                for (ProductsItem bean : item.getProducts()) {
                    bean.setSelect(item.isSelect());
                }

                if (_activity instanceof GoodsCartActivity) {
                    ((GoodsCartActivity) _activity).refeshAllSelect();
                }

                adapter.notifyDataSetChanged();
                break;
        }
    }
}
