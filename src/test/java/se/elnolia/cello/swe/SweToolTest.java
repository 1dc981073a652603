/*
 * Drives both tools through ToolHost on a copy of the node file in a temporary directory, running
 * every GUI step on the event thread through edt. Standard output is captured for each test,
 * because the host prints each tool start and notification there. Every window is disposed
 * afterwards. Helpers find buttons by text, the first table under a root, and the first message
 * line of each showing dialog. Tests append to or delete the node file to act out node changes and
 * a node that does not answer.
 */
package se.elnolia.cello.swe;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import se.elnolia.cello.emt.host.ToolHost;
import se.elnolia.cello.swe.model.CvSweModel;
import se.elnolia.cello.swe.model.UpSweModel;
import se.elnolia.cello.swe.service.SweToolServices;
import se.elnolia.cello.swe.view.gui.CvSweGui;
import se.elnolia.cello.swe.view.gui.UpSweGui;

/** The tools' jobs, through ToolHost and the classes that it joins, on the event thread. */
class SweToolTest {

	/**
	 * LDNs as the node file holds them, used in the expected tool-start output.
	 */
	static final String SWM = "ManagedElement=1,SwManagement=1";
	static final String CV_LDN = SWM + ",ConfigurationVersion=1";

	ByteArrayOutputStream out = new ByteArrayOutputStream();
	PrintStream stdout = System.out;
	@TempDir
	Path dir;
	Path node;

	/**
	 * Runs the task through invokeAndWait and rethrows on the test thread whatever it threw, so a
	 * failed assertion on the event thread fails the test.
	 */
	static void edt(Executable task) throws Throwable {
		Throwable[] thrown = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				task.execute();
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		if (thrown[0] != null) {
			throw thrown[0];
		}
	}

	@BeforeEach
	void setUp() throws Exception {
		System.setOut(new PrintStream(out, true));
		// Each test gets its own copy of the node file, so its edits and deletions never reach
		// another test.
		node = Files.copy(Paths.get("stubs/node.txt"), dir.resolve("node.txt"));
	}

	@AfterEach
	void closeWindows() throws Throwable {
		System.setOut(stdout);
		edt(() -> {
			// Disposed windows stop showing, so dialogs() in the next test, which counts only
			// showing windows, starts empty.
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	/**
	 * Depth first: the root comes before its children, and children come in container order.
	 */
	static <T> List<T> all(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		for (Component child : root instanceof Container ? ((Container) root).getComponents() : new Component[0]) {
			found.addAll(all(child, type));
		}
		return found;
	}

	static AbstractButton button(Component root, String text) {
		// Throws NoSuchElementException when no button has the text.
		return all(root, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	static JTable table(Component root) {
		// Each tab holds one table, so the first one found belongs to that tab.
		return all(root, JTable.class).get(0);
	}

	static List<Object> names(Component root) {
		List<Object> names = new ArrayList<Object>();
		for (int row = 0; row < table(root).getRowCount(); row++) {
			names.add(table(root).getValueAt(row, 0));
		}
		return names;
	}

	/** The components of the CV tab and the UP tab of a new ToolHost window. */
	static Component[] open(Path nodeFile) {
		// Tab 0 is CV and tab 1 is UP, in the order ToolHost adds them.
		JTabbedPane tabs = all(ToolHost.open(nodeFile.toString()), JTabbedPane.class).get(0);
		return new Component[] { tabs.getComponentAt(0), tabs.getComponentAt(1) };
	}

	static List<Object> dialogs() {
		List<Object> messages = new ArrayList<Object>();
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && window instanceof JDialog) {
				// Keeps the first message line, which is the text that comes before the exception
				// that the dialog appends.
				messages.add(all(window, JOptionPane.class).get(0).getMessage().toString().split("\n")[0]);
			}
		}
		return messages;
	}

	SweToolServices services() {
		return new SweToolServices(node.toString(), new ToolHost());
	}

	@Test
	void startShowsTheNodesCvsAndUps() throws Throwable {
		edt(() -> {
			Component[] tabs = open(node);
			// Rows follow the node file's order, and the names are the MO ids after the last
			// equals sign.
			assertEquals(List.of("CV_A", "CV_B"), names(tabs[0]));
			assertEquals(List.of("PKG1_R1A", "PKG1_R2A"), names(tabs[1]));
			assertTrue(button(tabs[1], "Create UP...").isEnabled());
			// Properties stays disabled until a row is selected.
			assertFalse(button(tabs[1], "Properties...").isEnabled());
		});
	}

	@Test
	void missingNodeFileFailsTheStartWithADialogAndEmptyPanels() throws Throwable {
		edt(() -> {
			Component[] tabs = open(dir.resolve("missing.txt"));
			// With no node both panels stay empty, and each tool shows its own failure dialog.
			assertEquals(0, ((JComponent) tabs[0]).getComponentCount() + ((JComponent) tabs[1]).getComponentCount());
			assertEquals(List.of("Failed to launch NodeServices.", "Failed to launch NodeServices."), dialogs());
		});
	}

	@Test
	void buttonsStartTheirToolsAndPropertiesFollowsTheSelection() throws Throwable {
		edt(() -> {
			Component[] tabs = open(node);
			button(tabs[0], "Get from FTP...").doClick();
			button(tabs[0], "Create CV...").doClick();
			Component up = tabs[1];
			button(up, "Create UP...").doClick();
			// Row 1 is PKG1_R2A, the package that the expected UPPROPERTIES output names.
			table(up).setRowSelectionInterval(1, 1);
			button(up, "Properties...").doClick();
			table(up).clearSelection();
			// After a refresh with nothing selected, Properties stays disabled, and selecting row
			// 0 enables it again.
			button(up, "Refresh").doClick();
			assertFalse(button(up, "Properties...").isEnabled());
			table(up).setRowSelectionInterval(0, 0);
			assertTrue(button(up, "Properties...").isEnabled());
		});
		// Both CV tools run on the ConfigurationVersion LDN. Create UP runs on SwManagement, and
		// Properties runs on the selected package's LDN.
		assertEquals("Start tool CVGETFROMFTP on " + CV_LDN + "\nStart tool CVCREATE on " + CV_LDN + "\nStart tool UPCREATE on " + SWM + "\nStart tool UPPROPERTIES on " + SWM + ",UpgradePackage=PKG1_R2A\n", out.toString());
	}

	@Test
	void cvRefreshRereadsTheNodeOrRebuildsFromTheHeldRows() throws Throwable {
		edt(() -> {
			CvSweGui gui = new CvSweGui(null, new CvSweModel(services()));
			gui.initialize();
			// Appending a line adds CV_C to the node while the tool is running.
			Files.writeString(node, CV_LDN + ",StoredConfigurationVersion=CV_C\n", StandardOpenOption.APPEND);
			button(gui.getComponent(), "Refresh").doClick();
			// The refresh reports CV_PANEL_UPDATED through the host.
			assertEquals("Notification CV_PANEL_UPDATED: gui rebuilt \n", out.toString());
			// With the file gone the node stops answering. reInitialize still builds a new table
			// from the held rows, CV_C included, and shows one dialog.
			Files.delete(node);
			JTable before = table(gui.getComponent());
			gui.reInitialize();
			assertNotSame(before, table(gui.getComponent()));
			assertEquals(List.of("CV_A", "CV_B", "CV_C"), names(gui.getComponent()));
			assertEquals(List.of("Could not refresh, This could happen if the node is restarting."), dialogs());
		});
	}

	@Test
	void upRefreshRereadsTheNodeOrThrowsWithoutRebuilding() throws Throwable {
		edt(() -> {
			UpSweGui gui = new UpSweGui(null, new UpSweModel(services()));
			gui.initialize();
			// UP's reInitialize reads the node again, so the appended package appears at once.
			Files.writeString(node, SWM + ",UpgradePackage=PKG2_R1A\n", StandardOpenOption.APPEND);
			gui.reInitialize();
			assertEquals(List.of("PKG1_R1A", "PKG1_R2A", "PKG2_R1A"), names(gui.getComponent()));
			Files.delete(node);
			JTable before = table(gui.getComponent());
			// UP's Refresh lets the node failure out as an exception and keeps the old table.
			assertThrows(UncheckedIOException.class, () -> button(gui.getComponent(), "Refresh").doClick());
			assertSame(before, table(gui.getComponent()));
		});
	}

	@Test
	void selectRowWithItemSelectsTheEqualRowOnly() throws Throwable {
		edt(() -> {
			CvSweGui cv = new CvSweGui(null, new CvSweModel(services()));
			UpSweGui up = new UpSweGui(null, new UpSweModel(services()));
			cv.initialize();
			up.initialize();
			// Only an exact match selects a row: null and the prefix CV leave row 1, CV_B,
			// selected.
			cv.selectRowWithItem("CV_B");
			cv.selectRowWithItem(null);
			cv.selectRowWithItem("CV");
			up.selectRowWithItem("PKG1_R2A");
			assertEquals(1, table(cv.getComponent()).getSelectedRow());
			assertEquals(1, table(up.getComponent()).getSelectedRow());
		});
	}

	@Test
	void draggedColumnWidthsAreAppliedOnRebuildAndNextStart() throws Throwable {
		// The width differs from run to run, so a width saved by an earlier run cannot make the
		// test pass.
		int width = 77 + (int) (System.nanoTime() % 50);
		edt(() -> {
			Component cv = open(node)[0];
			TableColumn first = table(cv).getColumnModel().getColumn(0);
			// Setting a resizing column makes the change look like a user drag, so this width is
			// saved. Column 1 is changed without one, so its width is not saved.
			table(cv).getTableHeader().setResizingColumn(first);
			first.setWidth(width);
			table(cv).getTableHeader().setResizingColumn(null);
			table(cv).getColumnModel().getColumn(1).setWidth(width + 1);
			button(cv, "Refresh").doClick();
			// The saved width must appear both after Refresh rebuilds the table and in a newly
			// opened window.
			for (Component tab : new Component[] { cv, open(node)[0] }) {
				assertEquals(width, table(tab).getColumnModel().getColumn(0).getPreferredWidth());
				assertNotEquals(width + 1, table(tab).getColumnModel().getColumn(1).getPreferredWidth());
			}
		});
	}
}
