/*
 * First menu: a tap on a mode button starts the next screen with the mode code and closes this
 * one, so Back does not return here.
 */
package blogspot.santiruizpro.matchgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class GameModeMenu extends Activity {
	
	public static final int GAMEMODE_VS_MACHINE = 10;
	public static final int GAMEMODE_VS_PLAYER = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamemode_menu);
    }
    
    public void selectGameMode(View v) {
    	Intent i = null;
    	switch(v.getId()) {
	    	case R.id.versus_machine:
	    		i = new Intent(this, GameDifficultyMenu.class);
	    		i.putExtra("gamemode", GAMEMODE_VS_MACHINE);
		    	break;
		    	
	    	// Two-player games skip the difficulty menu, so GameMenu receives no difficulty extra
	    	// and reads -1.
	    	case R.id.versus_player:
	    		i = new Intent(this, GameMenu.class);
		    	i.putExtra("gamemode", GAMEMODE_VS_PLAYER);
	    		break;
	    		
    	}
    	startActivity(i);
    	finish();
    }
}
