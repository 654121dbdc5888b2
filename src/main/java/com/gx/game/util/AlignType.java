/*
 * Horizontal anchor used when placing buttons, text and times.
 */
package com.gx.game.util;

public enum AlignType {
	Left, CENTER, Right
}
