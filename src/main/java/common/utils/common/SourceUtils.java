/*
 * Holds string codes that tag where a piece of data came from, such as list, ranking, search or
 * update screens.
 */
package common.utils.common;

/**
 * 数据来源标记
 *
 */
public class SourceUtils {
	
	/**
	 * DEFAULT is "0", while every named source below takes a three-digit code in sequence from
	 * "100" to "114".
	 */
	public static final String DEFAULT = "0"; //默认
	
	/**
	 * 置顶
	 */
	public static final String BACK_UP = "100";
	
	/**
	 * 首页热门推荐
	 */
	public static final String HOT_AD = "101";
	
	
	/**
	 * 最热列表
	 */
	public static final String HOT_LIST = "102";

	
	/**
	 * 首页最新推荐
	 */
	public static final String NEW_AD = "103";
	
	/**
	 * 最新列表
	 */
	public static final String NEW_LIST = "104";
	
	/**
	 * 专题列表
	 */
	public static final String TOPIC_LIST = "105";
	/**
	 * 榜单列表—周
	 */
	public static final String RANK_WEEK = "106";
	/**
	 * 榜单列表—月
	 */
	public static final String RANK_MONTH = "107";

	/**
	 * 榜单列表—总
	 */
	public static final String RANK_ALL = "108";
	
	/**
	 * 分类列表
	 */
	public static final String CLASSIFICATION_LIST = "109";
	
	/**
	 * 软件包
	 */
	public static final String PACKAGE = "110";
	
	/**
	 * 热门搜索
	 */
	public static final String SEARCH_HOT = "111";	
	
	/**
	 * 搜索
	 */
	public static final String SEARCH = "112";
	
	/**
	 * 更新
	 */
	public static final String UPDRADE = "113";
	
	/**
	 * 更多
	 */
	public static final String MORE_LIST = "114";
	
}
