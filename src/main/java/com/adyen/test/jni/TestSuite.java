package com.adyen.test.jni;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.Suite;

/**
 * This class specifies which tests will be run when junit is run
 * To run only a subset of tests comment out tests you don't want to run
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({
	// Each class listed here is run by main. Remove an entry to skip that test class.
	LogLevelTest.class
	,EnumAlignmentTest.class
})
public final class TestSuite {
	// Prevent instantiation
	private TestSuite() {}

	public static void main(String[] args) {
		System.out.println("Running unit test suite");
		Result result = JUnitCore.runClasses(TestSuite.class);

		for (Failure fail : result.getFailures()) {
			System.err.println(fail.toString());
		}

		// The exit status is 0 only when every test passed, for use in scripts.
		if (result.wasSuccessful()) {
			System.out.println("All unit tests finished successfully");
			System.exit(0);
		}
		else {
			System.out.println("JNI unit tests failed");
			System.exit(1);
		}
	}
}
