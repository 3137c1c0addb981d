/*
 * Extends ErrorLogger and adds no members of its own.
 */
package util.sequence;

import base.ErrorLogger;

public abstract class AbstractBaseHolder extends ErrorLogger {
}
