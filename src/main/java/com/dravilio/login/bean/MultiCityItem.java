/*
 * Holds a province content entry, a city and an area from ProvincesBean as one network result.
 */
package com.dravilio.login.bean;

import dravilio.baselib.bean.NetResult;

@SuppressWarnings("serial")
public class MultiCityItem extends NetResult {

    public  ProvincesBean.ProvincesContent provincesContent;
    public  ProvincesBean.City city;
    public  ProvincesBean.Area area;

}
