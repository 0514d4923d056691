/*
 * Builds chains that start from a seed in one of two ways. One draws distinct entries from a
 * source list, tracked with one used-flag per index. The other lets each choice in turn pick an
 * item, given everything chained so far.
 */
package app.sequence;

import app.assessment.sort.FirstFixedSorter;
import app.tuple.ItemChoice;
import com.obmebex.gdx.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListChains
{

  public static <T> List<T> uniqueChain(T seed, List<T> source, int length){

    // Fill flags.
    
    boolean[] flags = new boolean[source.size()];
    
    
    // Initialize based on any data that is the same as seed.
    
    int seedIndex = source.indexOf(seed);
    // Marking the seed's slot keeps it from being drawn again, and a seed absent from the source
    // marks nothing.
    if(seedIndex >= 0){
      flags[seedIndex] = true;
    }
    
    List<T> answer = new ArrayList<T>();

    answer.add(seed);
    // Each pass claims one more index, so length must not exceed the unmarked entries plus one, or
    // the probe in pickUnused never stops.
    for(int i = 1; i < length; ++i){
      
      answer.add(pickUnused(source, flags));
      
    }
    
    FirstFixedSorter.sortKeepingFirst(answer);
    
    return answer;
    
  }
  
  public static <T> List<T> uniqueChain(T seed, T[] source, int length){
    return uniqueChain(seed, Arrays.asList(source), length);
  }

  private static <T> int indexOfValue(T value, List<T> list){

    for(int i = 0; i < list.size(); ++i){
      if(list.get(i).equals(value)){
        return i;
      }
    }
    return -1;
  }
  
  private static <T> T pickUnused(List<T> source, boolean[] flags){

    int index = ArrayUtil.randomInt(source.size());
    
    // Move forward, wrapping around, until an unused index is found.

    while(flags[index]){
      // With five entries, a start at 3 and indices 3 and 4 taken, the probe moves to 4 and then
      // wraps to 0.
      ++index;
      index %= source.size();
    }

    flags[index] = true;
    return source.get(index);
    
  }
  
  public static <T> List<T> chainThrough(T seed, ItemChoice<T>... choices){
    
    List<T> answer = new ArrayList<>();
    answer.add(seed);
    
    for(int i = 0; i < choices.length; ++i){
      
      ItemChoice<T> choice = choices[i];
      // The list built so far is what the choice is asked to avoid, and a null result is still
      // appended.
      answer.add(choice.nextItem(answer));
    }
    
    return answer;
  }
}
