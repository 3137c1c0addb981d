package power;

/**
 * Represents a power consumption mode.
 */
public enum PowerMode {
  /**
   * Indicates a lower power consumption mode.
   */
  LOW_POWER,

  /**
   * Indicates a higher speed mode.
   */
  HIGH_SPEED
}
