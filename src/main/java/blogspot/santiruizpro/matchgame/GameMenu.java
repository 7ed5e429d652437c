/*
 * Runs one match-taking game on nine match images in rows of 1, 3 and 5, with board counts and
 * machine moves kept in Controller and drawing and selection kept here. A tap selects or unselects
 * a match within a single row. The play button draws the selection as erased, sends it to
 * Controller and, in machine mode, asks Controller for a reply in the same call. Images drawn as
 * erased are cleared to empty at the next player turn. When Controller reports no matches left,
 * the side due to move next is named winner, and the same button restarts the game.
 */
package blogspot.santiruizpro.matchgame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import controller.Controller;

import java.util.ArrayList;

public class GameMenu extends Activity {
	private Button playButton;
	private TextView infoText;
	
	/**
	 * Created once per screen from the mode and difficulty extras and reused across restarts.
	 */
	private Controller controller;
	private int gamemode;
	
	/**
	 * Row of the current selection, 1 to 3, or -1 when nothing is picked; the first pick fixes it
	 * so one move never spans rows.
	 */
	private int rowSelected = -1;
	/**
	 * Positions picked in rowSelected, 1-based, with 0 as an empty slot; five slots fit the
	 * longest row.
	 */
	private int matchesSelected[] = new int[5];
	/**
	 * 0 is player one or the human; 1 is player two or the machine.
	 */
	private int playerTurn = 0;
	
	private AdRequest adRequest;
	private InterstitialAd interstitial;
	private ArrayList<ImageView> matches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_menu);
        
        Intent i = getIntent();
        gamemode = i.getIntExtra("gamemode", -1);
        int difficulty = i.getIntExtra("difficulty", -1);
        this.controller = new Controller(this, gamemode, difficulty);
        
        matches = new ArrayList<ImageView>();
        initMatches();
        
        playButton = (Button) findViewById(R.id.play_button);
        playButton.setText(R.string.play_button);
        
        infoText = (TextView) findViewById(R.id.info_text);
        
        // Math.random() is in [0,1), so rounding gives 0 or 1 with about even odds, which picks
        // who starts.
        playerTurn = (int) Math.round(Math.random());
        showTurnText();
        
        if(playerTurn == 1 && gamemode == GameModeMenu.GAMEMODE_VS_MACHINE) {
        	// As used here, element 0 is the row, later elements are positions in that row, and 0
        	// entries are skipped.
        	int matchesToErase[] = controller.machinePlay();
        	for(int j = 1; j < matchesToErase.length; j++) {
        		if(matchesToErase[j] != 0)
        			eraseMatch(matchesToErase[0], matchesToErase[j]);
        	}
        	// After the machine's opening move the human plays, so the turn returns to 0.
        	playerTurn = 0;
        	showTurnText();
        }
        
        // The interstitial is built only if none exists yet, and its listener shows the ad as soon
        // as loading finishes.
        if (interstitial == null) {
            // Crea un interstitial.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Muestra los anuncios una vez se hayan cargado totalmente.
                    interstitial.show();
                }
            });
        }
        // Cargando el anuncio interstitcial.
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }
    
    public void clickMatch(View v) {
    	ImageView iv = (ImageView) v;
    	
    	// Bitmaps are compared by reference, so only whole or selected matches respond. Matches
    	// drawn as erased, or already cleared, are ignored.
    	if(iv.getDrawable() != null && (((BitmapDrawable)iv.getDrawable()).getBitmap() == ((BitmapDrawable)getResources().getDrawable(R.drawable.cerilla)).getBitmap() ||
    	((BitmapDrawable)iv.getDrawable()).getBitmap() == ((BitmapDrawable)getResources().getDrawable(R.drawable.cerilla_sel)).getBitmap())) {
    		selectMatch(v.getId(), iv);
    	}
    }
    
    public void clickPlay(View v) {
    	// A move needs at least one pick. Once no matches are left, the same button restarts the game.
    	if(controller.getMatchNumberLeft() != 0 && !allMatchesDiselected())
    		playTurn();
    	else if(controller.getMatchNumberLeft() == 0) {
    		playButton.setText(R.string.play_button);
    		// Controller resets its counts, and repaintMatches puts the whole-match image back on
    		// all nine views, including ones already cleared to null.
    		controller.restartGame();
    		repaintMatches();
    		playerTurn = (int) Math.round(Math.random());
    		showTurnText();
    		
    		if(playerTurn == 1 && gamemode == GameModeMenu.GAMEMODE_VS_MACHINE) {
            	int matchesToErase[] = controller.machinePlay();
            	for(int j = 1; j < matchesToErase.length; j++) {
            		if(matchesToErase[j] != 0)
            			eraseMatch(matchesToErase[0], matchesToErase[j]);
            	}
            	playerTurn = 0;
            	showTurnText();
            }
    	}
    }
    
    private void initMatches() {
        matches.add((ImageView) findViewById(R.id.cerilla0));
        matches.add((ImageView) findViewById(R.id.cerilla1));
        matches.add((ImageView) findViewById(R.id.cerilla2));
        matches.add((ImageView) findViewById(R.id.cerilla3));
        matches.add((ImageView) findViewById(R.id.cerilla4));
        matches.add((ImageView) findViewById(R.id.cerilla5));
        matches.add((ImageView) findViewById(R.id.cerilla6));
        matches.add((ImageView) findViewById(R.id.cerilla7));
        matches.add((ImageView) findViewById(R.id.cerilla8));
    }
    
    private void repaintMatches() {
    	for(ImageView iv : matches)
    		iv.setImageDrawable(getResources().getDrawable(R.drawable.cerilla));
    }
    
    /**
     * Maps a view id to its row and 1-based position; for example, cerilla6 is row 3, position 3.
     */
    private void selectMatch(int id, ImageView iv) {
    	int row = -1;
    	int pos = -1;
    	switch(id) {
    		case R.id.cerilla0:
    			row = 1;
    			pos = 1;
    			break;
    			
    		case R.id.cerilla1:
    			row = 2;
    			pos = 1;
    			break;
    			
    		case R.id.cerilla2:
    			row = 2;
    			pos = 2;
    			break;
    			
    		case R.id.cerilla3:
    			row = 2;
    			pos = 3;
    			break;
    			
    		case R.id.cerilla4:
    			row = 3;
    			pos = 1;
    			break;
    			
    		case R.id.cerilla5:
    			row = 3;
    			pos = 2;
    			break;
    			
    		case R.id.cerilla6:
    			row = 3;
    			pos = 3;
    			break;
    			
    		case R.id.cerilla7:
    			row = 3;
    			pos = 4;
    			break;
    			
    		case R.id.cerilla8:
    			row = 3;
    			pos = 5;
    			break;
    	}
    	
    	// The first pick fixes the row; a later tap in another row fails the next check and is
    	// ignored.
    	if(rowSelected == -1)
    		rowSelected = row;
    	
    	if(rowSelected == row) {
    		// An unselected match is stored and shown as selected; a selected one frees its slot,
    		// gets the plain image back, and releases the row once the last pick is gone.
    		if(matchIsSelected(pos) == -1) {
	    		insertMatch(pos);
	    		iv.setImageDrawable(getResources().getDrawable(R.drawable.cerilla_sel));
    		} else {
    			removeMatch(pos);
    			iv.setImageDrawable(getResources().getDrawable(R.drawable.cerilla));
        		if(allMatchesDiselected())
        			rowSelected = -1;
    		}
    	}
    }
    
    private boolean allMatchesDiselected() {
    	boolean matchesEmpty = true;
    	// Stops at the first non-zero slot; all zeros, as in the fresh array after a turn, means
    	// nothing is selected.
    	for(int i = 0; i < matchesSelected.length && matchesEmpty; i++)
    		if(matchesSelected[i] != 0)
    			matchesEmpty = false;
    	
    	return matchesEmpty;
    }
    
    /**
     * Returns the slot index holding pos, or -1; positions are 1-based, so a free slot never
     * matches.
     */
    private int matchIsSelected(int pos) {
    	int matchIndex = -1;
    	for(int i = 0; i < matchesSelected.length && matchIndex == -1; i++)
    		if(matchesSelected[i] == pos)
    			matchIndex = i;
    	
    	return matchIndex;
    }
    
    /**
     * A free slot is always found, because duplicates are checked before this call and no row has
     * more than five matches.
     */
    private void insertMatch(int pos) {
    	for(int i = 0; i < matchesSelected.length; i++)
    		if(matchesSelected[i] == 0) {
    			matchesSelected[i] = pos;
    			break;
    		}
    }
    
    private void removeMatch(int pos) {
    	for(int i = 0; i < matchesSelected.length; i++)
    		if(matchesSelected[i] == pos) {
    			matchesSelected[i] = 0;
    			break;
    		}
    }
    
    /**
     * Changes only the image, not Controller; cerilla0 is the starting choice and stays for row 1,
     * which has a single match.
     */
    private void eraseMatch(int row, int pos) {
    	ImageView iv = (ImageView) findViewById(R.id.cerilla0);
    	if(row == 2) {
    		switch(pos) {
    			case 1:
    				iv = (ImageView) findViewById(R.id.cerilla1);
    				break;
    				
    			case 2:
    				iv = (ImageView) findViewById(R.id.cerilla2);
    				break;
    				
    			case 3:
    				iv = (ImageView) findViewById(R.id.cerilla3);
    				break;
    		}
    	} else if(row == 3) {
    		switch(pos) {
    			case 1:
    				iv = (ImageView) findViewById(R.id.cerilla4);
    				break;
    				
    			case 2:
    				iv = (ImageView) findViewById(R.id.cerilla5);
    				break;
    				
    			case 3:
    				iv = (ImageView) findViewById(R.id.cerilla6);
    				break;
    				
    			case 4:
    				iv = (ImageView) findViewById(R.id.cerilla7);
    				break;
    				
    			case 5:
    				iv = (ImageView) findViewById(R.id.cerilla8);
    				break;
    		}
    	}
    	iv.setImageDrawable(getResources().getDrawable(R.drawable.cerilla_del));
    }
    
    /**
     * Order matters: picks are drawn as erased while rowSelected and matchesSelected still hold
     * them, then handed to Controller, then reset so the next turn starts empty.
     */
    private void playTurn() {
		for(int i = 0; i < matchesSelected.length; i++)
			if(matchesSelected[i] != 0)
				eraseMatch(rowSelected, matchesSelected[i]);
    	controller.playerPlay(playerTurn, rowSelected, matchesSelected);
    	playerTurn = (playerTurn == 0) ? 1 : 0;
    	rowSelected = -1;
    	matchesSelected = new int[5];
    	// Clears every erased-looking view, including the ones just drawn, so this player's picks
    	// vanish at once while the machine's reply stays visible as erased until the next turn.
    	updateMatches();
    	// Taking the last match loses: the turn has already flipped, so loose() names the other
    	// side as winner.
    	if(controller.getMatchNumberLeft() == 0)
    		loose();
    	else {
	    	showTurnText();
	    	
	    	if(gamemode == GameModeMenu.GAMEMODE_VS_MACHINE) {
	    		// The machine replies within this call, so the turn flips straight back to the
	    		// human and the text ends on their turn; if the reply empties the board, loose()
	    		// with turn 0 names the human winner.
	    		playerTurn = (playerTurn == 0) ? 1 : 0;
	    		showTurnText();
	    		
	    		int matchesToErase[] = controller.machinePlay();
	    		for(int j = 1; j < matchesToErase.length; j++) {
	        		if(matchesToErase[j] != 0)
	        			eraseMatch(matchesToErase[0], matchesToErase[j]);
	        	}
	    	}
	    	
	    	if(controller.getMatchNumberLeft() == 0)
	    		loose();
    	}
    }
    
    /**
     * With turn 1, machine mode shows the machine's turn and two-player mode shows player two's.
     */
    private void showTurnText() {
    	if (gamemode == GameModeMenu.GAMEMODE_VS_MACHINE) {
    		infoText.setText(playerTurn == 1 ? R.string.turn_machine : R.string.turn_your);
    	} else {
    		infoText.setText(playerTurn == 1 ? R.string.turn_player2 : R.string.turn_player1);
    	}
    }
    
    /**
     * playerTurn already points at the side that did not take the last match, so that side is
     * named winner, and the play button turns into replay.
     */
    private void loose() {
    	playButton.setText(R.string.replay_button);
    	
    	if (gamemode == GameModeMenu.GAMEMODE_VS_MACHINE) {
    		infoText.setText(playerTurn == 1 ? R.string.win_machine : R.string.win_you);
    	} else {
    		infoText.setText(playerTurn == 1 ? R.string.win_player2 : R.string.win_player1);
    	}
    }
    
    /**
     * Bitmaps are compared by reference, as in clickMatch, to find views drawn with the erased
     * image and empty them.
     */
    private void updateMatches() {
    	for(ImageView iv : matches)
    		if(iv.getDrawable() != null)
    			if(((BitmapDrawable)iv.getDrawable()).getBitmap() == ((BitmapDrawable)getResources().getDrawable(R.drawable.cerilla_del)).getBitmap())
        			iv.setImageDrawable(null);
    }
}
