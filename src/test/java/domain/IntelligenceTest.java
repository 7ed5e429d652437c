/*
 * Runs each machine player on a shared Board prepared by zero-based (position, row) takes. Each
 * move is an array of a one-based row followed by one-based positions, and the tests check both
 * that array and what it leaves on the board.
 */
package domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntelligenceTest {

    private static Board board(int... taken) {
        Board board = new Board();
        // Arguments are read in pairs of position, row; an odd trailing value would overrun the
        // array.
        for (int i = 0; i < taken.length; i += 2)
            board.takeMatch(taken[i], taken[i + 1]);
        return board;
    }

    private static int[] left(Board board) {
        // Counts the matches left in rows 0, 1 and 2.
        return new int[]{board.getUsableSquaresInRow(0).length, board.getUsableSquaresInRow(1).length,
                board.getUsableSquaresInRow(2).length};
    }

    @Test
    public void hardLeavesTheWinningPosition() {
        Board board = board();
        // From 1, 3, 5 it takes positions 1 to 3 of row 3, leaving 1, 3, 2.
        assertArrayEquals(new int[]{3, 1, 2, 3}, new HardAI(board).play());
        assertArrayEquals(new int[]{1, 3, 2}, left(board));

        // Two rows: 3 and 5 become 3 and 3.
        board = board(0, 0);
        assertArrayEquals(new int[]{3, 1, 2}, new HardAI(board).play());
        assertArrayEquals(new int[]{0, 3, 3}, left(board));

        // One row: it leaves a single match.
        board = board(0, 0, 0, 1, 1, 1, 2, 1, 1, 2);
        // Row 3 still has indices 0, 2, 3 and 4; taking positions 1, 3 and 4 leaves only index 4.
        assertArrayEquals(new int[]{3, 1, 3, 4}, new HardAI(board).play());
        assertArrayEquals(new int[]{0, 0, 1}, left(board));
    }

    @Test
    public void easyTakesTheLowestMatchesOfOneRowThatHasAny() {
        for (int n = 0; n < 20; n++) {
            // Leaves row 0 whole, row 1 empty and row 2 at indices 1 to 4, so five matches remain.
            Board board = board(0, 1, 1, 1, 2, 1, 0, 2);
            int[] move = new EasyAI(board).play();
            int[] free = move[0] == 1 ? new int[]{1} : new int[]{2, 3, 4, 5};
            // One-based row 2 is empty, so only rows 1 and 3 are valid.
            assertTrue(move[0] == 1 || move[0] == 3);
            assertTrue(move.length >= 2 && move.length <= free.length + 1);
            for (int i = 1; i < move.length; i++)
                assertEquals(free[i - 1], move[i]);
            assertEquals(5 - (move.length - 1), board.getFreeSquaresNum());
        }
    }

    @Test
    public void mediumMakesALegalMoveOnTheSharedBoard() {
        // Repeated because the machine's move can vary from run to run.
        for (int n = 0; n < 20; n++) {
            Board board = board(0, 2);
            int[] move = new MediumAI(board).play();
            assertTrue(move.length >= 2);
            assertEquals(8 - (move.length - 1), board.getFreeSquaresNum());
            for (int i = 1; i < move.length; i++)
                assertEquals(0, board.getBoard().get(move[0] - 1)[move[i] - 1]);
        }
    }
}
