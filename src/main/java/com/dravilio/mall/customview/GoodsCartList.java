/*
 * Builds a vertical list of shopping-cart rows from Item objects. Each row shows a selection
 * toggle, a picture, a name, content text, a price, and an AddBtnView for the quantity.
 * refreshList discards all child views and rebuilds them, putting a thin inset divider between
 * rows. The row callbacks write changes back into the Item held in the stored list and then notify
 * the listener: a quantity change calls changeNum and then change, while a selection toggle calls
 * only change.
 */
package com.dravilio.mall.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilio.mall.R;

import java.util.List;

import dravilio.baselib.app.AppContext;
import dravilio.baselib.utils.ScreenUtils;

/**
 * 此view的list为 类 GoodsCartList.Item<br>
 * 需要使用到Item里面的主要字段有<br>
 * isSelect<br>
 *  name<br>
 *  content<br>
 *   price<br>
 *    count<br>
 *    pic 图片用AppContext.setImage(pic, item.pic);
 *    
 */
public class GoodsCartList extends LinearLayout{


	/**
	 * 回调监听
	 */
	GoodsCartListListener mGoodsCartListListener;



	public GoodsCartList(Context context) {
		super(context);
		init(context);
	}

	public GoodsCartList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GoodsCartList(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	/**
	 * The application context cast to AppContext; it supplies setImage for loading pictures.
	 */
	AppContext ac;

	Context mContext;

	private void init(Context context) {
		mContext= context;
		ac = (AppContext) context.getApplicationContext();
		setOrientation(LinearLayout.VERTICAL);
	}
	List<Item> list;

	/**
	 * The listener is replaced on every call, even when list is null; a null list only clears the
	 * rows and keeps the previous this.list. Any exception while building rows is caught and
	 * printed, and the rows added before it stay in place.
	 */
	public void  refreshList(List<Item> list,GoodsCartListListener mGoodsCartListListener){
		try {
			
		
		this.mGoodsCartListListener= mGoodsCartListListener;
		if(list==null){
			removeAllViews();	
			return;
		}
		this.list = list;
		removeAllViews();
		// A divider goes only before rows after the first, so three items give five children: row,
		// line, row, line, row.
		for(int i=0;i<list.size();i++){
			if(i>0){
				addView(creatItemLine());
			}
			addView(creatItemView(i));
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	private View creatItemLine() {
		View view =new View(mContext);
		// Each divider is 0.5dp tall and indented 47dp from the left, converted to pixels for the
		// current screen.
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,	ScreenUtils.dpToPxInt(mContext, .5f));
		view.setBackgroundColor(Color.parseColor("#cccccc"));
		p.leftMargin = ScreenUtils.dpToPxInt(mContext, 47);
		view.setLayoutParams(p);
		return view;
	}

	private View creatItemView(final int position) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.goods_cart, null);
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(p);
		final Item item = list.get(position);
		final ImageView select = (ImageView) view.findViewById(R.id.select);
		ImageView pic = (ImageView) view.findViewById(R.id.pic);
		TextView name =(TextView) view.findViewById(R.id.name);
		TextView content = (TextView) view.findViewById(R.id.content);
		TextView price =(TextView) view.findViewById(R.id.price);
		AddBtnView addBtnView = (AddBtnView) view.findViewById(R.id.add_view);
		// The stepper shows item.count clamped to 1..100, but item.count itself changes only when
		// the stepper reports a user change.
		addBtnView.setCount_tv(item.count);
		addBtnView.setAddBtnViewListener(new AddBtnView.AddBtnViewListener() {
			
			@Override
			public void changeCount(String count) {
				// Reads the Item again from this.list at callback time instead of using the
				// captured item, so it updates whatever list is stored when the callback fires.
				Item item = list.get(position);
				// Receives the stepper's clamped value as a string, for example "100" after
				// someone types 150.
				item.count = count;
				if(mGoodsCartListListener!=null){
					mGoodsCartListListener.changeNum(item,position);
				}
				
				if(mGoodsCartListListener!=null){
					mGoodsCartListListener.change(item,position);
				}
			}
		});

		name.setText(item.name);
		content.setText(item.content);
		ac.setImage(pic, item.pic);
		price.setText("￥"+item.price);
			select.setSelected(item.isSelect);
			select.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Item item = list.get(position);
					// The new state is the opposite of the view's current selection, and it is
					// written to both the Item and the view so they stay in step.
					item.isSelect=!v.isSelected();
					v.setSelected(item.isSelect);
					
					if(mGoodsCartListListener!=null){
						mGoodsCartListListener.change(item,position);
					}
				}
			});


		return view;
	}

	public interface GoodsCartListListener {
		
		
		/**
		 * 点击回调操作
		 * @param item
		 * @param position
		 */
		public void change(Item item,int position);
		
		/**
		 * 数量变化回调操作
		 * @param item
		 * @param position
		 */
		public void changeNum(Item item,int position);
		
	}
	
	public static class Item{
		public String pic;
		public String name;
		public String count;
		public String price;
		public boolean isSelect;
		public String content;
		public Item(String pic,String name,String count,String price,boolean isSelect,String content) {
			this.pic = pic;
			this.name =name;
			this.count = count;
			this.price = price;
			this.isSelect = isSelect;
			this.content = content;
		}
	}

	
}
