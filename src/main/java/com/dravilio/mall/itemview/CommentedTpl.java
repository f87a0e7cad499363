/*
 * Shows an already-reviewed product as a read-only row: its picture and name from a
 * ToCommentPageBean.Content. initView registers no click listener, and onClick's switch has no
 * cases.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ToCommentPageBean;

import dravilio.baselib.bean.NetResult;
import dravilio.baselib.view.BaseTpl;

public class CommentedTpl extends BaseTpl<NetResult> implements View.OnClickListener {
    ImageView pic;
    TextView name;

    public CommentedTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentedTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        pic = (ImageView) findView(R.id.pic);
        name = (TextView) findView(R.id.name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_commented;
    }

    ToCommentPageBean.Content item;

    @Override
    public void setBean(NetResult bean, int position) {
        // Beans of other types are ignored, leaving the previous picture and name in place.
        if (bean instanceof ToCommentPageBean.Content) {
            item=(ToCommentPageBean.Content)bean;
            ac.setImage(pic, item.getPic_thumb_name());
            name.setText(item.getProduct_name());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
