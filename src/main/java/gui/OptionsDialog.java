package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A dialog box with OK/Cancel and an array of checkboxes.
 */
public class OptionsDialog extends JDialog implements ActionListener
{
	/** Flag indicating whether user pressed OK (true) or Cancel (false). */
	private boolean m_ok=false;
	/** Checkbox array. */
	private JCheckBox[] m_cb;

	/**
	 * Create and initializes a dialog box.
	 * @param frame parent JFrame
	 * @param title dialog's title
	 * @param labels array of label strings for the checkboxes
	 * @param mnemonics array of characters for keyboard shortcuts
	 * @param init initial state for the checkboxes
	 */
	public OptionsDialog(Frame frame,String title,String[] labels,int[] mnemonics,Object[] init)
	{
		// Modal, so the caller's setVisible(true) returns only after actionPerformed hides the
		// dialog.
		super(frame,title,true);

		// the options checkboxes
		JPanel checkPanel=new JPanel(new GridLayout(0,1));
		checkPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		// One checkbox per label. mnemonics and init may be shorter, leaving the remaining boxes
		// with no mnemonic or unchecked. Each init entry must be a Boolean, or the cast below
		// throws.
		m_cb=new JCheckBox[labels.length];
		for (int i=0; i<m_cb.length; i++)
		{
			m_cb[i]=new JCheckBox(labels[i]);
			if (mnemonics.length>i)
				m_cb[i].setMnemonic(mnemonics[i]);
			if (init.length>i)
				m_cb[i].setSelected(((Boolean)init[i]).booleanValue());
			
			checkPanel.add(m_cb[i]);
		}

		// buttons
		JButton cancel=new JButton("Cancel");
		cancel.addActionListener(this);

		JButton ok=new JButton("OK");
		// Cancel keeps its default command "Cancel", so only this button sets m_ok. Closing the
		// window also leaves m_ok false.
		ok.setActionCommand("OK");
		ok.addActionListener(this);
		// Enter triggers OK.
		getRootPane().setDefaultButton(ok);

		JPanel buttonPanel=new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(cancel);
		buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
		buttonPanel.add(ok);

		add(checkPanel,BorderLayout.BEFORE_LINE_BEGINS);
		add(buttonPanel,BorderLayout.AFTER_LAST_LINE);
	    
		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
	}

	/**
	 * Indicates whether user pressed OK or Cancel.
	 * @return true if user pressed OK, false otherwise
	 */
	public boolean ok()
	{
		return m_ok;
	}

	/**
	 * Get the value of a given checkbox, after the dialog box has
	 * been closed.
	 * @param idx checkbox index
	 * @return <tt>true</tt> if the checkbox was checked when the box was closed,
	 * <tt>false</tt> otherwise
	 */
	public Object getValue(int idx)
	{
		// An index out of range returns null, which Translator.setOption ignores.
		if (idx>=0 && idx<m_cb.length)
			return new Boolean(m_cb[idx].isSelected());
		else
			return null;
	}
	
	
	public void actionPerformed(ActionEvent e)
	{
		if ("OK".equals(e.getActionCommand()))
			m_ok=true;
		
		setVisible(false);
	}
}
