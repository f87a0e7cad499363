/*
 * Shows the items of one order for review in a two-template list, loaded by a CommentDataSource
 * for the bundle's order_id, and lets a row receive photos from a gallery picker. getPhoto stores
 * the row position in index and starts the picker. onActivityResult then appends the returned
 * paths to that row's pics and redraws the list. index starts at -1, so a result that arrives
 * before any getPhoto call changes nothing.
 */
package com.dravilio.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;

import com.dravilio.mall.R;
import com.dravilio.mall.bean.ToCommentPageBean;
import com.dravilio.mall.datasource.CommentDataSource;
import com.dravilio.mall.itemview.CommentTpl;
import com.dravilio.mall.itemview.CommentedTpl;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import dravilio.baselib.base.BaseMultiTypeListActivity;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.ScreenUtils;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;

/**
 * 评论
 *
 */
public class CommentGoodsActivity extends BaseMultiTypeListActivity<NetResult> {
    /**
     * Request code given to startActivityForResult and checked again in onActivityResult to
     * recognise the picker's reply.
     */
    public static final int PHOTO_REQUEST_CODE = 2;
    BaseLibTopbarView mBaseLibTopbarView;
    private String order_id;
    /**
     * Row waiting for photos; a result is applied only when 0 <= index < number of rows, so the
     * initial -1 never matches.
     */
    int index = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBaseLibTopbarView = (BaseLibTopbarView) findViewById(R.id.topbar);
        mBaseLibTopbarView.setTitle("评价").setLeftImageButton(R.drawable.icon_back, UIHelper.finish(_activity)).setLeftText("返回", null);
        // Drops the divider line but keeps its height, giving a 10dp gap (converted to pixels for
        // this screen) between rows.
        listViewHelper.getListView().setDivider(null);
        listViewHelper.getListView().setDividerHeight(ScreenUtils.dpToPxInt(_activity, 10));

        order_id = mBundle.getString("order_id");
    }

    @Override
    protected IDataSource<ArrayList<NetResult>> getDataSource() {
        // Rows are requested for the order id carried in the launch bundle.
        return new CommentDataSource(_activity, mBundle.getString("order_id"));
    }

    @Override
    protected ArrayList<Class> getTemplateClasses() {
        ArrayList<Class> list = new ArrayList<>();
        list.add(CommentTpl.class);
        list.add(CommentedTpl.class);
        return list;
    }

    /**
     * Holds only the latest batch from the picker; each result replaces it rather than adding to
     * it.
     */
    List<String> photos = new ArrayList<>();

    /**
     * 跳转至相册
     */
    public void getPhoto(int maxNum, int index) {
        System.out.println("index" + this.index);
        // maxNum caps how many photos the picker allows; index is kept so the result can find its
        // row.
        this.index = index;
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(maxNum);
        intent.setShowCamera(true);
        // onActivityResult only handles this request code.
        startActivityForResult(intent, PHOTO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PHOTO_REQUEST_CODE) {
            if (data != null) {
                // 获取返回的图片列表
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                System.out.println("photos" + photos.size());
                //加载图片
                if (listViewHelper.getAdapter().getData().size() > index && index >= 0) {
                    // Assumes the row at index is a ToCommentPageBean.Content; its pics list is
                    // extended, so earlier photos stay, e.g. a row holding 2 pics with 3 picked
                    // ends with 5.
                    ToCommentPageBean.Content item = (ToCommentPageBean.Content) listViewHelper.getAdapter().getData().get(index);
                    List<String> list = item.getPics();
                    list.addAll(photos);
                    item.setPics(list);
                    System.out.println("item.setPics(list);" + item.getPics().size());
                    // Redraws every row so the changed row shows its new pictures.
                    listViewHelper.getAdapter().notifyDataSetChanged();
                }

            }
        }
    }


}
