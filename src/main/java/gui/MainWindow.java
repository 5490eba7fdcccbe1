/*
 * Builds the translator's single window: a French input area, a read-only styled SMS output pane,
 * and four buttons whose clicks all arrive at one actionPerformed method. Translate splits the
 * input into words and delimiters, asks the Translator for each word, and appends the results to
 * the output document in a style that shows how each word fared. Options shows a modal dialog,
 * writes the two static Translator options back, and then has the dictionary rebuild its homophone
 * table.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import translator.Dictionnary;
import translator.Translator;

/**
 * Main program window.
 */
public class MainWindow implements ActionListener
{
	JFrame m_frame;
	JButton m_about, m_options, m_clear, m_translate;
	JTextArea m_from;
	JTextPane m_to;
	DefaultStyledDocument m_document;
	Translator m_translator;
	/**
	 * The tokenizer is built with returnDelims set to true, so each of these characters comes back
	 * as its own one-character token and can be copied to the output unchanged.
	 */
	static final String DELIMITERS=" \t\n\r\f!?&();:,.";

	public MainWindow(Translator trans)
	{
		m_translator=trans;
		m_frame=new JFrame("French to SMS Translator "+Translator.VERSION);
		m_frame.setResizable(false);
		m_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		Container container=m_frame.getContentPane();

		JPanel inner=new JPanel();
		inner.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		inner.setLayout(new BoxLayout(inner,BoxLayout.Y_AXIS));

		// input area
		m_from=new JTextArea();
		m_from.setLineWrap(true);
		m_from.setWrapStyleWord(true);
		m_from.setEditable(true);
		m_from.setMargin(new Insets(2,2,2,2));
		JScrollPane fromPane=new JScrollPane(m_from);
		JPanel fromPanel=new JPanel();
		fromPanel.setBorder(BorderFactory.createCompoundBorder
	           (BorderFactory.createTitledBorder(" French "),BorderFactory.createEmptyBorder(3,3,3,3)));
		fromPanel.setLayout(new BorderLayout());		
		fromPanel.add(fromPane);
		fromPanel.setPreferredSize(new Dimension(480,120));

		// output area
		m_document=new DefaultStyledDocument();
		// Each named style is derived from the default style and only overrides colour and font;
		// the translate branch fetches these styles later by name.
		Style def=StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		Style s=m_document.addStyle("regular",def);
		s=m_document.addStyle("red-italic",def);
		StyleConstants.setForeground(s,Color.RED);
		StyleConstants.setItalic(s,true);
		s=m_document.addStyle("blue-bold",def);
		StyleConstants.setForeground(s,Color.BLUE);
		StyleConstants.setBold(s,true);
		s=m_document.addStyle("green-underline",def);
		StyleConstants.setForeground(s,Color.GREEN);
		StyleConstants.setUnderline(s,true);

		m_to=new JTextPane(m_document);
		m_to.setEditable(false);
		m_to.setMargin(new Insets(2,2,2,2));
		JScrollPane toPane=new JScrollPane(m_to);
		JPanel toPanel=new JPanel();
		toPanel.setBorder(BorderFactory.createCompoundBorder
		           (BorderFactory.createTitledBorder(" SMS"),BorderFactory.createEmptyBorder(3,3,3,3)));
		toPanel.setLayout(new BorderLayout());
		toPanel.add(toPane);
		toPanel.setPreferredSize(new Dimension(480,120));
		
		inner.add(fromPanel);
		inner.add(Box.createVerticalStrut(10));
		inner.add(toPanel);

		// buttons
		m_about=new JButton("About...");
		m_about.setMnemonic('A');
		m_about.setToolTipText("About this application");
		m_about.addActionListener(this);

		m_options=new JButton("Options...");
		m_options.setMnemonic('O');
		m_options.setToolTipText("Change translation options");
		m_options.addActionListener(this);
		
		m_clear=new JButton("Clear");
		m_clear.setMnemonic('C');
		m_clear.setToolTipText("Clear text");
		m_clear.addActionListener(this);

		m_translate=new JButton("Translate");
		m_translate.setMnemonic('T');
		m_translate.setToolTipText("Translate text");
		m_translate.addActionListener(this);

		JPanel buttons=new JPanel();
		buttons.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));
		buttons.setLayout(new BoxLayout(buttons,BoxLayout.X_AXIS));
		buttons.add(m_about);
		buttons.add(Box.createHorizontalStrut(8));
		buttons.add(m_options);
		buttons.add(Box.createHorizontalGlue());
		buttons.add(m_clear);
		buttons.add(Box.createHorizontalStrut(8));
		buttons.add(m_translate);

		container.setLayout(new BorderLayout(5,5));
		container.add(inner,BorderLayout.CENTER);
		container.add(buttons,BorderLayout.SOUTH);

		// Packing comes first because getWidth and getHeight are zero until the frame is laid out.
		// For a 1920x1080 screen and a 500x400 frame, the frame is placed at x=710, y=340.
		m_frame.pack();

		Dimension screen=Toolkit.getDefaultToolkit().getScreenSize();
		int x=(screen.width-m_frame.getWidth())/2;
		int y=(screen.height-m_frame.getHeight())/2;
		m_frame.setLocation(x,y);
		m_frame.setVisible(true);
	}

	@Override
    public void actionPerformed(ActionEvent event)
	{
		if (event.getSource()==m_about)
		{
			JOptionPane.showMessageDialog(m_frame,
				"French to SMS translator "+Translator.VERSION+".\nJ. Dupont, 2005.");
		}
		else if (event.getSource()==m_options)
		{
			// The dialog is modal, so setVisible blocks until OK or Cancel hides it. The indexes
			// passed to getValue follow the order of the labels given here.
			OptionsDialog dialog=new OptionsDialog(m_frame,
				"Options",
				new String[]{"'e' = 'eu' and '\u00e8' = '\u00e9'","Ignore initial 'h'"},
				new int[]{'E','H'},
				new Object[]{Translator.getOption("CLOSED_E"),Translator.getOption("SKIP_INITIAL_H")});
			dialog.setVisible(true);
			if (dialog.ok())
			{
				Translator.setOption("CLOSED_E",dialog.getValue(0));
				Translator.setOption("SKIP_INITIAL_H",dialog.getValue(1));
				// The homophone keys depend on both option flags, so the table has to be rebuilt
				// before the next translation uses them.
				m_translator.reset();
			}
		}
		else if (event.getSource()==m_clear)
		{
			m_from.setText("");
			try
			{
			    // A range from 0 to the current length is always valid, so the ignored exception
			    // is not expected here.
			    m_document.remove(0,m_document.getLength());
			}
			catch (BadLocationException ignore)
			{}
			m_from.requestFocusInWindow();
		}
		else if (event.getSource()==m_translate)
		{
			String text=m_from.getText();
			try
			{
				// Each translation replaces the previous output rather than adding to it.
				m_document.remove(0,m_document.getLength());
				StringTokenizer st=new StringTokenizer(text,DELIMITERS,true);
				while (st.hasMoreTokens())
				{
					String s=st.nextToken();
					// Delimiter tokens are always one character long, and word tokens never
					// contain a delimiter, so this test is true only for delimiters.
					if (DELIMITERS.contains(s))
						m_document.insertString(m_document.getLength(),s,m_document.getStyle("regular"));
					else
					{
						// A null result means the spelling is not in the dictionary, and the
						// original word is shown in red italic. An unchanged word is shown in the
						// regular style, and a shortened one in blue bold. For example, an unknown
						// word such as "zzz" stays "zzz" in red.
						String t=m_translator.translate(s);
						if (t==null)
							m_document.insertString(m_document.getLength(),s,m_document.getStyle("red-italic"));
						else if (s.equals(t))
							m_document.insertString(m_document.getLength(),t,m_document.getStyle("regular"));
						else
							m_document.insertString(m_document.getLength(),t,m_document.getStyle("blue-bold"));
					}
				}
	        }
	        catch (BadLocationException ignore)
	        {}
			// Focus goes back to the input area so the user can keep typing without clicking.
			m_from.requestFocusInWindow();
	    }
	}

	/**
	 * Application main entry point.
	 * @param args command-line arguments (unused)
	 */
	public static void main(String args[])
	{
		// Both resources are read from the classpath root and merged into one word table, with
		// same-spelling entries combined across the two files.
		Dictionnary d=new Dictionnary(new String[]{"/Lexicon.txt","/Addendum.txt"});
		Translator t=new Translator(d);
		// The constructor builds and shows the window itself, so no reference needs to be kept;
		// exit is handled by EXIT_ON_CLOSE.
		new MainWindow(t);
	}
}
