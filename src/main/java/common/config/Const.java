package common.config;

import android.os.Environment;

import java.io.File;

public class Const {
	// 本地文件目录（渠道号备份等）
	public static final String DIRECTORY = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/gxrunningboyJT";
	// 本次启动检测到的更新类型：0 无更新，1 可选更新，2 强制更新
	public static String UPDATE_TYPE = "0";

	static {
		new File(DIRECTORY).mkdirs();
	}
}
