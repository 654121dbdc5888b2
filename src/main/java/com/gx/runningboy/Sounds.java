/*
 * Loads every listed asset into one SoundPool at construction and plays sounds by file name. Names
 * in MUSIC loop on a single tracked stream that is replaced whenever new music starts; other names
 * play once. Stream ids are kept so stopAll can stop them together. playSound and stopAll are
 * synchronized, so threads can share one instance.
 */
package com.gx.runningboy;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.core.Debug;
import com.gx.game.global.GlobalParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 音效与音乐：assets 里的声音文件用 SoundPool 播放。
 * 音效受 GlobalParam.SOUND_FLAG 控制，音乐受 MUSIC_FLAG 控制并循环播放。
 */
public class Sounds {
	public static final String CLICK = "click.ogg";
	public static final String UPGRADE = "upgrade.ogg";
	public static final String START = "start.ogg";
	public static final String SPRING_BGM = "spring_bgm.ogg";
	
	private static final String[] ALL = {CLICK, UPGRADE, START, SPRING_BGM};
	private static final String[] MUSIC = {SPRING_BGM};
	
	private SoundPool _pool;
	private HashMap<String, Integer> _ids = new HashMap<String, Integer>();
	/**
	 * Ids of the streams started here, which stopAll stops.
	 */
	private ArrayList<Integer> _streams = new ArrayList<Integer>();
	private int _musicStream;
	
	public Sounds(Context context){
		_pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		for(String name : ALL){
			try {
				// A file that fails to open is only logged. Its name stays out of _ids, so
				// playSound ignores it.
				_ids.put(name, _pool.load(context.getAssets().openFd(name), 1));
			} catch (IOException e) {
				Debug.log("Sounds", "cannot load " + name);
			}
		}
	}
	
	private static boolean isMusic(String name){
		for(String m : MUSIC){
			if(m.equals(name)) return true;
		}
		return false;
	}
	
	public synchronized void playSound(String name){
		if(name == null || !_ids.containsKey(name)) return;
		int id = _ids.get(name);
		if(isMusic(name)){
			// 换音乐时停掉旧的
			Param.currentMusic = name;
			if(_musicStream != 0) _pool.stop(_musicStream);
			_musicStream = 0;
			// currentMusic was recorded above even with music off; a stream starts only when
			// MUSIC_FLAG is on.
			if(GlobalParam.MUSIC_FLAG){
				// A loop count of -1 repeats the track until it is stopped, and priority 1 ranks
				// it above effects played at 0.
				_musicStream = _pool.play(id, 1, 1, 1, -1, 1);
				_streams.add(_musicStream);
			}
		}else if(GlobalParam.SOUND_FLAG){
			// Keeps at most 17 ids by dropping the oldest id before adding a new one.
			if(_streams.size() > 16) _streams.remove(0);
			_streams.add(_pool.play(id, 1, 1, 0, 0, 1));
		}
	}
	
	public synchronized void stopAll(){
		for(int s : _streams){
			_pool.stop(s);
		}
		_streams.clear();
		_musicStream = 0;
	}
}
