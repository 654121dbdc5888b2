/*
 * Animates sixteen particles per card that fall inside an 840x480 area and respawn when they leave
 * it. initPic loads the four shared images once, init scatters the particles, update moves them by
 * the last frame's time, and draw places them with getMin scaling. The motion for each type is set
 * in spawn.
 */
package com.gx.runningboy.stageselect;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * 季节卡片上的粒子：0 春花、1 夏雨、2 秋叶、3 冬雪。
 * 卡片以0.5倍绘制效果，所以粒子坐标在840x480的范围内(Scale.getMin单位)。
 */
public class BigStageEffect {
	private static final float W = 840;
	private static final float H = 480;
	private static final int COUNT = 16;

	/**
	 * Shared by all instances, so initPic must run before any draw.
	 */
	private static Bitmap[] _pic;
	private static Random _rnd = new Random();

	private int _type;
	private float[] _x = new float[COUNT];
	private float[] _y = new float[COUNT];
	private float[] _vx = new float[COUNT];
	private float[] _vy = new float[COUNT];
	private float[] _angle = new float[COUNT];
	private float[] _spin = new float[COUNT];
	/**
	 * Sway phase for each particle in radians, advanced by 2 per second.
	 */
	private float[] _phase = new float[COUNT];

	public static void initPic(GLTextures tex) {
		_pic = new Bitmap[4];
		_pic[0] = new Bitmap(tex, GLTextures.COVER_SPRING_FLOWER, ScaleType.KeepRatio);
		_pic[1] = new Bitmap(tex, GLTextures.COVER_SUMMER_RAIN, ScaleType.KeepRatio);
		_pic[2] = new Bitmap(tex, GLTextures.COVER_AUTUMN_LEAF, ScaleType.KeepRatio);
		_pic[3] = new Bitmap(tex, GLTextures.COVER_WINTER_SNOW, ScaleType.KeepRatio);
	}

	public BigStageEffect(int type) {
		_type = type;
	}

	/**
	 * Randomises y over the full height after spawning, so the card starts filled rather than with
	 * every particle at the top.
	 */
	public void init() {
		for (int i = 0; i < COUNT; i++) {
			spawn(i);
			_y[i] = _rnd.nextFloat() * H;
		}
	}

	//从顶部重新生成一个粒子，速度单位：每秒
	private void spawn(int i) {
		_x[i] = _rnd.nextFloat() * W;
		// y grows upward here: particles start at H and have negative vy, so they fall toward 0.
		_y[i] = H;
		_angle[i] = _rnd.nextFloat() * 360;
		_phase[i] = _rnd.nextFloat() * 6.28f;
		switch (_type) {
		case 0://花瓣随风斜飘
			_vx[i] = 40 + _rnd.nextFloat() * 60;
			_vy[i] = -(50 + _rnd.nextFloat() * 50);
			_spin[i] = 60 + _rnd.nextFloat() * 120;
			break;
		case 1://雨滴快速斜落
			_vx[i] = -60;
			// Rain falls fastest, at 500-700 units/s, with a fixed leftward drift and no rotation.
			_vy[i] = -(500 + _rnd.nextFloat() * 200);
			_spin[i] = 0;
			_angle[i] = 0;
			break;
		case 2://落叶摇摆旋转
			_vx[i] = -20 + _rnd.nextFloat() * 40;
			_vy[i] = -(60 + _rnd.nextFloat() * 40);
			_spin[i] = -90 + _rnd.nextFloat() * 180;
			break;
		default://雪花缓慢飘落
			_vx[i] = -10 + _rnd.nextFloat() * 20;
			_vy[i] = -(30 + _rnd.nextFloat() * 40);
			_spin[i] = 0;
			break;
		}
	}

	public void update() {
		// Frame time in seconds, so velocities read as units per second. For example, a 33 ms
		// frame moves snow with vy -50 down by 1.65 units.
		float t = Game.getLastSpanTime() / 1000.0f;
		for (int i = 0; i < COUNT; i++) {
			_phase[i] += t * 2;
			// Every type except rain adds up to ±30 units/s of horizontal sway.
			float sway = (_type == 1) ? 0 : (float) Math.sin(_phase[i]) * 30;
			_x[i] += (_vx[i] + sway) * t;
			_y[i] += _vy[i] * t;
			_angle[i] += _spin[i] * t;
			//出了卡片就从顶部再来
			if (_y[i] < 0 || _x[i] < 0 || _x[i] > W)
				spawn(i);
		}
	}

	public void draw(GL10 gl) {
		Bitmap pic = _pic[_type];
		for (int i = 0; i < COUNT; i++) {
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(_x[i]), Scale.getMin(_y[i]), 0);
			// Rotates at the particle's position and then shifts by half the image, so the image
			// spins about its centre.
			gl.glRotatef(_angle[i], 0, 0, 1);
			gl.glTranslatef(-pic.getWidth() / 2f, -pic.getHeight() / 2f, 0);
			pic.draw(gl);
			gl.glPopMatrix();
		}
	}
}
