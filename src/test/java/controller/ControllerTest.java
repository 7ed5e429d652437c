/*
 * Builds Controller directly, without an Android screen, and reads its private board and machine
 * fields through reflection to check how a player's move and the difficulty are applied.
 */
package controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import domain.Board;
import domain.EasyAI;
import domain.HardAI;
import domain.MediumAI;

import org.junit.Test;

import java.lang.reflect.Field;

public class ControllerTest {

    private static Object field(Controller controller, String name) throws Exception {
        Field f = Controller.class.getDeclaredField(name);
        // The fields are private, so access must be opened before reading.
        f.setAccessible(true);
        return f.get(controller);
    }

    @Test
    public void playerPlayTakesOneBasedPositionsAndSkipsZeros() throws Exception {
        Controller controller = new Controller(null, 11, -1);
        // Row 3 and positions 2 and 5 are one-based, and zeros are skipped, so board row 2 loses
        // indices 1 and 4. That leaves {0, 2, 3} and 9 - 2 = 7 matches.
        controller.playerPlay(0, 3, new int[]{0, 2, 0, 5, 0});
        assertArrayEquals(new int[]{0, 2, 3}, ((Board) field(controller, "board")).getUsableSquaresInRow(2));
        assertEquals(7, controller.getMatchNumberLeft());
    }

    @Test
    public void eachDifficultyGetsItsMachinePlayer() throws Exception {
        assertEquals(EasyAI.class, field(new Controller(null, 10, 10), "machine").getClass());
        assertEquals(MediumAI.class, field(new Controller(null, 10, 11), "machine").getClass());
        assertEquals(HardAI.class, field(new Controller(null, 10, 12), "machine").getClass());
        // Mode 11 is two players, so there is no machine whatever the difficulty.
        assertNull(field(new Controller(null, 11, 12), "machine"));
    }
}
