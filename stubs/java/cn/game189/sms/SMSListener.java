// Stand-in for the SMS billing SDK's result listener.
package cn.game189.sms;

public interface SMSListener {
	void smsOK(String feeName);

	void smsFail(String feeName, int error);

	void smsCancel(String feeName, int error);
}
