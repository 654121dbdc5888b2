/*
 * Shop screen with six purchase buttons: coin packs in the top row and star packs in the bottom
 * row. Each button shows its reward amount and price and, during a discount, a bonus amount and a
 * percentage badge. reset chooses which product-ID set and bonus rate apply, based on
 * CrystalDiscountManager. Touch, key focus and pressOK pass the chosen ID and rate to
 * Purchase.buy. The static purchaseItem later turns a completed item ID into coins or stars, saves
 * them and reports the purchase. The bitmaps are static and assigned in the constructor before the
 * buttons are built, because each SingleShopButton reads them in its own constructor.
 */
package com.gx.runningboy.status;

import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.core.Debug;
import com.gx.game.global.GlobalParam;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.purchase.Purchase;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.game.spirit.GLText;
import com.gx.game.util.AlignType;
import com.gx.runningboy.CrystalDiscountManager;
import com.gx.runningboy.EventT;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Param;
import com.gx.runningboy.Save;
import com.gx.runningboy.scene.SceneMng;
import com.gx.runningboy.scene.Status;

import javax.microedition.khronos.opengles.GL10;

public class ShopPanel extends AbstractPanel
{

    /**
     * Static and shared by every button, so each new ShopPanel replaces them for all buttons.
     */
    private static Bitmap coin_bg_focus, star_bg_focus;

    private static Bitmap[] flagList;
    private static Bitmap coin_bg, star_bg;
    private static Bitmap rate_bg;

    /**
     * Parallel to REWARD_LIST and the ID arrays by button index 0 to 5: indices 0 to 2 grant coins
     * and 3 to 5 grant stars.
     */
    private final static int[] DOLLOR_LIST = { 2, 10, 20, 2, 5, 15 };
    private final static int[] REWARD_LIST = { 5000, 15000, 30000, 20, 55, 100};
    /**
     * Regular product IDs; purchaseItem grants these without any bonus.
     */
    private final static String[] itemIDs = { "turbo1","turbo2","turbo3","turbo4","turbo5","turbo6"};
    /**
     * Product IDs used during a discount; the same index gives the same base reward plus the rate
     * bonus.
     */
    private final static String[] newItemIDs = { "newturbo1","newturbo2","newturbo3","newturbo4","newturbo5","newturbo6"};
    
    private int _preBtnID, _curBtnID;
    private SingleShopButton[] _btList;
    
    /**
     * Points at itemIDs or newItemIDs and is only assigned in reset, so reset must run before any
     * purchase input.
     */
    private String[] _currentID;
    
    public ShopPanel(GLTextures tex)
    {
        super(tex);
        coin_bg = new Bitmap(tex, GLTextures.SHOP_COIN_BUTTON, ScaleType.KeepRatio);
        coin_bg_focus = new Bitmap(tex, 557, ScaleType.KeepRatio);
        star_bg = new Bitmap(tex, GLTextures.SHOP_STAR_BUTTON, ScaleType.KeepRatio);
        star_bg_focus = new Bitmap(tex, 538, ScaleType.KeepRatio);
        rate_bg = new Bitmap(tex, GLTextures.SHOP_RATE_FLAG, ScaleType.KeepRatio);
        flagList = new Bitmap[] {
                new Bitmap(tex, GLTextures.SHOP_COIN_1, ScaleType.KeepRatio),
                new Bitmap(tex, GLTextures.SHOP_COIN_2, ScaleType.KeepRatio),
                new Bitmap(tex, GLTextures.SHOP_COIN_3, ScaleType.KeepRatio),
                new Bitmap(tex, GLTextures.SHOP_STAR_1, ScaleType.KeepRatio),
                new Bitmap(tex, GLTextures.SHOP_STAR_2, ScaleType.KeepRatio),
                new Bitmap(tex, GLTextures.SHOP_STAR_3, ScaleType.KeepRatio) };
        // Array order must match the button id, since the id selects the flag image and the
        // matching ID and reward entry; positions are design coordinates, and the values shown
        // match REWARD_LIST.
        _btList = new SingleShopButton[] {
                new SingleShopButton(0, 145, 290)
                	.setDollar("1.00")
                	.setValue(5000)
                	.setFocusImg(coin_bg_focus),
                new SingleShopButton(1, 395, 290)
                	.setDollar("2.00")
                	.setValue(15000)
                	.setFocusImg(coin_bg_focus),
                new SingleShopButton(2, 645, 290)
                	.setDollar("3.00")
                	.setValue(30000)
                	.setFocusImg(coin_bg_focus),
                new SingleShopButton(3, 145, 120)
            		.setDollar("1.00")
            		.setValue(20)
            		.setFocusImg(star_bg_focus),
                new SingleShopButton(4, 395, 120)
            		.setDollar("2.00")
            		.setValue(55)
            		.setFocusImg(star_bg_focus),
                new SingleShopButton(5, 645, 120)
            		.setDollar("3.00")
            		.setValue(100)
            		.setFocusImg(star_bg_focus) };

    }

    @Override
    public boolean focus(CustomMotionEvent ev, int keycode) 
    {
        // Acts only on ACTION_POINTER_DOWN: keycodes 0 and 2 leave the shop area, 1 and 3 move the
        // selection back or forward, and 4 buys the selected pack; it always returns false.
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) 
        {
            switch (keycode) 
            {
            case 0:
            case 2:
                Status.setArea();
                SceneMng.getStatus().switchArea();
                break;
            case 1:
            	switchBtn(0);
            	break;
            case 3:
            	switchBtn(1);
            	break;
            case 4:
            	pressOK();
            	break;
            default:
                break;
            }
        }
        return false;
    }
    
    public boolean touch(CustomMotionEvent ev) 
    {
        switch (ev.getActionMasked()) 
        {
        case MotionEvent.ACTION_DOWN:
        	// Only the first button containing the point is pressed.
        	for (int i = 0; i < _btList.length; i++) {
            if (_btList[i].contains(ev.getX(0), ev.getY(0))) 
            {
        			_btList[i].press();
        			break;
        		}
        	}
            break;
        case MotionEvent.ACTION_UP:
        	// Every button is released on ACTION_UP, so a press that slides off its button buys
        	// nothing.
        	for (int i = 0; i < _btList.length; i++)
        	{
        		if (_btList[i].isPressed() && _btList[i].contains(ev.getX(0), ev.getY(0)))
        		{
        			// The button's bonus rate is sent with the ID, so purchaseItem can compute the
        			// bonus later.
        			Purchase.buy(_currentID[i], _btList[i].getRate());
        		}
        		_btList[i].release();
        	}
        	break;
        default:
            break;
        }
        return false;

    }
    
    /**
     * Finds the slot whose regular or discount ID matches; a regular ID forces rate to 0. Example:
     * "newturbo2" at rate 20 gives 15000*120/100 = 18000 coins. An unknown ID leaves all amounts
     * 0, but the "N" save, the ad flag and the event with "$0" still happen.
     */
    public static void purchaseItem(int rate, String itemId)
    {
    	Debug.log(rate, "ShopPanel.purchaseItem, rate:");
    	Debug.log("ShopPanel.purchaseItem, itemid:", itemId);
    	int coin = 0;
		int star = 0;
		int dollor = 0;
		for (int i = 0; i < 6; i++)
		{
			boolean right = false;
			if (itemId.equals(itemIDs[i]))
			{
				right = true;
				rate = 0;
			}
			else if (itemId.equals(newItemIDs[i]))
			{
				right = true;
			}
			
			if (right)
			{
				if (i < 3)
				{
					// Integer division truncates, e.g. 55 stars at rate 15 gives 6325/100 = 63.
					coin = (REWARD_LIST[i] * (rate + 100)) / 100;
				}
				else
				{
					star = (REWARD_LIST[i] * (rate + 100)) / 100;
				}
				dollor = DOLLOR_LIST[i];
				break;
			}
		}
    	
		Save.saveData("N",1);
		GlobalParam.needShowAd = false;
		if (coin > 0)
		{
			Param.coin += coin;
			Save.saveData("C", Param.coin);
		}
		if (star > 0)
		{
			Param.star += star;
			Save.saveData("D", Param.star);
		}
		
		EventT.purchase(itemId, "$" + dollor);
    }

    @Override
    public void draw(GL10 gl) 
    {
        // The base panel is drawn first so that the buttons appear on top of it.
        super.draw(gl); 
        for (int i=0;i<_btList.length;i++) {
        	_btList[i].draw(gl);
        }
    }
    
	/**
	 * Moves the selection back to button 0, then picks the ID set and rate; outside a discount
	 * every button gets rate 0.
	 */
	@Override
	public void reset() {
		_curBtnID = 0;
		_preBtnID = 0;
		
		int rate = 0;
        boolean isInDiscount = CrystalDiscountManager.getInstance().inDiscountTime();
        _currentID = itemIDs;
        if (isInDiscount) {
        	_currentID = newItemIDs;
        	rate = CrystalDiscountManager.getInstance().getDiscountRate();
        }
        for (int i = 0; i < _btList.length; i++)
        {
        	_btList[i].setRate(rate);
        }
	}

	@Override
	public void update() 
	{
		
	}
	/**
	 * Reads the outer class's static bitmaps, so these bitmaps must already be loaded when a
	 * button is built.
	 */
	public class SingleShopButton 
    {
        /** 硬币文字 */
        private GLText _valueTxt = new GLText(110, 50, ScaleType.KeepRatio)
                .setFont("spopa.ttf")
                .setFontSize(25)
                .setFontColor(0xFF1A3F5A)
                .setLineSpace(-3);
        /**
         * Bonus amount text, built by setRate and drawn only while the rate is above 0.
         */
        private GLText _addValue = new GLText(110, 50, ScaleType.KeepRatio)
                .setFont("spopa.ttf")
                .setFontSize(20)
                .setFontColor(Color.rgb(160, 0, 0))
                .setLineSpace(-2);
        private GLText _rateTxt = new GLText(57, 38, ScaleType.KeepRatio)
        		.setFont("normal.ttf");
        private GLText _dollar = new GLText(85, 25, ScaleType.KeepRatio)
                .setFont("normal.ttf")
                .setFontSize(20)
                .setAligh(AlignType.Right);        
        private boolean _isPress;
        private boolean _isFocused;
        private Bitmap _bg, _bgFocus, _flag;
        private int _x, _y;
        private int _id;
        private int _value;
        private int _rate;
        private RectF _rect;
        public SingleShopButton(int id, int x, int y) 
        {
             _id = id;
            // The background depends on the id, but every hit rectangle uses coin_bg's size,
            // centred on the scaled (x, y).
            _bg = id < 3 ? coin_bg : star_bg;
            _flag = flagList[_id];
            _x = x;
            _y = y;
            _rect = new RectF(Scale.getX(x) - coin_bg.getWidth() / 2f, Scale
                    .getY(y)
                    - coin_bg.getHeight() / 2f, Scale.getX(x)
                    + coin_bg.getWidth() / 2f, Scale.getY(y)
                    + coin_bg.getHeight() / 2f);
        }

        public void focus(boolean focus) 
        {
            _isFocused = focus;
        }

        public void press() 
        {
            _isPress = true;
        }

        public void release() 
        {
            _isPress = false;
        }

        public boolean isPressed() 
        {
            return _isPress;
        }

        public SingleShopButton setValue(int value) {
            _value = value;
            _valueTxt.resetText();
            _valueTxt.addText(value + "");
            return this;
        }

        public int getRate()
        {
        	return _rate;
        }
        
        /**
         * Text is rebuilt only for a positive rate, e.g. value 15000 at rate 20 gives "+ 3000"; at
         * rate 0, draw skips both the bonus and the badge. setValue must come first, because the
         * bonus is computed from _value.
         */
        public void setRate(int rate)
        {
        	_rate = rate;
        	if (rate > 0)
        	{
        		_addValue.resetText();
        		_addValue.addText("+ " + (_value * rate / 100));
        		
        		_rateTxt.resetText();
        		// Two-line badge: the percentage in bold 19-point type, then a smaller "Extra"
        		// line.
        		_rateTxt.setFontColor(Color.rgb(160, 0, 0)).setFontSize(19).setLineSpace(-3).setAligh(AlignType.CENTER).setBold(true).addText(rate + "%\n");
        		_rateTxt.setFontSize(14).addText("Extra");
        	}
        }
        public SingleShopButton setDollar(String dollar) {
            _dollar.resetText();
            _dollar.addText("￥" + dollar);
            return this;
        }

        public boolean contains(float x, float y) 
        {
            return _rect.contains(x, y);
        }

        public void draw(GL10 gl) 
        {
            gl.glPushMatrix();// 进缩放――1
            gl.glTranslatef(Scale.getX(_x) - coin_bg.getWidth() / 2f,
                    Scale.getY(_y) - coin_bg.getHeight() / 2f, 0);

            // A pressed button is drawn at half alpha; the colour is restored after the flag, so
            // the text is always opaque.
            if (_isPress) {
                gl.glColor4f(1, 1, 1, 0.5f);
            }
            if (!_isFocused) {
                _bg.draw(gl);
            } else {
                _bgFocus.draw(gl);
            }

            // 硬币图片
            gl.glPushMatrix();// 进缩放――2
            gl.glTranslatef(Scale.getMin(61) - _flag.getWidth() / 2f,
                    Scale.getMin(63) - _flag.getHeight() / 2f, 0);
            _flag.draw(gl);
            gl.glPopMatrix();// 出缩放――2

            gl.glColor4f(1, 1, 1, 1);

            // 硬币数量
            gl.glPushMatrix();// 进缩放――2
            gl.glTranslatef(Scale.getMin(115), Scale.getMin(63), 0);
            _valueTxt.draw(gl);
            gl.glPopMatrix();// 出缩放――2

            //支付金
            gl.glPushMatrix();// 进缩放――3
            gl.glTranslatef(Scale.getMin(125), Scale.getMin(42), 0);
            _dollar.draw(gl);
            gl.glPopMatrix();// 出缩放――3
            if (_rate > 0)
            {
            	//赠送金币
            	gl.glPushMatrix();// 进缩放――3
            	gl.glTranslatef(Scale.getMin(115), Scale.getMin(40), 0);
            	_addValue.draw(gl);
            	gl.glPopMatrix();// 出缩放――3
            	
            	//折扣率
            	gl.glPushMatrix();// 进缩放――4
                // The rate badge is centred near the top-left corner and tilted 10 degrees.
                gl.glTranslatef(Scale.getMin(10), _bg.getHeight() - Scale.getMin(10), 0);
                gl.glRotatef(10, 0, 0, 1);
                gl.glPushMatrix();// 进缩放――5
                gl.glTranslatef(-rate_bg.getWidth() / 2f,
                        -rate_bg.getHeight() / 2f, 0);
                rate_bg.draw(gl);
                gl.glPopMatrix();// 出缩放――5
                gl.glTranslatef(-_rateTxt.getWidth() / 2f, -_rateTxt.getHeight() / 2f, 0);
                _rateTxt.draw(gl);
                gl.glPopMatrix();// 出缩放――4
            }
            
            
            gl.glPopMatrix();// 出缩放――1

        }

        public SingleShopButton setFocusImg(Bitmap img) {
            _bgFocus = img;
            return this;
        }

    }

	@Override
	public void focus(boolean focus)
	{
		// Focus always goes to the currently selected button.
		_btList[_curBtnID].focus(focus);
	}

	@Override
	public void pressOK() 
	{
		// Buys the currently selected pack with the ID set and rate chosen by the last reset.
		int id = _curBtnID;
		Purchase.buy(_currentID[id], _btList[id].getRate());
	}
	
	/**
	 * With prenext 0 the selection moves back and stops at 0; otherwise it moves forward and wraps
	 * from 5 to 0, e.g. forward from 5 goes to 0.
	 */
	public void switchBtn(int prenext)
	{
		_preBtnID = _curBtnID;
		if (prenext == 0)
		{
			_curBtnID = _curBtnID == 0 ? _curBtnID : _curBtnID - 1;
		}
		else
		{
			_curBtnID = _curBtnID == 5 ? 0 : _curBtnID + 1;
		}
		Debug.log(_preBtnID, "Shoppanel.swithBtn, previous button:");
		_btList[_preBtnID].focus(false);
		Debug.log(_curBtnID, "Shoppanel.swithBtn, current button:");
		_btList[_curBtnID].focus(true);
	}

}
