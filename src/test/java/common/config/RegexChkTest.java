/*
 * Pins the accept and reject limits of the RegexChk field validators with strings of exact length
 * built by rep. It then checks that checkInput picks its rule by type code, covering the nickname
 * weighting, phone, email and company rules and an unknown code that accepts anything. No state is
 * shared between assertions.
 */
package common.config;

import static org.junit.Assert.*;

import org.junit.Test;

public class RegexChkTest {
	/**
	 * Repeats s n times, so limit lengths read as counts; an n of 0 or less gives an empty string.
	 */
	private static String rep(String s, int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++)
			b.append(s);
		return b.toString();
	}

	@Test
	public void rules() {
		assertTrue(RegexChk.checkUsername("a12345"));
		// A letter plus 24 underscores is 25 characters and passes, while the 26- and 5-character
		// names below fail, so the expected length is 6 to 25 with a leading letter.
		assertTrue(RegexChk.checkUsername("a" + rep("_", 24)));
		assertFalse(RegexChk.checkUsername("a1234"));
		assertFalse(RegexChk.checkUsername("a" + rep("b", 25)));
		assertFalse(RegexChk.checkUsername("1abcdef"));

		// Two Chinese characters pass and one fails; adding Latin letters fails here, although
		// checkInput type 1 accepts all-Latin names.
		assertTrue(RegexChk.checkNickname("玩家"));
		assertFalse(RegexChk.checkNickname("玩"));
		assertFalse(RegexChk.checkNickname("玩家ab"));

		// Six letters and digits pass, five fail, and an underscore fails.
		assertTrue(RegexChk.checkPw("abc123"));
		assertFalse(RegexChk.checkPw("abc12"));
		assertFalse(RegexChk.checkPw("abc_123"));

		// Both the 138 and 185 prefixes pass, but 154 and 184 fail though the remaining digits are
		// valid; so do a comma in place of a digit and a 10-digit number.
		assertTrue(RegexChk.checkCellPhone("13812345678"));
		assertTrue(RegexChk.checkCellPhone("18512345678"));
		assertFalse(RegexChk.checkCellPhone("15412345678"));
		assertFalse(RegexChk.checkCellPhone("18412345678"));
		assertFalse(RegexChk.checkCellPhone("18,12345678"));
		assertFalse(RegexChk.checkCellPhone("1381234567"));

		// Dots and hyphens in the local part and a multi-level domain pass; a domain with no dot
		// fails.
		assertTrue(RegexChk.checkEmailWithSuffix("a.b-c@mail.example.com"));
		assertFalse(RegexChk.checkEmailWithSuffix("a@b"));

		assertTrue(RegexChk.checkCompany("游戏公司_1"));
		assertFalse(RegexChk.checkCompany(rep("a", 21)));
		// 40 characters is the longest accepted length, and a space is rejected at any length.
		assertTrue(RegexChk.checkPlatitude(rep("描", 40)));
		assertFalse(RegexChk.checkPlatitude(rep("描", 41)));
		assertFalse(RegexChk.checkPlatitude("a b"));
	}

	@Test
	public void checkInputByType() {
		// 1: weighted length 4..16, Chinese characters count 2
		assertTrue(RegexChk.checkInput("1", "玩家"));
		// "abcd" weighs 4 and passes, while "玩" weighs 2 and "abc" weighs 3, both under the lower
		// bound.
		assertTrue(RegexChk.checkInput("1", "abcd"));
		// Eight Chinese characters weigh 16, the upper bound; nine weigh 18 and fail.
		assertTrue(RegexChk.checkInput("1", rep("玩", 8)));
		assertFalse(RegexChk.checkInput("1", "玩"));
		assertFalse(RegexChk.checkInput("1", "abc"));
		assertFalse(RegexChk.checkInput("1", rep("玩", 9)));
		// A hyphen fails even at weight 5, and null is rejected rather than thrown on.
		assertFalse(RegexChk.checkInput("1", "ab-cd"));
		assertFalse(RegexChk.checkInput("1", null));

		// Types 2 to 5 route to the phone, email, company and platitude rules; the 41-character
		// input is one past checkPlatitude's 40.
		assertTrue(RegexChk.checkInput("2", "13812345678"));
		assertFalse(RegexChk.checkInput("2", "12812345678"));
		assertTrue(RegexChk.checkInput("3", "a@b.cn"));
		assertFalse(RegexChk.checkInput("3", "a.cn"));
		assertTrue(RegexChk.checkInput("4", "公司"));
		assertFalse(RegexChk.checkInput("4", "公 司"));
		assertFalse(RegexChk.checkInput("5", rep("a", 41)));
		// A type code with no rule accepts any text.
		assertTrue(RegexChk.checkInput("9", "anything at all"));
	}
}
