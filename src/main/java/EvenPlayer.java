/**
 * Asks for another card only while its sum is odd: 13 draws, 14 stays.
 */
public class EvenPlayer extends Player {

	public EvenPlayer(String name) {
		super(name);
	}
	
	@Override
	public boolean wantsAnotherCard() {
		int sum = getCardsSum();
		boolean anotherCard = false;
		if(sum%2 != 0) anotherCard = true;
		return anotherCard;
	}

}
