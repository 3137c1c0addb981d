/*
 * A class with no fields, constructors or methods of its own.
 */
package com.drarotor.pasaj.view.text;

public class TextViewWithImages {

}
