/*
 * Supplies one level of the region picker as a single, unpaged list of CityData entries. The level
 * is set at construction and picks which API call runs; the one-argument constructor leaves it at
 * 0, which means provinces.
 */
package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.ProvincesBean;
import com.dravilio.mall.bean.RegionsBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.app.CityData;
import dravilio.baselib.base.BaseListDataSource;

/**
 * 城市选择数据源
 */
public class ChooseCitysDataSource extends BaseListDataSource<CityData> {
	/**
	 * Level to load: 0 provinces, 1 regions of the province in ac.province, 2 regions of the city in
	 * ac.city; any other value gives an empty list.
	 */
	int index = 0;

	public ChooseCitysDataSource(Context context) {
		super(context);
	}

	public ChooseCitysDataSource(Context context, int type) {
		super(context);
		this.index = type;
	}

	@Override
	protected ArrayList<CityData> load(int page) throws Exception {
		ArrayList<CityData> moreList = new ArrayList<CityData>();
		System.out.println("城市dataSource中的index" + index);
		switch (index) {
		case 0:
			ProvincesBean provincesBean = AppUtil.getMallApiClient(ac).getProvinces();
			if (provincesBean.isOK()) {
				for (ProvincesBean.Content item : provincesBean.getContent()) {
					// Each entry keeps index as its level, so the caller can tell which level a
					// picked entry came from.
					CityData mCityData = new CityData(item.getProvince_id(), item.getProvince_name(), index);
					moreList.add(mCityData);
				}
			} else {
				// On an API failure the error is passed to ac.handleErrorCode and the list stays
				// empty.
				ac.handleErrorCode(context, provincesBean.error_code);
			}
			break;
		case 1:
			// Levels 1 and 2 read ac.province and ac.city, so the higher level must already be chosen
			// before loading.
			RegionsBean regionsBean = AppUtil.getMallApiClient(ac).getRegions(ac.province.id, "1");
			if (regionsBean.isOK()) {
				for (RegionsBean.RegionsContent item : regionsBean.getContent()) {
					moreList.add(new CityData(item.getRegion_id(), item.getRegion_name(), index));
				}
			} else {
				ac.handleErrorCode(context, regionsBean.error_code);
			}

			break;
		case 2:
			// ac.city must be set by this point, since its id is read here without any check.
			RegionsBean bean = AppUtil.getMallApiClient(ac).getRegions(ac.city.id, "2");
			if (bean.isOK()) {
				for (RegionsBean.RegionsContent item : bean.getContent()) {
					moreList.add(new CityData(item.getRegion_id(), item.getRegion_name(), index));
				}
			} else {
				ac.handleErrorCode(context, bean.error_code);
			}

			break;

		default:
			break;
		}
		// Each level comes back in one request, so paging stops after the first load whatever the
		// level or outcome.
		hasMore = false;
		return moreList;
	}
}
