// Stand-in for the app's backend (not the real server): one path's answer, computed from the call.
package com.fentelor.stub;

public interface Handler {
	Reply handle(Call call) throws Exception;
}
