/*
 * Row in the receive-address management list. setBean caches the consignee bean, its list
 * position, its id and its region fields, then shows name, phone, a space-joined address and a
 * default marker. Tapping delete or the default area sends deleteConsignee or setDefaultConsignee
 * through the mall API client, with this row as the callback, once ac.isRequireLogin passes.
 * Tapping the body opens EditAddressActivity with the bean. onApiSuccess tells the replies apart
 * by tag and edits the shared data list in place before asking the adapter to redraw.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ConsigneesBean;
import com.dravilio.mall.ui.order.EditAddressActivity;
import com.dravilio.mall.utils.AppUtil;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

/**
 * 收货地址管理itemview
 */
public class PersonalReceiveAddressTpl extends BaseTpl<NetResult> implements
        View.OnClickListener, ApiCallback {
    private TextView name_tv;
    private TextView phone_tv;
    private TextView address_tv;
    private TextView delete_tv;
    private View magage_ll;
    private View item_ll;
    private View default_ll;
    private ImageView default_iv;
    private TextView default_tv;
    /**
     * Index captured in setBean. A successful delete removes data at this index, so it must still
     * match the bean's place when the reply arrives.
     */
    private int position;

    private String consignee_id;
    private String post_code;
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String area_id;
    private String area_name;
    /**
     * The bound bean itself, kept so the edit screen receives this object and a default change can
     * flag it directly.
     */
    private ConsigneesBean.Content contentBean;

    private TextView add_ll;

    public PersonalReceiveAddressTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalReceiveAddressTpl(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        name_tv = (TextView) findView(R.id.name_tv);
        phone_tv = (TextView) findView(R.id.phone_tv);
        address_tv = (TextView) findView(R.id.address_tv);
        delete_tv = (TextView) findView(R.id.delete);
        magage_ll = findView(R.id.magage_ll);
        item_ll = findView(R.id.item_ll);
        default_ll = findView(R.id.default_ll);
        default_iv = (ImageView) findView(R.id.default_iv);
        default_tv = (TextView) findView(R.id.default_tv);
        default_ll.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        item_ll.setOnClickListener(this);
        // add is looked up in the hosting activity, not in this row's layout.
        add_ll = (TextView) _activity.findViewById(R.id.add);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_item_address;
    }

    @Override
    public void setBean(NetResult bean, int position) {
        if (bean instanceof ConsigneesBean.Content) {
            this.position = position;
            ConsigneesBean.Content item = (ConsigneesBean.Content) bean;
            contentBean = item;
            name_tv.setText(item.getConsignee_name());
            phone_tv.setText(item.getConsignee_phone());
            province_id = item.getProvince_id();
            province_name = item.getProvince_name();
            city_id = item.getCity_id();
            city_name = item.getCity_name();
            area_id = item.getArea_id();
            area_name = item.getArea_name();
            // Parts are joined with single spaces, and a null part shows as the text null.
            address_tv.setText(province_name + " " + city_name + " "
                    + area_name + " " + item.getConsignee_address());
            consignee_id = item.getConsignee_id();
            post_code = item.getPost_code();

            // Only "1" counts as default: it shows default_tv and the selected icon, while any
            // other value hides the text and shows the unselected icon.
            if ("1".equals(item.getIs_default())) {

                default_tv.setVisibility(View.VISIBLE);
                ac.setImage(default_iv, R.drawable.cart_select_p);
            } else {
                default_tv.setVisibility(View.GONE);
                ac.setImage(default_iv, R.drawable.cart_select_n);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                // The request is sent only when ac.isRequireLogin returns true, and its reply
                // comes back to onApiSuccess tagged deleteConsignee.
                if (ac.isRequireLogin(_activity)) {

                    AppUtil.getMallApiClient(ac).deleteConsignee(consignee_id,
                            this);
                }
                break;
            case R.id.default_ll:
                if (ac.isRequireLogin(_activity)) {
                    AppUtil.getMallApiClient(ac).setDefaultConsignee(
                            consignee_id, this);
                }
                break;
            case R.id.item_ll:
                UIHelper.t(_activity, "编辑");
                Bundle mBundle = new Bundle();
                // The bean travels as a Serializable extra under the key contentBean.
                mBundle.putSerializable("contentBean", contentBean);
                UIHelper.jump(_activity, EditAddressActivity.class, mBundle);
                break;

            default:
                break;
        }
    }

    @Override
    public void onApiStart(String tag) {

    }

    @Override
    public void onApiLoading(long count, long current, String tag) {

    }

    @Override
    public void onApiSuccess(NetResult res, String tag) {
        // Unsuccessful results go to ac.handleErrorCode. onApiFailure and onParseError are empty,
        // so transport and parse errors leave the list unchanged.
        if (res.isOK()) {

            // Removes the entry at the cached position and redraws through listViewHelper's
            // adapter, so the row goes away without a reload.
            if ("deleteConsignee".equals(tag)) {
                // 删除收货地址
                UIHelper.t(_activity, "删除收货地址成功");
                // 删除
                data.remove(position);
                // 通知适配器改变
                listViewHelper.getAdapter().notifyDataSetChanged();

            }
            // Every entry is first set to "2" and then this row's bean to "1", leaving exactly one
            // default. Each item in data must be a ConsigneesBean.Content, or the cast throws.
            if ("setDefaultConsignee".equals(tag)) {
                for (NetResult item : data) {
                    ConsigneesBean.Content mItem = (ConsigneesBean.Content) item;
                    mItem.setIs_default("2");
                }
                contentBean.setIs_default("1");
                adapter.notifyDataSetChanged();
            }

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

}
