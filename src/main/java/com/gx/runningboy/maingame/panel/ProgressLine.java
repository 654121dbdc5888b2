/*
 * Draws a horizontal progress bar with a finish flag and markers for the player and NPCs, each
 * placed at a fraction of _totalLength. reset() sets, per game mode, the distance those fractions
 * are measured against. update() turns positions into fractions, and draw() places the markers by
 * them. In modes 0, 1 and 4, reset() must run before update() or draw(), since only reset()
 * allocates _npcScale.
 */
package com.gx.runningboy.maingame.panel;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Param;
import com.gx.runningboy.data.RelayData;
import com.gx.runningboy.maingame.player.Player;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ProgressLine {
	private Bitmap _line;
	private Bitmap _red;
	private Bitmap _blue;
	private Bitmap _flag;
	
	private Player _master;
	private ArrayList<Player> _npcList;
	
	/**
	 * Bar length in screen pixels, 560 design units along X. A fraction of 1 puts a marker at the
	 * flag.
	 */
	private float _totalLength;
	/**
	 * _start is non-zero only after resetPro(). Mode 2 measures progress from _start to
	 * _totalDistance.
	 */
	private float _start,_totalDistance;
	private float _masterScale;
	private float[] _npcScale;
	
	public ProgressLine(GLTextures texutres, Player master, ArrayList<Player> npcList) {
		_line = new Bitmap(texutres, GLTextures.PROGRESS_LINE);
		_red = new Bitmap(texutres, GLTextures.PROGRESS_RED, ScaleType.KeepRatio);
		_blue = new Bitmap(texutres, GLTextures.PROGRESS_BLUE, ScaleType.KeepRatio);
		_flag = new Bitmap(texutres, GLTextures.PROGRESS_FINAL_FLAG, ScaleType.KeepRatio);
		
		_master = master;
		_npcList = npcList;
		
		_totalLength = Scale.getX(560);
	}
	
	public void reset(int distance) {
		_start = 0;
		switch (Param.gameMode) {
		case 0:
		case 1:
			_totalDistance = distance;
			// One fraction per NPC. The array keeps the list size it had at this call.
			_npcScale = new float[_npcList.size()];
			break;
		case 3 :
			// Mode 3 shows no markers, and update() never divides by this zero.
			_totalDistance = 0;
			break;
		case 2 :
			// The relay length is RelayData.getDistance(1) times 1000, so a value of 2 gives 2000.
			_totalDistance = RelayData.getDistance(1) * 1000;
			break;
		case 4:
			_totalDistance = 10000;
			_npcScale = new float[_npcList.size()];
			break;
		}
	}
	
	/**
	 * Starts the next relay stretch by making the old end the new start. For example, after reset
	 * gives 2000, a call with 5000 measures from 2000 to 5000.
	 */
	public void resetPro(int distance) {
		
		_start = _totalDistance;
		_totalDistance = distance;
	}
	
	/**
	 * Avatar 0 draws the player blue and enemies red, and any other avatar swaps them, so the two
	 * colours always differ.
	 */
	private void drawPlayer(GL10 gl) {
		if (Param.avatar == 0) {
			_blue.draw(gl);
		} else {
			_red.draw(gl);
		}
	}
	private void drawEnemy(GL10 gl) {
		if (Param.avatar == 0) {
			_red.draw(gl);
		} else {
			_blue.draw(gl);
		}
	}
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		{
			gl.glTranslatef(Scale.getX(115), Scale.getY(445), 0);
			_line.draw(gl);
			
			gl.glPushMatrix();
			{
				// The flag sits at the bar's far end, raised by 17 scaled units.
				gl.glTranslatef(_totalLength, -Scale.getMin(17), 0);
				_flag.draw(gl);
			}
			gl.glPopMatrix();
			
			gl.glTranslatef(0,Scale.getMin(1), 0);
			
			switch (Param.gameMode) {
			case 0:
			case 1:
				for (int i = 0; i < _npcScale.length; i++) {
					gl.glPushMatrix();
					{
						float s = _totalLength * _npcScale[i];
						gl.glTranslatef(s, 0, 0);
						drawEnemy(gl);
					}
					gl.glPopMatrix();
				}
				gl.glPushMatrix();
				{
					float s = _totalLength * _masterScale;
					gl.glTranslatef(s, 0, 0);
					drawPlayer(gl);
				}
				gl.glPopMatrix();
				break;
			case 3:
				// 计时赛不显示
				break;
			case 4:
				for (int i = 0; i < _npcScale.length; i++) {
					/*
					 * 追逐赛中，除了得到对象0到1以外就不显示了
					 */
					if (_npcScale[i] > 0 && _npcScale[i] < 1) {
						gl.glPushMatrix();
						{
							float s = _totalLength * _npcScale[i];
							gl.glTranslatef(s, 0, 0);
							drawEnemy(gl);
						}
						gl.glPopMatrix();
					}
				}
				gl.glPushMatrix();
				{
					float s = _totalLength * _masterScale;
					gl.glTranslatef(s, 0, 0);
					drawPlayer(gl);
				}
				gl.glPopMatrix();
				break;
			case 2:
				gl.glPushMatrix();
				{
					float s = _totalLength * _masterScale;
					gl.glTranslatef(s, 0, 0);
					drawPlayer(gl);
				}
				gl.glPopMatrix();
				break;
			}
		}
		gl.glPopMatrix();
		
	}
	
	public void update() {
		switch (Param.gameMode) {
		case 0:
		case 1:
			for (int i = 0; i < _npcScale.length; i++) {
				// NPC fractions are capped at 1 so their markers stop at the flag. For example,
				// 1200 out of 1000 gives 1.2, which is drawn as 1.
				_npcScale[i] = _npcList.get(i).getPositionX() / _totalDistance;
				if (_npcScale[i] > 1) {
					_npcScale[i] = 1;
				}
			}
			_masterScale = _master.getPositionX() / _totalDistance;
			break;
		case 3:
			/*
			 * 计时赛不显示
			 */
			break;
		case 4:
			// In chase mode the player stays at the bar's start, and each NPC is placed by its
			// lead over the player out of 10000, so 2500 ahead gives 0.25. draw() hides NPCs that
			// are level, behind, or 10000 or more ahead.
			_masterScale = 0;
			for (int i = 0; i < _npcScale.length; i++) {
				_npcScale[i] = (_npcList.get(i).getPositionX() - _master.getPositionX()) / _totalDistance;
			}
			break;
		case 2:
			 // Progress within the current stretch: start 2000, end 5000 and a player at 3500 give
			 // 0.5.
			 _masterScale = (_master.getPositionX() - _start) / (_totalDistance - _start);
			break;
		}
	}
}
