package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

/**
 * Stand-in for the PhotoPicker library's PhotoPickerIntent: opens the stand-in
 * PhotoPickerActivity. The picked paths come back as the ArrayList&lt;String&gt; extra
 * PhotoPickerActivity.KEY_SELECTED_PHOTOS ("SELECTED_PHOTOS").
 */
public class PhotoPickerIntent extends Intent {

	public PhotoPickerIntent(Context context) {
		super(context, PhotoPickerActivity.class);
	}

	/** 最多可选张数 */
	public void setPhotoCount(int photoCount) {
		putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
	}

	/** Kept as an extra; the stand-in picker has no camera tile. */
	public void setShowCamera(boolean showCamera) {
		putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
	}
}
