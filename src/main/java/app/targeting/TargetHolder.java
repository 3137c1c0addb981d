/*
 * Exposes a held target object; the nested interfaces redeclare toString as part of their
 * contract.
 */
package app.targeting;

public interface TargetHolder {
    interface Describable {
        @Override
        String toString();
    }

    interface TargetWrapper extends Describable {}

    Object getTarget();
}
