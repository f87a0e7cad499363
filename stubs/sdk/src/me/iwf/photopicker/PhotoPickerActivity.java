package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the PhotoPicker library's PhotoPickerActivity: a small working picker. It lists the
 * jpg/jpeg/png files of one folder (the system property "photopicker.dir" when set, else the
 * public Pictures folder) as checkable rows with the file name; at most EXTRA_MAX_COUNT rows can
 * be checked. "完成" returns RESULT_OK with the checked paths as the ArrayList&lt;String&gt; extra
 * KEY_SELECTED_PHOTOS. No camera tile. Views are built in code.
 */
public class PhotoPickerActivity extends Activity {

	public final static String EXTRA_MAX_COUNT = "MAX_COUNT";
	/**
	 * This extra is never read here, so setShowCamera(true) changes nothing, whereas the library
	 * then puts a camera tile first in its grid.
	 */
	public final static String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
	public final static String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
	private final static int DEFAULT_MAX_COUNT = 9;

	private int mMaxCount;
	private ArrayList<String> mPaths = new ArrayList<String>();
	private ListView mListView;
	private Button mDoneBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMaxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT);

		ArrayList<String> names = new ArrayList<String>();
		for (File file : listImages()) {
			mPaths.add(file.getAbsolutePath());
			names.add(file.getName());
		}

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(this);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		bar.setPadding(pad, pad / 2, pad, pad / 2);
		TextView title = new TextView(this);
		title.setText("选择图片");
		title.setTextColor(Color.WHITE);
		title.setTextSize(18);
		bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		mDoneBtn = new Button(this);
		mDoneBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, getSelected());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		bar.addView(mDoneBtn);
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		mListView = new ListView(this);
		mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Checking one more than the limit undoes that check.
				if (mListView.getCheckedItemCount() > mMaxCount) {
					mListView.setItemChecked(position, false);
					Toast.makeText(PhotoPickerActivity.this, "最多只能选择" + mMaxCount + "张图片", Toast.LENGTH_SHORT).show();
				}
				updateDone();
			}
		});
		root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		TextView empty = new TextView(this);
		empty.setText("没有图片");
		empty.setTextColor(Color.GRAY);
		empty.setTextSize(16);
		empty.setGravity(Gravity.CENTER);
		root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		mListView.setEmptyView(empty);

		setContentView(root);
		updateDone();
	}

	private void updateDone() {
		mDoneBtn.setText("完成(" + mListView.getCheckedItemCount() + "/" + mMaxCount + ")");
	}

	private ArrayList<String> getSelected() {
		ArrayList<String> selected = new ArrayList<String>();
		SparseBooleanArray checked = mListView.getCheckedItemPositions();
		for (int i = 0; i < mPaths.size(); i++) {
			if (checked != null && checked.get(i)) {
				selected.add(mPaths.get(i));
			}
		}
		return selected;
	}

	/** The image files of the folder, by name. */
	private static ArrayList<File> listImages() {
		// The library gathers pictures from the device's media store across folders, whereas this
		// stub reads only the one folder chosen here.
		String dir = System.getProperty("photopicker.dir");
		File folder = dir != null && dir.length() > 0 ? new File(dir)
				: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		ArrayList<File> images = new ArrayList<File>();
		File[] files = folder.listFiles();
		if (files == null) {
			return images;
		}
		Arrays.sort(files);
		for (File file : files) {
			String name = file.getName().toLowerCase();
			if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
				images.add(file);
			}
		}
		return images;
	}
}
