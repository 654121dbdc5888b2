/*
 * The first getInstance builds the single instance from string resources. It builds the banner
 * text only when the rate is positive. inDiscountTime then compares the clock against the parsed
 * window.
 */
package com.gx.runningboy;

import android.content.Context;

import com.gx.game.spirit.GLText;
import com.gx.game.util.AlignType;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 商店限时优惠：时间段和加送百分比来自设置（discount_begin、discount_end、discount_rate），默认没有
 */
public class CrystalDiscountManager {
	/** 优惠提示图，有优惠时才有 */
	public static GLText pic;

	private static CrystalDiscountManager _instance;

	private long _begin, _end;
	private int _rate;

	CrystalDiscountManager(String begin, String end, String rate) {
		// Dates are parsed in the device's default time zone. An unparsable date or rate leaves
		// the rate at 0, which turns the discount off.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			_begin = f.parse(begin).getTime();
			_end = f.parse(end).getTime();
			_rate = Integer.parseInt(rate.trim());
		} catch (ParseException e) {
			_rate = 0;
		} catch (NumberFormatException e) {
			_rate = 0;
		}
	}

	public static CrystalDiscountManager getInstance() {
		if (_instance == null) {
			Context c = GameResourse.getContext();
			_instance = new CrystalDiscountManager(c.getString(R.string.discount_begin),
					c.getString(R.string.discount_end), c.getString(R.string.discount_rate));
			// The banner exists whenever the rate is positive, even outside the time window.
			if (_instance._rate > 0) {
				pic = new GLText(400, 200).setFontSize(36).setBold(true).setAligh(AlignType.CENTER)
						.setFontColor(0xFFA00000).addText("限时优惠\n");
				pic.setFontSize(26).addText("购买金币、星星加送" + _instance._rate + "%");
			}
		}
		return _instance;
	}

	public boolean inDiscountTime() {
		long now = System.currentTimeMillis();
		// Begin is inclusive and end is exclusive.
		return _rate > 0 && now >= _begin && now < _end;
	}

	/** 加送的百分比，不在优惠时间为 0 */
	public int getDiscountRate() {
		return inDiscountTime() ? _rate : 0;
	}
}
