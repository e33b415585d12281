/*
 * Polls every 20 ms on a daemon thread for showing Swing dialogs and answers each one on the event
 * thread. For each dialog it records the option pane's message, fills the first text field and
 * clicks the first listed button the dialog has. The constructor starts the thread at once.
 * Interrupting it, or any exception reaching run, ends the loop silently. The static lookup
 * helpers search a component tree depth-first, and tests also use them directly.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

// Test helper: answers every showing dialog until interrupted, typing a text where one is asked
// and pressing the first of the named buttons that the dialog has. Keeps the messages it answered.
public class Answerer extends Thread {
	/**
	 * Synchronized because the polling thread adds to it while a test thread reads it.
	 */
	public List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	private String typed;
	private String[] buttons;

	public Answerer(String typed, String... buttons) {
		this.typed = typed;
		this.buttons = buttons;
		setDaemon(true);
		start();
	}

	@Override
	public void run() {
		try {
			while(!isInterrupted()) {
				for(Window window : Window.getWindows()) {
					// The poll waits for each answer on the event thread, so one dialog is handled
					// before the next is looked at.
					if(window instanceof JDialog && window.isShowing())
						SwingUtilities.invokeAndWait(() -> answer((JDialog) window));
				}
				sleep(20);
			}
		}
		catch(Exception e) {
		}
	}

	private void answer(JDialog dialog) {
		// The dialog may have closed between the scan and this run; rechecking keeps it from being
		// answered twice.
		if(!dialog.isShowing()) return;
		// A dialog without a JOptionPane makes this throw; invokeAndWait passes the exception to
		// run, which then stops polling.
		messages.add(((JOptionPane) find(dialog, c -> c instanceof JOptionPane)).getMessage().toString());
		JTextField field = (JTextField) find(dialog, c -> c instanceof JTextField);
		if(field != null) field.setText(typed);
		// Names are tried in order: with ("No", "OK") a dialog having both gets No, one with only
		// OK gets OK.
		for(String text : buttons) {
			AbstractButton button = button(dialog, text);
			if(button != null) {
				button.doClick();
				return;
			}
		}
	}

	public static AbstractButton button(Container container, String text) {
		return (AbstractButton) find(container, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
	}

	/**
	 * Pre-order: a container is tested before its children and the first match in component order
	 * wins; null if none.
	 */
	public static Component find(Container container, Predicate<Component> wanted) {
		for(Component component : container.getComponents()) {
			if(wanted.test(component)) return component;
			if(component instanceof Container) {
				Component found = find((Container) component, wanted);
				if(found != null) return found;
			}
		}
		return null;
	}
}
