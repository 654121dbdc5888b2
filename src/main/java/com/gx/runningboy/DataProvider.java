/*
 * Copies saved integers from Save into Param's static fields: shared values first (coins, stars,
 * help flags, career counters, chosen avatar), then the per-avatar stage, skill and race values.
 * Every read goes through Save.loadData, so Save.init must already have run, and a missing key
 * loads as 0.
 */
package com.gx.runningboy;

import android.content.Context;

/**
 * 启动时把存档读入 Param；换角色后再调用一次，读入该角色的数据。
 */
public class DataProvider {
	public static void init(Context context){
		Param.coin = Save.loadData("C");
		Param.star = Save.loadData("D");
		Param.needSelectAvatar = Save.loadData("G") == 0;
		for(int i = 0; i < Param.helpShow.length; i++){
			Param.helpShow[i] = Save.loadData("M" + i);
		}
		for(int i = 0; i < Param.carrerData.length; i++){
			Param.carrerData[i] = Save.loadData("L" + i);
		}
		// "G" 存所选角色+1，0 表示还没选过
		if(Save.loadData("G") > 0) Param.avatar = Save.loadData("G") - 1;
		// 以下按角色保存
		String a = String.valueOf(Param.avatar);
		// Per-avatar keys put the avatar digit before the letter, so avatar 1's star bits for
		// stage 5 sit under "1A5". The avatar must be resolved above before this prefix is built.
		Param.stagePro = Save.loadData(a + "E");
		for(int i = 0; i < Param.STAGE_NUM; i++){
			Param.stageStar[i] = Save.loadData(a + "A" + i);
			Param.stageTime[i] = Save.loadData(a + "H" + i);
			Param.stagePlace[i] = Save.loadData(a + "I" + i);
		}
		for(int i = 0; i < Param.skillList.length; i++){
			Param.skillList[i] = Save.loadData(a + "B" + i);
		}
		for(int i = 0; i < Param.raceResult.length; i++){
			Param.raceResult[i] = Save.loadData(a + "J" + i);
			Param.raceStar[i] = Save.loadData(a + "K" + i);
		}
	}
}
