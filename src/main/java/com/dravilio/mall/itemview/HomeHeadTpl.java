/*
 * Home-screen header with a banner carousel, four recommended-product tiles and a "more" link.
 * initView finds the tiles pic_1 to pic_4 by looking their ids up by name. setBean fills the
 * banner from a HomeIndexBean and tags each tile with a product id, which onClick later reads to
 * open the product.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.HomeIndexBean;
import com.dravilio.mall.ui.goods.GoodsDetailActivity;
import com.dravilio.mall.ui.goods.NewGoodsListActivity;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.common.WebViewActivity;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;
import dravilio.baselib.widget.BannerView;

public class HomeHeadTpl extends BaseTpl<NetResult> implements View.OnClickListener {
    BannerView mBannerView;

    List<ImageView> list;

    public HomeHeadTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public HomeHeadTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mBannerView = (BannerView) findView(R.id.banner);

        list = new ArrayList<>();
        // i runs from 1 to 4, resolving the ids "pic_1" to "pic_4" through resourceUtil. A tile is
        // kept and given the click listener only when its id is positive.
        for (int i = 1; i < 5; i++) {
            int id = ac.resourceUtil.getResId("pic_" + i, "id");
            ImageView pic = (ImageView) findViewById(id);
            if (id > 0) {
                list.add(pic);
                pic.setOnClickListener(this);
            }
        }

        findViewById(R.id.more).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_head;
    }

    /**
     * Kept so that the banner click listener reads the banner list of the bean bound last, by
     * index.
     */
    HomeIndexBean mHomeIndexBean;

    @Override
    public void setBean(NetResult itemBean, int position) {
        if (itemBean instanceof HomeIndexBean) {
            mHomeIndexBean = (HomeIndexBean) itemBean;

            List<BannerView.Item> pics = new ArrayList<>();
            for (HomeIndexBean.Banner item : mHomeIndexBean.getContent().getBanner()) {
                pics.add(new BannerView.Item(item.getPic_name(), item.getDetail_link()));
            }

            mBannerView.setPics(pics);

            mBannerView.setBannerListner(new BannerView.BannerListner() {
                @Override
                public void onClickItem(String url, int index) {
                    Bundle b = new Bundle();
                    // A banner with an empty record id opens its link in a web view titled "详情";
                    // otherwise it opens the product detail with that id.
                    String id = mHomeIndexBean.getContent().getBanner().get(index).getRecord_id();
                    if (TextUtils.isEmpty(id)) {
                        WebViewActivity.gotoActivity(_activity, "详情", url);
                    } else {
                        b.putString("product_id", id);
                        UIHelper.jump(_activity, GoodsDetailActivity.class, b);
                    }
                }
            });

            // Tiles 0 to 3 are filled, so list must hold four entries. For example, with two
            // recommended products, tiles 0 and 1 get product ids and images, while tiles 2 and 3
            // get an empty tag and the default icon.
            for (int i = 0; i < 4; i++) {
                if (mHomeIndexBean.getContent().getRecommend_product().size() > i) {
                    list.get(i).setTag(mHomeIndexBean.getContent().getRecommend_product().get(i).getProduct_id());
                    ac.setImage(list.get(i), mHomeIndexBean.getContent().getRecommend_product().get(i).getPic_name());
                } else {
                    list.get(i).setTag("");
                    ac.setImage(list.get(i), R.drawable.icon_default);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                UIHelper.jump(_activity, NewGoodsListActivity.class);
                break;
            case R.id.pic_1:
            case R.id.pic_2:
            case R.id.pic_3:
            case R.id.pic_4:
                // The product id comes from the tag set in setBean. A placeholder tile's empty tag
                // means no screen is opened.
                String id = (String) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("product_id", id);
                if (!TextUtils.isEmpty(id)) {
                    UIHelper.jump(_activity, GoodsDetailActivity.class, bundle);
                }
                break;
        }
    }
}
