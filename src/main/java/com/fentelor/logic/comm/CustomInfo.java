/*
 * Stores the current customer in application-wide data under the key CUSTOMER_INFO;
 * isAuthenticated answers false whatever that data holds.
 */
package com.fentelor.logic.comm;

import com.fentelor.base.JptApplication;
import com.fentelor.bean.Ccustomer;

public class CustomInfo {
	// 是否实名认证
	public static boolean isAuthenticated() {
		return false;
	}

	// 获取用户信息
	public static Ccustomer get() {
		return JptApplication.getGlobalData("CUSTOMER_INFO");
	}

	// 设置用户信息
	public static void set(Ccustomer customer) {
		JptApplication.setGlobalData("CUSTOMER_INFO", customer);
	}
}
