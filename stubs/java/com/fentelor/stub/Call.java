// Stand-in for the app's backend (not the real server): one request, its form parameters and the user of its token.
package com.fentelor.stub;

import java.util.Map;

public class Call {
	public final Map<String, String> params;
	public final User user;

	Call(Map<String, String> params, User user) {
		this.params = params;
		this.user = user;
	}

	public String param(String name) {
		return params.get(name);
	}
}
