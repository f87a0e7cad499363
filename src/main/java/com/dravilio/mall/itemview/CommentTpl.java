/*
 * Is an editable row for reviewing one ordered product, where the user types text, sets a star
 * rating, and adds or removes photos. Each change is written straight into the bound
 * ToCommentPageBean.Content, so it survives row recycling. Adding photos is handed to the host
 * CommentGoodsActivity together with the row position. Submitting sends the text, rating and photo
 * paths through the mall API client and reloads the list on success. The host must be a
 * CommentGoodsActivity, because submit casts to it.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ToCommentPageBean;
import com.dravilio.mall.ui.order.CommentGoodsActivity;
import com.dravilio.mall.utils.AppUtil;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;
import dravilio.baselib.widget.FlowLayoutForPulish;

public class CommentTpl extends BaseTpl<NetResult> implements View.OnClickListener {
    TextView name;
    ImageView pic;
    RatingBar ratingBar;
    FlowLayoutForPulish pulish;
    EditText content;

    public CommentTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        name = (TextView) findView(R.id.name);
        pic = (ImageView) findView(R.id.pic);
        ratingBar = (RatingBar) findView(R.id.ratingBar);
        pulish = (FlowLayoutForPulish) findView(R.id.pulish);
        content = (EditText) findView(R.id.content);

        // Each edit copies the full text into item. This also runs for the setText call in
        // setBean, which is why item is assigned there before the text is set.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setContent(s.toString());
            }
        });
        // Also fires for programmatic setRating calls, with fromUser false, so binding writes the
        // bean's own level back into it; user changes update the bean's level.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                item.setLevel(rating);
            }
        });
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_comment;
    }

    ToCommentPageBean.Content item;

    @Override
    public void setBean(NetResult bean, final int position) {
        if (bean instanceof ToCommentPageBean.Content) {
            // Assigned before the views are filled, so the listeners above write into this bean
            // rather than the one the row showed before.
            item = (ToCommentPageBean.Content) bean;
            name.setText(item.getProduct_name());
            ac.setImage(pic, item.getPic_thumb_name());
            content.setText(item.getContent());
            ratingBar.setRating(item.getLevel());

            System.out.println("item.getPics():::" + item.getPics().size());
            // The picture list holds paths; the delete callback below removes entries from this
            // same list by path.
            pulish.addLocationPicList(item.getPics());
            pulish.setonFlowLayoutForPulishListener(new FlowLayoutForPulish.OnFlowLayoutForPulishListener() {
                @Override
                public void add() {
                    if (_activity instanceof CommentGoodsActivity) {
                        // Caps a review at nine photos. With 7 photos, i is 2 and the activity is
                        // asked for 2 more, tagged with this row's position. With 9 photos, i is 0
                        // and a toast is shown instead.
                        int i = 9 - item.getPics().size();
                        if (i > 0) {
                            ((CommentGoodsActivity) _activity).getPhoto(i, position);
                        } else {
                            UIHelper.t(_activity, "最多只能9张照片");
                        }
                    }
                }

                @Override
                public void onClick(FlowLayoutForPulish.Item Item) {

                }

                @Override
                public void delete(FlowLayoutForPulish.Item picItem) {
                    // Removes the first list entry equal to the deleted picture's path.
                    item.getPics().remove(picItem.path);
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Null or empty text blocks the request; no minimum rating is checked.
        if (TextUtils.isEmpty(item.getContent())) {
            UIHelper.t(_activity, "请填写评论内容");
        } else {
            final CommentGoodsActivity activity = (CommentGoodsActivity) _activity;
            // The request is sent only when isRequireLogin returns true.
            if (ac.isRequireLogin(_activity)) {
                activity.showLoadingDlg();
                // The level is sent as text built by string concatenation, so a rating of 4.0f
                // becomes "4.0".
                AppUtil.getMallApiClient(ac).addComment(item.getOrder_product_id(), item.getContent(), item.getLevel()
                        + "", item.getPics(), new ApiCallback() {
                    @Override
                    public void onApiStart(String tag) {

                    }

                    @Override
                    public void onApiLoading(long count, long current, String tag) {

                    }

                    @Override
                    public void onApiSuccess(NetResult res, String tag) {
                        // The loading dialog is hidden on every callback outcome: success, failure
                        // or parse error.
                        activity.hideLoadingDlg();
                        // An OK result shows a toast and reloads the list through listViewHelper;
                        // any other result passes its error code to ac and leaves the row's
                        // entries as they are.
                        if (res.isOK()) {
                            UIHelper.t(_activity, "评价成功");
                            listViewHelper.refresh();
                        } else {
                            ac.handleErrorCode(_activity, res.error_code);
                        }
                    }

                    @Override
                    public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
                        activity.hideLoadingDlg();
                    }

                    @Override
                    public void onParseError(String tag) {
                        activity.hideLoadingDlg();
                    }
                });
            }
        }
    }
}
