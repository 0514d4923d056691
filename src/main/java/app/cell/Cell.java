/*
 * Holds a grid position as row, column and level, which can also be copied from an integer triple.
 */
package app.cell;

import app.assessment.model.Expression;
import app.assessment.model.IntTriple;

public class Cell extends Expression
{
  public int row, column, level;

  public Cell()
  {
    
  }
  
  /**
   * Leaves level out of the key, so row 7 and column 3 give "7-3" on any level.
   */
  public String key(){
    return row + "-" + column;
  }
  
  public Cell(int row, int column, int level){
    this.row = row;
    this.column = column;
    this.level = level;
  }
  
  public Cell(IntTriple triple){
    this(triple.first, triple.second, triple.third);
  }
  
}
