package common.utils.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

	public static Bitmap decodeByteArray(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	// 图片压成 PNG 字节
	public static byte[] convertBitmapToBinaryArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static String encodeBase64(byte[] data) {
		return Base64.encodeToString(data, Base64.DEFAULT);
	}
}
