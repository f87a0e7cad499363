/*
 * Row in the receive-address list, which acts as a picker or, when the static isEdit flag is on,
 * as a management list. setBean caches the bean, its position and its address fields, shows name,
 * phone and address, and sets the checkbox and icon from is_default. It also shows either this
 * row's manage area or the activity's add view, according to isEdit. Delete and default-area taps
 * call the mall API with this row as the callback, and a body tap outside edit mode also requests
 * setDefaultConsignee. onApiSuccess then either updates the shared data list in place or, for a
 * pick made outside edit mode, closes the activity and sets ac.ischange.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ConsigneesBean;
import com.dravilio.mall.utils.AppUtil;

import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

/**
 * 收货地址管理itemview
 */
public class ReceiveAddressTpl extends BaseTpl<NetResult> implements
        View.OnClickListener, ApiCallback {
    private TextView name_tv;
    private TextView phone_tv;
    private TextView address_tv;
    private TextView delete_tv;
    private View magage_ll;
    private View item_ll;
    private View default_ll;
    /**
     * Index captured in setBean. A successful delete removes data at this index, so it must still
     * match the bean's place when the reply arrives.
     */
    private int position;
    private ImageView default_iv;
    private CheckBox checkbox;

    private String consignee_id;
    private String post_code;
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String area_id;
    private String area_name;

    private TextView add_ll;

    /**
     * Static, so one value is shared by every row of every list. Rows read it only in setBean and
     * onClick, so a change shows only after the rows are bound again.
     */
    public static boolean isEdit;
    private ConsigneesBean.Content contentBean;


    public static boolean isEdit() {
        return isEdit;
    }

    public static void setIsEdit(boolean isEdit) {
        ReceiveAddressTpl.isEdit = isEdit;
    }

    public ReceiveAddressTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceiveAddressTpl(Context context) {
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
        checkbox = (CheckBox) findView(R.id.checkbox);
        default_iv = (ImageView) findView(R.id.default_iv);
        default_ll.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        item_ll.setOnClickListener(this);
        // add lives in the hosting activity's layout. Every row sets its visibility in setBean, so
        // the last row bound decides it.
        add_ll = (TextView) _activity.findViewById(R.id.add);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_address;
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
            address_tv.setText(province_name + " " + city_name + " "
                    + area_name + " " + item.getConsignee_address());
            consignee_id = item.getConsignee_id();
            post_code = item.getPost_code();
            // Only "1" counts as default: it checks the box and uses the selected icon, and any
            // other value clears the box.
            if ("1".equals(item.getIs_default())) {
                checkbox.setChecked(true);
                ac.setImage(default_iv, R.drawable.cart_select_p);

            } else {
                ac.setImage(default_iv, R.drawable.cart_select_n);
                checkbox.setChecked(false);
            }
            if (isEdit) {
                magage_ll.setVisibility(View.VISIBLE);
                add_ll.setVisibility(View.GONE);
            } else {
                magage_ll.setVisibility(View.GONE);
                add_ll.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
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
            // In edit mode a body tap does nothing. Outside edit mode its setDefaultConsignee
            // reply makes onApiSuccess close the screen.
            case R.id.item_ll:
                // 非编辑状态下点击即选为默认地址
                if (!isEdit) {
                    if (ac.isRequireLogin(_activity)) {
                        AppUtil.getMallApiClient(ac).setDefaultConsignee(
                                consignee_id, this);
                    }
                }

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
            if ("setDefaultConsignee".equals(tag)) {
                // In edit mode every entry is set to "2" and then this bean to "1", leaving one
                // default. Each item in data must be a ConsigneesBean.Content for the cast.
                if (isEdit) {

                    for (NetResult item : data) {
                        ConsigneesBean.Content mItem = (ConsigneesBean.Content) item;
                        mItem.setIs_default("2");
                    }
                    contentBean.setIs_default("1");
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode, picking an address ends the screen. finish() only
                    // schedules the close, so ac.ischange is already true by the time the activity
                    // actually goes.
                    _activity.finish();
                    ac.ischange = true;

                }

            }

        } else {
            // Unsuccessful results go to ac.handleErrorCode. Failures and parse errors reach empty
            // callbacks and change nothing.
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
