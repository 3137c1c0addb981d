/*
 * Names view and presenter roles for question subject selection that add no members to the shared
 * WebSocket base contract.
 */
package com.drarotor.pasaj.games.trivia.subject.question;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import androidx.annotation.Keep;

@Keep
public interface TriviaQuestionSubjectSelectionContract {
  @Keep
  interface View extends WebSocketBaseContract.View {}

  @Keep
  interface Presenter extends WebSocketBaseContract.Presenter {}
}
