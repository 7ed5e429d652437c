/*
 * Base for the machine players. It keeps the shared board and rebuilds a per-row list of remaining
 * match positions before each move. It also supplies a rounded random integer in a range.
 */
package domain;

import java.util.ArrayList;

public abstract class Intelligence {

    protected Board board;
    protected ArrayList<int[]> usableSquares;

    public abstract int[] play();

    public Intelligence(Board board){

        this.board = board;
    }


    protected void setUsableRowsAndSquares(Board board) {

        usableSquares = new ArrayList<int[]>();

        for(int i=0; i < 3;  i++) {

            int[] rowUS = board.getUsableSquaresInRow(i);
            usableSquares.add(rowUS);
        }
    }

    /**
     * Rounding makes both ends half as likely as inner values. For example, randomNumber(0,2)
     * gives 0 or 2 a quarter of the time each, and 1 half the time.
     */
    protected long randomNumber(int n1, int n2) {

        return Math.round( Math.random() * (n2-n1) + n1);

    }

}
