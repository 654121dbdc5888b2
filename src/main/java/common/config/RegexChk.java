/*
 * Validates form input against regular expressions; each check goes through startCheck, which
 * requires the whole string to match, and checkInput picks a check from a numeric type code.
 */
package common.config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexChk {
	/**
	 * 正则匹配验证
	 * 
	 * @param reg
	 * @param string
	 * @return
	 */
	private static boolean startCheck(String reg, String string) {
		Pattern pattern = Pattern.compile(reg);
		Matcher matcher = pattern.matcher(string);
		// matches() needs the entire input to fit, so patterns without ^ or $ are still anchored
		// at both ends.
		return matcher.matches();
	}

	/**
	 * 验证用户名
	 * 
	 * @param userName
	 * @return
	 */
	public static boolean checkUsername(String userName) {
		// One leading letter plus 5 to 24 more characters gives 6 to 25 characters in total.
		String reg = "^[a-zA-Z][0-9A-Za-z_]{5,24}";
		return startCheck(reg, userName);
	}

	/**
	 * 验证用户昵称
	 * 
	 * @param nickName
	 * @return
	 */
	public static boolean checkNickname(String nickName) {
		String reg = "[\u4e00-\u9fa5]{2,8}";
		return startCheck(reg, nickName);
	}

	/**
	 * 验证密码6-25
	 * 
	 * @param userPw
	 * @return
	 */
	public static boolean checkPw(String userPw) {
		String reg = "[0-9A-Za-z]{6,25}";
		return startCheck(reg, userPw);
	}

	/**
	 * 验证手机号码
	 * 
	 * @param cellPhoneNr
	 * @return
	 */
	public static boolean checkCellPhone(String cellPhoneNr) {
		// Eleven digits: a prefix of 13x, 15x other than 154, or 180 or 185 to 189, then eight
		// more; for example 15412345678 fails.
		String reg = "^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$";
		return startCheck(reg, cellPhoneNr);
	}

	/**
	 * 验证邮箱
	 * 
	 * @param email
	 * @return
	 */
	public static boolean checkEmailWithSuffix(String email) {
		String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		return startCheck(regex, email);
	}

	/**
	 * 验证公司名称
	 * 
	 * @param company
	 * @return
	 */
	public static boolean checkCompany(String company) {
		String reg = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{1,20}$";
		return startCheck(reg, company);
	}

	/**
	 * 验证描述
	 * 
	 * @param des
	 * @return
	 */
	public static boolean checkPlatitude(String des) {
		String reg = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{1,40}$";
		return startCheck(reg, des);
	}

	/**
	 * 根据类型调用验证
	 * 
	 * @param type
	 *            1代表昵称;2代表手机号码输入框检验;3代表邮箱框检验;4代表公司名检验;5描述检验
	 * @param inputValue
	 * @return
	 */
	public static boolean checkInput(String type, String inputValue) {
		boolean check_result = false;
		if ("1".equals(type)) {
			// Length counts non-ASCII characters twice, so two Chinese characters weigh 4 and
			// pass, while "abc" weighs 3 and fails.
			if (strlength(inputValue) >= 4 && strlength(inputValue) <= 16) {
				String reg = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{1,16}$";
				Pattern pattern = Pattern.compile(reg);
				Matcher matcher = pattern.matcher(inputValue);
				check_result = matcher.matches();
			}
		} else if ("2".equals(type)) {
			check_result = checkCellPhone(inputValue);// 检测手机号码
		} else if ("3".equals(type)) {
			check_result = checkEmailWithSuffix(inputValue);// 检测email
		} else if ("4".equals(type)) {
			check_result = checkCompany(inputValue);// 检测公司名
		} else if ("5".equals(type)) {
			check_result = checkPlatitude(inputValue);// 检测描述
		} else {
			// Type codes other than 1 to 5 accept any input.
			check_result = true;// 未知类型
		}
		return check_result;
	}

	private static boolean isAscii(char c) {
		// Integer division by 0x80 gives 0 only for code units below 128.
		return c / 0x80 == 0;
	}

	/**
	 * 字符长度：非ASCII字符计2位，ASCII字符计1位
	 */
	private static int strlength(String s) {
		int length = 0;
		// A null string counts as length 0, so type "1" rejects it before any matching.
		if (s == null)
			return length;
		char[] ch = s.toCharArray();
		length = 0;
		for (int i = 0; i < ch.length; i++) {
			length++;
			if (!isAscii(ch[i])) {
				length++;
			}
		}
		return length;
	}
}
