/*
 * Review row showing the reviewer's name, the time, the review text, a spec line and a picture
 * grid. Tapping a picture opens a full-screen pager. Only a ProductCommentBean.Content fills it;
 * other beans leave the row as it was.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ProductCommentBean;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.view.BaseTpl;
import dravilio.baselib.widget.NinePicListView;

public class GoodsCommentTpl extends BaseTpl<NetResult> implements View.OnClickListener {
    NinePicListView pics;
    TextView name;
    TextView content;
    TextView tip;
    TextView time;

    public GoodsCommentTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public GoodsCommentTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        pics = (NinePicListView) findView(R.id.pics);
        name = (TextView) findView(R.id.name);
        content = (TextView) findView(R.id.content);
        tip = (TextView) findView(R.id.tip);
        time = (TextView) findView(R.id.time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_goods_comment;
    }

    @Override
    public void setBean(NetResult itemBean, int position) {
        if (itemBean instanceof ProductCommentBean.Content) {
            ProductCommentBean.Content item = (ProductCommentBean.Content) itemBean;

            // An 11-character name keeps its first three and last four characters and masks the
            // middle four. For example, "abcdefghijk" becomes "abc****hijk"; names of any other
            // length are shown as they are.
            if (item.getUser_name().length() == 11) {
                name.setText(item.getUser_name().substring(0, 3) + "****" + item.getUser_name().substring(7, 11));
            } else {
                name.setText(item.getUser_name());
            }
            time.setText(item.getCreate_time());
            content.setText(item.getComment_content());

            // Example: "Color Red" alone when the second type is empty, otherwise "Color Red;Size
            // L", with the separator added only in the second case.
            String t1 = item.getFirst_type_name() + " " + item.getSub_first_type_name();
            String t2 = item.getSecond_type_name() + " " + item.getSub_second_type_name();
            t2 = TextUtils.isEmpty(item.getSecond_type_name()) ? "" : ";" + t2;
            tip.setText(t1 + t2);

            List<NinePicListView.Item> list = new ArrayList<>();
            for (ProductCommentBean.CommentPics bean : item.getComment_pics()) {
                // Every item built here is marked as not a video, so the click check below passes
                // for each of these pictures.
                list.add(new NinePicListView.Item(bean.getPic_thumb_name(), bean.getPic_name(), false));
            }

            pics.initPic(list);

            pics.setNinePicListViewListener(new NinePicListView.NinePicListViewListener() {
                @Override
                public void OnCLickItem(NinePicListView.Item bean) {
                    if (!bean.isVideo) {
                        // The pager gets the grid's full picture list and the tapped picture's
                        // position, found by its file_path.
                        PhotoPagerActivity.gotoActivity(_activity, pics.getPics(), pics.getPosition(bean.file_path));
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
