/*
 * Keeps a list of candidate items and hands out one that is not among a given used list, or one at
 * random with no such check.
 */
package app.tuple;

import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;

import java.util.Arrays;
import java.util.List;

public class ItemChoice<T>
{

  public List<T> items;
  
  public ItemChoice(T... items){
    this.items = Arrays.asList(items);
  }
  
  public ItemChoice(List<T> items){
    this.items = items;
  }
  
  public List<T> getItems(){
    return items;
  }
  
  public void setItems(List<T> items){
    this.items = items;
  }
  
  public T nextItem(List<T> used){
    
    List<T> options = ListUtil.sample(items, 1, used);
    // Null comes back when the sample is empty.
    if(options.size() > 0){
      return options.get(0);
    }else{
      return null;
    }
  }
  
  public T randomItem(){
    return ArrayUtil.randomElement(items);
  }
}
