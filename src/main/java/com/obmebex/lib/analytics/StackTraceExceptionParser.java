/*
 * Builds the text Google Analytics stores for an uncaught exception: a fixed header, the device
 * model, the thread name and the full printed stack trace, each on its own line.
 */
package com.obmebex.lib.analytics;

import android.os.Build;

import com.google.android.gms.analytics.ExceptionParser;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 本类可以产生完整的 Stack Trace，以及更多环境信息，便于诊断和定位问题。
 */
public class StackTraceExceptionParser implements ExceptionParser {

	@Override
	public String getDescription(String threadName, Throwable t) {
		// 创建 Stack Trace
		StringWriter stringWriter = new StringWriter();
		t.printStackTrace(new PrintWriter(stringWriter));

		// 填入信息
		String stackTrace = stringWriter.toString();
		String device = Build.MODEL;
		// Lines are joined with the platform separator. For example, a crash on thread "main"
		// gives "Uncaught Exception", "device:<model>", "thread:main" and "exception:", followed
		// by the trace lines.
		return "Uncaught Exception" + System.lineSeparator()
			+ "device:" + device + System.lineSeparator()
			+ "thread:" + threadName + System.lineSeparator()
			+ "exception:" + System.lineSeparator()
			+ stackTrace;
	}
}
