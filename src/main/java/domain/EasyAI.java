/*
 * Makes a random move. It picks one non-empty row at random, then picks a count from 1 to that
 * row's remaining matches. It removes that many of the leftmost remaining matches from the shared
 * board and returns the move.
 */
package domain;

import java.util.ArrayList;

public class EasyAI extends Intelligence {

    public EasyAI(Board board) {
        super(board);
    }

    public int[] play() {

        setUsableRowsAndSquares(board);

        //Decido a quale riga appartiene il mattoncino da rimuovere

        ArrayList<Integer> usableRows = new ArrayList<Integer>();
        for(int i=0;i<3;i++)
            if(usableSquares.get(i).length>0)
                usableRows.add(i);

        int randomRow = (int) randomNumber(0, usableRows.size()-1);

        int row = usableRows.get(randomRow);

        //Decido quanti mattoncini dalla riga devo prelevare

        int randomMatchNumber = (int) randomNumber(1, usableSquares.get(row).length);

        // Slot 0 holds the 1-based row, and the rest hold the 1-based positions removed. For
        // example, taking positions 0 and 2 from row 1 gives {2,1,3}.
        int[] matchesToErase = new int[randomMatchNumber+1];
        matchesToErase[0] = row+1;

        for(int i=0;i<randomMatchNumber;i++) {

            board.takeMatch(usableSquares.get(row)[i], row);
            matchesToErase[i + 1] = usableSquares.get(row)[i] + 1;
        }

        return matchesToErase;

    }

}
