/*
 * One pickable region, carried as a NetResult: its id, display name and level in index.
 */
package dravilio.baselib.app;

import dravilio.baselib.bean.NetResult;

/**
 * 省市区选择的一项: 地区 id、名称和所在级别(0 省份, 1 城市, 2 地区)
 */
@SuppressWarnings("serial")
public class CityData extends NetResult {

	public String id;
	public String name;
	public int index;

	public CityData(String id, String name, int index) {
		this.id = id;
		this.name = name;
		this.index = index;
	}
}
