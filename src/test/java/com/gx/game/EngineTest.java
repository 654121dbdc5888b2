/*
 * Tests the GL sprite layer against FakeGL, which records texture uploads, binds, live texture ids
 * and draw counts. Textures registers two atlas frames, three loose images and a placeholder, and
 * serves every asset from memory. The tests cover scale types against Screen.CURRENT_SCREEN, the y
 * flip of touch events, atlas frame sizes and a shared upload, button hit boxes and state images,
 * the exclusive upload group, and number tiles.
 */
package com.gx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.gx.game.layout.Screen;
import com.gx.game.opengl.AbstractGLTextures;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.BitmapTiles;
import com.gx.game.opengl.MockTexture;
import com.gx.game.opengl.PListInitData;
import com.gx.game.opengl.PlistTexture;
import com.gx.game.opengl.SimpleTexture;
import com.gx.game.opengl.Texture;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.game.spirit.GLButton;
import com.gx.game.util.AlignType;
import com.gx.stub.FakeGL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	/**
	 * Atlas description with frame a.png at 64x32 and frame b.png at 30x20 from x 64, on a 128x64
	 * sheet; openAsset returns it for any .plist file.
	 */
	static final String PLIST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
			+ "<plist version=\"1.0\"><dict><key>frames</key><dict>"
			+ "<key>a.png</key><dict><key>frame</key><string>{{0,0},{64,32}}</string></dict>"
			+ "<key>b.png</key><dict><key>frame</key><string>{{64,0},{30,20}}</string></dict>"
			+ "</dict><key>metadata</key><dict><key>size</key><string>{128,64}</string></dict></dict></plist>";

	/** 0 atlas frame a, 1 atlas frame b, 2..4 loose images (3 and 4 exclusive), 5 placeholder */
	static class Textures extends AbstractGLTextures {
		Textures() {
			// Indexes follow the array order. Both PlistTexture entries belong to the one atlas in
			// PListInitData, which loads atlas.png with atlas.plist.
			registerTextures(new Texture[] { new PlistTexture("a.png"), new PlistTexture("b.png"),
					new SimpleTexture(1, 0, "up.png", 100, 50, 128, 64), new SimpleTexture(1, 0, "x.png", 100, 50, 128, 64),
					new SimpleTexture(1, 0, "y.png", 100, 50, 128, 64), MockTexture.PLACE_HOLDER },
					new PListInitData[] { new PListInitData(1, 0, "atlas.png", "atlas.plist") });
			// Textures 3 and 4 share one upload, as exclusiveGroupKeepsOneUploaded shows:
			// uploading either one frees the other.
			setExclusive(3, 4);
		}

		@Override
		protected InputStream openAsset(String file) throws IOException {
			// Any .plist gives PLIST. Every other asset is a blank 128x64 ARGB PNG encoded afresh
			// on each call, so image loads need no files.
			if (file.endsWith(".plist"))
				return new ByteArrayInputStream(PLIST.getBytes("UTF-8"));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(128, 64, BufferedImage.TYPE_INT_ARGB), "png", out);
			return new ByteArrayInputStream(out.toByteArray());
		}
	}

	@After
	public void screen() {
		// Screen.CURRENT_SCREEN is static; it is put back to 800x480 so one test's screen size
		// does not carry into the next.
		Screen.CURRENT_SCREEN = new Screen(800, 480);
	}

	@Test
	public void keepRatioUsesTheSmallerFactorFitScreenEachAxis() {
		Screen.CURRENT_SCREEN = new Screen(1600, 720);
		Textures t = new Textures();
		Bitmap keep = new Bitmap(t, 2, ScaleType.KeepRatio);
		// On 1600x720 against the 800x480 design the factors are 2 and 1.5. KeepRatio uses 1.5 on
		// both axes, so 100x50 becomes 150x75; the default scales each axis on its own, giving
		// 200x75.
		assertEquals(150f, keep.getWidth(), 0.01f);
		assertEquals(75f, keep.getHeight(), 0.01f);
		Bitmap fit = new Bitmap(t, 2);
		assertEquals(200f, fit.getWidth(), 0.01f);
		assertEquals(75f, fit.getHeight(), 0.01f);
	}

	@Test
	public void transformFlipsYAndKeepsAction() {
		Screen.CURRENT_SCREEN = new Screen(800, 480);
		long now = SystemClock.uptimeMillis();
		CustomMotionEvent ev = new CustomMotionEvent().transform(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 30, 100, 0));
		assertEquals(MotionEvent.ACTION_UP, ev.getActionMasked());
		assertEquals(30f, ev.getX(0), 0.01f);
		// Y is measured from the other edge of the 480-high screen, so 480 - 100 = 380; x stays
		// 30.
		assertEquals(380f, ev.getY(0), 0.01f);
	}

	@Test
	public void plistFramesGiveSizesAndUnknownFramesDrawNothing() {
		Textures t = new Textures();
		// Frame b's size comes from its plist entry, 30x20, not from the sheet size.
		assertEquals(30f, t.get(1).getWidth(), 0.01f);
		assertEquals(20f, t.get(1).getHeight(), 0.01f);
		FakeGL fake = new FakeGL();
		new Bitmap(t, 0, ScaleType.KeepRatio).draw(fake.gl);
		new Bitmap(t, 1, ScaleType.KeepRatio).draw(fake.gl);
		// Both frames live on atlas.png, so it is uploaded once and each frame adds one draw.
		assertEquals("one atlas upload for both frames", 1, fake.uploads.size());
		assertEquals(2, fake.draws);
		// The placeholder at index 5 adds no draw, so the count stays 2.
		new Bitmap(t, 5).draw(fake.gl);
		assertEquals(2, fake.draws);
	}

	@Test
	public void buttonHitBoxAndStates() {
		Textures t = new Textures();
		GLButton b = new GLButton(t, 2, 3, ScaleType.KeepRatio, AlignType.CENTER, 400, 240);
		// Image 2 at 100x50, centred on 400,240 at scale 1, spans x 350 to 450 and y 215 to 265.
		// So 351,216 is inside, while x 349 and y 266 are just outside.
		assertTrue(b.contains(351, 216));
		assertFalse(b.contains(349, 240));
		assertFalse(b.contains(400, 266));
		b.setFocusImg(new Bitmap(t, 0, ScaleType.KeepRatio));
		FakeGL fake = new FakeGL();
		b.draw(fake.gl);
		// fake.bound is the texture id last bound, so it shows which image drew: image 2 when up,
		// 3 when pressed, and the focus image 0 when focused.
		int up = fake.bound;
		b.press();
		b.draw(fake.gl);
		assertTrue(b.isPressed());
		int down = fake.bound;
		assertTrue(up != down);
		b.focus();
		b.draw(fake.gl);
		int focus = fake.bound;
		assertTrue(focus != up && focus != down);
		// focusReset draws the up image and clears the pressed state; focusResetOff then reports
		// the button pressed again.
		b.focusReset();
		b.draw(fake.gl);
		assertFalse(b.isPressed());
		assertEquals(up, fake.bound);
		b.focusResetOff();
		assertTrue(b.isPressed());
	}

	@Test
	public void exclusiveGroupKeepsOneUploaded() {
		Textures t = new Textures();
		FakeGL fake = new FakeGL();
		new Bitmap(t, 2).draw(fake.gl);
		int other = fake.bound;
		new Bitmap(t, 3).draw(fake.gl);
		int x = fake.bound;
		// Uploading 4 frees the texture of 3, its exclusive partner, while 2 stays live.
		new Bitmap(t, 4).draw(fake.gl);
		int y = fake.bound;
		assertFalse(fake.live.contains(x));
		assertTrue(fake.live.contains(y) && fake.live.contains(other));
		// Drawing 3 again frees 4's texture, so two textures remain live: 2 and the current one of
		// the pair.
		new Bitmap(t, 3).draw(fake.gl);
		assertFalse(fake.live.contains(y));
		assertEquals(2, fake.live.size());
	}

	@Test
	public void tilesDrawOneTilePerDigit() {
		Textures t = new Textures();
		BitmapTiles tiles = new BitmapTiles(t, 2, 10);
		// 105 has three digits, each drawn as a 10-wide tile, so the width is 30 and there are
		// three draws.
		tiles.setNumber(105);
		assertEquals(30f, tiles.getWidth(), 0.01f);
		FakeGL fake = new FakeGL();
		tiles.draw(fake.gl);
		assertEquals(3, fake.draws);
	}
}
