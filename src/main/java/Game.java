/*
 * Lays out the table window and runs each round. The constructor places every player's name label,
 * sum label and five card slots at fixed absolute positions, assuming the list order dealer, user,
 * random, even. play deals two cards to each player, then cycles through turns. On each turn a
 * player who has not stayed either takes one card from the dealer or stays. Once every player has
 * stayed, the dealer judges the hands and the Play Again button appears. That button clears the
 * players' public state and calls play again.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

public class Game extends JFrame{
	private List<Player> players;
	private Dealer dealer;
	private JTextArea textArea;
	private JButton playAgain;
	
	public Game(List<Player> players) {
		super("Black Jack");
		this.players = players;
		// The cast requires a Dealer at index 0. Any other type there throws ClassCastException.
		dealer = (Dealer) this.players.get(0);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(700,500);
		setLocationRelativeTo(null);
		// With no layout manager, every component needs an explicit size and location. Labels get
		// their sizes in the Player constructor.
		setLayout(null);
		
		dealer.nameLabel.setLocation(5, 0);
		dealer.sumLabel.setLocation(5, 80);
		add(dealer.nameLabel);
		add(dealer.sumLabel);

		JPanel cardsPanel = new JPanel();
		cardsPanel.setBackground(Color.WHITE);
		// Sized to hold every slot side by side: five slots of 30 by 50 give a 150 by 50 panel.
		cardsPanel.setSize(dealer.displayCards.size()*dealer.displayCards.get(0).getWidth(), dealer.displayCards.get(0).getHeight());
		cardsPanel.setLayout(null);
		cardsPanel.setBorder(LineBorder.createBlackLineBorder());
		cardsPanel.setLocation(5,25);
		add(cardsPanel);
		for(int i=0; i<dealer.displayCards.size(); i++) {
			JLabel cardLabel = dealer.displayCards.get(i);
			// Slots sit at x = 0, 30, 60, 90 and 120 inside the panel.
			cardLabel.setLocation(i*cardLabel.getWidth(),0);
			cardsPanel.add(cardLabel);
		}
		
		Player humanPlayer = this.players.get(1);
		humanPlayer.nameLabel.setLocation(5, 370);
		humanPlayer.sumLabel.setLocation(5, 445);
		add(humanPlayer.nameLabel);
		add(humanPlayer.sumLabel);
		
		cardsPanel = new JPanel();
		cardsPanel.setBackground(Color.WHITE);
		cardsPanel.setSize(humanPlayer.displayCards.size()*humanPlayer.displayCards.get(0).getWidth(), humanPlayer.displayCards.get(0).getHeight());
		cardsPanel.setLayout(null);
		cardsPanel.setBorder(LineBorder.createBlackLineBorder());
		cardsPanel.setLocation(5,390);
		add(cardsPanel);
		for(int i=0; i<humanPlayer.displayCards.size(); i++) {
			JLabel cardLabel = humanPlayer.displayCards.get(i);
			cardLabel.setLocation(i*cardLabel.getWidth(),0);
			cardsPanel.add(cardLabel);
		}
		
		Player randomPlayer = this.players.get(2);
		randomPlayer.nameLabel.setLocation(5, 120);
		randomPlayer.sumLabel.setLocation(5, 200);
		add(randomPlayer.nameLabel);
		add(randomPlayer.sumLabel);
		
		cardsPanel = new JPanel();
		cardsPanel.setBackground(Color.WHITE);
		cardsPanel.setSize(randomPlayer.displayCards.size()*randomPlayer.displayCards.get(0).getWidth(), randomPlayer.displayCards.get(0).getHeight());
		cardsPanel.setLayout(null);
		cardsPanel.setBorder(LineBorder.createBlackLineBorder());
		cardsPanel.setLocation(5,150);
		add(cardsPanel);
		for(int i=0; i<randomPlayer.displayCards.size(); i++) {
			JLabel cardLabel = randomPlayer.displayCards.get(i);
			cardLabel.setLocation(i*cardLabel.getWidth(),0);
			cardsPanel.add(cardLabel);
		}
		
		Player evenPlayer = this.players.get(3);
		evenPlayer.nameLabel.setLocation(5, 245);
		evenPlayer.sumLabel.setLocation(5, 320);
		add(evenPlayer.nameLabel);
		add(evenPlayer.sumLabel);
		
		cardsPanel = new JPanel();
		cardsPanel.setBackground(Color.WHITE);
		cardsPanel.setSize(evenPlayer.displayCards.size()*evenPlayer.displayCards.get(0).getWidth(), evenPlayer.displayCards.get(0).getHeight());
		cardsPanel.setLayout(null);
		cardsPanel.setBorder(LineBorder.createBlackLineBorder());
		cardsPanel.setLocation(5,270);
		add(cardsPanel);
		for(int i=0; i<evenPlayer.displayCards.size(); i++) {
			JLabel cardLabel = evenPlayer.displayCards.get(i);
			cardLabel.setLocation(i*cardLabel.getWidth(),0);
			cardsPanel.add(cardLabel);
		}
		
		textArea = new JTextArea();
		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setLocation(170, 5);
		scrollPane.setSize(515, 438);
		add(scrollPane);
		
		playAgain = new JButton("Play Again");
		// Hidden until showWinners, so a new round cannot be started mid-game.
		playAgain.setVisible(false);
		playAgain.setSize(200,20);
		playAgain.setLocation(484,445);
		playAgain.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				resetGame();
			}
		});
		add(playAgain);
	}
	
	/**
	 * Strips any result suffix from each name label, resets the sum text, blanks the card slots
	 * and clears hands and stayed flags. Each player then starts the next play as freshly
	 * constructed.
	 */
	private void resetGame() {
		playAgain.setVisible(false);
		textArea.setText("");
		for(int i=0; i<players.size(); i++) {
			Player player = players.get(i);
			player.nameLabel.setText(player.nameLabel.getText().replace(" WIN!!",""));
			player.nameLabel.setText(player.nameLabel.getText().replace(" LOSE!!",""));
			player.nameLabel.setText(player.nameLabel.getText().replace(" DRAW!!",""));
			player.nameLabel.setText(player.nameLabel.getText().replace(" BUSTED!!",""));
			player.sumLabel.setText("Cards Sum: -");
			for(int j=0; j<player.displayCards.size(); j++) {
				player.displayCards.get(j).setText("");
			}
			// Must be cleared along with the slots: the five-card cap and getCardsSum read this
			// list, and addToHand looks for an empty slot.
			player.cards.clear();
			// If this flag stayed set, the all-stayed check would pass after the first turn and
			// the round would end at once.
			player.stayed = false;
		}
		play();
	}

	public void play() {
		JOptionPane.showMessageDialog(this, "Game is about to start.");
		textArea.append("Game has started...");
		dealInitialHands();
		int turn = 0;
		while(true) {
			Player player = players.get(turn);
			// Marks the start of each round of turns, which begins with the user at index 1 after
			// the dealer's turn.
			if(player == players.get(1))
				textArea.append("\n---------------------------------");
			textArea.append("\nIt is " + player.name + "'s turn.");
			// Staying is final for the round, so players who stayed only get a log line.
			if(!player.stayed)
				playHand(player);
			else textArea.append("\n" + player.name + " has already stayed.");
			// Checked after every single turn. The round ends only when all players, the dealer
			// included, have stayed.
			boolean allStayed = true;
			for(int i=0; i<players.size(); i++) {
				if(!players.get(i).stayed) {
					allStayed = false;
					break;
				}
			}
			if(allStayed) {
				JOptionPane.showMessageDialog(this,"All players chose to stay and result is about to be computed.");
				List<Player> winners = dealer.determineWinners(players);
				showWinners(winners);
				return;
			}
			turn++;
			// Wraps back to the dealer: after index 3, the turn goes to index 0.
			if(turn >= players.size()) turn = 0;
		}
	}
	
	/**
	 * One decision per turn: draw exactly one card, or stay. A player whose hand is already full
	 * is made to stay inside addToHand instead of receiving the card.
	 */
	private void playHand(Player p) {
		if(p.wantsAnotherCard()) {
			textArea.append("\n" + p.name + " deals another card.");
			p.addToHand(dealer.deal());
		}
		else {
			textArea.append("\n" + p.name + " chose to stay his cards.");
			p.stayed=true;
		}
	}

	/**
	 * Both cards are drawn before either is added. With four players this makes eight deal calls,
	 * with the dealer serving itself first.
	 */
	private void dealInitialHands() {
		for(int i=0; i<players.size(); i++) {
			Player player = players.get(i);
			int firstCard = dealer.deal();
			int secondCard = dealer.deal();
			player.addToHand(firstCard);
			player.addToHand(secondCard);
			if(i == 0)
				textArea.append("\nDealer " + player.name + " distributed 2 cards to himself.");
			else textArea.append("\nDealer " + dealer.name + " distributed 2 cards to player " + player.name + ".");
		}
	}
	
	/**
	 * Only winners are relabelled here, because determineWinners already labelled losers and
	 * draws.
	 */
	private void showWinners(List<Player> winners) {
		for(int i=0; i<winners.size(); i++) {
			Player player = winners.get(i);
			player.nameLabel.setText(player.name + " WIN!!");
		}
		playAgain.setVisible(true);
	}
}
