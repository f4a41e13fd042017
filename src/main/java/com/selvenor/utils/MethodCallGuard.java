/*
 * Keeps one MethodCallThrottle per key and delegates each check to it, creating the throttle the
 * first time a key is seen.
 */
package com.selvenor.utils;

import java.util.ArrayList;
import java.util.List;

public class MethodCallGuard {

	private List<MethodCallThrottle> callRecords = new ArrayList<MethodCallThrottle>();

	public boolean check() {
		// Index 2 of the stack trace is the caller of check(), so unkeyed calls are grouped by
		// calling method name.
		return check(Thread.currentThread().getStackTrace()[2].getMethodName());
	}

	public boolean check(Object key) {
		String methodName = (key == null ? Thread.currentThread()
				.getStackTrace()[2].getMethodName() : key.toString());

		// 如果已存在记录
		for (MethodCallThrottle methodCallThrottle : callRecords) {
			if (methodCallThrottle.getMethodName().equals(methodName)) {
				return methodCallThrottle.check();
			}
		}

		// 如果不存在记录
		MethodCallThrottle tthrottle = new MethodCallThrottle(methodName);
		callRecords.add(tthrottle);

		return tthrottle.check();
	}
}
