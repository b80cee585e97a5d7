package com.adyen.test.jni;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Runs TestSuite's classes through the build's tests, with the library loaded from the class path.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({TestSuite.class})
public class TestSuiteTest {
}
