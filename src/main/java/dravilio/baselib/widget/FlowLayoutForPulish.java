/*
 * Shows row-wrapped square thumbnails decoded from local file paths, each with a delete control,
 * followed by an add tile that stays last. addLocationPicList rebuilds everything from a path
 * list. Clicks on a picture, its delete control or the add tile go to the single listener set with
 * setonFlowLayoutForPulishListener, and are dropped while it is null. datas mirrors the pictures
 * on screen, in order.
 */
package dravilio.baselib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilio.baselib.R;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.utils.ScreenUtils;

/**
 * 发布用的图片栏：手机里选好的图片逐张显示（每张右上角有删除），最后是一个添加按钮。
 * The list passed to addLocationPicList is not kept or changed: a delete removes the picture from
 * the view and hands it to the listener, which updates its own list.
 */
public class FlowLayoutForPulish extends FlowLayout {

    private Context context;
    private List<Item> datas = new ArrayList<Item>();
    private OnFlowLayoutForPulishListener mListener;
    private int cell;
    private int gap;

    public FlowLayoutForPulish(Context context) {
        super(context);
        init(context);
    }

    public FlowLayoutForPulish(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // cell is the tile side and gap is its right and bottom margin, both converted once from
        // dp.
        cell = ScreenUtils.dpToPxInt(context, 70);
        gap = ScreenUtils.dpToPxInt(context, 5);
    }

    public void setonFlowLayoutForPulishListener(OnFlowLayoutForPulishListener listener) {
        this.mListener = listener;
    }

    /** 显示这组本地图片（文件路径），替换原来显示的 */
    public void addLocationPicList(List<String> paths) {
        // A fresh list, so Items from an earlier call are no longer found by indexOf or remove.
        datas = new ArrayList<Item>();
        if (paths != null) {
            for (String path : paths) {
                datas.add(new Item(path));
            }
        }
        // removeAllViews also drops the old add tile, which is added back after the pictures.
        removeAllViews();
        for (Item item : datas) {
            addPicView(item);
        }
        addAddView();
    }

    private LinearLayout.LayoutParams cellParams() {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(cell, cell);
        p.rightMargin = gap;
        p.bottomMargin = gap;
        return p;
    }

    private void addPicView(final Item item) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_publish_pic, this, false);
        ImageView pic = (ImageView) v.findViewById(R.id.pic);
        // Each file is decoded on the calling thread, scaled toward the cell size.
        pic.setImageBitmap(decode(item.path, cell));
        pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(item);
                }
            }
        });
        v.findViewById(R.id.delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Item does not override equals, so remove and indexOf match this exact object
                // even when two Items share a path.
                datas.remove(item);
                removeView(v);
                if (mListener != null) {
                    mListener.delete(item);
                }
            }
        });
        // Pictures go before the add button.
        addView(v, datas.indexOf(item), cellParams());
    }

    private void addAddView() {
        TextView add = new TextView(context);
        add.setText("添加图片");
        add.setTextColor(0xFF666666);
        add.setTextSize(12);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundResource(R.drawable.icon_publish_add);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.add();
                }
            }
        });
        addView(add, cellParams());
    }

    // A scaled-down copy, about size pixels on its shorter side; null when the file can't be read.
    private static Bitmap decode(String path, int size) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        // Doubles the sample while halving once more still leaves both sides at least size. A
        // 1000x800 file with size 140 goes 1, 2, 4 and stops because 1000/8 = 125 < 140, so it
        // decodes at 250x200.
        while (o.outWidth / (sample * 2) >= size && o.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        // Fresh options turn inJustDecodeBounds off again, so this call returns pixels.
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, o);
    }

    public interface OnFlowLayoutForPulishListener {
        /** 点了添加按钮 */
        public void add();

        public void onClick(Item item);

        /** 删除了一张图片 */
        public void delete(Item item);
    }

    public static class Item {
        /** 图片的本地路径 */
        public String path;

        public Item(String path) {
            this.path = path;
        }
    }
}
