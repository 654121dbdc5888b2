package common.beans;

/**
 * 推送消息：类型 1 活动，2 新游戏，3 游戏升级，4 SNS，5 系统消息，6 客户端更新
 */
public class PushMsg {
	public int mType;
	public String mTitle;
	public String mBody;
	public String mLink;

	public PushMsg(int type, String title, String body, String link) {
		mType = type;
		mTitle = title;
		mBody = body;
		mLink = link;
	}
}
