/*
 * Chooses a row and a count by fixed rules on how many matches remain in each row. It then removes
 * that many of the leftmost remaining matches of the chosen row from the shared board. The move is
 * returned in the same format as EasyAI, with the row first and then the positions.
 */
package domain;

public class HardAI extends Intelligence {

    public HardAI(Board board) {
        super(board);
    }

    public int[] play() {

        setUsableRowsAndSquares(board);

        //Decido a quale riga appartiene il mattoncino da rimuovere

        int row = -1;
        int matches = -1;

        // All three rows are non-empty here, and row 0 can hold only one match, so the cases
        // compare rows 1 and 2.
        if(usableSquares.get(0).length > 0 && usableSquares.get(1).length > 0 && usableSquares.get(2).length > 0) {
            // For example, counts 1,3,5 take 3 from row 2, leaving 1,3,2.
            if(usableSquares.get(1).length  == 3&&
                    usableSquares.get(2).length > 2) {

                row = 2;
                matches = usableSquares.get(2).length - 2;

            } else if(usableSquares.get(1).length  == 2 &&
                    usableSquares.get(2).length > 3) {

                // For example, counts 1,2,5 take 2 from row 2, leaving 1,2,3.
                row = 2;
                matches = usableSquares.get(2).length - 3;
            } else if( usableSquares.get(1).length > 1 &&
                        usableSquares.get(2).length == 1  ){

                // For example, counts 1,3,1 take 2 from row 1, leaving 1,1,1.
                row = 1;
                matches = usableSquares.get(1).length - 1;
            }else if( usableSquares.get(1).length == 1 &&
                    usableSquares.get(2).length > 1  ) {

                // For example, counts 1,1,4 take 3 from row 2, leaving 1,1,1.
                row = 2;
                matches = usableSquares.get(2).length - 1;
            }
            else if(usableSquares.get(1).length == usableSquares.get(2).length){

                // When rows 1 and 2 are equal, as in 1,2,2 or 1,1,1, the single match of row 0 is
                // taken and they stay equal.
                row = 0;
                matches = 1;

            } else {

                // The remaining cases, such as 1,2,3 or 1,3,2, take one match from a random row.
                row = (int)randomNumber(0, 2);
                matches = 1;
            }

        } else if(usableSquares.get(0).length > 0 && usableSquares.get(1).length > 0) {

            // With row 2 empty, row 1 is cleared entirely, leaving only row 0's single match.
            row = 1;
            matches = usableSquares.get(1).length;

        } else if(usableSquares.get(0).length > 0 && usableSquares.get(2).length > 0) {

            // With row 1 empty, row 2 is cleared entirely, leaving only row 0's single match.
            row = 2;
            matches = usableSquares.get(2).length;

        } else if(usableSquares.get(1).length > 0 && usableSquares.get(2).length > 0 ) {

            if(usableSquares.get(2).length == 1){

                // Row 0 is empty here. For example, counts 0,3,1 clear row 1, leaving 0,0,1.
                row = 1;
                matches = usableSquares.get(1).length;

            } else if(usableSquares.get(1).length == 1) {

                row = 2;
                matches = usableSquares.get(2).length;

            } else if(usableSquares.get(1).length > usableSquares.get(2).length) {

                row = 1;
                // Brings row 1 down to row 2's count. For example, 0,4,2 takes 2 and leaves 0,2,2.
                matches = usableSquares.get(1).length - usableSquares.get(2).length;

            } else if(usableSquares.get(1).length < usableSquares.get(2).length) {

                row = 2;
                matches = usableSquares.get(2).length - usableSquares.get(1).length;

            } else {

                // Rows 1 and 2 are equal at two or more, and rounding gives each row an equal
                // chance.
                row = (int)randomNumber(1, 2);
                matches = 1;
            }

        } else if(usableSquares.get(0).length > 0) {

            row = 0;
            matches = 1;

        } else if(usableSquares.get(1).length > 0) {

            if(usableSquares.get(1).length > 1) {

                row = 1;
                // With only row 1 left, it keeps exactly one match, so 3 becomes 1. A lone match
                // must be taken.
                matches = usableSquares.get(1).length-1;

            } else {

                row = 1;
                matches = 1;
            }

        } else if(usableSquares.get(2).length > 0) {

            if(usableSquares.get(2).length > 1) {

                row = 2;
                // Same rule for row 2 alone: 4 becomes 1.
                matches = usableSquares.get(2).length-1;

            } else {

                row = 2;
                matches = 1;

            }

        }

        // Slot 0 holds the 1-based row, and the rest hold the 1-based positions, leftmost first.
        int[] matchesToErase = new int[matches+1];
        matchesToErase[0] = row+1;

        for(int i=0;i<matches;i++) {

            board.takeMatch(usableSquares.get(row)[i], row);
            matchesToErase[i + 1] = usableSquares.get(row)[i] + 1;
        }

        return matchesToErase;

    }

}
