/*
 * Resource that also carries an integer. Built from the number alone, its name is the number's
 * text; otherwise it takes another resource's name and path.
 */
package app.speech;

import app.resource.Resource;

public class NumberEntry extends ResourceEntry {
    private int number;

    public NumberEntry(int number) {
        super(String.valueOf(number));
        this.number = number;
    }
    
    public int getNumber() {
        return number;
    }
    
    public void setNumber(int number) {
        this.number = number;
    }
    
    public NumberEntry(int number, Resource resource) {
        super(resource.getName(), resource.getPath());
        this.number = number;
    }

}
