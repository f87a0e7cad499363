/*
 * Robolectric tests that build a new NinePicListView on the application context per case and check
 * it only through getPics, getPosition and its child views; layout() fakes a measure and
 * global-layout pass at a chosen width.
 */
package dravilio.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dravilio.baselib.widget.NinePicListView;
import dravilio.baselib.widget.NinePicListView.Item;

/**
 * 九宫格图片: 图片的位置, 视频的播放标记, 清空后不再显示旧图
 */
@RunWith(RobolectricTestRunner.class)
public class NinePicListViewTest {

	static List<Item> twoPictures() {
		return new ArrayList<Item>(Arrays.asList(new Item("t1.png", "a.png", false), new Item("t2.png", "b.png", false)));
	}

	@Test
	public void aUrlFromGetPicsFindsItsPicture() {
		NinePicListView v = new NinePicListView(RuntimeEnvironment.getApplication());
		v.initPic(twoPictures());
		assertEquals(1, v.getPosition(v.getPics().get(1)));
	}

	@Test
	public void aVideoCellShowsAPlayMark() {
		NinePicListView v = new NinePicListView(RuntimeEnvironment.getApplication());
		v.initPicAndVideo(twoPictures(), "v.png", "v.mp4");
		RelativeLayout cell = (RelativeLayout) v.getChildAt(0);
		// Expects the first cell to be a RelativeLayout whose second child is the play-mark
		// ImageView; any other layout fails the casts.
		assertNotNull(((ImageView) cell.getChildAt(1)).getDrawable());
	}

	@Test
	public void aClearedViewStaysEmptyWhenItsWidthChanges() {
		NinePicListView v = new NinePicListView(RuntimeEnvironment.getApplication());
		v.initPic(twoPictures());
		v.initPicAndVideo(new ArrayList<Item>(), null, null);
		layout(v, 900);
		assertEquals(0, v.getChildCount());
		v.initPic(twoPictures());
		v.initPic(new ArrayList<Item>());
		// This width differs from the earlier relayout's 900, so the view meets a new width again.
		layout(v, 600);
		assertEquals(0, v.getChildCount());
		assertEquals(View.INVISIBLE, v.getVisibility());
	}

	static void layout(View v, int width) {
		v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Fires the view's global-layout listeners by hand; the view sits in no window, so no real
		// layout pass would call them.
		v.getViewTreeObserver().dispatchOnGlobalLayout();
	}
}
