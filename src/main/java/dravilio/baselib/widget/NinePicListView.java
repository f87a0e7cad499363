/*
 * Lays out a list of picture and video items as square thumbnails in rows of three, reports taps
 * on them, and resolves their paths into full URLs. initPicAndVideo or initPic stores the items in
 * datas and rebuilds one child cell per item. The global layout listener registered in init
 * recomputes the thumbnail side from the measured width and calls initPic again, so cells made
 * before the first measure (side 0) are rebuilt once the width is known. getPics and getPosition
 * read the same datas list, skip video items, and number pictures in the same order.
 */
package dravilio.baselib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravilio.baselib.R;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.utils.FDFileUtil;
import dravilio.baselib.utils.ScreenUtils;

public class NinePicListView extends FlowLayout {
    AppContext ac;
    public void setNinePicListViewListener(
            NinePicListViewListener mNinePicListViewListener) {
        this.mNinePicListViewListener = mNinePicListViewListener;
    }

    Context context;
    private int padding = 0;
    private int imgHeight = 0;
    List<Item> datas;

    public NinePicListView(Context context) {
        super(context);
        init(context);
    }

    public NinePicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns the resolved file_path of each non-video item in list order, so index k here matches
     * the value getPosition gives for that picture.
     */
    public List<String> getPics() {
        List<String> pic = new ArrayList<String>();
        for (Item item : datas) {
            if (!item.isVideo) pic.add(getFileUrl(item.file_path));
        }
        return pic;
    }

    /**
     * The counter only advances on picture items, so a video placed first does not shift picture
     * indexes relative to getPics.
     */
    public int getPosition(String url) {
        int i = 0;
        for (Item item : datas) {
            if (item.isVideo) continue;
            // Both sides are resolved by getFileUrl, so a URL from getPics() and its raw file_path
            // find the same item.
            if (getFileUrl(url).equals(getFileUrl(item.file_path))) return i;
            i++;
        }
        // An unmatched URL falls back to the first picture rather than signalling a miss.
        return 0;
    }

    // Relative paths are resolved against the file server; absolute URLs and local files stay as they are
    public String getFileUrl(String url) {
        if (!url.contains("http://203.0.113.10/file/") && !url.contains("http://") && !url.contains("https://")
                && !url.contains(FDFileUtil.getSdcardPath())) {
            url = "http://203.0.113.10/file/" + url;
        }
        return url;
    }

    /**
     * Both constructors route here; ac must be the app's AppContext subclass for the cast to
     * succeed.
     */
    private void init(Context context) {
        this.context = context;
        ac = (AppContext) context.getApplicationContext();
        padding = ScreenUtils.dpToPxInt(context, 5.0F);
        ViewTreeObserver obs = getViewTreeObserver();
        obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                padding = ScreenUtils.dpToPxInt(context, 5.0F);
                // Three equal columns: a measured width of 300px gives a side of 100px.
                int height = getMeasuredWidth() / columns;
                // Rebuilding adds views and causes another layout pass; this check stops the loop
                // once the side is unchanged.
                if (imgHeight != height) {
                    imgHeight = height;
                    imgHeight = Math.max(0, imgHeight);
                    padding = ScreenUtils.dpToPxInt(context, 5.0F);
                    // datas is null before the first initPic call and after the view is cleared,
                    // and initPic then just hides the view.
                    initPic(datas);
                }
            }
        });
    }

    NinePicListViewListener mNinePicListViewListener;

    public interface NinePicListViewListener {
        public void OnCLickItem(Item item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Also drives the left-margin and cell-size math in initPic.
     */
    final int columns = 3;

    public void initPicAndVideo(List<Item> pics, String video_pic_file, String video_file) {
        // An empty list with a video thumbnail still shows the video, but a null list clears and
        // hides the view.
        if (pics == null || (pics.size() == 0 && TextUtils.isEmpty(video_pic_file))) {
            this.removeAllViews();
            this.setVisibility(View.INVISIBLE);
            datas = null;
            return;
        } else datas = new ArrayList<Item>();

        // The video item goes first; its url is the thumbnail and its file_path is the video file.
        if (!TextUtils.isEmpty(video_pic_file))
            datas.add(new Item(video_pic_file, video_file, true));
        if (pics != null && pics.size() > 0)
            datas.addAll(pics);

        initPic(datas);
    }

    public void initPic(final List<Item> pics) {
        if (pics == null || pics.size() == 0) {
            this.removeAllViews();
            this.setVisibility(View.INVISIBLE);
            datas = null;
            return;
        }
        // Kept so a later layout pass can rebuild the same items at the new size.
        datas = pics;
        this.removeAllViews();
        ImageView img;
        System.out.println("imgHeight" + imgHeight);
        for (int i = 0; i < pics.size(); i++) {
            final Item item = datas.get(i);
            img = new ImageView(context);
            RelativeLayout.LayoutParams imgP = new RelativeLayout.LayoutParams(imgHeight, imgHeight);
            imgP.bottomMargin = padding;
            imgP.rightMargin = padding;
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The cell is the side minus one padding, so with a 100px side and 10px padding it is
            // 90px, leaving room for the margins.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(imgHeight - padding, imgHeight
                    - padding);
            RelativeLayout rl = new RelativeLayout(context);
            rl.addView(img, imgP);
            // Videos get a centred system play icon drawn over the thumbnail.
            if (item.isVideo) {
                ImageView play = new ImageView(context);
                RelativeLayout.LayoutParams playP = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                playP.addRule(RelativeLayout.CENTER_IN_PARENT);
                playP.bottomMargin = padding;
                playP.rightMargin = padding;
                play.setImageResource(android.R.drawable.ic_media_play);
                rl.addView(play, playP);
            }
            // Columns 1 and 2 of each row get a left gap.
            if (i % columns != 0) {
                p.leftMargin = padding;
            }
            // Indexes 3 and up sit on the second row or later and need a gap above them.
            if (i > 2) {
                p.topMargin = padding;
            }
            this.addView(rl, p);
            // A default icon shows until the image for item.url is applied by ac.setImage.
            img.setImageResource(R.drawable.icon_default);
            ac.setImage(img, item.url);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before a listener is set are ignored.
                    if (mNinePicListViewListener != null) {
                        mNinePicListViewListener.OnCLickItem(item);
                    }
                }
            });
        }
        this.setVisibility(View.VISIBLE);
    }

    /**
     * url is the image shown in the cell; file_path is what getPics and getPosition resolve.
     */
    public static class Item {
        public String url;
        public String file_path;
        public boolean isVideo;

        public Item() {
        }

        public Item(String url, String file_path, boolean isVideo) {
            this.url = url;
            this.file_path = file_path;
            this.isVideo = isVideo;
        }
    }

}
