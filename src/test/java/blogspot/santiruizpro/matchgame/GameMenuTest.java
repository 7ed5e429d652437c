/*
 * Opens GameMenu through Robolectric with a "gamemode" and a "difficulty" extra, then plays by
 * clicking match views and the play button. Results are read back from the views: the drawable
 * resource each match shows, plus the texts of the info label and the play button. The helpers
 * layer on each other: drawn reads one match, drawnAs collects indices by drawable, machineMove
 * checks a machine reply, and playToTheEnd loops whole-row moves until the button reads "Play
 * again". Matches the machine took keep showing cerilla_del until the next move, so tests read a
 * machine reply right after the move that caused it.
 */
package blogspot.santiruizpro.matchgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {

    /**
     * Indices 0 to 8 address the nine match views; ROW gives each index's row, so index 0 is alone
     * in row 1, indices 1-3 form row 2 and indices 4-8 form row 3.
     */
    private static final int[] MATCHES = {R.id.cerilla0, R.id.cerilla1, R.id.cerilla2, R.id.cerilla3,
            R.id.cerilla4, R.id.cerilla5, R.id.cerilla6, R.id.cerilla7, R.id.cerilla8};
    private static final int[] ROW = {1, 2, 2, 2, 3, 3, 3, 3, 3};
    /**
     * A match with no drawable reads as 0; Android never assigns 0 as a resource id, so it cannot
     * clash with a real drawable.
     */
    private static final int GONE = 0;

    private static GameMenu open(int gamemode, int difficulty) {
        Intent i = new Intent().putExtra("gamemode", gamemode).putExtra("difficulty", difficulty);
        // setup() takes the activity through create, start and resume, so the board is drawn
        // before the test reads it.
        return Robolectric.buildActivity(GameMenu.class, i).setup().get();
    }

    /** The drawable that match i is drawn with, or GONE. */
    private static int drawn(GameMenu game, int i) {
        Drawable d = ((ImageView) game.findViewById(MATCHES[i])).getDrawable();
        // The shadow reports which resource the drawable was loaded from, which lets it be
        // compared with R.drawable ids.
        return d == null ? GONE : shadowOf(d).getCreatedFromResId();
    }

    private static List<Integer> drawnAs(GameMenu game, int drawable) {
        // Indices are added in ascending order, so results can be compared with List.of(...)
        // directly.
        List<Integer> found = new ArrayList<Integer>();
        for (int i = 0; i < MATCHES.length; i++)
            if (drawn(game, i) == drawable)
                found.add(i);
        return found;
    }

    private static String text(GameMenu game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Clicks happen in the order given, which matters because the first selected match fixes the
     * row.
     */
    private static void tap(GameMenu game, int... matches) {
        for (int i : matches)
            game.findViewById(MATCHES[i]).performClick();
    }

    private static void play(GameMenu game) {
        game.findViewById(R.id.play_button).performClick();
    }

    /** Matches the machine has just taken: drawn as taken, all in one row. */
    private static List<Integer> machineMove(GameMenu game) {
        List<Integer> taken = drawnAs(game, R.drawable.cerilla_del);
        // An empty list passes, meaning the machine has not moved yet.
        for (int i : taken)
            assertEquals(ROW[taken.get(0)], ROW[i]);
        return taken;
    }

    /** Takes whole rows until the game ends; true when this side took the last match. */
    private static boolean playToTheEnd(GameMenu game) {
        boolean tookLast = false;
        // Each pass removes at least one of the nine matches, so nine passes are enough to finish
        // any game.
        for (int n = 0; n < 9 && !text(game, R.id.play_button).equals("Play again"); n++) {
            // Only untouched matches count here, because machine-taken ones still show
            // cerilla_del.
            List<Integer> whole = drawnAs(game, R.drawable.cerilla);
            for (int i : whole)
                if (ROW[i] == ROW[whole.get(0)])
                    tap(game, i);
            // True only if every untouched match lay in the tapped row. For example, [5, 6] gives
            // 2 selected of 2, which is the last move; [1, 5] gives 1 of 2, which is not.
            tookLast = drawnAs(game, R.drawable.cerilla_sel).size() == whole.size();
            play(game);
        }
        return tookLast;
    }

    @Test
    public void openingAGameShowsNineMatchesAndWhoseTurnItIs() {
        // Mode 11 is two players, as the mode menu sends it; either player may start.
        GameMenu game = open(11, -1);
        assertEquals(9, drawnAs(game, R.drawable.cerilla).size());
        assertEquals("Play", text(game, R.id.play_button));
        assertTrue(text(game, R.id.info_text).matches("Player [12]'s turn"));

        // Hard opens by taking three from the row of five; each side starts some of the games.
        boolean[] started = new boolean[2];
        // Up to 30 fresh games, stopping early once both the machine and the human have been seen
        // starting.
        for (int n = 0; n < 30 && !(started[0] && started[1]); n++) {
            game = open(10, 12);
            assertEquals("Your turn", text(game, R.id.info_text));
            List<Integer> taken = machineMove(game);
            // Indices 4, 5 and 6 are the first three matches of row 3.
            assertTrue(taken.isEmpty() || taken.equals(List.of(4, 5, 6)));
            assertEquals(9 - taken.size(), drawnAs(game, R.drawable.cerilla).size());
            // Slot 0 marks the human starting, slot 1 the machine.
            started[taken.isEmpty() ? 0 : 1] = true;
        }
        assertTrue(started[0] && started[1]);
    }

    @Test
    public void aTapSelectsAndUndoesOnlyInTheFirstPickedRow() {
        GameMenu game = open(11, -1);
        // Tapping index 4 picks row 3, so index 1 in row 2 must stay unselected; undoing 4 leaves
        // no selection and frees index 1.
        tap(game, 4);
        assertEquals(R.drawable.cerilla_sel, drawn(game, 4));
        tap(game, 1);
        assertEquals(R.drawable.cerilla, drawn(game, 1));
        tap(game, 4);
        assertEquals(R.drawable.cerilla, drawn(game, 4));
        tap(game, 1);
        assertEquals(R.drawable.cerilla_sel, drawn(game, 1));
    }

    @Test
    public void twoPlayersTakeTurns() {
        GameMenu game = open(11, -1);
        String first = text(game, R.id.info_text);
        // Play with nothing selected changes neither the turn nor the board.
        play(game);
        assertEquals(first, text(game, R.id.info_text));
        assertEquals(9, drawnAs(game, R.drawable.cerilla).size());

        tap(game, 4, 5);
        play(game);
        assertEquals(List.of(4, 5), drawnAs(game, GONE));
        assertEquals(7, drawnAs(game, R.drawable.cerilla).size());
        assertNotEquals(first, text(game, R.id.info_text));
        assertTrue(text(game, R.id.info_text).matches("Player [12]'s turn"));

        // A taken match ignores a click; undoing the first of two picks still leaves a move.
        tap(game, 4, 6, 7, 6);
        // Index 4 is already gone and stays without a drawable; of 6, 7 and 6, only 7 stays
        // selected.
        assertEquals(GONE, drawn(game, 4));
        play(game);
        assertEquals(List.of(4, 5, 7), drawnAs(game, GONE));
    }

    @Test
    public void theMachineAnswersEachMoveFromOneRow() {
        // Machine mode at difficulty 10, the easy button's value.
        GameMenu game = open(10, 10);
        // One match from the last row that has any leaves two rows, so the machine cannot end the game.
        List<Integer> whole = drawnAs(game, R.drawable.cerilla);
        tap(game, whole.get(whole.size() - 1));
        play(game);
        assertEquals("Your turn", text(game, R.id.info_text));
        List<Integer> taken = machineMove(game);
        assertTrue(!taken.isEmpty());

        // What the machine took does not respond, and is gone after the next move.
        tap(game, taken.get(0));
        assertEquals(R.drawable.cerilla_del, drawn(game, taken.get(0)));
        // Any untouched match is a legal one-match move.
        tap(game, drawnAs(game, R.drawable.cerilla).get(0));
        play(game);
        for (int i : taken)
            assertEquals(GONE, drawn(game, i));
    }

    @Test
    public void whoTakesTheLastMatchLoses() {
        // Rows 1, 2 and most of 3 go first, so the next player is left only index 8.
        GameMenu game = open(11, -1);
        tap(game, 0);
        play(game);
        tap(game, 1, 2, 3);
        play(game);
        tap(game, 4, 5, 6, 7);
        play(game);
        // Strips the suffix to get "Player 1" or "Player 2", the player forced to take the last
        // match.
        String loser = text(game, R.id.info_text).replace("'s turn", "");
        tap(game, 8);
        play(game);
        assertEquals(loser.equals("Player 1") ? "Player 2 wins!" : "Player 1 wins!", text(game, R.id.info_text));
        assertEquals("Play again", text(game, R.id.play_button));

        // Against the machine, the result text depends on whether the human's final move took the
        // last match.
        game = open(10, 11);
        boolean humanTookLast = playToTheEnd(game);
        assertEquals(humanTookLast ? "The machine wins!" : "You win!", text(game, R.id.info_text));
    }

    @Test
    public void replayBringsBackAllMatches() {
        GameMenu game = open(11, -1);
        playToTheEnd(game);
        // "Play again" restarts the game in the same activity.
        play(game);
        assertEquals(9, drawnAs(game, R.drawable.cerilla).size());
        assertEquals("Play", text(game, R.id.play_button));
        assertTrue(text(game, R.id.info_text).matches("Player [12]'s turn"));
        tap(game, 0);
        play(game);
        assertEquals(List.of(0), drawnAs(game, GONE));

        // After a restart the hard machine may open again, so its move is checked like a fresh
        // game's.
        game = open(10, 12);
        playToTheEnd(game);
        play(game);
        assertEquals("Your turn", text(game, R.id.info_text));
        List<Integer> taken = machineMove(game);
        assertEquals(9 - taken.size(), drawnAs(game, R.drawable.cerilla).size());
    }
}
