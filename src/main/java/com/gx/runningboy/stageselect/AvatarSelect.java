/*
 * A modal box for choosing between two avatars. While it is open, touch and focus return true so
 * callers can stop other handling. Keyboard focus moves over four ids. A touch remembers the
 * target hit on down and acts only if the finger lifts on that same target. Choosing a new avatar
 * saves it, reloads the data and refreshes the BigStageSelect passed in. _isShow is static so
 * StageSelect can check it for the back key.
 */
package com.gx.runningboy.stageselect;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.game.spirit.GLButton;
import com.gx.game.util.AlignType;
import com.gx.runningboy.DataProvider;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.GameResourse;
import com.gx.runningboy.Param;
import com.gx.runningboy.Save;
import com.gx.runningboy.Sounds;
import com.gx.runningboy.scene.SceneMng;

import javax.microedition.khronos.opengles.GL10;

/**
 * 多角色选择框：男孩、女孩头像，状态按钮(进入Status)和关闭按钮。
 * 焦点：0 男孩、1 女孩、2 状态、3 关闭。
 */
public class AvatarSelect {
	private static final int BOY = 0;
	private static final int GIRL = 1;
	private static final int STATUS = 2;
	private static final int CLOSE = 3;

	//只有一个选择框，静态以便选关场景判断返回键
	private static boolean _isShow;
	/**
	 * Keyboard focus: 0 or 1 for a head, 2 or 3 for a button.
	 */
	private int _focusID;
	/**
	 * Target hit on ACTION_DOWN, or -1 when none.
	 */
	private int _pressID;

	private BigStageSelect _bss;
	private Bitmap _bg;
	private Bitmap[] _head;
	private Bitmap _frame;
	private Bitmap _frameFocus;
	private RectF[] _headRect;
	private float[] _headX;
	private GLButton _status;
	private GLButton _close;

	public AvatarSelect(GLTextures tex, BigStageSelect bss) {
		_bss = bss;
		_bg = new Bitmap(tex, GLTextures.AVATAR_SELECT, ScaleType.KeepRatio);
		_head = new Bitmap[] { new Bitmap(tex, GLTextures.AVATAR_HEAD_BOY, ScaleType.KeepRatio),
				new Bitmap(tex, GLTextures.AVATAR_HEAD_GIRL, ScaleType.KeepRatio) };
		_frame = new Bitmap(tex, GLTextures.SELECT_FRAME, ScaleType.KeepRatio);
		_frameFocus = new Bitmap(tex, 553, ScaleType.KeepRatio);
		//两个头像框的中心，框底边在y=140
		_headX = new float[] { Scale.getX(285), Scale.getX(515) };
		_headRect = new RectF[2];
		for (int i = 0; i < 2; i++) {
			// The hit rectangles are built once, from the screen scale and frame size at
			// construction.
			_headRect[i] = new RectF(_headX[i] - _frame.getWidth() / 2f, Scale.getY(140),
					_headX[i] + _frame.getWidth() / 2f, Scale.getY(140) + _frame.getHeight());
		}
		_status = new GLButton(tex, GLTextures.BUTTON_STATUS_UP, GLTextures.BUTTON_STATUS_DOWN, ScaleType.KeepRatio,
				AlignType.CENTER, 400, 95);
		_status.setFocusImg(new Bitmap(tex, 526, ScaleType.KeepRatio));
		_close = new GLButton(tex, GLTextures.BUTTON_CLOSE_UP, GLTextures.BUTTON_CLOSE_DOWN, ScaleType.KeepRatio,
				AlignType.CENTER, 655, 405);
		_close.setFocusImg(new Bitmap(tex, 532, ScaleType.KeepRatio));
		_pressID = -1;
		_isShow = false;
	}

	public static boolean isShow() {
		return _isShow;
	}

	public void setShow(boolean isShow) {
		_isShow = isShow;
		if (isShow) {
			// Opening the box puts focus on the current avatar's head.
			setFocus(Param.avatar);
		}
	}

	private void setFocus(int id) {
		// Both buttons lose focus before the new one gains it, so at most one shows its focus
		// image.
		_status.focusReset();
		_close.focusReset();
		_focusID = id;
		if (id == STATUS)
			_status.focus();
		else if (id == CLOSE)
			_close.focus();
	}

	//选择角色：保存并载入该角色的进度，选关卡片显示该角色的星星
	private void select(int avatar) {
		Game.sound.playSound(Sounds.CLICK);
		// Reselecting the current avatar only plays the click; nothing is saved or reloaded.
		if (avatar == Param.avatar)
			return;
		Param.avatar = avatar;
		// Stored as avatar + 1 under "G", so the boy is 1 and the girl is 2.
		Save.saveData("G", avatar + 1);
		// The reload follows the Param change so it reads the new avatar's data, and then the
		// wheel refreshes.
		DataProvider.init(GameResourse.getContext());
		_bss.resetData();
	}

	private void press(int id) {
		switch (id) {
		case BOY:
		case GIRL:
			select(id);
			break;
		case STATUS:
			Game.sound.playSound(Sounds.CLICK);
			// Closed before switching to Status (scene 2) because the static flag would otherwise
			// keep it open on return.
			_isShow = false;
			SceneMng.tranScene(2);
			break;
		case CLOSE:
			Game.sound.playSound(Sounds.CLICK);
			_isShow = false;
			break;
		}
	}

	public boolean focus(CustomMotionEvent e, int keyCode) {
		if (!_isShow)
			return false;
		// While the box is open, non-press events are swallowed.
		if (e.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN)
			return true;
		switch (keyCode) {
		case 0:
		case 2://上下：头像行和按钮行之间切换
			// From a head, up or down moves to Status. From either button it goes back to the
			// current avatar's head, not to the head last focused.
			setFocus(_focusID < STATUS ? STATUS : Param.avatar);
			break;
		case 1:
		case 3://左右：同一行内切换
			// XOR 1 swaps within a pair: 0 and 1, or 2 and 3.
			setFocus(_focusID ^ 1);
			break;
		case 4:
			press(_focusID);
			break;
		case 5:
			// Key 5 closes the box without the click sound.
			_isShow = false;
			break;
		}
		return true;
	}

	public boolean touch(CustomMotionEvent e) {
		if (!_isShow)
			return false;
		float x = e.getX(0);
		float y = e.getY(0);
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			_pressID = -1;
			for (int i = 0; i < 2; i++) {
				// Later checks override earlier ones, so Close beats Status and both beat the
				// heads where they overlap.
				if (_headRect[i].contains(x, y))
					_pressID = i;
			}
			if (_status.contains(x, y)) {
				_status.press();
				_pressID = STATUS;
			}
			if (_close.contains(x, y)) {
				_close.press();
				_pressID = CLOSE;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Both buttons are released on every up so neither stays drawn pressed.
			_status.release();
			_close.release();
			boolean inside = false;
			// Acts only on the target that was pressed. For example, pressing Boy and sliding onto
			// Girl does nothing.
			if (_pressID == BOY || _pressID == GIRL)
				inside = _headRect[_pressID].contains(x, y);
			else if (_pressID == STATUS)
				inside = _status.contains(x, y);
			else if (_pressID == CLOSE)
				inside = _close.contains(x, y);
			if (inside)
				press(_pressID);
			_pressID = -1;
			break;
		}
		return true;
	}

	public void draw(GL10 gl) {
		if (!_isShow)
			return;
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(400) - _bg.getWidth() / 2f, Scale.getY(240) - _bg.getHeight() / 2f, 0);
		_bg.draw(gl);
		gl.glPopMatrix();
		for (int i = 0; i < 2; i++) {
			//当前角色用选中框，键盘焦点用荧光框
			gl.glPushMatrix();
			gl.glTranslatef(_headRect[i].left, _headRect[i].top, 0);
			// The focus frame wins over the selected frame, and a head that has neither draws no
			// frame.
			if (_focusID == i)
				_frameFocus.draw(gl);
			else if (Param.avatar == i)
				_frame.draw(gl);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(_headRect[i].centerX() - _head[i].getWidth() / 2f,
					_headRect[i].centerY() - _head[i].getHeight() / 2f, 0);
			_head[i].draw(gl);
			gl.glPopMatrix();
		}
		_status.draw(gl);
		_close.draw(gl);
	}
}
