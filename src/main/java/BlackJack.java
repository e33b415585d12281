/*
 * Entry point for the game. It asks the user's name in a dialog, builds the four players and opens
 * the game window. It then starts the first round on the calling thread. Game relies on the order
 * of the returned list: dealer, then the user, then the random player, then the even player.
 */
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class BlackJack {
	public static void main(String[] args) {
		List<Player> players = getPlayers();
		Game game = new Game(players);
		game.setVisible(true);
		// Runs after the window is shown, because play writes to its text area and shows dialogs
		// centred on it.
		game.play();
	}
	
	public static List<Player> getPlayers() {
		List<Player> players = new ArrayList<Player>();
		
		String message = "You joined the Black Jack table.\n";
		message += "The dealer has asked your name.\n";
		message += "What is your name?: ";
		String name = JOptionPane.showInputDialog(null, message);
		
		message = "Hello " + name + ". The dealer introduced his name as 'John'.\n";
		message += "There are two more players who joined the table.\n";
		JOptionPane.showMessageDialog(null, message);
		
		// The dealer must be added first, since Game casts index 0 to Dealer and determineWinners
		// skips index 0 when judging.
		Dealer dealer = new Dealer("John (Dealer)");
		players.add(dealer);
		
		// Index 1 is placed at the bottom of the window by Game and gets a separator line before
		// each of its turns.
		HumanPlayer humanPlayer = new HumanPlayer(name + " (You)");
		players.add(humanPlayer);
		
		message = "Vivian joined the table.\n";
		message += "Vivian does not know much about Black Jack strategy and she always play random.\n";
		message += "Harry also joined the table.\n";
		message += "You played with Harry before, he doesn't aim 21 and is happy with an even number.";
		JOptionPane.showMessageDialog(null, message);
		
		RandomPlayer randomPlayer = new RandomPlayer("Vivian (Random)");
		players.add(randomPlayer);
		
		EvenPlayer evenPlayer = new EvenPlayer("Harry (Even)");
		players.add(evenPlayer);
		
		return players;
	}
}
