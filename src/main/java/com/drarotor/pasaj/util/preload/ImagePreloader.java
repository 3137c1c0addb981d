/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.drarotor.pasaj.util.preload;

public class ImagePreloader {
}
