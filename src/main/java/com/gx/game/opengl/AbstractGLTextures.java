/*
 * Subclasses call registerTextures once with their texture table and atlas list. It links each
 * entry to an Image, sharing one Image among SimpleTextures with the same file, and fills
 * PlistTexture entries by name from the atlas plists. setExclusive must come after registration.
 * Assets are opened through GlobalSession, so it must be initialised first.
 */
package com.gx.game.opengl;

import android.util.Log;
import android.util.Xml;

import com.gx.game.global.GlobalSession;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 纹理表：按编号取纹理。注册时就读入各图集.plist的帧位置（按钮等在GL之前就要尺寸），
 * GL上传在表面建立后首次绘制时进行。
 */
public abstract class AbstractGLTextures {
	public static boolean isSmallScreen = false;

	/**
	 * Set by registerTextures. Calling get earlier throws NullPointerException, and ids index
	 * straight into the array.
	 */
	private Texture[] _textures;

	public Texture get(int id) {
		return _textures[id];
	}

	/** 从assets读文件 */
	protected InputStream openAsset(String file) throws IOException {
		return GlobalSession.getContext().getAssets().open(file);
	}

	protected void registerTextures(Texture[] textures, PListInitData[] plists) {
		_textures = textures;
		HashMap<String, Image> files = new HashMap<String, Image>();
		// Keyed by frame name. A later entry with the same name replaces the earlier one, which
		// then never receives an image.
		HashMap<String, PlistTexture> frames = new HashMap<String, PlistTexture>();
		for (Texture t : textures) {
			if (t instanceof SimpleTexture) {
				String file = ((SimpleTexture) t)._file;
				if (!files.containsKey(file))
					files.put(file, new Image(this, file));
				t._img = files.get(file);
			} else if (t instanceof PlistTexture)
				frames.put(((PlistTexture) t)._name, (PlistTexture) t);
		}
		for (PListInitData p : plists) {
			// A failing atlas is only logged, so the other atlases still load. Its frames keep a
			// null image and draw nothing.
			try {
				readPlist(p, new Image(this, p._png), frames);
			} catch (Exception e) {
				Log.w("GLTextures", "cannot read " + p._plist, e);
			}
		}
		for (PlistTexture t : frames.values())
			if (t._img == null)
				Log.w("GLTextures", "no frame " + t._name);
	}

	private static final Pattern NUM = Pattern.compile("-?\\d+(\\.\\d+)?");

	/**
	 * Takes up to the first four numbers in the text and pads the rest with zeros:
	 * "{{10,20},{30,40}}" gives 10,20,30,40 and "{256,128}" gives 256,128,0,0.
	 */
	private static float[] nums(String s) {
		Matcher m = NUM.matcher(s);
		float[] r = new float[4];
		for (int i = 0; i < 4 && m.find(); i++)
			r[i] = Float.parseFloat(m.group());
		return r;
	}

	// plist：根dict的frames下为 帧名 -> {frame: "{{x,y},{w,h}}"}，metadata下为 size: "{W,H}"
	private void readPlist(PListInitData p, Image img, HashMap<String, PlistTexture> frames) throws Exception {
		HashMap<String, float[]> rects = new HashMap<String, float[]>();
		float[] size = null;
		InputStream in = openAsset(p._plist);
		try {
			XmlPullParser xp = Xml.newPullParser();
			xp.setInput(in, "UTF-8");
			// keys[d] holds the last key seen inside the dict at nesting depth d, with the root
			// dict at 1. Depths of 8 or more are not tracked.
			String[] keys = new String[8];
			int depth = 0;
			String tag = null;
			for (int e = xp.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xp.next()) {
				if (e == XmlPullParser.START_TAG) {
					tag = xp.getName();
					// Entering a dict clears its own key, so a key left over from a sibling dict
					// cannot match.
					if (tag.equals("dict") && ++depth < keys.length)
						keys[depth] = null;
				} else if (e == XmlPullParser.END_TAG) {
					if (xp.getName().equals("dict"))
						depth--;
					// Clearing the tag stops whitespace between elements from being read as a key
					// or a string value.
					tag = null;
				} else if (e == XmlPullParser.TEXT && tag != null && depth < keys.length) {
					String text = xp.getText().trim();
					if (tag.equals("key"))
						keys[depth] = text;
					else if (tag.equals("string")) {
						// Matches the path frames, then name, then frame, so keys[2] is the frame
						// name.
						if (depth == 3 && "frames".equals(keys[1]) && "frame".equals(keys[3]))
							rects.put(keys[2], nums(text));
						else if (depth == 2 && "metadata".equals(keys[1]) && "size".equals(keys[2]))
							size = nums(text);
					}
				}
			}
		} finally {
			in.close();
		}
		// Without the atlas size no texture coordinates can be computed; the exception makes
		// registerTextures log this atlas and skip it.
		if (size == null)
			throw new IOException("no metadata size");
		for (java.util.Map.Entry<String, float[]> en : rects.entrySet()) {
			PlistTexture t = frames.get(en.getKey());
			if (t == null)
				continue;
			float[] r = en.getValue();
			t._img = img;
			t._w = r[2];
			t._h = r[3];
			// Example: frame {{10,20},{30,40}} in a 256x128 atlas gives u 0.039 to 0.156 and v
			// 0.156 to 0.469. v counts from the top, as Image.quad expects.
			t._u0 = r[0] / size[0];
			t._v0 = r[1] / size[1];
			t._u1 = (r[0] + r[2]) / size[0];
			t._v1 = (r[1] + r[3]) / size[1];
		}
	}

	/** 这些纹理同时只保留一张在GL里 */
	protected void setExclusive(int... ids) {
		// Entries without an image are skipped, and a shared Image is counted once.
		ArrayList<Image> group = new ArrayList<Image>();
		for (int id : ids)
			if (_textures[id]._img != null && !group.contains(_textures[id]._img))
				group.add(_textures[id]._img);
		for (Image img : group) {
			// Each Image gets the group minus itself, and deletes those rivals before it uploads.
			img._rivals = new ArrayList<Image>(group);
			img._rivals.remove(img);
		}
	}
}
