/*
 * Checks password length only: pay passwords need 8 to 20 characters and login passwords exactly
 * 6. Null input throws.
 */
package com.fentelor.base.util;

public class Validator {

	public static boolean validPayPassword(String password) {
		return (password.length() >= 8 && password.length() <= 20);
	}

	public static boolean validLoginPassword(String password) {
		return (password.length() == 6);
	}
}
