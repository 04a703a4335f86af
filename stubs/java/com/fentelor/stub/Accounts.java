// Stand-in for the app's backend (not the real server): the registered users, the SMS codes sent and the feedback received.
package com.fentelor.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;

public class Accounts {
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final List<String> suggestions = new ArrayList<String>();
	private final Random random = new Random();

	/** A new user starts with registration points, a welcome prize and two welcome messages. */
	public synchronized User register(String phone, String password) {
		User u = new User();
		u.phone = phone;
		u.password = password;
		try {
			u.integrate(100, "1", "", null);
			u.prize("注册有礼", "新手专享优惠券礼包");
			u.message("欢迎注册", "欢迎您的加入！新手专享产品和优惠券已为您准备好。");
			u.message("安全提示", "请先完成实名认证并设置交易密码，绑定银行卡后即可充值、提现和投资。");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		users.put(phone, u);
		return u;
	}

	public synchronized User byPhone(String phone) {
		return users.get(phone);
	}

	public synchronized User byToken(String token) {
		for (User u : users.values())
			if (token != null && token.equals(u.token))
				return u;
		return null;
	}

	public synchronized String newSmsCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		User u = users.get(phone);
		if (u != null)
			u.smsCode = code;
		return code;
	}

	public synchronized String smsCode(String phone) {
		return codes.get(phone);
	}

	public List<String> suggestions() {
		return suggestions;
	}
}
