/*
 * Builds the game's content view: a FrameLayout holding one full-size GL2DView, after recording
 * the display's pixel size as the current Screen.
 */
package com.gx.game.layout;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gx.game.opengl.GL2DView;
import com.gx.runningboy.R;

/**
 * 游戏界面：全屏的GL2DView（id为game_view）
 */
public class GameLayout {
	private Activity _act;

	public GameLayout(Activity act) {
		_act = act;
	}

	public View gen() {
		DisplayMetrics dm = new DisplayMetrics();
		_act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// This must happen before any size conversion through Scale, because GLButton and others
		// compute pixel positions when they are constructed. Until then the 800x480 default
		// applies.
		Screen.CURRENT_SCREEN = new Screen(dm.widthPixels, dm.heightPixels);
		FrameLayout root = new FrameLayout(_act);
		GL2DView view = new GL2DView(_act);
		view.setId(R.id.game_view);
		root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return root;
	}
}
