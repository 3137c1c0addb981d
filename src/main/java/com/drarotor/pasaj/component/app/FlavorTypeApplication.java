package com.drarotor.pasaj.component.app;

/**
 * {@code Application} class for the build flavor
 *
 */
public class FlavorTypeApplication extends MainApplication {

}
