/*
 * Connects a Board to an optional machine opponent. The constructor builds the board and, only in
 * the vs-machine mode, picks an Intelligence that wraps that same board. Player moves and machine
 * moves therefore clear cells in the same rows, and restartGame resets the rows both sides read.
 */
package controller;

import android.app.Activity;

import blogspot.santiruizpro.matchgame.GameDifficultyMenu;
import blogspot.santiruizpro.matchgame.GameModeMenu;
import domain.Board;
import domain.EasyAI;
import domain.HardAI;
import domain.Intelligence;
import domain.MediumAI;

public class Controller {

    private Board board;
    private Intelligence machine;
    private int gamemode;

    public Controller(Activity activity, int gamemode, int difficulty) {
        board = new Board();
        this.gamemode = gamemode;
    if(gamemode==GameModeMenu.GAMEMODE_VS_MACHINE)
        selectMachine(difficulty);
    }

    public void restartGame() { board.restartBoard(); }

    /**
     * Only valid in the machine mode with an easy, medium or hard difficulty; otherwise no machine
     * exists. The machine removes its matches from the board itself.
     */
    public int[] machinePlay() { return machine.play();	}

    /**
     * Counts the cells still holding 1 across all three rows, so it reaches zero once every match
     * is taken.
     */
    public int getMatchNumberLeft() {
        return board.getFreeSquaresNum();
    }

    /**
     * The row and each nonzero entry are 1-based and are shifted to the board's 0-based indices,
     * while zero entries are skipped. For example, row 3 with {2,0,5} clears positions 1 and 4 of
     * the last row.
     */
    public void playerPlay(int player, int row, int[] matchesToErase) {
        for(int i=0; i < matchesToErase.length; i++)
            if(matchesToErase[i] != 0)
                board.takeMatch(matchesToErase[i]-1, row-1);
    }

    /**
     * A difficulty value that matches none of the three cases leaves machine unassigned.
     */
    private void selectMachine(int difficulty) {
        switch(difficulty)
        {
            case GameDifficultyMenu.DIFFICULTY_EASY:
                machine = new EasyAI(board);
                break;
            case GameDifficultyMenu.DIFFICULTY_MEDIUM:
                machine = new MediumAI(board);
                break;
            case GameDifficultyMenu.DIFFICULTY_HARD:
                machine = new HardAI(board);
                break;
        }
    }
}
