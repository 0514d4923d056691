/*
 * Named resource that exposes the display name and the path the speech formatting code reads.
 */
package app.resource;

public interface Resource {
	
	String getName();
	
	String getPath();

}
