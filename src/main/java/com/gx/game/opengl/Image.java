/*
 * Tracks one GL texture name per Image together with the surface generation it was created in.
 * bind compares that generation and a dirty flag to decide when to upload again, and Texture and
 * GLText call bind before drawing with the shared quad. Only the GL thread should use it, because
 * the quad buffers are static.
 */
package com.gx.game.opengl;

import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * 一张GL纹理：assets里的图片文件（散图或图集）或生成的位图（GLText）。
 * 首次绘制时才上传；表面重建后重新上传；互斥组内同时只保留一张。
 */
public class Image {
	// GL环境的代数，表面重建时加一，旧的纹理名随之作废
	static int _gen = 1;

	private AbstractGLTextures _owner;
	private String _file;
	private android.graphics.Bitmap _bmp;
	private boolean _dirty;
	/**
	 * _name is the GL texture id, 0 when there is none; _nameGen is the generation that id belongs
	 * to.
	 */
	private int _name, _nameGen;
	/**
	 * Pixel size of the last upload, read by SimpleTexture.fit.
	 */
	int _bw, _bh;
	ArrayList<Image> _rivals;

	Image(AbstractGLTextures owner, String file) {
		_owner = owner;
		_file = file;
	}

	public Image() {
	}

	/** 表面重建（新的GL环境） */
	static void surfaceCreated() {
		_gen++;
	}

	boolean isUploaded() {
		return _name != 0 && _nameGen == _gen;
	}

	/** 换成新的位图，下次绘制时重新上传 */
	public void setBitmap(android.graphics.Bitmap bmp) {
		_bmp = bmp;
		_dirty = true;
	}

	/** 绑定纹理，需要时先上传；没有图像时返回false */
	public boolean bind(GL10 gl) {
		if (_nameGen != _gen || _dirty) {
			delete(gl);
			// The generation is recorded before the upload, so a failed load is not retried every
			// frame. It is retried only after a new bitmap or a new surface.
			_nameGen = _gen;
			_dirty = false;
			upload(gl);
		}
		if (_name == 0)
			return false;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _name);
		return true;
	}

	void delete(GL10 gl) {
		// Only names from the current context are deleted; names from an earlier surface went away
		// with it. A rival cleared here uploads again when it is next drawn, and evicts this one.
		if (isUploaded())
			gl.glDeleteTextures(1, new int[] { _name }, 0);
		// 下次绘制时重新上传
		_name = 0;
		_nameGen = 0;
	}

	private void upload(GL10 gl) {
		android.graphics.Bitmap bmp = _bmp;
		// File images are decoded again on every upload and recycled once read. A bitmap given
		// through setBitmap is kept, so it can be uploaded again after the surface is lost.
		if (_file != null) {
			try {
				InputStream in = _owner.openAsset(_file);
				try {
					bmp = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				bmp = null;
			}
			if (bmp == null) {
				Log.w("Image", "cannot load " + _file);
				return;
			}
		}
		if (bmp == null)
			return;
		// 互斥组：先删掉组内已上传的其他纹理
		if (_rivals != null)
			for (Image r : _rivals)
				r.delete(gl);
		_bw = bmp.getWidth();
		_bh = bmp.getHeight();
		int[] px = new int[_bw * _bh];
		bmp.getPixels(px, 0, _bw, 0, 0, _bw, _bh);
		if (_file != null)
			bmp.recycle();
		// ARGB转为预乘的RGBA
		ByteBuffer buf = ByteBuffer.allocateDirect(px.length * 4).order(ByteOrder.nativeOrder());
		for (int c : px) {
			// Example: 0x80FF0000, half-opaque red, becomes the bytes 128, 0, 0, 128.
			int a = c >>> 24;
			buf.put((byte) ((c >> 16 & 0xff) * a / 255)).put((byte) ((c >> 8 & 0xff) * a / 255))
					.put((byte) ((c & 0xff) * a / 255)).put((byte) a);
		}
		buf.position(0);
		int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		_name = names[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _name);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, _bw, _bh, 0, GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, buf);
	}

	/**
	 * Eight floats each, four 2D points, reused by every quad call.
	 */
	private static FloatBuffer _vb = buffer(), _tb = buffer();

	private static FloatBuffer buffer() {
		return ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/** 画已绑定的纹理：x0..x1 × 0..h，纹理坐标u0..u1、v0(上)..v1(下) */
	public static void quad(GL10 gl, float x0, float x1, float h, float u0, float v0, float u1, float v1) {
		_vb.clear();
		// Strip order is bottom-left, bottom-right, top-left, top-right. The bottom vertices take
		// v1 because bitmap rows start at the top.
		_vb.put(x0).put(0).put(x1).put(0).put(x0).put(h).put(x1).put(h).position(0);
		_tb.clear();
		_tb.put(u0).put(v1).put(u1).put(v1).put(u0).put(v0).put(u1).put(v0).position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _vb);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _tb);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
