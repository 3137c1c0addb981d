package annotations;

/**
 * A marker on listener interfaces; it carries no behaviour.
 */
public @interface LastSeenCaller {}
