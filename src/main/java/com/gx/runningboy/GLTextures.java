/*
 * Builds the game's texture table: one array of 558 Texture entries addressed by int index, with
 * the public constants naming slots 0 to 519 apart from a few placeholder positions. The
 * constructor fills every slot with a SimpleTexture (file name plus six numbers), a PlistTexture
 * (a name only) or the shared MockTexture.PLACE_HOLDER. It then passes the array to the inherited
 * registerTextures together with a list of atlas image and .plist pairs, and afterwards declares
 * groups of indices with setExclusive. Callers select entries through the constants, so each
 * constant must keep equal to the array position of its image.
 */
package com.gx.runningboy;

import com.gx.game.opengl.AbstractGLTextures;
import com.gx.game.opengl.MockTexture;
import com.gx.game.opengl.PListInitData;
import com.gx.game.opengl.PlistTexture;
import com.gx.game.opengl.SimpleTexture;
import com.gx.game.opengl.Texture;

/**
 * Defines no methods besides the constructor; everything it does is filling the table and handing
 * it to the inherited registerTextures and setExclusive calls, in that order.
 */
public class GLTextures extends AbstractGLTextures
{
	/**
	 * The constants are public static final ints, so Java copies their values into every class
	 * that reads them at compile time; renumbering one means recompiling all users, and the new
	 * value must still equal the textures[...] slot holding that image. AUTUMN_BG1_1 is 0 and
	 * textures[0] is autumn_bg1_1.png, and the same equality is kept down the whole list.
	 */
	public static final int AUTUMN_BG1_1 = 0;
	public static final int AUTUMN_BG1_2 = 1;
	public static final int AUTUMN_BG1_3 = 2;
	public static final int AUTUMN_BG3_1 = 3;
	public static final int AUTUMN_BG3_2 = 4;
	public static final int AUTUMN_BG3_3 = 5;
	public static final int AUTUMN_CLOUD1 = 6;
	public static final int AUTUMN_CLOUD2 = 7;
	public static final int AUTUMN_CLOUD3 = 8;
	public static final int AUTUMN_DIETREE1 = 9;
	public static final int AUTUMN_DIETREE2 = 10;
	public static final int AUTUMN_HOUSE1 = 11;
	public static final int AUTUMN_HOUSE2 = 12;
	public static final int AUTUMN_HOUSE3 = 13;
	public static final int AUTUMN_LAMP = 14;
	/**
	 * Placed inside the autumn run at 15 despite its COVER_ prefix, and textures[15] is
	 * cover_autumn_leaf.png, so the numbering follows each image's position in its themed section
	 * rather than the alphabetical order of the prefixes.
	 */
	public static final int COVER_AUTUMN_LEAF = 15;
	public static final int AUTUMN_MUSHROOM1 = 16;
	public static final int AUTUMN_MUSHROOM2 = 17;
	/**
	 * Two four-frame sets in consecutive slots: RABBIT1 runs 18 to 21 and RABBIT2 runs 22 to 25,
	 * so the first frame plus an offset of 0 to 3 stays inside one set.
	 */
	public static final int AUTUMN_RABBIT1_1 = 18;
	public static final int AUTUMN_RABBIT1_2 = 19;
	public static final int AUTUMN_RABBIT1_3 = 20;
	public static final int AUTUMN_RABBIT1_4 = 21;
	public static final int AUTUMN_RABBIT2_1 = 22;
	public static final int AUTUMN_RABBIT2_2 = 23;
	public static final int AUTUMN_RABBIT2_3 = 24;
	public static final int AUTUMN_RABBIT2_4 = 25;
	public static final int AUTUMN_RAILING = 26;
	public static final int AUTUMN_REED1 = 27;
	public static final int AUTUMN_REED2 = 28;
	public static final int AUTUMN_ROAD_LEFT = 29;
	public static final int AUTUMN_ROAD_MID1 = 30;
	public static final int AUTUMN_ROAD_MID2 = 31;
	public static final int AUTUMN_ROAD_MID3 = 32;
	public static final int AUTUMN_ROAD_RIGHT = 33;
	public static final int AUTUMN_SIGN = 34;
	/**
	 * AUTUMN_SKY is 35, a SimpleTexture built from a .jpg file instead of an atlas name like its
	 * neighbours.
	 */
	public static final int AUTUMN_SKY = 35;
	public static final int AUTUMN_SLAB = 36;
	public static final int AUTUMN_SLAB_ORNAMENT1 = 37;
	public static final int AUTUMN_SLAB_ORNAMENT2 = 38;
	public static final int AUTUMN_SQUIRREL1 = 39;
	public static final int AUTUMN_SQUIRREL2 = 40;
	public static final int AUTUMN_TREE1 = 41;
	public static final int AUTUMN_TREE2 = 42;
	public static final int AUTUMN_TREE3 = 43;
	public static final int AUTUMN_TREESTUMP1 = 44;
	public static final int AUTUMN_TREESTUMP2 = 45;
	/**
	 * The boy and girl variants are adjacent (AVATAR_BOY 46, AVATAR_GIRL 47, heads at 48 and 49),
	 * so the girl entry is always one above the boy entry in both pairs.
	 */
	public static final int AVATAR_BOY = 46;
	public static final int AVATAR_GIRL = 47;
	public static final int AVATAR_HEAD_BOY = 48;
	public static final int AVATAR_HEAD_GIRL = 49;
	public static final int AVATAR_SELECT = 50;
	/**
	 * Numbering jumps from AVATAR_SELECT at 50 to 53; slots 51 and 52 have no constant and hold
	 * MockTexture.PLACE_HOLDER, which keeps every later constant equal to its array position.
	 */
	public static final int BIG_STAGE_PANEL = 53;
	public static final int BIG_STAR = 54;
	/**
	 * Each character colour set follows one layout, a JUMP index then RUN01 to RUN04: BLUE_BOY1
	 * spans 55 to 59, BLUE_BOY2 60 to 64 and BLUE_GIRL 65 to 69. The RED_ sets at 277 to 291
	 * repeat the exact pattern, 222 slots higher.
	 */
	public static final int BLUE_BOY1_JUMP = 55;
	public static final int BLUE_BOY1_RUN01 = 56;
	public static final int BLUE_BOY1_RUN02 = 57;
	public static final int BLUE_BOY1_RUN03 = 58;
	public static final int BLUE_BOY1_RUN04 = 59;
	public static final int BLUE_BOY2_JUMP = 60;
	public static final int BLUE_BOY2_RUN01 = 61;
	public static final int BLUE_BOY2_RUN02 = 62;
	public static final int BLUE_BOY2_RUN03 = 63;
	public static final int BLUE_BOY2_RUN04 = 64;
	public static final int BLUE_GIRL_JUMP = 65;
	public static final int BLUE_GIRL_RUN01 = 66;
	public static final int BLUE_GIRL_RUN02 = 67;
	public static final int BLUE_GIRL_RUN03 = 68;
	public static final int BLUE_GIRL_RUN04 = 69;
	/**
	 * Most buttons come as a _DOWN and _UP pair with DOWN one below UP, for example
	 * BUTTON_BACK_DOWN 72 and BUTTON_BACK_UP 73. Single-image buttons such as BUTTON_BREAK,
	 * BUTTON_PAUSE, BUTTON_PLACE and BUTTON_TIME take one index each. Focus images for many of
	 * them live at 520 and above, with no constant of their own in this class.
	 */
	public static final int BUTTON_AVATAR_DOWN = 70;
	public static final int BUTTON_AVATAR_UP = 71;
	public static final int BUTTON_BACK_DOWN = 72;
	public static final int BUTTON_BACK_UP = 73;
	public static final int BUTTON_BREAK = 74;
	public static final int BUTTON_CAREER_DOWN = 75;
	public static final int BUTTON_CAREER_UP = 76;
	public static final int BUTTON_CLOSE_DOWN = 77;
	public static final int BUTTON_CLOSE_UP = 78;
	public static final int BUTTON_GAMESTART_DOWN = 79;
	public static final int BUTTON_GAMESTART_UP = 80;
	public static final int BUTTON_MENU_DOWN = 81;
	public static final int BUTTON_MENU_UP = 82;
	public static final int BUTTON_MORE_DOWN = 83;
	public static final int BUTTON_MORE_UP = 84;
	public static final int BUTTON_NEIL = 85;
	public static final int BUTTON_NEXT_DOWN = 86;
	public static final int BUTTON_NEXT_UP = 87;
	public static final int BUTTON_OPTION_DOWN = 88;
	public static final int BUTTON_OPTION_UP = 89;
	/**
	 * The pause screen toggles take separate slots for each state, MUSIC_OFF 91 and MUSIC_ON 92,
	 * SOUND_OFF 93 and SOUND_ON 94, each with a matching focus image between 541 and 544.
	 */
	public static final int BUTTON_PAUSE = 90;
	public static final int BUTTON_PAUSE_MUSIC_OFF = 91;
	public static final int BUTTON_PAUSE_MUSIC_ON = 92;
	public static final int BUTTON_PAUSE_SOUND_OFF = 93;
	public static final int BUTTON_PAUSE_SOUND_ON = 94;
	public static final int BUTTON_PLACE = 95;
	public static final int BUTTON_RATE_DOWN = 96;
	public static final int BUTTON_RATE_UP = 97;
	public static final int BUTTON_RESUME_DOWN = 98;
	public static final int BUTTON_RESUME_UP = 99;
	public static final int BUTTON_RETRY_DOWN = 100;
	public static final int BUTTON_RETRY_UP = 101;
	public static final int BUTTON_SHARE_DOWN = 102;
	public static final int BUTTON_SHARE_UP = 103;
	public static final int BUTTON_SHOP_DOWN = 104;
	public static final int BUTTON_SHOP_UP = 105;
	public static final int BUTTON_SKILL_DOWN = 106;
	public static final int BUTTON_SKILL_UP = 107;
	public static final int BUTTON_START_DOWN = 108;
	public static final int BUTTON_START_UP = 109;
	public static final int BUTTON_STATUS_DOWN = 110;
	public static final int BUTTON_STATUS_UP = 111;
	public static final int BUTTON_TIME = 112;
	public static final int BUTTON_UNLOCK_DOWN = 113;
	public static final int BUTTON_UNLOCK_UP = 114;
	public static final int BUTTON_UPGRADE_DOWN = 115;
	public static final int BUTTON_UPGRADE_UP = 116;
	public static final int BUTTON_WINNIE = 117;
	/**
	 * CAREER_FAKE_DOWN and CAREER_FAKE_UP at 119 and 120 follow the same DOWN-below-UP order as
	 * the button pairs.
	 */
	public static final int CAREER_BONUS_BG = 118;
	public static final int CAREER_FAKE_DOWN = 119;
	public static final int CAREER_FAKE_UP = 120;
	public static final int CAREER_PIECE = 121;
	public static final int CAREER_PIECE_BG = 122;
	public static final int CAREER_ROLL_BG = 123;
	public static final int CAREER_ROLL_FG = 124;
	public static final int CAREER_SHOW_BG = 125;
	/**
	 * The logo groups are not all the same size: BREAK, ENERGY, EQUIP, HIT, PLACE, SPEED, STAR and
	 * TIME count 1 to 3, while COIN (129 to 132) and DIS (133 to 136) count 0 to 3 with four slots
	 * each, so an offset added to a group's first constant reaches a different member depending on
	 * the group.
	 */
	public static final int CARRER_LOGO_BREAK1 = 126;
	public static final int CARRER_LOGO_BREAK2 = 127;
	public static final int CARRER_LOGO_BREAK3 = 128;
	public static final int CARRER_LOGO_COIN0 = 129;
	public static final int CARRER_LOGO_COIN1 = 130;
	public static final int CARRER_LOGO_COIN2 = 131;
	public static final int CARRER_LOGO_COIN3 = 132;
	public static final int CARRER_LOGO_DIS0 = 133;
	public static final int CARRER_LOGO_DIS1 = 134;
	public static final int CARRER_LOGO_DIS2 = 135;
	public static final int CARRER_LOGO_DIS3 = 136;
	public static final int CARRER_LOGO_ENERGY1 = 137;
	public static final int CARRER_LOGO_ENERGY2 = 138;
	public static final int CARRER_LOGO_ENERGY3 = 139;
	public static final int CARRER_LOGO_EQUIP1 = 140;
	public static final int CARRER_LOGO_EQUIP2 = 141;
	public static final int CARRER_LOGO_EQUIP3 = 142;
	public static final int CARRER_LOGO_HIT1 = 143;
	public static final int CARRER_LOGO_HIT2 = 144;
	public static final int CARRER_LOGO_HIT3 = 145;
	public static final int CARRER_LOGO_PLACE1 = 146;
	public static final int CARRER_LOGO_PLACE2 = 147;
	public static final int CARRER_LOGO_PLACE3 = 148;
	public static final int CARRER_LOGO_SPEED1 = 149;
	public static final int CARRER_LOGO_SPEED2 = 150;
	public static final int CARRER_LOGO_SPEED3 = 151;
	public static final int CARRER_LOGO_STAR1 = 152;
	public static final int CARRER_LOGO_STAR2 = 153;
	public static final int CARRER_LOGO_STAR3 = 154;
	public static final int CARRER_LOGO_TIME1 = 155;
	public static final int CARRER_LOGO_TIME2 = 156;
	public static final int CARRER_LOGO_TIME3 = 157;
	/**
	 * Three cloud images at 158 to 160, all SimpleTexture entries rather than atlas names.
	 */
	public static final int CLOUD_WHITE1 = 158;
	public static final int CLOUD_WHITE2 = 159;
	public static final int CLOUD_WHITE3 = 160;
	public static final int COIN = 161;
	public static final int COMBO_PANEL = 162;
	public static final int COST_BG = 163;
	/**
	 * COVER_TOURNAMENT 164 and COVER2 165 come before the seasonal covers; COVER_SPRING_BG at 168
	 * has no _LOCK partner, unlike the autumn, summer and winter covers.
	 */
	public static final int COVER_TOURNAMENT = 164;
	public static final int COVER2 = 165;
	/**
	 * Each _BG and _BG_LOCK pair (166/167, 169/170, 171/172) is passed together to setExclusive at
	 * the end of the constructor, so renumbering either side means checking those calls too.
	 */
	public static final int COVER_AUTUMN_BG = 166;
	public static final int COVER_AUTUMN_BG_LOCK = 167;
	public static final int COVER_SPRING_BG = 168;
	public static final int COVER_SUMMER_BG = 169;
	public static final int COVER_SUMMER_BG_LOCK = 170;
	public static final int COVER_WINTER_BG = 171;
	public static final int COVER_WINTER_BG_LOCK = 172;
	/**
	 * Three effect animations in consecutive slots: BORN has eight frames (173 to 180), LAND six
	 * (181 to 186) and SHOT four (187 to 190), so a frame counter for one effect must be bounded
	 * by that effect's own length.
	 */
	public static final int EFFECT_BORN_1 = 173;
	public static final int EFFECT_BORN_2 = 174;
	public static final int EFFECT_BORN_3 = 175;
	public static final int EFFECT_BORN_4 = 176;
	public static final int EFFECT_BORN_5 = 177;
	public static final int EFFECT_BORN_6 = 178;
	public static final int EFFECT_BORN_7 = 179;
	public static final int EFFECT_BORN_8 = 180;
	public static final int EFFECT_LAND_1 = 181;
	public static final int EFFECT_LAND_2 = 182;
	public static final int EFFECT_LAND_3 = 183;
	public static final int EFFECT_LAND_4 = 184;
	public static final int EFFECT_LAND_5 = 185;
	public static final int EFFECT_LAND_6 = 186;
	public static final int EFFECT_SHOT_1 = 187;
	public static final int EFFECT_SHOT_2 = 188;
	public static final int EFFECT_SHOT_3 = 189;
	public static final int EFFECT_SHOT_4 = 190;
	public static final int EN_PANEL_BG = 191;
	public static final int EN_PANEL_PIECE = 192;
	public static final int FALL_BOY = 193;
	public static final int FALL_GIRL = 194;
	public static final int FINISH_LINE = 195;
	/**
	 * HELP1_1 is 196 and HELP2 to HELP5 run 197 to 200; there is no HELP6 constant, and help6.png
	 * is stored in slot 519.
	 */
	public static final int HELP1_1 = 196;
	public static final int HELP2 = 197;
	public static final int HELP3 = 198;
	public static final int HELP4 = 199;
	public static final int HELP5 = 200;
	public static final int HELP_BG = 201;
	/**
	 * Skips from HELP_BG 201 to 204; slots 202 and 203 are placeholders with no constant.
	 */
	public static final int HELP_BUTTON_CLOSE = 204;
	/**
	 * Skill icons come in boy and girl forms; where a girl form exists it usually sits right after
	 * the boy one with a _GIRL suffix, as ICON_DB_JUMP 210 and ICON_DB_JUMP_GIRL 211, although
	 * ICON_RUSH 220 and ICON_RUSH_GIRL 223 are separated by the two RUSH_CD entries.
	 */
	public static final int ICON_BG = 205;
	public static final int ICON_BOY_CLOTHES = 206;
	public static final int ICON_BOY_GLOVES = 207;
	public static final int ICON_BOY_HAT = 208;
	public static final int ICON_BOY_SHOES = 209;
	public static final int ICON_DB_JUMP = 210;
	public static final int ICON_DB_JUMP_GIRL = 211;
	public static final int ICON_GIRL_CLOTHES = 212;
	public static final int ICON_GIRL_GLOVES = 213;
	public static final int ICON_GIRL_HAT = 214;
	public static final int ICON_GIRL_SHOES = 215;
	public static final int ICON_LEVEL_BG = 216;
	public static final int ICON_MJ_CTN = 217;
	public static final int ICON_MJ_HEIGHT = 218;
	public static final int ICON_MJ_SPD = 219;
	public static final int ICON_RUSH = 220;
	public static final int ICON_RUSH_CD = 221;
	public static final int ICON_RUSH_CD_GIRL = 222;
	public static final int ICON_RUSH_GIRL = 223;
	public static final int ICON_RUSH_SPEED = 224;
	public static final int ICON_RUSH_SPEED_GIRL = 225;
	public static final int ICON_SB_CTN = 226;
	public static final int ICON_SB_SPD = 227;
	public static final int ICON_SB_TIME = 228;
	public static final int ICON_TURBO = 229;
	public static final int ICON_TURBO_GIRL = 230;
	public static final int ICON_TURBO_SPEED = 231;
	public static final int ICON_TURBO_SPEED_GIRL = 232;
	public static final int ICON_TURBO_TIME = 233;
	public static final int ICON_TURBO_TIME_GIRL = 234;
	/**
	 * Five item images in 235 to 239; all of them are atlas names.
	 */
	public static final int ITEM_JUMP = 235;
	public static final int ITEM_SLOW = 236;
	public static final int ITEM_SNOW_CANNON = 237;
	public static final int ITEM_SPEED = 238;
	public static final int ITEM_SWAP = 239;
	/**
	 * LOAD_ entries, 240 to 251, are the only SimpleTexture entries whose second argument is 1; no
	 * PListInitData entry uses that value.
	 */
	public static final int LOAD_DROIDHEN = 240;
	public static final int LOAD_DROIDHEN_LIGHT = 241;
	public static final int LOAD_GAME = 242;
	public static final int LOAD_GAME_LIGHT = 243;
	public static final int LOAD_LINE = 244;
	/**
	 * Five logo frames, 245 to 249, built with identical sizes, so switching between them by index
	 * keeps the same footprint.
	 */
	public static final int LOAD_LOGO1 = 245;
	public static final int LOAD_LOGO2 = 246;
	public static final int LOAD_LOGO3 = 247;
	public static final int LOAD_LOGO4 = 248;
	public static final int LOAD_LOGO5 = 249;
	public static final int LOAD_LOGO_LIGHT = 250;
	public static final int LOADING_SPRING_BG = 251;
	/**
	 * NUMBER_LIST, PLACE_NUMLIST and SCORE_NUMLIST are each one image holding a row of digits; the
	 * file only fixes their total sizes (200 by 26, 600 by 70 and 230 by 28).
	 */
	public static final int NUMBER_LIST = 252;
	public static final int OBJ_BG = 253;
	public static final int OBJ_EMPTY_STAR = 254;
	public static final int OBJ_LIGHT_STAR = 255;
	/**
	 * Both panel families keep the same order, DARK, LIGHT, SELECT: achievements at 256 to 258 and
	 * skills at 259 to 261. Only PANEL_ACHIEVE_SELECT has a focus image, at 556.
	 */
	public static final int PANEL_ACHIEVE_DARK = 256;
	public static final int PANEL_ACHIEVE_LIGHT = 257;
	public static final int PANEL_ACHIEVE_SELECT = 258;
	public static final int PANEL_SKILL_DARK = 259;
	public static final int PANEL_SKILL_LIGHT = 260;
	public static final int PANEL_SKILL_SELECT = 261;
	public static final int PANEL_WORD_CP = 262;
	public static final int PANEL_WORD_DISTANCE = 263;
	public static final int PANEL_WORD_ITEM = 264;
	public static final int PANEL_WORD_MPH = 265;
	public static final int PANEL_WORD_PLACE = 266;
	public static final int PANEL_WORD_SCORE = 267;
	public static final int PANEL_WORD_SPEED = 268;
	public static final int PANEL_WORD_TIME = 269;
	public static final int PAUSE_PANEL_BG = 270;
	public static final int PAUSE_PANEL_TITLE = 271;
	public static final int PLACE_NUMLIST = 272;
	/**
	 * PROGRESS_BLUE 273 and PROGRESS_RED 276 are SimpleTexture strips of identical size, while the
	 * flag and line between them are atlas names.
	 */
	public static final int PROGRESS_BLUE = 273;
	public static final int PROGRESS_FINAL_FLAG = 274;
	public static final int PROGRESS_LINE = 275;
	public static final int PROGRESS_RED = 276;
	public static final int RED_BOY1_JUMP = 277;
	public static final int RED_BOY1_RUN01 = 278;
	public static final int RED_BOY1_RUN02 = 279;
	public static final int RED_BOY1_RUN03 = 280;
	public static final int RED_BOY1_RUN04 = 281;
	public static final int RED_BOY2_JUMP = 282;
	public static final int RED_BOY2_RUN01 = 283;
	public static final int RED_BOY2_RUN02 = 284;
	public static final int RED_BOY2_RUN03 = 285;
	public static final int RED_BOY2_RUN04 = 286;
	public static final int RED_GIRL_JUMP = 287;
	public static final int RED_GIRL_RUN01 = 288;
	public static final int RED_GIRL_RUN02 = 289;
	public static final int RED_GIRL_RUN03 = 290;
	public static final int RED_GIRL_RUN04 = 291;
	/**
	 * RESULT_BG 292 stands alone; the five variants 293 to 297 are passed together to setExclusive
	 * and share one size.
	 */
	public static final int RESULT_BG = 292;
	public static final int RESULT_BG_CHASE = 293;
	public static final int RESULT_BG_NORMAL = 294;
	public static final int RESULT_BG_REGULAR = 295;
	public static final int RESULT_BG_RELAY = 296;
	public static final int RESULT_BG_TIMING = 297;
	public static final int RESULT_BIG_STAR = 298;
	public static final int RESULT_STAR_BG = 299;
	/**
	 * RUSH_BUTTON_BG has boy and girl forms at 300 and 301; the circle, hint and light images are
	 * shared by both.
	 */
	public static final int RUSH_BUTTON_BG_BOY = 300;
	public static final int RUSH_BUTTON_BG_GIRL = 301;
	public static final int RUSH_BUTTON_CIRCLE = 302;
	public static final int RUSH_BUTTON_HINT = 303;
	public static final int RUSH_BUTTON_LIGHT = 304;
	public static final int SCORE_NUMLIST = 305;
	public static final int SELECT_DOT = 306;
	public static final int SELECT_DOT_BG = 307;
	public static final int SELECT_FRAME = 308;
	public static final int SHELL_FLAG_BG = 309;
	public static final int SHELL_FLAG_ENLACE = 310;
	public static final int SHELL_FLAG_SNOW = 311;
	public static final int SHELL_FLAG_SWAP = 312;
	public static final int SHOP_COIN_1 = 313;
	public static final int SHOP_COIN_2 = 314;
	public static final int SHOP_COIN_3 = 315;
	public static final int SHOP_COIN_BUTTON = 316;
	public static final int SHOP_RATE_FLAG = 317;
	public static final int SHOP_RATE_PANEL = 318;
	public static final int SHOP_STAR_1 = 319;
	public static final int SHOP_STAR_2 = 320;
	public static final int SHOP_STAR_3 = 321;
	public static final int SHOP_STAR_BUTTON = 322;
	public static final int SLOW_BALL = 323;
	public static final int SNOW_BALL = 324;
	/**
	 * Spring background layers 325 to 329 are SimpleTexture entries with second argument 3, the
	 * same value used by the two spring_p atlas entries in the plists list.
	 */
	public static final int SPRING_BG1_1 = 325;
	public static final int SPRING_BG1_2 = 326;
	public static final int SPRING_BG1_3 = 327;
	public static final int SPRING_BG1_4 = 328;
	public static final int SPRING_BG1_5 = 329;
	public static final int SPRING_BG3_1 = 330;
	public static final int SPRING_BG3_2 = 331;
	public static final int SPRING_BG3_3 = 332;
	public static final int SPRING_CAT1 = 333;
	/**
	 * SPRING_CAT1 at 333 is a separate image from the four frames SPRING_CAT1_1 to SPRING_CAT1_4
	 * at 334 to 337.
	 */
	public static final int SPRING_CAT1_1 = 334;
	public static final int SPRING_CAT1_2 = 335;
	public static final int SPRING_CAT1_3 = 336;
	public static final int SPRING_CAT1_4 = 337;
	public static final int SPRING_CAT2 = 338;
	public static final int SPRING_CLOUD1 = 339;
	public static final int SPRING_CLOUD2 = 340;
	public static final int SPRING_CLOUD3 = 341;
	public static final int SPRING_DOG = 342;
	public static final int SPRING_DOGHOUSE = 343;
	public static final int SPRING_FG_1 = 344;
	public static final int SPRING_FG_2 = 345;
	public static final int SPRING_FLOWER = 346;
	/**
	 * Another COVER_ image placed in its season's run: COVER_SPRING_FLOWER is 347, between
	 * SPRING_FLOWER and SPRING_GUIDEPOST, and textures[347] matches.
	 */
	public static final int COVER_SPRING_FLOWER = 347;
	public static final int SPRING_GUIDEPOST = 348;
	public static final int SPRING_HOUSE1 = 349;
	public static final int SPRING_HOUSE2 = 350;
	public static final int SPRING_LAMP = 351;
	public static final int SPRING_RAILING_01 = 352;
	public static final int SPRING_RAILING_02 = 353;
	public static final int SPRING_RAILING_LEFT = 354;
	public static final int SPRING_RAILING_MID = 355;
	public static final int SPRING_RAILING_RIGHT = 356;
	public static final int SPRING_ROAD_FLOWER = 357;
	public static final int SPRING_ROAD_LEFT = 358;
	public static final int SPRING_ROAD_MID1 = 359;
	public static final int SPRING_ROAD_MID2 = 360;
	public static final int SPRING_ROAD_MID3 = 361;
	public static final int SPRING_ROAD_RIGHT = 362;
	public static final int SPRING_ROAD_SLAB = 363;
	public static final int SPRING_SKY = 364;
	public static final int SPRING_TREE1 = 365;
	public static final int SPRING_TREE2 = 366;
	public static final int SPRING_TREE3 = 367;
	/**
	 * STAGE_FRAME_UP is 370 and STAGE_RACE_CHASE_LOGO is 372; slot 371 is a placeholder without a
	 * constant.
	 */
	public static final int STAGE_FRAME_DOWN = 368;
	public static final int STAGE_FRAME_LOCK = 369;
	public static final int STAGE_FRAME_UP = 370;
	/**
	 * Each race mode has a LOGO then a WORD slot in consecutive indices (CHASE 372/373, REGULAR
	 * 376/377, RELAY 378/379, TIME 380/381), with STAGE_RACE_LOCK and STAGE_RACE_PANEL between
	 * CHASE and REGULAR.
	 */
	public static final int STAGE_RACE_CHASE_LOGO = 372;
	public static final int STAGE_RACE_CHASE_WORD = 373;
	public static final int STAGE_RACE_LOCK = 374;
	public static final int STAGE_RACE_PANEL = 375;
	public static final int STAGE_RACE_REGULAR_LOGO = 376;
	public static final int STAGE_RACE_REGULAR_WORD = 377;
	public static final int STAGE_RACE_RELAY_LOGO = 378;
	public static final int STAGE_RACE_RELAY_WORD = 379;
	public static final int STAGE_RACE_TIME_LOGO = 380;
	public static final int STAGE_RACE_TIME_WORD = 381;
	public static final int STAR_EMPTY = 382;
	public static final int STAR_FULL = 383;
	/**
	 * STATUS_FREEZE 387 and STATUS_SLOW 390 are atlas names, while the background and line images
	 * here are SimpleTexture entries.
	 */
	public static final int STATUS_AVATAR_BG = 384;
	public static final int STATUS_BG = 385;
	public static final int STATUS_BG_PANEL = 386;
	public static final int STATUS_FREEZE = 387;
	public static final int STATUS_PANEL_LINE = 388;
	public static final int STATUS_SKILL_LINES = 389;
	public static final int STATUS_SLOW = 390;
	/**
	 * Summer background layers 391 to 393 use second argument 4, the value the two summer_p atlas
	 * entries use.
	 */
	public static final int SUMMER_BG1_1 = 391;
	public static final int SUMMER_BG1_2 = 392;
	public static final int SUMMER_BG3_1 = 393;
	public static final int SUMMER_BG3_2 = 394;
	public static final int SUMMER_BG3_3 = 395;
	public static final int SUMMER_BG_HILL1 = 396;
	public static final int SUMMER_BG_HILL2 = 397;
	public static final int SUMMER_CHAIR = 398;
	public static final int SUMMER_CLOTHSHELF = 399;
	public static final int SUMMER_CLOUD1 = 400;
	public static final int SUMMER_CLOUD2 = 401;
	public static final int SUMMER_CLOUD3 = 402;
	public static final int SUMMER_FG1 = 403;
	public static final int SUMMER_FG2 = 404;
	public static final int SUMMER_FISHSHELF = 405;
	public static final int SUMMER_HOUSE1 = 406;
	public static final int SUMMER_HOUSE2 = 407;
	public static final int SUMMER_HOUSE3 = 408;
	public static final int SUMMER_LAMB = 409;
	/**
	 * Two four-frame octopus sets in consecutive slots, 410 to 413 and 414 to 417, laid out like
	 * the autumn rabbits.
	 */
	public static final int SUMMER_OCTOPUS1_1 = 410;
	public static final int SUMMER_OCTOPUS1_2 = 411;
	public static final int SUMMER_OCTOPUS1_3 = 412;
	public static final int SUMMER_OCTOPUS1_4 = 413;
	public static final int SUMMER_OCTOPUS2_1 = 414;
	public static final int SUMMER_OCTOPUS2_2 = 415;
	public static final int SUMMER_OCTOPUS2_3 = 416;
	public static final int SUMMER_OCTOPUS2_4 = 417;
	public static final int SUMMER_PAPERBOX1 = 418;
	public static final int SUMMER_PAPERBOX2 = 419;
	public static final int SUMMER_PIPE = 420;
	/**
	 * COVER_SUMMER_RAIN at 421 sits between SUMMER_PIPE and SUMMER_ROAD_LEFT, following the same
	 * rule as the other COVER_ weather images.
	 */
	public static final int COVER_SUMMER_RAIN = 421;
	public static final int SUMMER_ROAD_LEFT = 422;
	public static final int SUMMER_ROAD_MID1 = 423;
	public static final int SUMMER_ROAD_MID2 = 424;
	public static final int SUMMER_ROAD_MID3 = 425;
	public static final int SUMMER_ROAD_RIGHT = 426;
	public static final int SUMMER_ROAD_SLAB = 427;
	public static final int SUMMER_SIGN1 = 428;
	public static final int SUMMER_SIGN2 = 429;
	public static final int SUMMER_SIGN3 = 430;
	public static final int SUMMER_SKY = 431;
	public static final int SUMMER_STARFISH1 = 432;
	public static final int SUMMER_STARFISH2 = 433;
	public static final int SUMMER_TREE1 = 434;
	public static final int SUMMER_TREE2 = 435;
	public static final int SUMMER_TREE3 = 436;
	public static final int SUMMER_UMBRELLA = 437;
	public static final int SUMMER_WOODBOX = 438;
	/**
	 * SWAP_BALL 439 follows the summer run although it has no season prefix; SLOW_BALL 323 and
	 * SNOW_BALL 324 sit earlier, in alphabetical position.
	 */
	public static final int SWAP_BALL = 439;
	public static final int TEST_TIME_PANEL = 440;
	public static final int TEST_TIME_PIECE = 441;
	public static final int TIME_SEPARATE1 = 442;
	public static final int TIME_SEPARATE2 = 443;
	/**
	 * TITLE_ images 444 to 448 are atlas names that end in .jpg, not .png.
	 */
	public static final int TITLE_AUTUMN = 444;
	public static final int TITLE_SPRING = 445;
	public static final int TITLE_SUMMER = 446;
	public static final int TITLE_TOURNAMENT = 447;
	public static final int TITLE_WINTER = 448;
	public static final int TURBO_FIRE1 = 449;
	public static final int TURBO_FIRE2 = 450;
	public static final int TURBO_FIRE3 = 451;
	/**
	 * Four unlock images at 452 to 455, all built with the same size as the HELP2 to HELP5 pages.
	 */
	public static final int UNLOCK1 = 452;
	public static final int UNLOCK2 = 453;
	public static final int UNLOCK3 = 454;
	public static final int UNLOCK4 = 455;
	/**
	 * Winter is the only season whose background layers, 456 to 461, are all atlas names; it also
	 * has the most atlas pairs, four winter_p entries.
	 */
	public static final int WINTER_BG1_1 = 456;
	public static final int WINTER_BG1_2 = 457;
	public static final int WINTER_BG1_3 = 458;
	public static final int WINTER_BG3_1 = 459;
	public static final int WINTER_BG3_2 = 460;
	public static final int WINTER_BG3_3 = 461;
	public static final int WINTER_BOARD1 = 462;
	public static final int WINTER_BOARD2 = 463;
	public static final int WINTER_CASK1 = 464;
	public static final int WINTER_CASK2 = 465;
	public static final int WINTER_CASK3 = 466;
	public static final int WINTER_CLOUD_1 = 467;
	public static final int WINTER_CLOUD_2 = 468;
	public static final int WINTER_CLOUD_3 = 469;
	public static final int WINTER_DIETREE_1 = 470;
	public static final int WINTER_DIETREE_2 = 471;
	public static final int WINTER_DIETREE_3 = 472;
	public static final int WINTER_FG_1 = 473;
	public static final int WINTER_FG_2 = 474;
	public static final int WINTER_FLOWER1 = 475;
	public static final int WINTER_FLOWER2 = 476;
	public static final int WINTER_HOUSE1 = 477;
	public static final int WINTER_HOUSE2 = 478;
	public static final int WINTER_HOUSE3 = 479;
	public static final int WINTER_LAMP = 480;
	public static final int WINTER_RAILING1 = 481;
	public static final int WINTER_RAILING2 = 482;
	public static final int WINTER_ROAD_LEFT = 483;
	public static final int WINTER_ROAD_MID1 = 484;
	public static final int WINTER_ROAD_MID2 = 485;
	public static final int WINTER_ROAD_MID3 = 486;
	public static final int WINTER_ROAD_RIGHT = 487;
	public static final int WINTER_ROAD_SLAB = 488;
	public static final int WINTER_ROAD_SNOW = 489;
	public static final int WINTER_SKY = 490;
	/**
	 * COVER_WINTER_SNOW at 491 sits between WINTER_SKY and WINTER_SNOWMAN, matching textures[491].
	 */
	public static final int COVER_WINTER_SNOW = 491;
	public static final int WINTER_SNOWMAN = 492;
	/**
	 * The snowman frames come in three two-frame sets at 493 to 498, next to the single
	 * WINTER_SNOWMAN image at 492.
	 */
	public static final int WINTER_SNOWMAN1_1 = 493;
	public static final int WINTER_SNOWMAN1_2 = 494;
	public static final int WINTER_SNOWMAN2_1 = 495;
	public static final int WINTER_SNOWMAN2_2 = 496;
	public static final int WINTER_SNOWMAN3_1 = 497;
	public static final int WINTER_SNOWMAN3_2 = 498;
	public static final int WINTER_TREE1 = 499;
	public static final int WINTER_TREE2 = 500;
	public static final int WINTER_TREE3 = 501;
	public static final int WINTER_TREE4 = 502;
	public static final int WINTER_WINDMILL_HOUSE = 503;
	public static final int WINTER_WINDMILL_LEAF = 504;
	/**
	 * WORD_ images 505 to 514 are mostly atlas names; WORD_TURBO at 512 is the one SimpleTexture
	 * entry among them.
	 */
	public static final int WORD_BOOSTER = 505;
	public static final int WORD_CHECK_POINT = 506;
	public static final int WORD_DOUBLE_JUMP = 507;
	public static final int WORD_FINISH = 508;
	public static final int WORD_NEMO = 509;
	public static final int WORD_ROCKET = 510;
	public static final int WORD_SPACE_STEP = 511;
	public static final int WORD_TURBO = 512;
	public static final int WORD_TURBO_MODE = 513;
	public static final int WORD_WINNIE = 514;
	/**
	 * The full covers are numbered spring 515, summer 516, autumn 517, winter 518, the same season
	 * order as the rest of the list, but the setExclusive call lists them autumn, summer, spring,
	 * winter.
	 */
	public static final int COVER_SPRING_BG_FULL = 515;
	public static final int COVER_SUMMER_BG_FULL = 516;
	public static final int COVER_AUTUMN_BG_FULL = 517;
	public static final int COVER_WINTER_BG_FULL = 518;
	/**
	 * WORD_ABOUT is 519, the highest constant, and that slot is filled with help6.png, so reading
	 * WORD_ABOUT yields that help page.
	 */
	public static final int WORD_ABOUT = 519;

	/**
	 * Builds the full table and registers it; the local array is handed to registerTextures and is
	 * not touched again after that call.
	 */
	public GLTextures()
	{
		// Indices 520-557 hold the focus variants, which have no named constant.
		Texture[] textures = new Texture[558];
		//AUTUMN
		textures[0] = new SimpleTexture(1, 5, "autumn_bg1_1.png", 719, 411, 1024, 512);
		// SimpleTexture is given a first int (1 in every entry of this file), a second int, a file
		// name and four numbers. In most entries the last two are powers of two no smaller than
		// the two before, here 719 by 354 within 1024 by 512; the sky entries are the exception,
		// pairing 800 with 128.
		textures[1] = new SimpleTexture(1, 5, "autumn_bg1_2.png", 719, 354, 1024, 512);
		// autumn_bg1_3 switches to PlistTexture although bg1_1 and bg1_2 are SimpleTexture
		// entries; the two kinds mix freely within a section, and each slot gets whichever one
		// fits its image.
		textures[2] = new PlistTexture("autumn_bg1_3.png");
		textures[3] = new PlistTexture("autumn_bg3_1.png");
		textures[4] = new PlistTexture("autumn_bg3_2.png");
		textures[5] = new PlistTexture("autumn_bg3_3.png");
		textures[6] = new PlistTexture("autumn_cloud1.png");
		textures[7] = new PlistTexture("autumn_cloud2.png");
		textures[8] = new PlistTexture("autumn_cloud3.png");
		textures[9] = new PlistTexture("autumn_dietree1.png");
		textures[10] = new PlistTexture("autumn_dietree2.png");
		textures[11] = new PlistTexture("autumn_house1.png");
		textures[12] = new PlistTexture("autumn_house2.png");
		textures[13] = new PlistTexture("autumn_house3.png");
		textures[14] = new PlistTexture("autumn_lamp.png");
		textures[15] = new PlistTexture("cover_autumn_leaf.png");
		textures[16] = new PlistTexture("autumn_mushroom1.png");
		textures[17] = new PlistTexture("autumn_mushroom2.png");
		textures[18] = new PlistTexture("autumn_rabbit1_1.png");
		textures[19] = new PlistTexture("autumn_rabbit1_2.png");
		textures[20] = new PlistTexture("autumn_rabbit1_3.png");
		textures[21] = new PlistTexture("autumn_rabbit1_4.png");
		textures[22] = new PlistTexture("autumn_rabbit2_1.png");
		textures[23] = new PlistTexture("autumn_rabbit2_2.png");
		textures[24] = new PlistTexture("autumn_rabbit2_3.png");
		textures[25] = new PlistTexture("autumn_rabbit2_4.png");
		textures[26] = new PlistTexture("autumn_railing.png");
		textures[27] = new PlistTexture("autumn_reed1.png");
		textures[28] = new PlistTexture("autumn_reed2.png");
		textures[29] = new PlistTexture("autumn_road_left.png");
		textures[30] = new PlistTexture("autumn_road_mid1.png");
		textures[31] = new PlistTexture("autumn_road_mid2.png");
		textures[32] = new PlistTexture("autumn_road_mid3.png");
		textures[33] = new PlistTexture("autumn_road_right.png");
		textures[34] = new PlistTexture("autumn_sign.png");
		// Every season's sky is a .jpg SimpleTexture with second argument 2 and sizes 800, 480,
		// 128, 512, regardless of the second argument used by that season's other layers.
		textures[35] = new SimpleTexture(1, 2, "autumn_sky.jpg", 800, 480, 128, 512);
		textures[36] = new PlistTexture("autumn_slab.png");
		textures[37] = new PlistTexture("autumn_slab_ornament1.png");
		textures[38] = new PlistTexture("autumn_slab_ornament2.png");
		textures[39] = new PlistTexture("autumn_squirrel1.png");
		textures[40] = new PlistTexture("autumn_squirrel2.png");
		textures[41] = new PlistTexture("autumn_tree1.png");
		textures[42] = new PlistTexture("autumn_tree2.png");
		textures[43] = new PlistTexture("autumn_tree3.png");
		textures[44] = new PlistTexture("autumn_treestump1.png");
		textures[45] = new PlistTexture("autumn_treestump2.png");
		//AVATAR
		textures[46] = new SimpleTexture(1, 2, "avatar_boy.png", 205, 302, 256, 512);
		// Same height as avatar_boy (302) but 267 wide, which exceeds 256, so the width pair moves
		// up to 512 while the boy entry keeps 256.
		textures[47] = new SimpleTexture(1, 2, "avatar_girl.png", 267, 302, 512, 512);
		textures[48] = new PlistTexture("avatar_head_boy.png");
		textures[49] = new PlistTexture("avatar_head_girl.png");
		// Second argument 7 is shared with the cover, help, unlock, select-frame and full-cover
		// entries; no PListInitData entry uses 7.
		textures[50] = new SimpleTexture(1, 7, "avatar_select.jpg", 476, 332, 512, 512);
		//BACK
		textures[51] = MockTexture.PLACE_HOLDER;
		textures[52] = MockTexture.PLACE_HOLDER;
		textures[53] = new SimpleTexture(1, 2, "big_stage_panel.png", 484, 344, 512, 512);
		// Focus variants are written next to their base image but stored at a high index;
		// big_stage_panel_focus at 554 copies every number of BIG_STAGE_PANEL at 53.
		textures[554] = new SimpleTexture(1, 2, "big_stage_panel_focus.png", 484, 344, 512, 512);
		//BIG
		textures[54] = new PlistTexture("big_star.png");
		//BLUE
		textures[55] = new PlistTexture("blue_boy1_jump.png");
		textures[56] = new PlistTexture("blue_boy1_run01.png");
		textures[57] = new PlistTexture("blue_boy1_run02.png");
		textures[58] = new PlistTexture("blue_boy1_run03.png");
		textures[59] = new PlistTexture("blue_boy1_run04.png");
		textures[60] = new PlistTexture("blue_boy2_jump.png");
		textures[61] = new PlistTexture("blue_boy2_run01.png");
		textures[62] = new PlistTexture("blue_boy2_run02.png");
		textures[63] = new PlistTexture("blue_boy2_run03.png");
		textures[64] = new PlistTexture("blue_boy2_run04.png");
		textures[65] = new PlistTexture("blue_girl_jump.png");
		textures[66] = new PlistTexture("blue_girl_run01.png");
		textures[67] = new PlistTexture("blue_girl_run02.png");
		textures[68] = new PlistTexture("blue_girl_run03.png");
		textures[69] = new PlistTexture("blue_girl_run04.png");
		//BUTTON
		textures[70] = new PlistTexture("button_avatar_down.png");
		textures[71] = new PlistTexture("button_avatar_up.png");
		textures[72] = new PlistTexture("button_back_down.png");
		textures[73] = new PlistTexture("button_back_up.png");
		textures[74] = new PlistTexture("button_break.png");
		textures[75] = new PlistTexture("button_career_down.png");
		textures[76] = new PlistTexture("button_career_up.png");
		textures[77] = new PlistTexture("button_close_down.png");
		textures[78] = new PlistTexture("button_close_up.png");
		textures[79] = new PlistTexture("button_gamestart_down.png");
		textures[80] = new PlistTexture("button_gamestart_up.png");
		textures[81] = new PlistTexture("button_menu_down.png");
		textures[82] = new PlistTexture("button_menu_up.png");
		textures[83] = new PlistTexture("button_more_down.png");
		textures[84] = new PlistTexture("button_more_up.png");
		textures[85] = new PlistTexture("button_neil.png");
		textures[86] = new PlistTexture("button_next_down.png");
		textures[87] = new PlistTexture("button_next_up.png");
		textures[88] = new PlistTexture("button_option_down.png");
		textures[89] = new PlistTexture("button_option_up.png");
		textures[90] = new PlistTexture("button_pause.png");
		textures[91] = new PlistTexture("button_pause_music_off.png");
		textures[92] = new PlistTexture("button_pause_music_on.png");
		textures[93] = new PlistTexture("button_pause_sound_off.png");
		textures[94] = new PlistTexture("button_pause_sound_on.png");
		textures[95] = new PlistTexture("button_place.png");
		textures[96] = new PlistTexture("button_rate_down.png");
		textures[97] = new PlistTexture("button_rate_up.png");
		textures[98] = new PlistTexture("button_resume_down.png");
		textures[99] = new PlistTexture("button_resume_up.png");
		textures[100] = new PlistTexture("button_retry_down.png");
		textures[101] = new PlistTexture("button_retry_up.png");
		textures[102] = new PlistTexture("button_share_down.png");
		textures[103] = new PlistTexture("button_share_up.png");
		textures[104] = new PlistTexture("button_shop_down.png");
		textures[105] = new PlistTexture("button_shop_up.png");
		textures[106] = new PlistTexture("button_skill_down.png");
		textures[107] = new PlistTexture("button_skill_up.png");
		textures[108] = new PlistTexture("button_start_down.png");
		textures[109] = new PlistTexture("button_start_up.png");
		// Slots 520 to 550 are filled in this block in an order unrelated to the constants: 520 is
		// the focus image of BUTTON_START_UP (109) and 550 that of BUTTON_PAUSE (90). Code that
		// maps a button to its focus image needs this exact table of pairs, not an arithmetic
		// offset.
		textures[520] = new PlistTexture("button_start_up_focus.png");
		textures[521] = new PlistTexture("button_share_up_focus.png");
		textures[522] = new PlistTexture("button_more_up_focus.png");
		textures[523] = new PlistTexture("button_shop_up_focus.png");
		textures[524] = new PlistTexture("button_unlock_up_focus.png");
		textures[525] = new PlistTexture("button_time_focus.png");
		textures[526] = new PlistTexture("button_status_up_focus.png");
		textures[527] = new PlistTexture("button_skill_up_focus.png");
		textures[528] = new PlistTexture("button_skill_down_focus.png");
		textures[529] = new PlistTexture("button_shop_down_focus.png");
		textures[530] = new PlistTexture("button_place_focus.png");
		textures[531] = new PlistTexture("button_option_up_focus.png");
		textures[532] = new PlistTexture("button_close_up_focus.png");
		textures[533] = new PlistTexture("button_career_up_focus.png");
		textures[534] = new PlistTexture("button_career_down_focus.png");
		textures[535] = new PlistTexture("button_back_up_focus.png");
		textures[536] = new PlistTexture("button_avatar_up_focus.png");
		textures[537] = new PlistTexture("button_avatar_down_focus.png");
		// shop_star_button_focus sits among the button focus images at 538, while the shop coin
		// button's focus is at 557.
		textures[538] = new PlistTexture("shop_star_button_focus.png");
		textures[539] = new PlistTexture("button_neil_focus.png");
		textures[540] = new PlistTexture("button_winnie_focus.png");
		textures[541] = new PlistTexture("button_pause_music_on_focus.png");
		textures[542] = new PlistTexture("button_pause_music_off_focus.png");
		textures[543] = new PlistTexture("button_pause_sound_on_focus.png");
		textures[544] = new PlistTexture("button_pause_sound_off_focus.png");
		textures[545] = new PlistTexture("button_resume_up_focus.png");
		textures[546] = new PlistTexture("button_retry_up_focus.png");
		textures[547] = new PlistTexture("button_next_up_focus.png");
		textures[548] = new PlistTexture("button_menu_up_focus.png");
		textures[549] = new PlistTexture("button_gamestart_up_focus.png");
		textures[550] = new PlistTexture("button_pause_focus.png");
		// Button constants resume at 110 after the focus block; the block does not shift any named
		// slot.
		textures[110] = new PlistTexture("button_status_down.png");
		textures[111] = new PlistTexture("button_status_up.png");
		textures[112] = new PlistTexture("button_time.png");
		textures[113] = new PlistTexture("button_unlock_down.png");
		textures[114] = new PlistTexture("button_unlock_up.png");
		textures[115] = new PlistTexture("button_upgrade_down.png");
		textures[116] = new PlistTexture("button_upgrade_up.png");
		// button_upgrade_up_focus takes 555, outside the 520 to 550 run used by the other button
		// focus images.
		textures[555] = new PlistTexture("button_upgrade_up_focus.png");
		textures[117] = new PlistTexture("button_winnie.png");
		//CAREER
		textures[118] = new PlistTexture("career_bonus_bg.png");
		textures[119] = new PlistTexture("career_fake_down.png");
		textures[120] = new PlistTexture("career_fake_up.png");
		// career_piece is a SimpleTexture at 163 by 25 within 256 by 32, while the other career
		// images are atlas names.
		textures[121] = new SimpleTexture(1, 2, "career_piece.png", 163, 25, 256, 32);
		textures[122] = new PlistTexture("career_piece_bg.png");
		textures[123] = new PlistTexture("career_roll_bg.png");
		textures[124] = new PlistTexture("career_roll_fg.png");
		textures[125] = new PlistTexture("career_show_bg.png");
		//CARRER
		textures[126] = new PlistTexture("carrer_logo_break1.png");
		textures[127] = new PlistTexture("carrer_logo_break2.png");
		textures[128] = new PlistTexture("carrer_logo_break3.png");
		textures[129] = new PlistTexture("carrer_logo_coin0.png");
		textures[130] = new PlistTexture("carrer_logo_coin1.png");
		textures[131] = new PlistTexture("carrer_logo_coin2.png");
		textures[132] = new PlistTexture("carrer_logo_coin3.png");
		textures[133] = new PlistTexture("carrer_logo_dis0.png");
		textures[134] = new PlistTexture("carrer_logo_dis1.png");
		textures[135] = new PlistTexture("carrer_logo_dis2.png");
		textures[136] = new PlistTexture("carrer_logo_dis3.png");
		textures[137] = new PlistTexture("carrer_logo_energy1.png");
		textures[138] = new PlistTexture("carrer_logo_energy2.png");
		textures[139] = new PlistTexture("carrer_logo_energy3.png");
		textures[140] = new PlistTexture("carrer_logo_equip1.png");
		textures[141] = new PlistTexture("carrer_logo_equip2.png");
		textures[142] = new PlistTexture("carrer_logo_equip3.png");
		textures[143] = new PlistTexture("carrer_logo_hit1.png");
		textures[144] = new PlistTexture("carrer_logo_hit2.png");
		textures[145] = new PlistTexture("carrer_logo_hit3.png");
		textures[146] = new PlistTexture("carrer_logo_place1.png");
		textures[147] = new PlistTexture("carrer_logo_place2.png");
		textures[148] = new PlistTexture("carrer_logo_place3.png");
		textures[149] = new PlistTexture("carrer_logo_speed1.png");
		textures[150] = new PlistTexture("carrer_logo_speed2.png");
		textures[151] = new PlistTexture("carrer_logo_speed3.png");
		textures[152] = new PlistTexture("carrer_logo_star1.png");
		textures[153] = new PlistTexture("carrer_logo_star2.png");
		textures[154] = new PlistTexture("carrer_logo_star3.png");
		textures[155] = new PlistTexture("carrer_logo_time1.png");
		textures[156] = new PlistTexture("carrer_logo_time2.png");
		textures[157] = new PlistTexture("carrer_logo_time3.png");
		//CLOUD
		textures[158] = new SimpleTexture(1, 2, "cloud_white1.png", 379, 227, 512, 256);
		textures[159] = new SimpleTexture(1, 2, "cloud_white2.png", 339, 154, 512, 256);
		textures[160] = new SimpleTexture(1, 2, "cloud_white3.png", 480, 239, 512, 256);
		//COIN
		textures[161] = new PlistTexture("coin.png");
		//COMBO
		textures[162] = new PlistTexture("combo_panel.png");
		//COST
		textures[163] = new PlistTexture("cost_bg.png");
		//COVER
		textures[164] = new SimpleTexture(1, 7, "cover_tournament.jpg", 420, 240, 512, 256);
		// cover2.jpg uses second argument 2 and 840 by 480, the same first pair as the four full
		// covers at 515 to 518, which use 7.
		textures[165] = new SimpleTexture(1, 2, "cover2.jpg", 840, 480, 1024, 512);
		textures[166] = new SimpleTexture(1, 7, "cover_autumn_bg.jpg", 420, 240, 512, 256);
		// Each cover and its _lock image are built with identical numbers, 420 by 240 within 512
		// by 256, so the setExclusive pairs differ only in file name.
		textures[167] = new SimpleTexture(1, 7, "cover_autumn_bg_lock.jpg", 420, 240, 512, 256);
		textures[168] = new SimpleTexture(1, 7, "cover_spring_bg.jpg", 420, 240, 512, 256);
		textures[169] = new SimpleTexture(1, 7, "cover_summer_bg.jpg", 420, 240, 512, 256);
		textures[170] = new SimpleTexture(1, 7, "cover_summer_bg_lock.jpg", 420, 240, 512, 256);
		textures[171] = new SimpleTexture(1, 7, "cover_winter_bg.jpg", 420, 240, 512, 256);
		textures[172] = new SimpleTexture(1, 7, "cover_winter_bg_lock.jpg", 420, 240, 512, 256);
		//EFFECT
		textures[173] = new PlistTexture("effect_born_1.png");
		textures[174] = new PlistTexture("effect_born_2.png");
		textures[175] = new PlistTexture("effect_born_3.png");
		textures[176] = new PlistTexture("effect_born_4.png");
		textures[177] = new PlistTexture("effect_born_5.png");
		textures[178] = new PlistTexture("effect_born_6.png");
		textures[179] = new PlistTexture("effect_born_7.png");
		textures[180] = new PlistTexture("effect_born_8.png");
		textures[181] = new PlistTexture("effect_land_1.png");
		textures[182] = new PlistTexture("effect_land_2.png");
		textures[183] = new PlistTexture("effect_land_3.png");
		textures[184] = new PlistTexture("effect_land_4.png");
		textures[185] = new PlistTexture("effect_land_5.png");
		textures[186] = new PlistTexture("effect_land_6.png");
		textures[187] = new PlistTexture("effect_shot_1.png");
		textures[188] = new PlistTexture("effect_shot_2.png");
		textures[189] = new PlistTexture("effect_shot_3.png");
		textures[190] = new PlistTexture("effect_shot_4.png");
		//EN
		textures[191] = new PlistTexture("en_panel_bg.png");
		// en_panel_piece and the other second-argument-0 entries share that value with the
		// always.png atlas entry, the first item of the plists list.
		textures[192] = new SimpleTexture(1, 0, "en_panel_piece.png", 215, 18, 256, 32);
		//FALL
		textures[193] = new PlistTexture("fall_boy.png");
		textures[194] = new PlistTexture("fall_girl.png");
		//FINISH
		textures[195] = new SimpleTexture(1, 0, "finish_line.png", 24, 480, 32, 512);
		//HELP
		textures[196] = new SimpleTexture(1, 7, "help1_1.png", 800, 480, 1024, 512);
		// Written among the help pages but stored at 519, which is WORD_ABOUT's value; its numbers
		// match HELP2 to HELP5 (590 by 350 within 1024 by 512).
		textures[519] = new SimpleTexture(1, 7, "help6.png", 590, 350, 1024, 512);
		textures[197] = new SimpleTexture(1, 7, "help2.png", 590, 350, 1024, 512);
		textures[198] = new SimpleTexture(1, 7, "help3.png", 590, 350, 1024, 512);
		textures[199] = new SimpleTexture(1, 7, "help4.png", 590, 350, 1024, 512);
		textures[200] = new SimpleTexture(1, 7, "help5.png", 590, 350, 1024, 512);
		textures[201] = new SimpleTexture(1, 7, "help_bg.png", 663, 397, 1024, 512);
		// Unnamed slots 202 and 203 between HELP_BG and HELP_BUTTON_CLOSE get the shared
		// placeholder.
		textures[202] = MockTexture.PLACE_HOLDER;
		textures[203] = MockTexture.PLACE_HOLDER;
		// help_button_close is 55 by 56 within 64 by 64, the smallest square pair in the file.
		textures[204] = new SimpleTexture(1, 7, "help_button_close.png", 55, 56, 64, 64);
		//ICON
		textures[205] = new SimpleTexture(1, 2, "icon_bg.png", 147, 130, 256, 256);
		textures[206] = new PlistTexture("icon_boy_clothes.png");
		textures[207] = new PlistTexture("icon_boy_gloves.png");
		textures[208] = new PlistTexture("icon_boy_hat.png");
		textures[209] = new PlistTexture("icon_boy_shoes.png");
		textures[210] = new PlistTexture("icon_db_jump.png");
		textures[211] = new PlistTexture("icon_db_jump_girl.png");
		textures[212] = new PlistTexture("icon_girl_clothes.png");
		textures[213] = new PlistTexture("icon_girl_gloves.png");
		textures[214] = new PlistTexture("icon_girl_hat.png");
		textures[215] = new PlistTexture("icon_girl_shoes.png");
		textures[216] = new PlistTexture("icon_level_bg.png");
		textures[217] = new PlistTexture("icon_mj_ctn.png");
		textures[218] = new PlistTexture("icon_mj_height.png");
		textures[219] = new PlistTexture("icon_mj_spd.png");
		textures[220] = new PlistTexture("icon_rush.png");
		textures[221] = new PlistTexture("icon_rush_cd.png");
		textures[222] = new PlistTexture("icon_rush_cd_girl.png");
		textures[223] = new PlistTexture("icon_rush_girl.png");
		textures[224] = new PlistTexture("icon_rush_speed.png");
		textures[225] = new PlistTexture("icon_rush_speed_girl.png");
		textures[226] = new PlistTexture("icon_sb_ctn.png");
		textures[227] = new PlistTexture("icon_sb_spd.png");
		textures[228] = new PlistTexture("icon_sb_time.png");
		textures[229] = new PlistTexture("icon_turbo.png");
		textures[230] = new PlistTexture("icon_turbo_girl.png");
		textures[231] = new PlistTexture("icon_turbo_speed.png");
		textures[232] = new PlistTexture("icon_turbo_speed_girl.png");
		textures[233] = new PlistTexture("icon_turbo_time.png");
		textures[234] = new PlistTexture("icon_turbo_time_girl.png");
		//ITEM
		textures[235] = new PlistTexture("item_jump.png");
		textures[236] = new PlistTexture("item_slow.png");
		textures[237] = new PlistTexture("item_snow_cannon.png");
		textures[238] = new PlistTexture("item_speed.png");
		textures[239] = new PlistTexture("item_swap.png");
		//LOAD
		textures[240] = new SimpleTexture(1, 1, "load_droidhen.png", 489, 41, 512, 64);
		// 513 is one pixel past 512, so the width pair jumps to 1024 while the height 63 stays
		// within 64; load_droidhen above, at 489 wide, fits 512.
		textures[241] = new SimpleTexture(1, 1, "load_droidhen_light.png", 513, 63, 1024, 64);
		textures[242] = new SimpleTexture(1, 1, "load_game.png", 489, 26, 512, 32);
		textures[243] = new SimpleTexture(1, 1, "load_game_light.png", 489, 50, 512, 64);
		// load_line is 800 by 50, so its pair is 1024 by 64.
		textures[244] = new SimpleTexture(1, 1, "load_line.png", 800, 50, 1024, 64);
		textures[245] = new SimpleTexture(1, 1, "load_logo1.png", 172, 204, 256, 256);
		textures[246] = new SimpleTexture(1, 1, "load_logo2.png", 172, 204, 256, 256);
		textures[247] = new SimpleTexture(1, 1, "load_logo3.png", 172, 204, 256, 256);
		textures[248] = new SimpleTexture(1, 1, "load_logo4.png", 172, 204, 256, 256);
		textures[249] = new SimpleTexture(1, 1, "load_logo5.png", 172, 204, 256, 256);
		textures[250] = new SimpleTexture(1, 1, "load_logo_light.png", 250, 287, 256, 512);
		textures[251] = new SimpleTexture(1, 1, "loading_spring_bg.jpg", 800, 480, 1024, 512);
		// Written under the LOAD heading but NUMBER_LIST is 252 and uses second argument 2, not
		// the 1 shared by the load entries.
		textures[252] = new SimpleTexture(1, 2, "number_list.png", 200, 26, 256, 32);
		//OBJ
		textures[253] = new SimpleTexture(1, 0, "obj_bg.png", 512, 342, 512, 512);
		textures[254] = new PlistTexture("obj_empty_star.png");
		textures[255] = new PlistTexture("obj_light_star.png");
		//PANEL
		textures[256] = new PlistTexture("panel_achieve_dark.png");
		textures[257] = new PlistTexture("panel_achieve_light.png");
		textures[258] = new PlistTexture("panel_achieve_select.png");
		// The achievement-select focus image is at 556, written next to its base
		// PANEL_ACHIEVE_SELECT at 258.
		textures[556] = new PlistTexture("panel_achieve_select_focus.png");
		textures[259] = new PlistTexture("panel_skill_dark.png");
		textures[260] = new PlistTexture("panel_skill_light.png");
		textures[261] = new PlistTexture("panel_skill_select.png");
		textures[262] = new PlistTexture("panel_word_cp.png");
		textures[263] = new PlistTexture("panel_word_distance.png");
		textures[264] = new PlistTexture("panel_word_item.png");
		textures[265] = new PlistTexture("panel_word_mph.png");
		textures[266] = new PlistTexture("panel_word_place.png");
		textures[267] = new PlistTexture("panel_word_score.png");
		textures[268] = new PlistTexture("panel_word_speed.png");
		textures[269] = new PlistTexture("panel_word_time.png");
		//PAUSE_PANEL
		textures[270] = new SimpleTexture(1, 0, "pause_panel_bg.png", 566, 298, 1024, 512);
		textures[271] = new SimpleTexture(1, 0, "pause_panel_title.png", 215, 72, 256, 128);
		//PLACE
		textures[272] = new SimpleTexture(1, 0, "place_numlist.png", 600, 70, 1024, 128);
		//PROGRESS
		textures[273] = new SimpleTexture(1, 0, "progress_blue.png", 4, 12, 4, 16);
		textures[274] = new PlistTexture("progress_final_flag.png");
		textures[275] = new PlistTexture("progress_line.png");
		textures[276] = new SimpleTexture(1, 0, "progress_red.png", 4, 12, 4, 16);
		//RED
		textures[277] = new PlistTexture("red_boy1_jump.png");
		textures[278] = new PlistTexture("red_boy1_run01.png");
		textures[279] = new PlistTexture("red_boy1_run02.png");
		textures[280] = new PlistTexture("red_boy1_run03.png");
		textures[281] = new PlistTexture("red_boy1_run04.png");
		textures[282] = new PlistTexture("red_boy2_jump.png");
		textures[283] = new PlistTexture("red_boy2_run01.png");
		textures[284] = new PlistTexture("red_boy2_run02.png");
		textures[285] = new PlistTexture("red_boy2_run03.png");
		textures[286] = new PlistTexture("red_boy2_run04.png");
		textures[287] = new PlistTexture("red_girl_jump.png");
		textures[288] = new PlistTexture("red_girl_run01.png");
		textures[289] = new PlistTexture("red_girl_run02.png");
		textures[290] = new PlistTexture("red_girl_run03.png");
		textures[291] = new PlistTexture("red_girl_run04.png");
		//RESULT
		textures[292] = new SimpleTexture(1, 0, "result_bg.png", 779, 411, 1024, 512);
		// The five result variants all use second argument 8, the only entries with that value,
		// and share 583 by 113 within 1024 by 128; they form the last setExclusive group.
		textures[293] = new SimpleTexture(1, 8, "result_bg_chase.png", 583, 113, 1024, 128);
		textures[294] = new SimpleTexture(1, 8, "result_bg_normal.png", 583, 113, 1024, 128);
		textures[295] = new SimpleTexture(1, 8, "result_bg_regular.png", 583, 113, 1024, 128);
		textures[296] = new SimpleTexture(1, 8, "result_bg_relay.png", 583, 113, 1024, 128);
		textures[297] = new SimpleTexture(1, 8, "result_bg_timing.png", 583, 113, 1024, 128);
		textures[298] = new SimpleTexture(1, 0, "result_big_star.png", 123, 123, 128, 128);
		textures[299] = new SimpleTexture(1, 0, "result_star_bg.png", 334, 334, 512, 512);
		//RUSH
		textures[300] = new PlistTexture("rush_button_bg_boy.png");
		textures[301] = new PlistTexture("rush_button_bg_girl.png");
		// rush_button_circle is a SimpleTexture at 84 by 84 within 128 by 128, while the other
		// rush images are atlas names.
		textures[302] = new SimpleTexture(1, 0, "rush_button_circle.png", 84, 84, 128, 128);
		textures[303] = new PlistTexture("rush_button_hint.png");
		textures[304] = new PlistTexture("rush_button_light.png");
		//SCORE
		textures[305] = new SimpleTexture(1, 0, "score_numlist.png", 230, 28, 256, 32);
		//SELECT
		textures[306] = new PlistTexture("select_dot.png");
		textures[307] = new PlistTexture("select_dot_bg.png");
		textures[308] = new SimpleTexture(1, 7, "select_frame.png", 222, 258, 256, 512);
		// select_frame_focus at 553 copies the numbers of SELECT_FRAME at 308.
		textures[553] = new SimpleTexture(1, 7, "select_frame_focus.png", 222, 258, 256, 512);
		//SHELL
		textures[309] = new PlistTexture("shell_flag_bg.png");
		textures[310] = new PlistTexture("shell_flag_enlace.png");
		textures[311] = new PlistTexture("shell_flag_snow.png");
		textures[312] = new PlistTexture("shell_flag_swap.png");
		//SHOP
		textures[313] = new PlistTexture("shop_coin_1.png");
		textures[314] = new PlistTexture("shop_coin_2.png");
		textures[315] = new PlistTexture("shop_coin_3.png");
		textures[316] = new PlistTexture("shop_coin_button.png");
		// shop_coin_button_focus fills 557, the last slot of the 558-entry array.
		textures[557] = new PlistTexture("shop_coin_button_focus.png");
		textures[317] = new PlistTexture("shop_rate_flag.png");
		// shop_rate_panel has the same numbers as big_stage_panel, 484 by 344 within 512 by 512.
		textures[318] = new SimpleTexture(1, 2, "shop_rate_panel.png", 484, 344, 512, 512);
		textures[319] = new PlistTexture("shop_star_1.png");
		textures[320] = new PlistTexture("shop_star_2.png");
		textures[321] = new PlistTexture("shop_star_3.png");
		textures[322] = new PlistTexture("shop_star_button.png");
		//SLOW
		textures[323] = new PlistTexture("slow_ball.png");
		//SNOW
		textures[324] = new PlistTexture("snow_ball.png");
		//SPRING
		textures[325] = new SimpleTexture(1, 3, "spring_bg1_1.png", 720, 252, 1024, 256);
		// Spring layers use second argument 3 like the spring atlases; bg1_4 and bg1_5 are taller
		// than 256 and so use 512 as height, while bg1_1 and bg1_2 fit in 256.
		textures[326] = new SimpleTexture(1, 3, "spring_bg1_2.png", 720, 212, 1024, 256);
		textures[327] = new SimpleTexture(1, 3, "spring_bg1_3.png", 720, 257, 1024, 512);
		textures[328] = new SimpleTexture(1, 3, "spring_bg1_4.png", 625, 402, 1024, 512);
		textures[329] = new SimpleTexture(1, 3, "spring_bg1_5.png", 598, 382, 1024, 512);
		textures[330] = new PlistTexture("spring_bg3_1.png");
		textures[331] = new PlistTexture("spring_bg3_2.png");
		textures[332] = new PlistTexture("spring_bg3_3.png");
		textures[333] = new PlistTexture("spring_cat1.png");
		textures[334] = new PlistTexture("spring_cat1_1.png");
		textures[335] = new PlistTexture("spring_cat1_2.png");
		textures[336] = new PlistTexture("spring_cat1_3.png");
		textures[337] = new PlistTexture("spring_cat1_4.png");
		textures[338] = new PlistTexture("spring_cat2.png");
		textures[339] = new PlistTexture("spring_cloud1.png");
		textures[340] = new PlistTexture("spring_cloud2.png");
		textures[341] = new PlistTexture("spring_cloud3.png");
		textures[342] = new PlistTexture("spring_dog.png");
		textures[343] = new PlistTexture("spring_doghouse.png");
		textures[344] = new PlistTexture("spring_fg_1.png");
		textures[345] = new PlistTexture("spring_fg_2.png");
		textures[346] = new PlistTexture("spring_flower.png");
		textures[347] = new PlistTexture("cover_spring_flower.png");
		textures[348] = new PlistTexture("spring_guidepost.png");
		textures[349] = new PlistTexture("spring_house1.png");
		textures[350] = new PlistTexture("spring_house2.png");
		textures[351] = new PlistTexture("spring_lamp.png");
		textures[352] = new PlistTexture("spring_railing_01.png");
		textures[353] = new PlistTexture("spring_railing_02.png");
		textures[354] = new PlistTexture("spring_railing_left.png");
		textures[355] = new PlistTexture("spring_railing_mid.png");
		textures[356] = new PlistTexture("spring_railing_right.png");
		textures[357] = new PlistTexture("spring_road_flower.png");
		textures[358] = new PlistTexture("spring_road_left.png");
		textures[359] = new PlistTexture("spring_road_mid1.png");
		textures[360] = new PlistTexture("spring_road_mid2.png");
		textures[361] = new PlistTexture("spring_road_mid3.png");
		textures[362] = new PlistTexture("spring_road_right.png");
		textures[363] = new PlistTexture("spring_road_slab.png");
		textures[364] = new SimpleTexture(1, 2, "spring_sky.jpg", 800, 480, 128, 512);
		textures[365] = new PlistTexture("spring_tree1.png");
		textures[366] = new PlistTexture("spring_tree2.png");
		textures[367] = new PlistTexture("spring_tree3.png");
		//STAGE
		textures[368] = new SimpleTexture(1, 2, "stage_frame_down.png", 132, 86, 256, 128);
		// stage_frame_focus takes 551 and copies the numbers of the other frame states, 132 by 86
		// within 256 by 128.
		textures[551] = new SimpleTexture(1, 2, "stage_frame_focus.png", 132, 86, 256, 128);
		textures[369] = new SimpleTexture(1, 2, "stage_frame_lock.png", 132, 86, 256, 128);
		textures[370] = new SimpleTexture(1, 2, "stage_frame_up.png", 132, 86, 256, 128);
		//STAIR
		textures[371] = MockTexture.PLACE_HOLDER;
		textures[372] = new PlistTexture("stage_race_chase_logo.png");
		textures[373] = new PlistTexture("stage_race_chase_word.png");
		textures[374] = new PlistTexture("stage_race_lock.png");
		textures[375] = new SimpleTexture(1, 2, "stage_race_panel.png", 171, 332, 256, 512);
		// stage_race_panel_focus at 552 copies STAGE_RACE_PANEL's numbers from 375.
		textures[552] = new SimpleTexture(1, 2, "stage_race_panel_focus.png", 171, 332, 256, 512);
		textures[376] = new PlistTexture("stage_race_regular_logo.png");
		textures[377] = new PlistTexture("stage_race_regular_word.png");
		textures[378] = new PlistTexture("stage_race_relay_logo.png");
		textures[379] = new PlistTexture("stage_race_relay_word.png");
		textures[380] = new PlistTexture("stage_race_time_logo.png");
		textures[381] = new PlistTexture("stage_race_time_word.png");
		textures[382] = new PlistTexture("star_empty.png");
		textures[383] = new PlistTexture("star_full.png");
		//STATUS
		textures[384] = new SimpleTexture(1, 2, "status_avatar_bg.png", 792, 409, 1024, 512);
		// setScale(2, 2) is chained, so its return value is what goes into slot 385; the declared
		// 400 by 240 is half of the 800 by 480 given to the sky entries.
		textures[385] = new SimpleTexture(1, 2, "status_bg.jpg", 400, 240, 512, 256).setScale(2, 2);
		textures[386] = new SimpleTexture(1, 2, "status_bg_panel.png", 792, 409, 1024, 512);
		textures[387] = new PlistTexture("status_freeze.png");
		// status_panel_line is 15 by 340 within 16 by 512, the narrowest pair apart from the
		// progress and test-time strips.
		textures[388] = new SimpleTexture(1, 2, "status_panel_line.png", 15, 340, 16, 512);
		textures[389] = new SimpleTexture(1, 2, "status_skill_lines.png", 410, 360, 512, 512);
		textures[390] = new PlistTexture("status_slow.png");
		//SUMMER
		textures[391] = new SimpleTexture(1, 4, "summer_bg1_1.png", 720, 200, 1024, 256);
		textures[392] = new SimpleTexture(1, 4, "summer_bg1_2.png", 720, 200, 1024, 256);
		textures[393] = new SimpleTexture(1, 4, "summer_bg3_1.png", 720, 173, 1024, 256);
		textures[394] = new PlistTexture("summer_bg3_2.png");
		textures[395] = new PlistTexture("summer_bg3_3.png");
		textures[396] = new PlistTexture("summer_bg_hill1.png");
		textures[397] = new PlistTexture("summer_bg_hill2.png");
		textures[398] = new PlistTexture("summer_chair.png");
		textures[399] = new PlistTexture("summer_clothshelf.png");
		textures[400] = new PlistTexture("summer_cloud1.png");
		textures[401] = new PlistTexture("summer_cloud2.png");
		textures[402] = new PlistTexture("summer_cloud3.png");
		textures[403] = new PlistTexture("summer_fg1.png");
		textures[404] = new PlistTexture("summer_fg2.png");
		textures[405] = new PlistTexture("summer_fishshelf.png");
		textures[406] = new PlistTexture("summer_house1.png");
		textures[407] = new PlistTexture("summer_house2.png");
		textures[408] = new PlistTexture("summer_house3.png");
		textures[409] = new PlistTexture("summer_lamb.png");
		textures[410] = new PlistTexture("summer_octopus1_1.png");
		textures[411] = new PlistTexture("summer_octopus1_2.png");
		textures[412] = new PlistTexture("summer_octopus1_3.png");
		textures[413] = new PlistTexture("summer_octopus1_4.png");
		textures[414] = new PlistTexture("summer_octopus2_1.png");
		textures[415] = new PlistTexture("summer_octopus2_2.png");
		textures[416] = new PlistTexture("summer_octopus2_3.png");
		textures[417] = new PlistTexture("summer_octopus2_4.png");
		textures[418] = new PlistTexture("summer_paperbox1.png");
		textures[419] = new PlistTexture("summer_paperbox2.png");
		textures[420] = new PlistTexture("summer_pipe.png");
		textures[421] = new PlistTexture("cover_summer_rain.png");
		textures[422] = new PlistTexture("summer_road_left.png");
		textures[423] = new PlistTexture("summer_road_mid1.png");
		textures[424] = new PlistTexture("summer_road_mid2.png");
		textures[425] = new PlistTexture("summer_road_mid3.png");
		textures[426] = new PlistTexture("summer_road_right.png");
		textures[427] = new PlistTexture("summer_road_slab.png");
		textures[428] = new PlistTexture("summer_sign1.png");
		textures[429] = new PlistTexture("summer_sign2.png");
		textures[430] = new PlistTexture("summer_sign3.png");
		// summer_sky follows the shared sky pattern, .jpg, second argument 2, 800, 480, 128, 512.
		textures[431] = new SimpleTexture(1, 2, "summer_sky.jpg", 800, 480, 128, 512);
		textures[432] = new PlistTexture("summer_starfish1.png");
		textures[433] = new PlistTexture("summer_starfish2.png");
		textures[434] = new PlistTexture("summer_tree1.png");
		textures[435] = new PlistTexture("summer_tree2.png");
		textures[436] = new PlistTexture("summer_tree3.png");
		textures[437] = new PlistTexture("summer_umbrella.png");
		textures[438] = new PlistTexture("summer_woodbox.png");
		textures[439] = new PlistTexture("swap_ball.png");
		//TEST
		textures[440] = new PlistTexture("test_time_panel.png");
		// test_time_piece is 2 by 12 within 2 by 16, the smallest entry in the table.
		textures[441] = new SimpleTexture(1, 0, "test_time_piece.png", 2, 12, 2, 16);
		//TIME
		textures[442] = new PlistTexture("time_separate1.png");
		textures[443] = new PlistTexture("time_separate2.png");
		//TITLE
		textures[444] = new PlistTexture("title_autumn.jpg");
		textures[445] = new PlistTexture("title_spring.jpg");
		textures[446] = new PlistTexture("title_summer.jpg");
		textures[447] = new PlistTexture("title_tournament.jpg");
		textures[448] = new PlistTexture("title_winter.jpg");
		//TURBO
		textures[449] = new PlistTexture("turbo_fire1.png");
		textures[450] = new PlistTexture("turbo_fire2.png");
		textures[451] = new PlistTexture("turbo_fire3.png");
		//UNLOCK
		textures[452] = new SimpleTexture(1, 7, "unlock1.png", 590, 350, 1024, 512);
		textures[453] = new SimpleTexture(1, 7, "unlock2.png", 590, 350, 1024, 512);
		textures[454] = new SimpleTexture(1, 7, "unlock3.png", 590, 350, 1024, 512);
		textures[455] = new SimpleTexture(1, 7, "unlock4.png", 590, 350, 1024, 512);
		//WINTER
		textures[456] = new PlistTexture("winter_bg1_1.png");
		textures[457] = new PlistTexture("winter_bg1_2.png");
		textures[458] = new PlistTexture("winter_bg1_3.png");
		textures[459] = new PlistTexture("winter_bg3_1.png");
		textures[460] = new PlistTexture("winter_bg3_2.png");
		textures[461] = new PlistTexture("winter_bg3_3.png");
		textures[462] = new PlistTexture("winter_board1.png");
		textures[463] = new PlistTexture("winter_board2.png");
		textures[464] = new PlistTexture("winter_cask1.png");
		textures[465] = new PlistTexture("winter_cask2.png");
		textures[466] = new PlistTexture("winter_cask3.png");
		textures[467] = new PlistTexture("winter_cloud_1.png");
		textures[468] = new PlistTexture("winter_cloud_2.png");
		textures[469] = new PlistTexture("winter_cloud_3.png");
		textures[470] = new PlistTexture("winter_dietree_1.png");
		textures[471] = new PlistTexture("winter_dietree_2.png");
		textures[472] = new PlistTexture("winter_dietree_3.png");
		textures[473] = new PlistTexture("winter_fg_1.png");
		textures[474] = new PlistTexture("winter_fg_2.png");
		textures[475] = new PlistTexture("winter_flower1.png");
		textures[476] = new PlistTexture("winter_flower2.png");
		textures[477] = new PlistTexture("winter_house1.png");
		textures[478] = new PlistTexture("winter_house2.png");
		textures[479] = new PlistTexture("winter_house3.png");
		textures[480] = new PlistTexture("winter_lamp.png");
		textures[481] = new PlistTexture("winter_railing1.png");
		textures[482] = new PlistTexture("winter_railing2.png");
		textures[483] = new PlistTexture("winter_road_left.png");
		textures[484] = new PlistTexture("winter_road_mid1.png");
		textures[485] = new PlistTexture("winter_road_mid2.png");
		textures[486] = new PlistTexture("winter_road_mid3.png");
		textures[487] = new PlistTexture("winter_road_right.png");
		textures[488] = new PlistTexture("winter_road_slab.png");
		textures[489] = new PlistTexture("winter_road_snow.png");
		// winter_sky keeps second argument 2, like the other skies, rather than the winter
		// atlases' 6.
		textures[490] = new SimpleTexture(1, 2, "winter_sky.jpg", 800, 480, 128, 512);
		textures[491] = new PlistTexture("cover_winter_snow.png");
		textures[492] = new PlistTexture("winter_snowman.png");
		textures[493] = new PlistTexture("winter_snowman1_1.png");
		textures[494] = new PlistTexture("winter_snowman1_2.png");
		textures[495] = new PlistTexture("winter_snowman2_1.png");
		textures[496] = new PlistTexture("winter_snowman2_2.png");
		textures[497] = new PlistTexture("winter_snowman3_1.png");
		textures[498] = new PlistTexture("winter_snowman3_2.png");
		textures[499] = new PlistTexture("winter_tree1.png");
		textures[500] = new PlistTexture("winter_tree2.png");
		textures[501] = new PlistTexture("winter_tree3.png");
		textures[502] = new PlistTexture("winter_tree4.png");
		textures[503] = new PlistTexture("winter_windmill_house.png");
		textures[504] = new PlistTexture("winter_windmill_leaf.png");
		//WORD
		textures[505] = new PlistTexture("word_booster.png");
		textures[506] = new PlistTexture("word_check_point.png");
		textures[507] = new PlistTexture("word_double_jump.png");
		textures[508] = new PlistTexture("word_finish.png");
		textures[509] = new PlistTexture("word_nemo.png");
		textures[510] = new PlistTexture("word_rocket.png");
		textures[511] = new PlistTexture("word_space_step.png");
		// word_turbo is a SimpleTexture at 458 by 94 within 512 by 128; the other word images are
		// atlas names.
		textures[512] = new SimpleTexture(1, 2, "word_turbo.png", 458, 94, 512, 128);
		textures[513] = new PlistTexture("word_turbo_mode.png");
		textures[514] = new PlistTexture("word_winnie.png");
		//COVER FULL
		textures[515] = new SimpleTexture(1, 7, "cover_spring_bg_full.jpg", 840, 480, 1024, 512);
		textures[516] = new SimpleTexture(1, 7, "cover_summer_bg_full.jpg", 840, 480, 1024, 512);
		textures[517] = new SimpleTexture(1, 7, "cover_autumn_bg_full.jpg", 840, 480, 1024, 512);
		textures[518] = new SimpleTexture(1, 7, "cover_winter_bg_full.jpg", 840, 480, 1024, 512);

		// Fifteen atlas entries, each pairing an image with a .plist of the same stem. Their
		// second arguments are 0 once, 2 three times, 3 and 4 twice each, 5 three times and 6 four
		// times; the 2, 3, 4 and 5 also appear on the matching cover, spring, summer and autumn
		// SimpleTexture entries.
		PListInitData[] plists = {
				new PListInitData(1, 0, "always.png", "always.plist"),
				new PListInitData(1, 2, "cover_p1.png", "cover_p1.plist"),
				new PListInitData(1, 2, "cover_p2.png", "cover_p2.plist"),
				new PListInitData(1, 2, "cover_p3.png", "cover_p3.plist"),
				new PListInitData(1, 3, "spring_p1.png", "spring_p1.plist"),
				new PListInitData(1, 3, "spring_p2.png", "spring_p2.plist"),
				new PListInitData(1, 4, "summer_p1.png", "summer_p1.plist"),
				new PListInitData(1, 4, "summer_p2.png", "summer_p2.plist"),
				new PListInitData(1, 5, "autumn_p1.png", "autumn_p1.plist"),
				new PListInitData(1, 5, "autumn_p2.png", "autumn_p2.plist"),
				new PListInitData(1, 5, "autumn_p3.png", "autumn_p3.plist"),
				new PListInitData(1, 6, "winter_p1.png", "winter_p1.plist"),
				new PListInitData(1, 6, "winter_p2.png", "winter_p2.plist"),
				new PListInitData(1, 6, "winter_p3.png", "winter_p3.plist"),
				new PListInitData(1, 6, "winter_p4.png", "winter_p4.plist")
		};

		// Both arrays go to the base class in one call; the textures array is complete at this
		// point, with every slot from 0 to 557 filled.
		registerTextures(textures, plists);

		// The setExclusive calls run after registerTextures and name slots by constant; each of
		// these three pairs a cover with its _LOCK image.
		setExclusive(COVER_AUTUMN_BG, COVER_AUTUMN_BG_LOCK);
		setExclusive(COVER_SUMMER_BG, COVER_SUMMER_BG_LOCK);
		setExclusive(COVER_WINTER_BG, COVER_WINTER_BG_LOCK);
		// The call takes four arguments here and five below, so setExclusive accepts a variable
		// count; these are the four full-cover slots 515 to 518.
		setExclusive(COVER_AUTUMN_BG_FULL, COVER_SUMMER_BG_FULL, COVER_SPRING_BG_FULL, COVER_WINTER_BG_FULL);
		// Groups the five result variants, 293 to 297, which are also the only entries built with
		// second argument 8.
		setExclusive(RESULT_BG_CHASE, RESULT_BG_NORMAL, RESULT_BG_REGULAR, RESULT_BG_RELAY, RESULT_BG_TIMING);
	}
}
