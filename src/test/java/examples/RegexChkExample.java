/*
 * Prints one result per line and asserts nothing, so the output must be read by eye.
 */
package examples;

import common.config.RegexChk;

/** Checks a few inputs with RegexChk: user name, phone, and checkInput by type (1 nickname, 2 phone, 3 email). */
public class RegexChkExample {
	public static void main(String[] args) {
		System.out.println("checkUsername(runner01) = " + RegexChk.checkUsername("runner01"));
		System.out.println("checkCellPhone(13812345678) = " + RegexChk.checkCellPhone("13812345678"));
		System.out.println("checkCellPhone(14812345678) = " + RegexChk.checkCellPhone("14812345678"));
		// Pairs of type code and value; "跑" is a single Chinese character, which the tests expect
		// type 1 to reject.
		String[][] inputs = { { "1", "跑者" }, { "1", "跑" }, { "2", "18612345678" }, { "3", "player@example.com" }, { "3", "player@" } };
		for (String[] in : inputs)
			System.out.println("checkInput(" + in[0] + ", " + in[1] + ") = " + RegexChk.checkInput(in[0], in[1]));
	}
}
