/*
 * Abstract subclass of ErrorLogger adding no members; subclasses inherit all behavior from it.
 */
package app.base;

import core.ErrorLogger;

public abstract class AbstractCommand extends ErrorLogger {
}
