/*
 * Turns the second platform types for the set type into rows of two entries each. When a page
 * arrives, it first completes a half-filled last row already in data, then pairs the rest. This
 * keeps rows full across page boundaries.
 */
package com.dravilio.mall.datasource;

import android.content.Context;

import com.dravilio.mall.bean.SecondPlatformTypesBean;
import com.dravilio.mall.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.bean.NetResult;

public class TypeDataSource extends BaseListDataSource {
	private String type = null;

	public TypeDataSource(Context context) {
		super(context);
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	protected ArrayList load(int page) throws Exception {
		ArrayList<NetResult> morelist = new ArrayList<NetResult>();
		ArrayList<com.dravilio.mall.bean.SecondPlatformTypesBean.Content> netlist = new ArrayList<com.dravilio.mall.bean.SecondPlatformTypesBean.Content>();
		SecondPlatformTypesBean item = AppUtil.getMallApiClient(ac).getSecondPlatformTypes(type);
		if (item.isOK()) {
			// On page 1 the existing rows are cleared, so the filling step below does not reach
			// into rows from an earlier load.
			if (page == 1)
				data.clear();
			netlist.addAll(item.getContent());
			if (item != null && item.getContent().size() < 20)
				hasMore = false;
			else {
				this.page = page;
				hasMore = true;
			}
			// An empty result returns no rows; the 20-entry check above has already set hasMore
			// false.
			if (netlist.size() == 0) {
				return morelist;
			}

			// Fill the last row of the previous page if it holds only one entry
			if (data.size() > 0) {
				// The cast relies on data holding rows built by this method, each a
				// SecondPlatformTypesBean wrapping one or two entries.
				SecondPlatformTypesBean lastRow = (SecondPlatformTypesBean) data.get(data.size() - 1);
				if (lastRow.getContent().size() == 1) {
					// The first new entry moves up into the old row. For example, if the last row
					// holds 1 entry and 5 arrive, one moves up and the other 4 form 2 rows.
					lastRow.getContent().add(netlist.remove(0));
				}
			}
			// Group the entries into rows of two
			int rowCount = netlist.size() / 2;
			if (netlist.size() % 2 > 0) {
				rowCount += 1;
			}
			for (int i = 0; i < rowCount; i++) {
				SecondPlatformTypesBean row = new SecondPlatformTypesBean();
				row.setContent(new ArrayList<SecondPlatformTypesBean.Content>());
				row.getContent().add(netlist.get(i * 2));
				// This check skips the missing second entry of an odd last row.
				if (i * 2 + 1 < netlist.size()) {
					row.getContent().add(netlist.get(i * 2 + 1));
				}
				morelist.add(row);
			}
		} else {
			ac.handleErrorCode(context, item.error_code);
		}
		return morelist;
	}

}
