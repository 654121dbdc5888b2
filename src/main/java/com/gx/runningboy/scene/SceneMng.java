/*
 * Holds the five scenes in a fixed array indexed by scene id and tracks the current one. init must
 * run first because it builds every scene plus the shared icon and name resources, and tranScene
 * is the only way to switch.
 */
package com.gx.runningboy.scene;

import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.resource.pic.IconRes;
import com.gx.runningboy.resource.pic.NameRes;

/**
 * 场景管理：0 封面，1 进入游戏前的加载画面，2 状态界面，3 选关，4 主游戏。
 */
public class SceneMng {
	private static GLTextures _textures;
	private static Scene[] _sceneList;
	private static Scene _curScene;
	private static int _curID;
	
	public static void init(GLTextures textures){
		_textures = textures;
		_sceneList = new Scene[5];
		_sceneList[0] = new Cover(textures);
		_sceneList[1] = new StoryEntry(textures);
		// IconRes and NameRes are loaded before the Status, StageSelect and MainGame scenes are
		// constructed.
		IconRes.init(textures);
		NameRes.init(textures);
		_sceneList[2] = new Status(textures);
		_sceneList[3] = new StageSelect(textures);
		_sceneList[4] = new MainGame(textures);
	}
	
	/** 切换场景：重置目标场景与游戏时间 */
	public static void tranScene(int id){
		_curID = id;
		// An id outside 0-4 throws. The game clock is reset before reset() runs, so the new scene
		// sees time starting from zero.
		_curScene = _sceneList[id];
		Game.resetGameTime();
		_curScene.reset();
	}
	
	public static Scene getScene(){
		return _curScene;
	}
	
	public static int getSceneID(){
		return _curID;
	}
	
	public static GLTextures getTexutres(){
		return _textures;
	}
	
	public static Status getStatus(){
		// Slot 2 is set to a Status in init, so this cast holds once init has run.
		return (Status) _sceneList[2];
	}
}
