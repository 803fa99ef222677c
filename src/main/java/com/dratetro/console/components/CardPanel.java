package com.dratetro.console.components;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JPanel;

/**
 * Panel that shows one of its cards at a time. Cards are added with add(component, name) and can be
 * looked up again by that name.
 */
public class CardPanel extends JPanel
{
	/**
	 * Name of the empty card shown by hideAll().
	 */
	private static final String NO_CARD = "";
	
	/**
	 * Cards by name, and names by card.
	 */
	private HashMap cards;
	private HashMap names;
	private CardLayout layout;
	
	/**
	 * Initializes a CardPanel with no visible card.
	 */
	public CardPanel()
	{
		cards = new HashMap();
		names = new HashMap();
		layout = new CardLayout();
		setLayout(layout);
		super.addImpl(new JPanel(), NO_CARD, -1);
	}
	
	/**
	 * Adds a card; the constraints object is the card's name.
	 */
	protected void addImpl(Component component, Object constraints, int index)
	{
		cards.put(constraints, component);
		names.put(component, constraints);
		super.addImpl(component, constraints, index);
	}
	
	/**
	 * Returns the card added under the name, or null.
	 * @param name Name of the card.
	 * @return Card added under the name, or null.
	 */
	public Component getCard(String name)
	{
		return (Component)cards.get(name);
	}
	
	/**
	 * Shows the specified card.
	 * @param card Card to show.
	 */
	public void showCard(Component card)
	{
		layout.show(this, (String)names.get(card));
	}
	
	/**
	 * Shows none of the cards.
	 */
	public void hideAll()
	{
		layout.show(this, NO_CARD);
	}
}
