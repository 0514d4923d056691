/*
 * Holds three public, settable values and builds every combination of three lists. Triples get
 * string keys, value equality with a matching hash, and an ordering by display text.
 */
package app.tuple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Triple<U, V, W> implements
Comparator<Triple>
{
  public U first; 
  public V second;
  public W third;
  
  public Triple(){
    
  }
  
  public Triple(U u, V v, W w){
    this.first = u;
    this.second = v;
    this.third = w;
  }
  
  public U getFirst(){
    return first;
  }
  
  public V getSecond(){
    return second;
  }
  
  public W getThird(){
    return third;
  }

  public void setFirst(U u){
    this.first = u;
  }
  
  public void setSecond(V v){
    this.second = v;
  }

  public void setThird(W value){
    this.third = value;
  }
  
  public static <U, V, W> List<Triple<U, V, W>> cartesian(List<U> us, List<V> vs, List<W> ws){
    
    List<Triple<U, V, W>> answer = new ArrayList<>();
    
    // The first list varies slowest and the third fastest; sizes 2, 3 and 2 give 12 triples.
    for(U u : us){
    for(V v : vs){
    for(W w : ws){
      answer.add(new Triple<U, V, W>(u, v, w));
    }}}
    
    return answer;
  }

  
  public static <U, V, W> List<Triple<U, V, W>> cartesian(U[] us, V[] vs, W[] ws){
    return cartesian(Arrays.asList(us), Arrays.asList(vs), Arrays.asList(ws));
  }
  
  public String key(){
    // Triple (1, 2, 3) gives "1_2_3"; every value must be non-null.
    return first.toString() + "_" + second.toString() + "_" + third.toString();
  }
  
  @Override
  public boolean equals(Object o){
    
    if(o instanceof Triple){

      Triple that = (Triple) o;
      // Needs non-null values in this triple; hashCode is built from the same three values.
      return this.first.equals(that.first) 
          && this.second.equals(that.second)
          && this.third.equals(that.third);
    }
    return false;
  }
  
  @Override
  public int hashCode(){
    // Arrays.hashCode accepts null entries, unlike the calls in equals and toString.
    return Arrays.hashCode(new Object[]{first, second, third});
  }
  
  @Override
  public int compare(Triple t1, Triple t2){
    // Orders by text, so "{u:10,..." sorts before "{u:9,...", and both triples need non-null
    // values to print.
    return t1.toString().compareTo(t2.toString());
  }
  
  @Override
  public String toString(){
    return "{u:" + first.toString() + ",v:" + second.toString() + ",w:" + third.toString() + "}";
  }
}
