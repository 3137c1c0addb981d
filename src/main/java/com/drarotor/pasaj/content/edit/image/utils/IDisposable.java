/*
 * Declares one no-argument dispose method for implementing types.
 */
package com.drarotor.pasaj.content.edit.image.utils;

public interface IDisposable {
    void dispose();
}
