/*
 * Switches between the season wheel and the stage list with one flag, and forwards touch, keys,
 * update and draw to whichever is showing. The two child panels receive this scene and can call
 * showBig and showSmall. reset decides which one to show on re-entry.
 */
package com.gx.runningboy.scene;

import com.gx.game.spirit.CustomMotionEvent;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.Param;
import com.gx.runningboy.Sounds;
import com.gx.runningboy.stageselect.AvatarSelect;
import com.gx.runningboy.stageselect.BigStageSelect;
import com.gx.runningboy.stageselect.SmallStageSelect;

import javax.microedition.khronos.opengles.GL10;

/**
 * 选关场景：赛季转盘(BigStageSelect)和关卡/比赛列表(SmallStageSelect)。
 * 从游戏回来时显示离开时的列表，赛季最后一关之后(bigStageResetFlag)回到转盘。
 */
public class StageSelect extends Scene {
	private BigStageSelect _big;
	private SmallStageSelect _small;
	private boolean _isSmall;

	public StageSelect(GLTextures textures) {
		_big = new BigStageSelect(textures, this);
		_small = new SmallStageSelect(textures, this);
	}

	public void showBig() {
		_isSmall = false;
	}

	/**
	 * The list is reset for the given index before the flag flips, so the first frame draws fresh
	 * data.
	 */
	public void showSmall(int stage) {
		_small.reset(stage);
		_isSmall = true;
	}

	@Override
	public void reset() {
		// The flag is consumed here, so it forces the wheel on this entry only.
		if (Param.bigStageResetFlag) {
			Param.bigStageResetFlag = false;
			_isSmall = false;
		}
		if (_isSmall) {
			//比赛模式的列表是0，赛季从1开始
			showSmall(Param.gameMode == 0 ? Param.season + 1 : 0);
		} else {
			_big.reset();
		}
	}

	@Override
	public void touch(CustomMotionEvent ev) {
		if (_isSmall)
			_small.touch(ev);
		else
			_big.touch(ev);
	}

	@Override
	public void focus(CustomMotionEvent ev, int keycode) {
		if (_isSmall)
			_small.focus(ev, keycode);
		else
			_big.focus(ev, keycode);
	}

	@Override
	public void updata() {
		if (_isSmall)
			_small.update();
		else
			_big.update();
	}

	@Override
	public void draw(GL10 gl) {
		if (_isSmall)
			_small.draw(gl);
		else
			_big.draw(gl);
	}

	//返回：列表 -> 转盘 -> 封面；角色选择框打开时交给按键5关闭它
	@Override
	public boolean backKeyDown() {
		// Returning false lets the open avatar box close itself with key 5 instead of this scene
		// handling back.
		if (!_isSmall && AvatarSelect.isShow())
			return false;
		Game.sound.playSound(Sounds.CLICK);
		if (_isSmall)
			showBig();
		else
			SceneMng.tranScene(0);
		return true;
	}

	@Override
	public void onPause() {
	}
}
