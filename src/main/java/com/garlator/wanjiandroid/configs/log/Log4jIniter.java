/*
 * Single-method contract for applying a log4j Level, where each implementation decides what the
 * level changes.
 */
package com.garlator.wanjiandroid.configs.log;

import org.apache.log4j.Level;

public interface Log4jIniter {
	void applyLogLevel(Level level);
}
