/*
 * Holds a set of pairs, given directly or built as every pairing of two lists or arrays, and draws
 * one of them for a chain.
 */
package app.tuple;

import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;

import java.util.Arrays;
import java.util.List;

public class PairSequence<U, V>
{
  
  public List<Pair<U, V>> pairs;
  
  public PairSequence(List<Pair<U, V>> pairs){
    this.pairs = pairs;
  }
  
  
  public PairSequence(U[] us, V[] vs)
  {
    pairs = Pair.cartesian(us,  vs);
  }

  public PairSequence(List<U> us, List<V> vs)
  {
    pairs = Pair.cartesian(us,  vs);
  }
  
  public List<Pair<U, V>> getPairs(){
    return pairs;
  }
  
  public void setPairs(List<Pair<U, V>> pairs){
    this.pairs = pairs;
  }
  
  
  public PairSequence(Pair<U,V>... pairs){
    this.pairs = Arrays.asList(pairs);
  }
  
  public Pair<U, V> nextPair(List<Pair<U, V>> used){
    // The chain so far is passed as the pairs to leave out, and null comes back when none remain.
    List<Pair<U, V>> options = ListUtil.sample(pairs, 1, used);
    if(options.size() > 0){
      return options.get(0);
    }else{
      return null;
    }
  }
  
  public Pair<U, V> randomPair(){
    return ArrayUtil.randomElement(pairs);
  }
  
}
