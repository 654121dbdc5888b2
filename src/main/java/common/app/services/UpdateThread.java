package common.app.services;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版本到临时文件，进度写进通知；完成交给 onFinish，出错交给 onError（重试）
 */
public class UpdateThread implements Runnable {
	private final UpdateService mService;

	public UpdateThread(UpdateService service) {
		mService = service;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(mService.getUrl()).openConnection();
			conn.setConnectTimeout(20 * 1000);
			conn.setReadTimeout(20 * 1000);
			InputStream in = conn.getInputStream();
			int size = conn.getContentLength();
			File tmp = new File(mService.getTmpfile());
			tmp.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(tmp);
			byte[] buffer = new byte[16 * 1024];
			long done = 0;
			int percent = 0;
			int n;
			try {
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					done += n;
					if (size > 0 && done * 100 / size > percent) {
						percent = (int) (done * 100 / size);
						mService.notifyMessage("爱游戏更新中..." + percent + "%");
					}
				}
			} finally {
				out.close();
				in.close();
			}
			mService.onFinish();
		} catch (Exception e) {
			e.printStackTrace();
			mService.onError();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
