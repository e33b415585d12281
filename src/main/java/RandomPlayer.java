/*
 * Draws or stays on a coin flip from a fresh Random each turn.
 */
import java.util.Random;

public class RandomPlayer extends Player {

	public RandomPlayer(String name) {
		super(name);
	}
	
	@Override
	public boolean wantsAnotherCard() {
		Random random = new Random();
		boolean anotherCard = random.nextBoolean();
		return anotherCard;
	}
	

}
