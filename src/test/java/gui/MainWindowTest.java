/*
 * Drives the real window started by MainWindow.main through its buttons and checks what each one
 * does to the two text panes and to the translator's options. Each test starts the program afresh
 * and picks up the showing frame, its first text area for input and its first text pane for
 * output. Afterwards every window is disposed and both options are set back to true, because the
 * options are static and the tests expect them set. Clicks run on the event thread. A modal dialog
 * is opened with a click that does not wait and is then found by polling, so the test thread can
 * go on to press the dialog's buttons.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import translator.Translator;

/**
 * Tests of the window as MainWindow.main starts it. They need a display (xvfb-run).
 */
public class MainWindowTest
{
	private JFrame m_frame;
	private JTextArea m_from;
	private JTextPane m_to;

	@Before
	public void start()
	{
		MainWindow.main(new String[0]);
		for (Frame f:Frame.getFrames())
			if (f.isShowing())
				m_frame=(JFrame)f;
		// find walks the component tree depth first, so get(0) is the first text area in that
		// order; an empty list throws here and fails the setup.
		m_from=find(m_frame,JTextArea.class).get(0);
		m_to=find(m_frame,JTextPane.class).get(0);
	}

	@After
	public void stop() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			for (Window w:Window.getWindows())
				w.dispose();
		});
		// The options are static in Translator, so a test that clears one would otherwise change
		// the next test's starting state, such as the "c o" expected for "c'est haut".
		Translator.setOption("CLOSED_E",Boolean.TRUE);
		Translator.setOption("SKIP_INITIAL_H",Boolean.TRUE);
	}

	@Test
	public void startShowsWindowThatEndsProgramOnClose()
	{
		assertEquals("French to SMS Translator 1.0",m_frame.getTitle());
		assertEquals(JFrame.EXIT_ON_CLOSE,m_frame.getDefaultCloseOperation());
	}

	@Test
	public void aboutNamesVersion() throws Exception
	{
		JDialog about=open("About...");
		String message=(String)find(about,JOptionPane.class).get(0).getMessage();
		assertTrue(message,message.contains("1.0"));
		click(about,"OK");
	}

	@Test
	public void translateStylesEachToken() throws Exception
	{
		// In "le kdo, zorglub !", offset 3 falls in the shortened word "kdo", offset 6 is the
		// comma and offset 8 falls in "zorglub", which stays as typed.
		assertEquals("le kdo, zorglub !",translate("le cadeau, zorglub !"));
		assertStyle(0,"regular",false,false);
		assertStyle(3,"blue-bold",true,false);
		assertStyle(6,"regular",false,false);
		assertStyle(8,"red-italic",false,true);
	}

	@Test
	public void clearEmptiesBothPanes() throws Exception
	{
		translate("le cadeau");
		click(m_frame,"Clear");
		assertEquals("",m_from.getText());
		assertEquals("",m_to.getText());
	}

	@Test
	public void optionsOkRebuildsHomophones() throws Exception
	{
		// With both options set, "c'est" becomes "c" and "haut" becomes "o"; once the first box is
		// cleared, only "haut" changes, so that box governs "c'est".
		assertEquals("c o",translate("c'est haut"));
		OptionsDialog options=(OptionsDialog)open("Options...");
		assertEquals(Boolean.TRUE,options.getValue(0));
		assertEquals(Boolean.TRUE,options.getValue(1));
		find(options,JCheckBox.class).get(0).setSelected(false);
		click(options,"OK");
		assertEquals("c'est o",translate("c'est haut"));

		// Opened again, the dialog shows the option just set.
		options=(OptionsDialog)open("Options...");
		assertEquals(Boolean.FALSE,options.getValue(0));
		assertEquals(Boolean.TRUE,options.getValue(1));
		click(options,"Cancel");
	}

	@Test
	public void optionsCancelChangesNothing() throws Exception
	{
		OptionsDialog options=(OptionsDialog)open("Options...");
		for (JCheckBox box:find(options,JCheckBox.class))
			box.setSelected(false);
		click(options,"Cancel");
		assertEquals(Boolean.TRUE,Translator.getOption("CLOSED_E"));
		assertEquals(Boolean.TRUE,Translator.getOption("SKIP_INITIAL_H"));
		assertEquals("c o",translate("c'est haut"));
	}

	private String translate(String french) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> m_from.setText(french));
		click(m_frame,"Translate");
		return m_to.getText();
	}

	private void assertStyle(int offset,String style,boolean bold,boolean italic)
	{
		AttributeSet a=m_to.getStyledDocument().getCharacterElement(offset).getAttributes();
		assertEquals(style,a.getAttribute(StyleConstants.NameAttribute));
		assertEquals(bold,StyleConstants.isBold(a));
		assertEquals(italic,StyleConstants.isItalic(a));
	}

	/** Clicks a button on the event thread and waits for its action, and for what follows a modal dialog. */
	private static void click(Container c,String text) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> button(c,text).doClick());
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** Clicks a button of the main window that opens a modal dialog, and returns the dialog. */
	private JDialog open(String text) throws Exception
	{
		// invokeLater, not invokeAndWait: showing a modal dialog blocks the event-thread call
		// until the dialog closes, so waiting for the click here would never return.
		SwingUtilities.invokeLater(() -> button(m_frame,text).doClick());
		// Polls up to 200 times at 25 ms, about five seconds, and returns the first showing dialog
		// it finds.
		for (int i=0; i<200; i++)
		{
			for (Window w:Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					return (JDialog)w;
			Thread.sleep(25);
		}
		throw new AssertionError("no dialog opened by "+text);
	}

	private static JButton button(Container c,String text)
	{
		for (JButton b:find(c,JButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button "+text);
	}

	private static <T> List<T> find(Container c,Class<T> type)
	{
		List<T> found=new ArrayList<T>();
		for (Component child:c.getComponents())
		{
			if (type.isInstance(child))
				found.add(type.cast(child));
			// A match that is itself a container is still searched, so any nested matches come
			// after it in the list.
			if (child instanceof Container)
				found.addAll(find((Container)child,type));
		}
		return found;
	}
}
