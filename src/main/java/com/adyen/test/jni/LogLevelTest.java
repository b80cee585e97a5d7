/*
 * JUnit tests for LogConfig, which stores a LogLevel and one on/off flag per LogArea in a single
 * long bit mask. They pin the exact mask for a known configuration, check defaults, and check that
 * changing the level keeps the area flags. They also fuzz setLogging against random masks to show
 * that each area changes only its own bit.
 */
package com.adyen.test.jni;

import com.adyen.jni.clib.LogArea;
import com.adyen.jni.clib.LogConfig;
import com.adyen.jni.clib.LogLevel;

import java.util.Random;

import org.junit.Assert;
import org.junit.Test;

public class LogLevelTest {
	/**
	 * Unseeded, so the fuzzed masks differ on every run.
	 */
	private Random rand = new Random();

	@Test
	public void testBitMask() {
		LogConfig logLevel = new LogConfig();
		
		logLevel.setLogLevel(LogLevel.WARNING);
		
		logLevel.setLogging(LogArea.PERSISTENT, false);
		logLevel.setLogging(LogArea.EXTERNAL, true);
		logLevel.setLogging(LogArea.INTERNAL, false);
		logLevel.setLogging(LogArea.POS_INTERFACE, true);
		logLevel.setLogging(LogArea.PED_INTERFACE, false);
		logLevel.setLogging(LogArea.PSP_INTERFACE, true);
		logLevel.setLogging(LogArea.ARGUMENT_DATA, false);
		logLevel.setLogging(LogArea.CURL_DATA, true);
		logLevel.setLogging(LogArea.PIPE_DATA, false);
		logLevel.setLogging(LogArea.JSON_DATA, true);
		logLevel.setLogging(LogArea.XML_DATA, false);
		
		// Pins the exact encoding; any change to an area's bit position or to the level's encoding
		// changes this value.
		Assert.assertEquals(logLevel.getBitMask(), 21858L);
	}
	
	@Test
	public void testDefaultLogging() {
		LogConfig logLevel = new LogConfig();
		
		// all the others should contain default values, check for sanity
		Assert.assertEquals(LogLevel.DEBUG, LogLevel.parse(15L));
		Assert.assertEquals(LogLevel.DEBUG, logLevel.getLogLevel());
		Assert.assertTrue(logLevel.isLogging(LogArea.PERSISTENT));
		Assert.assertTrue(logLevel.isLogging(LogArea.EXTERNAL));
		Assert.assertTrue(logLevel.isLogging(LogArea.INTERNAL));
		Assert.assertTrue(logLevel.isLogging(LogArea.POS_INTERFACE));
		Assert.assertTrue(logLevel.isLogging(LogArea.PED_INTERFACE));
		Assert.assertTrue(logLevel.isLogging(LogArea.PSP_INTERFACE));
		Assert.assertTrue(logLevel.isLogging(LogArea.XML_DATA));
		Assert.assertTrue(logLevel.isLogging(LogArea.JSON_DATA));
		Assert.assertTrue(logLevel.isLogging(LogArea.CURL_DATA));
		Assert.assertTrue(logLevel.isLogging(LogArea.ARGUMENT_DATA));
	}
	
	@Test
	public void testLogLevelKeepsAreas() {
		LogConfig logLevel = new LogConfig(LogLevel.INFO);
		logLevel.setLogging(LogArea.XML_DATA, true);
		// Changing the level after enabling an area must not clear that area's flag.
		logLevel.setLogLevel(LogLevel.ERROR);
		Assert.assertTrue(logLevel.isLogging(LogArea.XML_DATA));
	}

	@Test
	public void testBitMaskSetter() {
		for(LogArea item : LogArea.values()) {
			// Each area is exercised against 10000 random masks.
			for(int i=0; i<10000; i++) {
				testLogging(item);
			}
		}
	}
	
	public void testLogging(LogArea item) {
		LogConfig randomConfig = getRandomLogConfig();
		long initialBitMask = randomConfig.getBitMask();
		boolean initialState = randomConfig.isLogging(item);
		
		// not affecting other bits
		randomConfig.setLogging(item, initialState);
		Assert.assertTrue("Item "+ item.name() + " set with same logging value, but it changed", initialState == randomConfig.isLogging(item));
		
		randomConfig.setLogging(item, !initialState);
		Assert.assertTrue("Item "+ item.name() + " set with different logging value, but it didn't change", (!initialState) == randomConfig.isLogging(item));
		
		randomConfig.setLogging(item, true);
		Assert.assertTrue("Enabled logging for item "+ item.name()  + ", but it is still off", randomConfig.isLogging(item));

		randomConfig.setLogging(item, true);
		Assert.assertTrue("Enabled logging for item "+ item.name()  + "a second time, but it is now off", randomConfig.isLogging(item));

		randomConfig.setLogging(item, false);
		Assert.assertFalse("Disabled logging for item "+ item.name()  + ", but it is still on", randomConfig.isLogging(item));

		randomConfig.setLogging(item, false);
		Assert.assertFalse("Disabled logging for item "+ item.name()  + "a second time, but it is now on", randomConfig.isLogging(item));

		randomConfig.setLogging(item, true);
		Assert.assertTrue("Enabled logging for item "+ item.name()  + ", but it is still off", randomConfig.isLogging(item));
		
		randomConfig.setLogging(item, initialState);
		Assert.assertTrue("Logging for item "+ item.name() + " set to initial state, but it is not in that state", initialState == randomConfig.isLogging(item));
		
		Assert.assertTrue("The test affected other logging items", initialBitMask == randomConfig.getBitMask());
	}
	
	private LogConfig getRandomLogConfig() {
		LogConfig l = new LogConfig();
		// Only the low 20 bits are randomized; every higher bit of the mask stays zero.
		l.setBitMask(rand.nextLong() & 0xfffffL);
		
		return l;
	}
}
