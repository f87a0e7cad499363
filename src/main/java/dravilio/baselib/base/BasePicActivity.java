/*
 * Activity that gets a picture from the camera or the gallery. takePhoto shows a three-button
 * dialog that starts the chosen intent. onActivityResult saves the result as a JPEG in the cache
 * directory and passes the bitmap and file path to outputBitmap, which subclasses override.
 * Gallery pictures are copied first and decoded scaled down so the longest side stays near
 * MAX_SIDE.
 */
package dravilio.baselib.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import com.dravilio.baselib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选图片的 Activity: takePhoto 让用户选拍照或相册, 得到图片后存为文件并调用 outputBitmap(bitmap, path)
 */
public class BasePicActivity extends BaseActivity {
	private static final int REQUEST_CAMERA = 3021;
	private static final int REQUEST_GALLERY = 3022;
	/** 相册图片解码后的最长边 */
	private static final int MAX_SIDE = 1280;

	/**
	 * 弹出 拍照 / 从相册选择 / 取消
	 * 
	 * @param isCrop 是否裁剪; 现有调用都传 false, 图片不裁剪
	 */
	public void takePhoto(boolean isCrop) {
		// A new dialog is built each call; every button dismisses it before acting.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_pic_chooser);
		dialog.findViewById(R.id.fromCamera).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 不带 EXTRA_OUTPUT, 相机在 data 里返回图片
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			}
		});
		dialog.findViewById(R.id.fromGallery).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
			}
		});
		dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 得到图片后调用
	 * 
	 * @param bitmap 图片
	 * @param path 图片文件的路径 (可上传)
	 */
	public void outputBitmap(Bitmap bitmap, String path) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result with no Intent, ends here and outputBitmap is not called.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			// The camera result is the small bitmap in the "data" extra. It is saved at JPEG
			// quality 90 so the caller gets a file path as well.
			if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				if (bitmap != null) {
					File file = newFile();
					OutputStream out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
					outputBitmap(bitmap, file.getAbsolutePath());
				}
			} else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
				// 复制成文件, 再按大小缩小解码
				File file = newFile();
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				in.close();
				out.close();
				// First pass reads only the width and height, without allocating pixels.
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
				int sample = 1;
				// The sample doubles until the longest side fits. Example: 4000x3000 gives 4000,
				// then 2000, then 1000, so sample is 4 and the result is about 1000x750.
				while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
					sample *= 2;
				}
				opts.inJustDecodeBounds = false;
				opts.inSampleSize = sample;
				// The saved file keeps the full-size copy; only the decoded bitmap is reduced.
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
				if (bitmap != null) {
					outputBitmap(bitmap, file.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			// Any failure is printed and dropped; outputBitmap is not called.
			e.printStackTrace();
		}
	}

	private File newFile() {
		// Named by the current time in milliseconds, so picks made at different moments get
		// different files in the cache directory.
		return new File(getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
	}
}
