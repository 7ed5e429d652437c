/*
 * Checks the menu chain: the launcher intent opens GameModeMenu, whose buttons start either
 * GameDifficultyMenu or GameMenu with a "gamemode" extra. GameDifficultyMenu forwards that mode
 * and adds a "difficulty" of 10, 11 or 12.
 */
package blogspot.santiruizpro.matchgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static Intent click(Activity menu, int button) {
        menu.findViewById(button).performClick();
        // Each menu button must finish its own screen as well as start the next one.
        assertTrue(menu.isFinishing());
        // The intent most recently started by this activity, or null if none.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void launcherStartsTheModeMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts whatever the launcher intent resolves to, using RunApp's helper.
        Activity menu = RunApp.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals("Play against the machine", ((Button) menu.findViewById(R.id.versus_machine)).getText().toString());
        assertEquals("Play against another player", ((Button) menu.findViewById(R.id.versus_player)).getText().toString());
    }

    @Test
    public void modeMenuOpensTheDifficultyMenuOrTheGame() {
        Intent next = click(Robolectric.setupActivity(GameModeMenu.class), R.id.versus_machine);
        assertEquals(GameDifficultyMenu.class.getName(), next.getComponent().getClassName());
        // Against the machine the mode is 10; two players gives 11.
        assertEquals(10, next.getIntExtra("gamemode", -1));

        next = click(Robolectric.setupActivity(GameModeMenu.class), R.id.versus_player);
        assertEquals(GameMenu.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("gamemode", -1));
    }

    @Test
    public void difficultyMenuOpensTheGameWithTheModePassedOn() {
        int[] buttons = {R.id.easy, R.id.medium, R.id.hard};
        // Button order easy, medium, hard maps to difficulty 10 + i: 10, 11, 12.
        for (int i = 0; i < buttons.length; i++) {
            // Each pass builds a new difficulty menu, because the click finishes the previous one.
            Intent start = new Intent().putExtra("gamemode", 10);
            Intent next = click(Robolectric.buildActivity(GameDifficultyMenu.class, start).setup().get(), buttons[i]);
            assertEquals(GameMenu.class.getName(), next.getComponent().getClassName());
            assertEquals(10 + i, next.getIntExtra("difficulty", -1));
            assertEquals(10, next.getIntExtra("gamemode", -1));
        }
    }
}
