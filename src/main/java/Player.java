/*
 * Defines the abstract base for every seat. It holds the hand as a list of card values, the stayed
 * flag and the Swing labels that show name, sum and up to five cards. Subclasses only decide
 * wantsAnotherCard. Game and Dealer read and change the public fields directly.
 */
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.LineBorder;

public abstract class Player {
	public String name;
	/**
	 * Holds boxed Integer card values, which getCardsSum parses back through toString.
	 */
	public List cards;
	public boolean stayed;
	public List<JLabel> displayCards;
	public JLabel nameLabel;
	public JLabel sumLabel;
	
	public Player(String name) {
		this.name = name;
		this.cards = new ArrayList();
		displayCards = new ArrayList<JLabel>();
		stayed = false;
		nameLabel = new JLabel(name);
		nameLabel.setSize(300,20);
		sumLabel = new JLabel("Cards Sum: -");
		sumLabel.setSize(300,20);
		// Five slots match the five-card cap in addToHand.
		for(int i=0; i<5; i++) {
			JLabel label = new JLabel("",null,JLabel.CENTER);
			label.setSize(30,50);
			label.setBorder(LineBorder.createBlackLineBorder());
			displayCards.add(label);
		}
	}
	
	public abstract boolean wantsAnotherCard();
	
	public boolean hasBusted() {
		int sum = getCardsSum();
		boolean busted = false;
		// Only a sum above 21 busts: 21 is safe, 22 busts.
		if(sum>21) busted = true;
		return busted;
	}

	public void addToHand(int card) {
		// A full hand does not take a sixth card. The player is forced to stay instead.
		if(cards.size()!=5) {
			cards.add(card);
			int next = 0;
			while(!displayCards.get(next).getText().equals("")) next++;
			displayCards.get(next).setText(card+"");
		}
		else {
			JOptionPane.showMessageDialog(null, name + " has his cards full and has to stay.");
			stayed = true;
		}
	}

	/**
	 * Joins the card values with commas, so cards 5 and 10 give "5,10". An empty hand gives an
	 * empty string.
	 */
	public String showHand() {
		String hand = "";
		for(int i=0; i<cards.size(); i++) {
			if(i!=0 && i<cards.size()) hand += ",";
			hand += cards.get(i);
		}
		return hand;
	}
	
	public int getCardsSum() {
		int sum = 0;
		for (int i=0;i<cards.size();i++){
			sum += Integer.parseInt(cards.get(i).toString()) ;
		}
		return sum;
	}
}
