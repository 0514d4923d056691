/*
 * Serves cells for a level by asking a pair-sum generator for sums and converting each sum into a
 * cell. Every listing method therefore returns cells in the order the generator gave its sums.
 */
package app.cell;

import app.algebra.sum.PairSum;
import app.algebra.sum.PairSumGenerator;
import app.assessment.model.ItemSource;
import com.obmebex.gdx.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides cells built from pair sums: row = sum, column = second addend,
 * level = first addend.
 */

public class CellFactory implements ItemSource<Cell>
{
  private PairSumGenerator generator;
  
  public CellFactory(){
    generator = new PairSumGenerator();
  }
  
  public List<Cell> cellsAround(int level){
    return getItems(level, true);
  }

  @Override
  public Cell getItem(int level){
    List<Cell> answer = cellsAround(level);
    return ArrayUtil.randomElement(answer);
  }

  @Override
  public List<Cell> getRange(int level, int count){
    List<PairSum> sums = generator.getRange(level, count);
    return toCells(sums);
  }

  @Override
  public List<Cell> getItems(int level, boolean fragmentAllowed) {
    List<PairSum> sums = generator.getItems(level, fragmentAllowed);
    return toCells(sums);
  }

  protected List<Cell> toCells(List<PairSum> sums){
    List<Cell> answer = new ArrayList<Cell>();
    // A sum with first addend 3, second addend 4 and sum 7 becomes the cell at row 7, column 4,
    // level 3.
    for(PairSum sum : sums){
      Cell cell = new Cell(sum.sum, sum.secondAddend, sum.firstAddend);
      answer.add(cell);
    }
    return answer;
  }
  
}
