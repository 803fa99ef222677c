package com.dratetro.console.components;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Bar that shows a view's title in bold, in the selection colors.
 */
public class TitleBar extends JPanel
{
	/**
	 * Initializes a TitleBar.
	 * @param title Title to show.
	 */
	public TitleBar(String title)
	{
		super(new BorderLayout());
		
		setBackground(UIManager.getColor("textHighlight"));
		setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		
		JLabel titleLabel = new JLabel(title);
		titleLabel.setForeground(UIManager.getColor("textHighlightText"));
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		add(titleLabel, BorderLayout.CENTER);
	}
}
