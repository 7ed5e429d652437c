/*
 * Each move picks HardAI or EasyAI with equal odds. Both wrap the same board, so either sees
 * earlier moves.
 */
package domain;

public class MediumAI extends Intelligence {

	private HardAI hard;
	private EasyAI easy;
	
	public MediumAI(Board board) {
		
		super(board);
		hard = new HardAI(board);
		easy = new EasyAI(board);
	}
	
	@Override
	public int[] play() {
	
		int random = (int)randomNumber(1, 2);
		return random == 1 ? hard.play() : easy.play();
		
	}
}
