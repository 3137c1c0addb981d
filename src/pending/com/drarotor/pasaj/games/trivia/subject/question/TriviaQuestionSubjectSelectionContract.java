package com.drarotor.pasaj.games.trivia.subject.question;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import rb.CreatorAnnotation;

@CreatorAnnotation
public interface TriviaQuestionSubjectSelectionContract {
  /**
   * Marker interfaces only: the view and presenter add nothing beyond the base WebSocket contract.
   */
  @CreatorAnnotation
  interface View extends WebSocketBaseContract.View {}

  @CreatorAnnotation
  interface Presenter extends WebSocketBaseContract.Presenter {}
}
