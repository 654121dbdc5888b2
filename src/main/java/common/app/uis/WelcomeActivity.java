package common.app.uis;

import android.app.Activity;

/**
 * 首次启动的欢迎页（闪屏中此分支未开启）
 */
public class WelcomeActivity extends Activity {
}
