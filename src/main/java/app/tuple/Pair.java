/*
 * Holds two public, settable values with string forms for keys and display. It builds every
 * pairing of two lists and orders pairs by their display text.
 */
package app.tuple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A mutable pair of values; two pairs are equal when both
 * values are equal.
 */


public class Pair<U, V> implements
Comparator<Pair>
{
  
  public U first; 
  public V second;
  
  
  public Pair(){
    
  }
  
  public Pair(U u, V v){
    this.first = u;
    this.second = v;
  }
  
  public U getFirst(){
    return first;
  }
  
  public V getSecond(){
    return second;
  }
  
  public void setFirst(U u){
    this.first = u;
  }
  
  public void setSecond(V v){
    this.second = v;
  }

  public static <U, V> List<Pair<U, V>> cartesian(List<U> us, List<V> vs){
    
    List<Pair<U, V>> answer = new ArrayList<>();
    
    // The outer list varies slowest: [1, 2] with [a, b] gives (1,a), (1,b), (2,a), (2,b).
    for(U u : us){
      for(V v : vs){
        Pair<U, V> next = new Pair<U, V>(u, v);
        answer.add(next);
      }
    }
    
    return answer;
  }
  
  public static <U, V> List<Pair<U, V>> cartesian(U[] us, V[] vs){
    return cartesian(Arrays.asList(us), Arrays.asList(vs));
  }
  
  public String key(){
    // Pair (4, 6) gives "4_6"; both values must be non-null.
    return first.toString() + "_" + second.toString();
  }
  
  @Override
  public boolean equals(Object o){
    
    if(o instanceof Pair){
      
      Pair that = (Pair) o;
      return this.first.equals(that.first) 
          && this.second.equals(that.second);
    }
    return false;
  }
  
  @Override
  public int compare(Pair p1, Pair p2){
    // Compares text, not numbers, so "{u:10,v:1}" sorts before "{u:9,v:1}" because '1' precedes
    // '9'.
    return p1.toString().compareTo(p2.toString());
  }
  
  @Override
  public String toString(){
    return "{u:" + first.toString() + ",v:" + second.toString() + "}";
  }
  
}
