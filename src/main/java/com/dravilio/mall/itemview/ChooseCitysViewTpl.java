/*
 * Is one row of a three-level region picker (province, city, district) shown by
 * ChooseCitysActivity. Binding shows the region name, and a bind that enters case 0 also takes the
 * row's level from the bean. A tap stores the choice in the shared ac.province, ac.city or ac.area
 * field. It then either opens the next level with an "index" extra, or, when the choice is
 * complete, sets ac.addresschage and closes the picker pages. Macau ends at province level; Hong
 * Kong, Beijing, Tianjin, Chongqing, Shanghai and Taiwan end at city level; other provinces go
 * down to districts.
 */
package com.dravilio.mall.itemview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravilio.mall.R;
import com.dravilio.mall.ui.personal.ChooseCitysActivity;

import dravilio.baselib.app.AppManager;
import dravilio.baselib.app.CityData;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class ChooseCitysViewTpl extends BaseTpl<CityData> implements View.OnClickListener {
    private TextView cityName_tv;

    public ChooseCitysViewTpl(Context context) {
        super(context);
    }

    public ChooseCitysViewTpl(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void initView() {
        cityName_tv = (TextView) findView(R.id.city_name);
        // root is the inflated row, so the whole row is clickable.
        root.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_choose_citys_tpl;
    }

    /**
     * Holds the level of this row. It starts at 0 and is replaced with bean.index when a bind
     * enters case 0.
     */
    int index = 0;// 0:省份   1：城市   2：地区

    @Override
    public void setBean(CityData bean, int position) {
        //根据不同的索引设置对应的城市名
        switch (index) {
            case 0:
                this.bean = bean;
                cityName_tv.setText(bean.name);
                Province_id = bean.id;
                Province_name = bean.name;
                // After this, unless bean.index is 0, later binds of this row take the default
                // branch and keep this level.
                index = bean.index;
                break;
            default:
                // 行被复用时也换成这一行的城市或地区
                this.bean = bean;
                cityName_tv.setText(bean.name);
                break;
        }

    }

    CityData bean;

    private String Province_id;
    String Province_name;

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle(); // 用Bundle来存储需要存的数据
        if (index == 0) {//省份
            // Choosing a province clears any earlier city and district, so the stored address
            // never mixes regions.
            ac.province = bean;
            ac.city = null;
            ac.area = null;
            // The next picker page is opened with "index" 1, the city level.
            mBundle.putInt("index", 1);
            System.out.println("城市名称1:::::" + ac.province.name + "::::::::城市1：" + bean.name);
            if ("澳门".equals(ac.province.name)) {
                ac.addresschage = true;
                _activity.finish();
            } else if ("香港".equals(ac.province.name) || "北京".equals(ac.province.name) || "天津".equals(ac.province.name) || "重庆".equals(ac.province.name) || "上海".equals(ac.province.name) || "台湾".equals(ac.province.name)) {
                // This branch and the one below both open the city level; they differ only in the
                // log line.
                UIHelper.jump(_activity, ChooseCitysActivity.class, mBundle);
            } else {
                UIHelper.jump(_activity, ChooseCitysActivity.class, mBundle);
                System.out.println("城市省级跳转:::::");
            }
        } else if (index == 1) {
            if ("香港".equals(ac.province.name) || "北京".equals(ac.province.name) || "天津".equals(ac.province.name) || "重庆".equals(ac.province.name) || "上海".equals(ac.province.name) || "台湾".equals(ac.province.name)) {
                // For these regions the city is the last level, so the choice is saved and the
                // picker is closed.
                ac.city = bean;
                ac.area = null;
                ac.addresschage = true;
                _activity.finish();
                // The extra finishActivity call is aimed at the province-level page that opened
                // this one.
                AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
            } else {
                ac.city = bean;
                ac.area = null;
                mBundle.putInt("index", 2);
                UIHelper.jump(_activity, ChooseCitysActivity.class, mBundle);
                System.out.println("城市市级跳转:::::");
            }
        } else {
            // At district level the choice is final: the current page finishes, and finishActivity
            // is called twice more, once for each of the province and city pages beneath it.
            ac.area = bean;
            ac.addresschage = true;
            _activity.finish();
            AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
            AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
        }
    }


    /**
     * Ends the picker without a tap: it marks the address as changed and calls finishActivity
     * index + 1 times. Index 0 makes one call, 1 makes two, 2 makes three, and any other value
     * makes none. Exceptions from these calls are printed and swallowed.
     */
    public void updateCity() {
        System.out.println("updateCity跳转:::::");
        try {
            ac.addresschage = true;
            if (index == 0) {
                AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
            } else if (index == 1) {
                AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
                AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
            } else if (index == 2) {
                AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
                AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
                AppManager.getAppManager().finishActivity(ChooseCitysActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
