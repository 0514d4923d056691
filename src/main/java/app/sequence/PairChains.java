/*
 * Builds a chain of pairs starting from a seed in one of two ways. One draws index combinations
 * from two value lists without repeats, tracked in a grid of used flags. The other asks a series
 * of pair sequences for a pair not already in the chain. Results stay in pick order, unsorted.
 */
package app.sequence;

import app.tuple.Pair;
import app.tuple.PairSequence;
import com.obmebex.gdx.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PairChains
{

  public static <U, V> List<Pair<U, V>> pairChain(
      Pair<U, V> seed, 
      List<U> us,
      List<V> vs,
      int length)
  {

    // Fill flags.

    
    int usize = us.size();
    int vsize = vs.size();
    
    boolean[][] flags = new boolean[usize][vsize];
    
    
    // Initialize based on any data that is the same as seed.
    
    int seedUindex = us.indexOf(seed.first);
    int seedVindex = vs.indexOf(seed.second);
    
    // The seed's cell is marked only when both of its values are found in the lists; otherwise
    // nothing is reserved.
    if(seedUindex >= 0 && seedVindex >= 0){
      flags[seedUindex][seedVindex] = true;
    }
    
    List<Pair<U, V>> answer = new ArrayList<>();

    answer.add(seed);
    for(int i = 1; i < length; ++i){
      
      answer.add(nextFreePair(us, vs, flags));
      
    }
    
    return answer;
    
  }
  
  public static <U, V> List<Pair<U, V>> pairChain(
      Pair<U, V> placeholder, 
      U[] us,
      V[] vs,
      int length)
  {
    return pairChain(placeholder, Arrays.asList(us), Arrays.asList(vs), length);
  }

  
  private static <U, V> Pair<U, V> nextFreePair(List<U> us, List<V> vs, boolean[][] flags){

    int uindex = ArrayUtil.randomInt(us.size());
    int vindex = ArrayUtil.randomInt(vs.size());

    // Starting at a random cell, step through the second index; when it
    // runs past the end, reset it and advance the first index, wrapping around.

    
    while(flags[uindex][vindex]){

      // The search starts at a random cell and scans row by row. With 2 first values and 3 second
      // values, a taken cell at (1, 2) moves to (0, 0), because the second index wraps and then
      // the first wraps too. The loop only ends at an unmarked cell.
      if(++vindex >= vs.size()){
        vindex = 0;
        uindex = ++uindex % us.size();
      }
    }

    flags[uindex][vindex] = true;
    
    return new Pair<>(us.get(uindex), vs.get(vindex));
    
  }
  
  public static <U, V>  List<Pair<U, V>> chainSequences(Pair<U, V> seed, PairSequence<U, V>... pairSequences){
    
    List<Pair<U, V>> answer = new ArrayList<Pair<U, V>>();
    
    answer.add(seed);
    for(int i = 0; i < pairSequences.length; ++ i){
      
      PairSequence<U, V> ps = pairSequences[i];
      
      answer.add(ps.nextPair(answer));
    }
    
    return answer;
    
  }
  
}
