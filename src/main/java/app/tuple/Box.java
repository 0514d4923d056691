/*
 * Wraps a single mutable value and compares boxes by their contents. Its helpers wrap every
 * element of a list or array in its own box, keeping the same order.
 */
package app.tuple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Box<T>
{
  public T value;
  
  public Box(T value){
    this.value = value;
  }
  
  public T getValue(){
    return this.value;
  }
  
  @Override
  public boolean equals(Object o){
    if(o instanceof Box){
      // This box's own value must be non-null, or the call throws.
      return this.value.equals(((Box)o).value);
    }
    return false;
  }
  
  public void setValue(T value){
    this.value = value;
  }

  public static <T> List<Box<T>> wrapAll(List<T> source){
    
    List<Box<T>> answer = new ArrayList<>();
    
    for(T item : source){
      answer.add(new Box<T>(item));
    }
    
    return answer;
  }
  
  
  public static <T> List<Box<T>> wrapAll(T[] source){
    return wrapAll(Arrays.asList(source));
  }
  
}
