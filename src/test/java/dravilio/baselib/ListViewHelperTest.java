/*
 * Tests paging and refresh in ListViewHelper over a BaseListDataSource subclass whose load returns
 * as many items per call as the next entry in sizes. A full page of 20 means more may follow, and
 * a negative size throws to simulate a failed load. The adapter appends on load-more and replaces
 * on refresh, and count polls its data size, while shown polls for the helper's empty or error
 * views inside the list's parent. The tests cover three things: paging until a short page, the
 * configured empty view and its button, and a retry from the error view.
 */
package dravilio.baselib;

import static com.dravilio.mall.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravilio.baselib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dravilio.baselib.base.BaseListDataSource;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataAdapter;
import dravilio.baselib.shizhefei.view.listviewhelper.ListViewHelper;

/**
 * 分页与刷新: ListViewHelper + BaseListDataSource
 */
@RunWith(RobolectricTestRunner.class)
public class ListViewHelperTest {

	/** 每页 20 条, 不足 20 条时没有下一页; sizes 为每次加载返回的条数, 负数表示失败 */
	static class PagedSource extends BaseListDataSource<String> {
		/**
		 * One entry is consumed per load, front first; pages records every page number requested,
		 * in order.
		 */
		List<Integer> sizes = new ArrayList<Integer>();
		List<Integer> pages = new ArrayList<Integer>();

		PagedSource(Activity a) {
			super(a);
		}

		@Override
		protected ArrayList<String> load(int page) throws Exception {
			pages.add(page);
			int n = sizes.remove(0);
			if (n < 0) {
				throw new Exception("network");
			}
			ArrayList<String> list = new ArrayList<String>();
			for (int i = 0; i < n; i++) {
				list.add(page + "-" + i);
			}
			// Only a full page of 20 allows another; with sizes 20, 20, 5 the loads ask for pages
			// 1, 2 and 3, and the 5 ends paging.
			hasMore = n == 20;
			if (hasMore) {
				// The page field advances only on a full page; a short page leaves it at the last
				// full one.
				this.page = page;
			}
			return list;
		}
	}

	static class Adapter extends ArrayAdapter<String> implements IDataAdapter<ArrayList<String>> {
		/**
		 * A separate copy of the items; getData returns it and the count condition reads it.
		 */
		ArrayList<String> data = new ArrayList<String>();

		Adapter(Activity a) {
			super(a, android.R.layout.simple_list_item_1);
		}

		@Override
		public void notifyDataChanged(ArrayList<String> result, boolean isRefresh) {
			// A refresh clears both copies first, so it replaces the data while load-more appends.
			if (isRefresh) {
				data.clear();
				clear();
			}
			data.addAll(result);
			addAll(result);
		}

		@Override
		public ArrayList<String> getData() {
			return data;
		}
	}

	Activity activity;
	FrameLayout parent;
	ListView listView;
	PagedSource source;
	Adapter adapter;
	ListViewHelper<ArrayList<String>> helper;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		parent = new FrameLayout(activity);
		listView = new ListView(activity);
		// The list sits inside a FrameLayout so the empty and error views the helper shows can be
		// found through parent.
		parent.addView(listView);
		activity.setContentView(parent);
		source = new PagedSource(activity);
		adapter = new Adapter(activity);
		helper = new ListViewHelper<ArrayList<String>>(listView);
		helper.setDataSource(source);
		helper.setAdapter(adapter);
	}

	private Callable<Boolean> count(final int n) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return adapter.getData().size() == n;
			}
		};
	}

	private Callable<Boolean> shown(final int id) {
		return new Callable<Boolean>() {
			public Boolean call() {
				View v = parent.findViewById(id);
				// The tip and button views may not exist until the helper shows them, hence the
				// null check.
				return v != null && v.isShown();
			}
		};
	}

	@Test
	public void pagesUntilASourcePageIsShort() {
		source.sizes.add(20);
		source.sizes.add(20);
		source.sizes.add(5);
		helper.refresh();
		waitFor(count(20));
		assertTrue(source.hasMore());
		helper.loadMore();
		waitFor(count(40));
		helper.loadMore();
		waitFor(count(45));
		assertEquals(false, source.hasMore());
		helper.loadMore(); // 没有下一页: 不再请求
		// The last loadMore made no request: the page list still holds only the three earlier
		// loads.
		assertEquals("[1, 2, 3]", source.pages.toString());
		// 刷新从第一页重新开始, 替换原有数据
		source.sizes.add(3);
		helper.refresh();
		waitFor(count(3));
		assertEquals("[1, 2, 3, 1]", source.pages.toString());
	}

	@Test
	public void emptyViewShowsConfiguredTextAndButton() {
		final boolean[] clicked = new boolean[1];
		helper.loadViewFactory.config(true, "购物车是空的");
		helper.loadViewFactory.BtOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clicked[0] = true;
			}
		}, "去逛逛");
		// Zero items on a refresh show the empty view with the configured text and button.
		source.sizes.add(0);
		helper.refresh();
		waitFor(shown(R.id.tip_tv));
		assertEquals("购物车是空的", ((TextView) parent.findViewById(R.id.tip_tv)).getText().toString());
		TextView button = (TextView) parent.findViewById(R.id.button1);
		assertEquals("去逛逛", button.getText().toString());
		button.performClick();
		assertTrue(clicked[0]);
	}

	@Test
	public void errorViewRetriesTheLoad() {
		// The first load throws and shows the error view; its button retries, and the retry is
		// served the next size, 2.
		source.sizes.add(-1);
		source.sizes.add(2);
		helper.refresh();
		waitFor(shown(R.id.button1));
		parent.findViewById(R.id.button1).performClick();
		waitFor(count(2));
		// After the retry succeeds the list is shown again in place of the error view.
		assertTrue(listView.isShown());
	}
}
