/*
 * Checks Board's removal and restart: takeMatch takes a position and then a row index, either as
 * two ints or as a two-element array.
 */
package domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BoardTest {

    @Test
    public void takenMatchesLeaveTheRowAndRestartBringsThemBack() {
        Board board = new Board();
        assertEquals(9, board.getFreeSquaresNum());

        board.takeMatch(1, 2);
        board.takeMatch(new int[]{3, 2});
        // Taking index 1 of row 2 a second time still leaves 7 free, so a repeated take has no
        // further effect.
        board.takeMatch(1, 2);
        assertArrayEquals(new int[]{0, 2, 4}, board.getUsableSquaresInRow(2));
        // Row 1 is untouched, which confirms the first argument is the position, not the row.
        assertArrayEquals(new int[]{0, 1, 2}, board.getUsableSquaresInRow(1));
        assertEquals(7, board.getFreeSquaresNum());

        board.takeMatch(0, 0);
        assertArrayEquals(new int[0], board.getUsableSquaresInRow(0));

        board.restartBoard();
        assertEquals(9, board.getFreeSquaresNum());
        assertArrayEquals(new int[]{0, 1, 2, 3, 4}, board.getUsableSquaresInRow(2));
    }
}
