/*
 * Hands out one shared logger for this package, created on first request, and turns an exception's
 * stack trace into text for log messages.
 */
package se.elnolia.cello.swe;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class SweLog {

	public static final String SWE_LOGNAME = "se.elnolia.cello.swe";
	/**
	 * Cached logger; null until the first logger() call creates and registers it.
	 */
	private static Logger mySweLogger = null;
	
	public static Logger logger(){
		if (mySweLogger == null){
			Logger log = Logger.getLogger(SWE_LOGNAME);
			LogManager theManager = LogManager.getLogManager();
			
			theManager.addLogger(log);
			mySweLogger = log;
			
			// Only when this system property equals true, in any case, is a console handler added
			// and all levels opened; otherwise the logger keeps its defaults.
			String debugString = System.getProperty("se.elnolia.cello.swe.debug");
			
			if ( debugString != null && debugString.equalsIgnoreCase("true") ){
				ConsoleHandler handler = new ConsoleHandler();
				handler.setLevel(Level.ALL);
				mySweLogger.setLevel(Level.ALL);
				mySweLogger.addHandler(handler);
			}
		}

		return mySweLogger;
	}
	
	public static String stackToString(Exception e) {
	    ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	    // Auto-flush is on, so the printed trace lines reach the buffer before toString reads it.
	    PrintWriter writer = new PrintWriter(buffer, true);
	    e.printStackTrace(writer);

	    return buffer.toString();
	}
}
