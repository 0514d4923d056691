/*
 * Instantiable task runner that adds or overrides nothing in AbstractTaskRunner.
 */
package app.plugin;

import app.plugin.base.AbstractTaskRunner;

public class DefaultTaskRunner extends AbstractTaskRunner {

}
