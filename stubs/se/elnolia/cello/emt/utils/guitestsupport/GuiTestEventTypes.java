package se.elnolia.cello.emt.utils.guitestsupport;

/** Stand-in for the host framework's event types for GUI tests. */
public class GuiTestEventTypes {

	public static final String CV_PANEL_UPDATED = "CV_PANEL_UPDATED";
}
