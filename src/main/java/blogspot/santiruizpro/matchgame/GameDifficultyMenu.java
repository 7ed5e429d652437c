/*
 * Second menu step for games against the machine: it keeps the game mode it was started with, and
 * a tap on one of three buttons starts the game screen with that mode plus a difficulty code, then
 * closes itself so Back skips this menu.
 */
package blogspot.santiruizpro.matchgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class GameDifficultyMenu extends Activity {
	
	private int gamemode;
	
	public static final int DIFFICULTY_EASY = 10;
	public static final int DIFFICULTY_MEDIUM = 11;
	public static final int DIFFICULTY_HARD = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamedifficulty_menu);
        
        Intent i = getIntent();
        // Becomes -1 when the launching intent carries no mode; it is forwarded to GameMenu
        // unchanged.
        this.gamemode = i.getIntExtra("gamemode", -1);
    }
    
    public void selectGameDifficulty(View v) {
    	Intent i = new Intent(this, GameMenu.class);
    	switch(v.getId()) {
    		case R.id.easy:
    			i.putExtra("difficulty", DIFFICULTY_EASY);
    			break;
    			
    		case R.id.medium:
    			i.putExtra("difficulty", DIFFICULTY_MEDIUM);
				break;
    			
    		case R.id.hard:
    			i.putExtra("difficulty", DIFFICULTY_HARD);
				break;
    	}
    	i.putExtra("gamemode", this.gamemode);
    	startActivity(i);
    	finish();
    }
}
