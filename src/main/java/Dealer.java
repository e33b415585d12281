/*
 * Implements the dealer, which is both a player and the card source for the whole table. Game
 * calls deal for every card, including the dealer's own. The dealer hides its first card on
 * screen. At the end, determineWinners compares every other player's sum with the dealer's, marks
 * LOSE or DRAW on their labels and returns the winners for Game to mark.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Dealer extends Player {
	private Random random;
	
	public Dealer(String name) {
		super(name);
		random = new Random();
	}

	@Override
	public boolean wantsAnotherCard() {
		boolean anotherCard = false;
		int sum = getCardsSum();
		// The dealer stands at 15 or more: a sum of 14 draws again, 15 stays.
		if(sum<15) anotherCard = true;
		return anotherCard;
	}
	
	public int deal() {
		int cardNumber = 0;
		while(cardNumber==0) cardNumber = random.nextInt(12);
		return cardNumber;
	}
	
	public List<Player> determineWinners(List<Player> players) {
		List<Player> winners = new ArrayList<Player>();
		if(hasBusted()) nameLabel.setText(name + " BUSTED!!");
		sumLabel.setText("Cards Sum: " + getCardsSum());
		// Starts at 1 to skip the dealer, which sits at index 0 of the list Game passes in.
		for(int i=1; i<players.size(); i++) {
			Player player = players.get(i);
			player.sumLabel.setText("Cards Sum: " + player.getCardsSum());
			// Checked in order, so two busts or equal sums give a draw first. For example, the
			// player has 19 and the dealer 17, giving a win; the player has 23 and the dealer 23,
			// giving a draw.
			if((player.hasBusted() && hasBusted()) || player.getCardsSum() == getCardsSum())
				player.nameLabel.setText(player.name + " DRAW!!");
			else if(player.hasBusted() && !hasBusted())
				player.nameLabel.setText(player.name + " LOSE!!");
			else if(!player.hasBusted() && hasBusted())
				winners.add(player);
			else if(player.getCardsSum() > getCardsSum())
				winners.add(player);
			else if(player.getCardsSum() < getCardsSum())
				player.nameLabel.setText(player.name + " LOSE!!");
		}
		return winners;
	}
	
	@Override
	public String showHand() {
		String hand = "";
		for(int i=0; i<cards.size(); i++) {
			if(i!=0 && i<cards.size()) hand += ",";
			if (i==0) hand +="X";
			else hand += cards.get(i);
		}
		return hand;
	}
	
	@Override
	public void addToHand(int card) {
		// A full hand is handled by the base class, which makes the dealer stay
		if(cards.size()==5) {
			super.addToHand(card);
			return;
		}
		cards.add(card);
		// The first card fills slot 0 as "X" so its value stays hidden. Each later card goes into
		// the first empty slot from index 1 on.
		if(displayCards.get(0).getText() != "") {
			int next = 1;
			while(!displayCards.get(next).getText().equals("")) next++;
			displayCards.get(next).setText(card+"");
		}
		else displayCards.get(0).setText("X");
	}
}
