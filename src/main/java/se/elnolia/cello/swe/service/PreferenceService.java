package se.elnolia.cello.swe.service;

import java.util.prefs.Preferences;

/** The user's preferences of the tools, kept with java.util.prefs. */
public class PreferenceService {

	/**
	 * One node per user for this class's package, shared by every instance.
	 */
	private Preferences myPreferences = Preferences.userNodeForPackage(PreferenceService.class);

	public int getInt(String key, int def) {
		return myPreferences.getInt(key, def);
	}

	public void putInt(String key, int value) {
		myPreferences.putInt(key, value);
	}
}
