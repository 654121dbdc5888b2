/*
 * The view is its own renderer: the UI thread supplies the Game, and the GL thread does the rest.
 * It sets fixed 2D state when a surface is created and a pixel projection when the surface
 * changes. Each frame it clears the screen and delegates to the Game.
 */
package com.gx.game.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.gx.game.layout.Screen;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 游戏的GL视图和它的渲染器：每帧先Game.update()再Game.draw(gl)。
 * 触摸和按键由GameActivity在UI线程交给Game.touch/focus，Game把它们排队，
 * 在下一次update开始时处理；本视图不另设队列。
 * 投影为屏幕像素（Screen.CURRENT_SCREEN），原点左下、y向上。
 */
public class GL2DView extends GLSurfaceView implements GLSurfaceView.Renderer {
	/**
	 * Written on the UI thread and read on the GL thread, hence volatile.
	 */
	private volatile Game _game;
	private boolean _rendererSet;

	public GL2DView(Context context) {
		super(context);
	}

	// 纹理各自在首次绘制时上传，这里只需要游戏
	public void bindGame(Game game, GLTextures textures) {
		_game = game;
		// GLSurfaceView accepts setRenderer only once, so every later bind just swaps the game.
		if (!_rendererSet) {
			_rendererSet = true;
			setRenderer(this);
		}
	}

	// 重置游戏后换上新的Game，下一帧起生效
	public void rebindGame(Game game, GLTextures textures) {
		bindGame(game, textures);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// 新的GL环境：所有纹理重新上传
		Image.surfaceCreated();
		// Blending uses ONE rather than SRC_ALPHA because Image uploads premultiplied colours.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glClearColor(0, 0, 0, 1);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The projection uses Screen.CURRENT_SCREEN rather than the surface size, so drawing
		// coordinates are the pixels recorded by GameLayout.
		gl.glOrthof(0, Screen.CURRENT_SCREEN.getWidth(), 0, Screen.CURRENT_SCREEN.getHeight(), -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glLoadIdentity();
		// The colour is reset every frame so a tint from earlier drawing does not carry over;
		// MODULATE with white leaves texels unchanged.
		gl.glColor4f(1, 1, 1, 1);
		// The local copy keeps one Game for the whole frame even if rebindGame runs meanwhile.
		Game game = _game;
		if (game == null)
			return;
		game.update();
		game.draw(gl);
	}
}
