/*
 * Shows how chains are put together. A seed of 3 is followed by picks from three item choices, and
 * a seed pair (4, 6) is followed by picks from a single pair, a 3 by 3 grid and a grid built from
 * two ranges.
 */
package app.sequence;

import app.tuple.ItemChoice;
import app.tuple.Pair;
import app.tuple.PairSequence;
import com.obmebex.gdx.util.ListUtil;

public class Samples
{

  public Samples(){}
  
  public void runChoices(){
    
    ItemChoice<Integer>[] columnChoices = new ItemChoice[]{
        new ItemChoice<>(15),
        new ItemChoice<>(2, 3, 4),
        new ItemChoice<>(ListUtil.range(1, 10))
    };

    
    ListChains.chainThrough(3, columnChoices);
  }
  
  public void runPairs(){
    
    Pair<Integer, Integer> center = new Pair<>(4, 6);
    
    
    PairSequence<Integer, Integer>[] pairSequences = new PairSequence[]{
      new PairSequence<>((new Pair[]{new Pair<>(6, 4)})),
      
      new PairSequence<>(new Integer[]{3, 4, 5}, new Integer[]{5, 6, 7}),
      
      new PairSequence<Integer, Integer>(
          ListUtil.range(1,  10), 
          ListUtil.range(1,  10)
        )
      
    };

    
    PairChains.chainSequences(center,  pairSequences);
    
  }
}
