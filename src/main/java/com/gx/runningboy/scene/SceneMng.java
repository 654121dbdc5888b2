package com.gx.runningboy.scene;

import com.core.Debug;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;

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
		// [场景2] _sceneList[2] = new Status(textures);  由状态界面部分加入
		_sceneList[3] = new StageSelect(textures);
		_sceneList[4] = new MainGame(textures);
	}
	
	/** 切换场景：重置目标场景与游戏时间 */
	public static void tranScene(int id){
		Scene scene = _sceneList[id];
		if(scene == null){
			Debug.log(id, "SceneMng.tranScene, scene not there yet:");
			return;
		}
		_curID = id;
		_curScene = scene;
		Game.resetGameTime();
		scene.reset();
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
	
	// [场景2] 由状态界面部分加入：
	// public static Status getStatus(){ return (Status) _sceneList[2]; }
}
