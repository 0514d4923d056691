/*
 * Plain Resource that holds a name and a path. The one-argument constructor derives the path by
 * normalizing the name and turning it into a file name; the two-argument form stores both as
 * given.
 */
package app.speech;

import app.resource.Resource;
import app.core.util.text.CharSupport;

public class ResourceEntry implements Resource {
    private String name;
    private String path;

    public ResourceEntry() {
        super();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return path;
    }

    public ResourceEntry(String name) {
        this.name = name;
        this.path = CharSupport.toFileName(CharSupport.normalize(name));
    }

    public ResourceEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
