/*
 * Instantiable event tracker that takes all its behaviour unchanged from AbstractEventTracker.
 */
package app.plugin;

import app.plugin.base.AbstractEventTracker;

public class DefaultEventTracker extends AbstractEventTracker {

}
