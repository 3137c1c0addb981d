package com.drarotor.pasaj.component.app;

/**
 * {@code Application} class for Logging purpose
 */
public class LogTypeApplication extends FlavorTypeApplication {
}
