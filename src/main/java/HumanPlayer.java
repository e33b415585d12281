/*
 * Asks the user with a confirm dialog each turn. Only Yes draws a card, so No, Cancel or closing
 * the dialog means staying.
 */
import javax.swing.JOptionPane;

public class HumanPlayer extends Player {
	
	public HumanPlayer(String name) {
		super(name);
	}
	
	@Override
	public boolean wantsAnotherCard() {
		boolean anotherCard = false;
		int result = JOptionPane.showConfirmDialog(null,"Would you like to deal another card?");
		if(result == JOptionPane.YES_OPTION) anotherCard = true;
		return anotherCard;
	}

}
