/*
 * Carousel of pictures over a ViewPager with a row of dots. setPics swaps the list, rebuilds the
 * pager adapter and the dots, and restarts the timer; the next Runnable advances one page with
 * wrap-around and reposts itself on the main Handler. The timer is only scheduled through start(),
 * which needs the view attached and more than one picture. Every path that starts it first removes
 * any pending post, so at most one chain runs. Swipes and timed moves both update the dots through
 * onPageSelected.
 */
package dravilio.baselib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravilio.baselib.R;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.utils.ScreenUtils;

/**
 * 轮播图：一组图片自动翻页，底部圆点指示当前页，点击图片回调 BannerListner。
 * Pages advance every 4 seconds while the view is attached and holds more than one picture; after
 * the last page it goes back to the first.
 */
public class BannerView extends FrameLayout {

    private static final long DELAY = 4000;

    private Context context;
    private AppContext ac;
    private ViewPager pager;
    private LinearLayout indicator;
    /**
     * Never null, because setPics turns a null list into an empty one.
     */
    private List<Item> pics = new ArrayList<Item>();
    private BannerListner mBannerListner;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Mirrors window attachment, so setPics does not start the timer on a detached view.
     */
    private boolean attached;

    private Runnable next = new Runnable() {
        @Override
        public void run() {
            // If the list shrank to one picture, the chain ends here and is not reposted.
            if (pics.size() > 1) {
                // Wrap-around: with 3 pictures, page 2 goes to (2 + 1) % 3 = 0, back to the first.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pics.size(), true);
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        ac = (AppContext) context.getApplicationContext();
        LayoutInflater.from(context).inflate(R.layout.view_banner, this, true);
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (LinearLayout) findViewById(R.id.indicator);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setBannerListner(BannerListner listner) {
        this.mBannerListner = listner;
    }

    /** 换一组图片，从第一张开始 */
    public void setPics(List<Item> list) {
        // Cancels the old timer before the list changes, so the new list gets a full DELAY on its
        // first page.
        stop();
        // The caller's list is kept by reference.
        pics = list == null ? new ArrayList<Item>() : list;
        // A fresh adapter makes the pager rebuild its pages from the new list.
        pager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        // Dots are 8dp square with 4dp on each side, so neighbouring dots sit 8dp apart.
        int size = ScreenUtils.dpToPxInt(context, 8);
        int gap = ScreenUtils.dpToPxInt(context, 4);
        // One picture needs no dots.
        if (pics.size() > 1) {
            for (int i = 0; i < pics.size(); i++) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(size, size);
                p.leftMargin = gap;
                p.rightMargin = gap;
                indicator.addView(dot, p);
            }
        }
        // Marks the first dot directly; with no dots, the loop in selectDot does nothing.
        selectDot(0);
        start();
    }

    private void selectDot(int position) {
        // Dot index equals page index, because setPics adds one dot per picture.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(i == position
                    ? R.drawable.pager_indicator_dot_1 : R.drawable.pager_indicator_dot_2);
        }
    }

    private void start() {
        if (attached && pics.size() > 1) {
            handler.postDelayed(next, DELAY);
        }
    }

    private void stop() {
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Removing before posting keeps a repeated attach from running two chains.
        stop();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Stops the timer so no post keeps running while the view is off screen.
        stop();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is the
            // test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View v = LayoutInflater.from(context).inflate(R.layout.view_banner_item, container, false);
            ImageView pic = (ImageView) v.findViewById(R.id.pic);
            // item and position are fixed per page, so a click reports the picture this page was
            // built for.
            final Item item = pics.get(position);
            ac.setImage(pic, item.pic);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBannerListner != null) {
                        mBannerListner.onClickItem(item.url, position);
                    }
                }
            });
            // Inflated with attachToRoot false and added here, since instantiateItem must add the
            // page to the container itself.
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }

    public interface BannerListner {
        /** url 是图片对应的链接，index 是图片在列表里的位置 */
        public void onClickItem(String url, int index);
    }

    /**
     * pic is the picture to show, url what a click hands to the listener.
     */
    public static class Item {
        public String pic;
        public String url;

        public Item(String pic, String url) {
            this.pic = pic;
            this.url = url;
        }
    }
}
