/*
 * Single-method callback; execute takes no input and returns nothing.
 */
package ads.callback;

public interface AdTask {
    void execute();
}
