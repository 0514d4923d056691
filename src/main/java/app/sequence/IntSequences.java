/*
 * Builds short lists of whole numbers near a target. Each list opens with the target, and the
 * values after it are ordered by a sorter that keeps the first entry in place. Targets up to 5
 * draw their companions from a window around the target. Larger targets get two adjacent numbers
 * plus one more value from the window.
 */
package app.sequence;

import app.assessment.sort.FirstFixedSorter;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Generates a set of numbers around a target.
 * 
 * Each answer in the set should be unique,
 * and included exactly once.
 */

public class IntSequences
{
  
  public final static int DEFAULT_SPREAD = 4;
  public final static int DEFAULT_COUNT = 4;

  
  public IntSequences(){
    
    
  }
  
  
  /**
   * Returns the target followed by other values picked from its
   * surrounding range, without repeating the target.
   * 
   * @param count The most values that can appear in the set, including target.
   */
  
  public static List<Integer> spread(int target, int halfSpread, int count){
    
    
    List<Integer> answer = new ArrayList<Integer>();
    // The target goes first and is passed as the value to leave out when sampling. The window is
    // floored at 1, so target 2 with half spread 4 samples from a range that starts at 1 and ends
    // at 6.
    answer.add(target);
    List<Integer> source = ListUtil.range(
        Math.max(1,  target - halfSpread), 
        target + halfSpread
    );
    
    // The target already fills one slot, so only count minus one values are sampled.
    count -= 1;
    
    answer.addAll(ListUtil.sample(source,  count, Arrays.asList(target)));
    
    FirstFixedSorter.sortKeepingFirst(answer);
    return answer;
  }
  
  public static List<Integer> spreadDefault(int target, int halfSpread){
    return spread(target, DEFAULT_SPREAD, DEFAULT_COUNT);
  }
  
  public static List<Integer> spreadAround(int target){
    return spreadDefault(target, DEFAULT_SPREAD);
  }
  
  
  
  public static List<Integer> sequenceAround(int target){
    // Targets up to 5 use the free spread, and from 6 up the adjacent pattern is used, so its
    // lowest pick, target - 2, stays at 4 or above.
    if(target <= 5){
      return spreadAround(target);
    }else{
      return neighborhood(target);
    }
  }
  
  public static List<Integer> neighborhood(int target){
    
    return randomNeighborhood(target, DEFAULT_SPREAD);
    
  }

  public static List<Integer> randomNeighborhood(int target, int halfSpread){
    
    
    List<Integer> answer = new ArrayList<Integer>();
    answer.add(target);
    
    List<Integer> source = ListUtil.range(
        Math.max(1, target - DEFAULT_SPREAD), 
        target + DEFAULT_SPREAD
    );
    
    

    // The switch handles results 0, 1 and 2. For target 10, these add 9 and 8, or 11 and 9, or 11
    // and 12.
    switch(ArrayUtil.randomInt(3)){
    
      case 0:
        answer.add(target - 1);
        answer.add(target - 2);
        break;
        
      case 1:
        answer.add(target + 1);
        answer.add(target - 1);
        
        break;
        
      case 2:
        answer.add(target + 1);
        answer.add(target + 2);
        break;
    }
    
    // One more value is drawn from the window, with the three values already chosen passed as the
    // ones to leave out.
    answer.addAll(ListUtil.sample(source, 1, answer));
    
    FirstFixedSorter.sortKeepingFirst(answer);
    return answer;
  }

  public static List<Integer> extendSequence(int target, List<Integer> source, int count){
    
    List<Integer> answer = new ArrayList<Integer>();
    answer.add(target);
    
    count -= 1;
    answer.addAll(ListUtil.sample(source, count, Collections.singletonList(target)));
    
    FirstFixedSorter.sortKeepingFirst(answer);
    return answer;
  }
  
}
