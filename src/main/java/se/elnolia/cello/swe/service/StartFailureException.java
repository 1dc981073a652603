package se.elnolia.cello.swe.service;

/** Thrown when the connection to the node can't be started. */
public class StartFailureException extends RuntimeException {

	/**
	 * Unchecked, so callers of getNodeServices need not declare it.
	 */
	public StartFailureException(String message, Throwable cause) {
		super(message, cause);
	}
}
