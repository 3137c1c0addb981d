/*
 * Declares an empty public class with no members of its own.
 */
package com.drarotor.pasaj.model.games.trivia;

public class TriviaAnswerBundle_$$ExternalSynthetic0 {
}
