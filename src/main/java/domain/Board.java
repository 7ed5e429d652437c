/*
 * Holds three rows of matches as int arrays of lengths 1, 3 and 5, where 1 marks a match still
 * present and 0 a removed one. Moves clear single cells by position and row. The query methods
 * count or list the positions that still hold 1.
 */
package domain;

import java.util.ArrayList;

public class Board {

    private ArrayList<int[]> rows;

    public Board(){
        restartBoard();
    }

    //Metodi per generare la matrice
    public void restartBoard() {

        // A new list replaces the old one, so a list obtained earlier from getBoard does not see
        // later moves.
        rows = new ArrayList<int[]>();
        rows.add(new int[]{1});
        rows.add(new int[]{1, 1, 1});
        rows.add(new int[]{1, 1, 1, 1, 1});
    }

    //Metodi per modificare la matrice
    public void takeMatch(int x, int y){

        // x is the position within row y, and both are 0-based. Taking a cell that is already
        // empty just writes 0 again.
        rows.get(y)[x] = 0;

    }

    /**
     * coords holds {x, y}, in the same order as the two-argument form.
     */
    public void takeMatch(int[] coords) {

        takeMatch(coords[0], coords[1]);

    }


    //Metodi per ritornare parti della matrice
    public ArrayList<int[]> getBoard(){

        // Returns the live list, so changes made through it alter the board itself.
        return rows;
    }


    public int getRowCount(){

        return rows.size();
    }


    /**
     * Sums rows 0 to 2, which are the three rows restartBoard creates.
     */
    public int getFreeSquaresNum() {

        return getUsableSquaresInRow(0).length +
                getUsableSquaresInRow(1).length +
                getUsableSquaresInRow(2).length;

    }



    /**
     * Returns the 0-based positions of cells still holding 1, in ascending order. For example, a
     * row {1,0,1,1,0} yields {0,2,3}, and a row with no matches yields an empty array.
     */
    public int[] getUsableSquaresInRow(int i) {

        int[] uSquares = new int[rows.get(i).length];
        for(int j=0;j<uSquares.length;j++)
            uSquares[j] = -1;

        int k = 0;
        for(int l=0; l < rows.get(i).length; l++)

            if(rows.get(i)[l] == 1){

                uSquares[k] = l;
                k++;
            }

        // Only the first k slots were filled, so the -1 padding is dropped by copying into an
        // exact-size array.
        int[] shorterUSquares = new int[k];
        for(int l = 0;l < k;l++)
            shorterUSquares[l] = uSquares[l];

        return shorterUSquares;
    }

}
