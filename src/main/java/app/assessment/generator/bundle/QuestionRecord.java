/*
 * Plain holder of four public strings, set by the constructor and open to change afterwards.
 */
package app.assessment.generator.bundle;

public class QuestionRecord {
	public String first;
	public String second;
	public String third;
	public String fourth;
	
	public QuestionRecord(String aFirst, String aSecond, 
			String aThird, String aFourth) {
		super();
		first = aFirst;
		second = aSecond;
		third = aThird;
		fourth = aFourth;
	}
}
