/*
 * Tests a blackjack game's seating, dealing, player rules, winner marking and Swing display. Each
 * test starts an Answerer that types "Ann" and presses No, else OK, so dialogs raised during play
 * never block. tearDown stops that answerer and disposes the last game window. Round tests play
 * real random rounds through Game, and checkRound then compares every label and card slot with the
 * players' hands. Rule tests build hands directly with addToHand, without a window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BlackJackTest {
	private Answerer answerer;
	private Game game;

	@Before
	public void setUp() {
		answerer = new Answerer("Ann", "No", "OK");
	}

	@After
	public void tearDown() {
		answerer.interrupt();
		if(game != null) game.dispose();
	}

	/**
	 * Only one game window stays open. checkRound runs right after play returns, so play must
	 * finish the whole round before returning.
	 */
	private void playRound(List<Player> players) {
		if(game != null) game.dispose();
		game = new Game(players);
		game.setVisible(true);
		game.play();
	}

	private void checkRound(List<Player> players) {
		Dealer dealer = (Dealer) players.get(0);
		int dealerSum = dealer.getCardsSum();
		assertEquals(dealer.name + (dealerSum > 21 ? " BUSTED!!" : ""), dealer.nameLabel.getText());
		for(Player player : players) {
			int sum = player.getCardsSum();
			assertTrue(player.stayed);
			assertTrue(player.cards.size() >= 2 && player.cards.size() <= 5);
			for(int i=0; i<5; i++) {
				// Five slots per player: empty past the hand's end, the dealer's first card hidden
				// as X, otherwise the card's own text.
				String card = i >= player.cards.size() ? "" : player == dealer && i == 0 ? "X" : player.cards.get(i).toString();
				assertEquals(card, player.displayCards.get(i).getText());
			}
			assertEquals("Cards Sum: " + sum, player.sumLabel.getText());
			if(player == dealer) continue;
			// Both busting or equal sums draw; otherwise a busted player loses and wins when the
			// dealer busts or is beaten. For example, 20 against 18 is WIN, 23 against 18 LOSE,
			// and 23 against 22 DRAW.
			String mark = (sum > 21 && dealerSum > 21) || sum == dealerSum ? "DRAW"
					: sum > 21 ? "LOSE" : dealerSum > 21 || sum > dealerSum ? "WIN" : "LOSE";
			assertEquals(player.name + " " + mark + "!!", player.nameLabel.getText());
		}
		assertTrue(Answerer.button(game.getContentPane(), "Play Again").isVisible());
	}

	@Test
	public void joinTheTable() {
		List<Player> players = BlackJack.getPlayers();
		assertEquals(4, players.size());
		Class<?>[] kinds = {Dealer.class, HumanPlayer.class, RandomPlayer.class, EvenPlayer.class};
		String[] names = {"John (Dealer)", "Ann (You)", "Vivian (Random)", "Harry (Even)"};
		for(int i=0; i<4; i++) {
			assertEquals(kinds[i], players.get(i).getClass());
			assertEquals(names[i], players.get(i).name);
		}
	}

	@Test
	public void playARoundAndSeeTheResult() {
		// rounds are random: play until one has a winner, checking each
		String marks = "";
		// Rounds are dealt at random, so play up to 20 until one has a winner; marks collects
		// every name label for the final check.
		for(int round=0; round<20 && !marks.contains(" WIN!!"); round++) {
			List<Player> players = BlackJack.getPlayers();
			playRound(players);
			checkRound(players);
			for(Player player : players) marks += player.nameLabel.getText();
		}
		assertTrue(marks.contains(" WIN!!"));
	}

	@Test
	public void playAgain() throws Exception {
		List<Player> players = BlackJack.getPlayers();
		playRound(players);
		// After replay the log must start with, and hold only once, the start line, and it must
		// show Ann staying because the answerer pressed No.
		SwingUtilities.invokeAndWait(Answerer.button(game.getContentPane(), "Play Again")::doClick);
		String log = ((JTextArea) Answerer.find(game.getContentPane(), c -> c instanceof JTextArea)).getText();
		assertTrue(log.startsWith("Game has started..."));
		assertEquals(log.indexOf("Game has started"), log.lastIndexOf("Game has started"));
		assertTrue(log.contains("Ann (You) chose to stay his cards."));
		checkRound(players);
	}

	@Test
	public void handAsText() {
		Player player = new EvenPlayer("Harry");
		Dealer dealer = new Dealer("John");
		for(int card : new int[] {8, 5, 7}) {
			player.addToHand(card);
			dealer.addToHand(card);
		}
		assertEquals("8,5,7", player.showHand());
		assertEquals("X,5,7", dealer.showHand());
	}

	/**
	 * hands[i] goes to seat i, so hands[0] is the dealer's and the rest go to EvenPlayers P1, P2
	 * and so on.
	 */
	private List<Player> seat(int[][] hands) {
		List<Player> players = new ArrayList<Player>();
		players.add(new Dealer("John"));
		for(int i=1; i<hands.length; i++) players.add(new EvenPlayer("P" + i));
		for(int i=0; i<hands.length; i++) for(int card : hands[i]) players.get(i).addToHand(card);
		return players;
	}

	@Test
	public void dealerDeterminesWinners() {
		// Dealer 22 busts; P1 with 20 wins, P2 with 27 also busts and so draws, and only P1 is
		// returned.
		List<Player> players = seat(new int[][] {{11, 11}, {10, 10}, {11, 11, 5}});
		assertEquals(List.of(players.get(1)), ((Dealer) players.get(0)).determineWinners(players));
		assertEquals("P2 DRAW!!", players.get(2).nameLabel.getText());
		assertEquals("John BUSTED!!", players.get(0).nameLabel.getText());

		// Dealer 18: P1 with 18 draws, P2 with 20 wins, P3 with 15 and P4 with 22 lose; a dealer
		// who stays under 22 keeps a plain name.
		players = seat(new int[][] {{10, 8}, {9, 9}, {10, 10}, {10, 5}, {11, 11}});
		assertEquals(List.of(players.get(2)), ((Dealer) players.get(0)).determineWinners(players));
		assertEquals("P1 DRAW!!", players.get(1).nameLabel.getText());
		assertEquals("P3 LOSE!!", players.get(3).nameLabel.getText());
		assertEquals("P4 LOSE!!", players.get(4).nameLabel.getText());
		assertEquals("John", players.get(0).nameLabel.getText());
	}

	@Test
	public void eachPlayerChoosesByItsRule() {
		Dealer dealer = new Dealer("John");
		// Dealer draws on 14 but not on 15; Harry draws on 3 but not on 8.
		dealer.addToHand(10);
		dealer.addToHand(4);
		assertTrue(dealer.wantsAnotherCard());
		dealer.addToHand(1);
		assertFalse(dealer.wantsAnotherCard());

		Player harry = new EvenPlayer("Harry");
		harry.addToHand(3);
		assertTrue(harry.wantsAnotherCard());
		harry.addToHand(5);
		assertFalse(harry.wantsAnotherCard());

		Player vivian = new RandomPlayer("Vivian");
		Set<Boolean> answers = new HashSet<Boolean>();
		// A hundred calls should give both answers; a random rule fails this only by very unlikely
		// chance.
		for(int i=0; i<100; i++) answers.add(vivian.wantsAnotherCard());
		assertEquals(2, answers.size());

		assertFalse(new HumanPlayer("Ann").wantsAnotherCard());
		// The old answerer is stopped so that only the new one, pressing Yes, answers the human's
		// question.
		answerer.interrupt();
		answerer = new Answerer(null, "Yes");
		assertTrue(new HumanPlayer("Ann").wantsAnotherCard());
	}

	@Test
	public void dealGivesOneToEleven() {
		Dealer dealer = new Dealer("John");
		Set<Integer> seen = new HashSet<Integer>();
		// Two thousand deals give good odds of seeing both ends, 1 and 11, of the range.
		for(int i=0; i<2000; i++) {
			int card = dealer.deal();
			assertTrue(card >= 1 && card <= 11);
			seen.add(card);
		}
		assertTrue(seen.contains(1) && seen.contains(11));
	}

	@Test
	public void fullHandStays() {
		for(Player player : new Player[] {new EvenPlayer("Harry"), new Dealer("John")}) {
			// Six adds keep only five cards: a full hand forces a stay and shows a message, which
			// the answerer records.
			for(int i=0; i<6; i++) player.addToHand(2);
			assertEquals(5, player.cards.size());
			assertTrue(player.stayed);
			assertTrue(answerer.messages.contains(player.name + " has his cards full and has to stay."));
		}
	}
}
