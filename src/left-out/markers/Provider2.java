/*
 * Fixes the Provider type parameter to Dependency under its own interface name.
 */
package markers;

import inject.Dependency;
import inject.Provider;

public interface Provider2 extends Provider<Dependency> {}
