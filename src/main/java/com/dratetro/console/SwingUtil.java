package com.dratetro.console;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.lang.reflect.Method;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Utility class with static methods for some common Swing related tasks.
 */
public final class SwingUtil
{
	/**
	 * Runs a task that takes an indeterminate amount of time to complete.
	 * @param window Parent window.
	 * @param task Task to run.
	 */
	public static void runBusyTask(final Object window, final Task task)
	{
		// These empty listeners on the visible glass pane catch input, so the components beneath
		// do not react while the task runs.
		final KeyAdapter keyAdapter = new KeyAdapter() {};
		final MouseAdapter mouseAdapter = new MouseAdapter() {};
		final Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		
		// Any window that is not a JDialog is cast to JFrame, so only those two types may be
		// passed.
		if (window instanceof JDialog) {
			((JDialog)window).getGlassPane().addKeyListener(keyAdapter);
			((JDialog)window).getGlassPane().addMouseListener(mouseAdapter);
			((JDialog)window).getGlassPane().setCursor(cursor);
			((JDialog)window).getGlassPane().setVisible(true);
			((JDialog)window).setCursor(cursor);
		} else {
			((JFrame)window).getGlassPane().addKeyListener(keyAdapter);
			((JFrame)window).getGlassPane().addMouseListener(mouseAdapter);
			((JFrame)window).getGlassPane().setCursor(cursor);
			((JFrame)window).getGlassPane().setVisible(true);
			((JFrame)window).setCursor(cursor);
		}
		
		// The task runs on a new thread, so this method returns at once. The same adapter
		// instances are removed afterwards, which is why they are final locals shared with the
		// runnables.
		final Runnable restore = new Runnable() {
			public void run() {
				// Once the task has finished, restores the default cursor and hides the glass
				// pane.
				Cursor cursor = Cursor.getDefaultCursor();
				if (window instanceof JDialog) {
					((JDialog)window).getGlassPane().removeKeyListener(keyAdapter);
					((JDialog)window).getGlassPane().removeMouseListener(mouseAdapter);
					((JDialog)window).getGlassPane().setCursor(cursor);
					((JDialog)window).getGlassPane().setVisible(false);
					((JDialog)window).setCursor(cursor);
				} else {
					((JFrame)window).getGlassPane().removeKeyListener(keyAdapter);
					((JFrame)window).getGlassPane().removeMouseListener(mouseAdapter);
					((JFrame)window).getGlassPane().setCursor(cursor);
					((JFrame)window).getGlassPane().setVisible(false);
					((JFrame)window).setCursor(cursor);
				}
			}
		};
		Thread runner = new Thread(new Runnable() {
			public void run() {
				// The window is restored on the event thread, also when the task throws.
				try {
					task.run();
				} finally {
					SwingUtilities.invokeLater(restore);
				}
			}
		});
		
		runner.start();
	}
	
	/**
	 * A task to be run by runBusyTask.
	 */
	public interface Task
	{
		/**
		 * Runs the task.
		 */
		public void run();
	}
	
	/**
	 * Finds the parent JFrame for a Swing component.
	 * @param component Component to find frame for.
	 * @return Parent JFrame for a Swing component.
	 */
	public static Frame getFrame(Component component)
	{
		// Walks up the parents until a Frame is found, so the component must sit inside a Frame.
		while (!(component instanceof Frame)) {
			component = component.getParent();
		}
		return (Frame)component;
	}
	
	/**
	 * Centers a frame on the screen.
	 * @param frame Frame to center on the screen.
	 */
	public static void centerFrameOnScreen(Frame frame)
	{
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: a 1280x1024 screen with an 800x600 frame gives (240, 212). A frame larger than
		// the screen gets negative coordinates.
		Point location = new Point(
			(d.width - frame.getWidth()) / 2,
			(d.height - frame.getHeight()) / 2);
		frame.setLocation(location);
	}

	/**
	 * Creates a basic (changeUpdate) document listener for a text control.
	 * @param _callbackObject Object containing the callback method.
	 * @param callbackMethodName Name of the callback method.
	 * @param _changedCallback Determines if callback method will be invoked upon
	 * changedUpdate / attributeChanged events.
	 * @param _insertCallback Determines if callback method will be invoked upon
	 * insertUpdate / insertString events.
	 * @param _removeCallback Determines if callback method will be invoked upon
	 * removeUpdate / removeUpdate events.
	 * @return Document listener for a text control with the given attributes.
	 */
	public static DocumentListener createDocumentListener(Object _callbackObject, String callbackMethodName, boolean _changedCallback, boolean _insertCallback, boolean _removeCallback)
	{
		// The callback must be public and take no arguments, because getMethod looks up public
		// methods with an empty parameter list. A lookup failure is thrown to the caller.
		Method callbackMethod = null;
		try {
			callbackMethod = _callbackObject.getClass().getMethod(callbackMethodName, new Class[0]);
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex.toString());
		}
		// Copied into a final local so the anonymous listener can capture it.
		final Method _callbackMethod = callbackMethod;
		return new DocumentListener()
			{
				private Object callbackObject = _callbackObject;
				private Method callbackMethod = _callbackMethod;
				private boolean changedCallback = _changedCallback;
				private boolean insertCallback = _insertCallback;
				private boolean removeCallback = _removeCallback;

				// changedUpdate fires only for attribute changes, not for text edits.
				public void changedUpdate(DocumentEvent e)
				{
					if (changedCallback) {
						callback();
					}
				}

				public void insertUpdate(DocumentEvent e)
				{
					if (insertCallback) {
						callback();
					}
				}

				public void removeUpdate(DocumentEvent e)
				{
					if (removeCallback) {
						callback();
					}
				}

				private void callback()
				{
					try {
						// Any failure, including an exception thrown by the callback, is printed
						// to standard output and not rethrown.
						callbackMethod.invoke(callbackObject, new Object[0]);
					} catch (Exception ex) {
						ex.printStackTrace(System.out);
					}
				}
			};
	}
	
	/**
	 * Allows a JDialog to be closed with the escape key.
	 * @param rootPane Root pane of JDialog to enable escape key on.
	 * @param action Action to execute when the escape key is pressed.
	 */
	public static void configureEscapeKey(JRootPane rootPane, Action action)
	{
		// The same name in the input map and the action map ties Escape to the action; a second
		// call replaces the earlier action.
		String CANCEL_ACTION_KEY = "CANCEL_ACTION_KEY";
		// No modifiers, and false means it fires on key press rather than on release.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component in the window has focus.
		InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(keyStroke, CANCEL_ACTION_KEY);
		ActionMap actionMap = rootPane.getActionMap();
		actionMap.put(CANCEL_ACTION_KEY, action);
	}
}
