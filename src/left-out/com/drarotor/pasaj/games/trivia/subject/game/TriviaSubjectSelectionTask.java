/*
 * Defers one of two subject-list actions on the fragment until the task runs. Kind 0 shows the
 * subjects, and every other kind, such as 1 or 7, hides them.
 */
package com.drarotor.pasaj.games.trivia.subject.game;

public final class TriviaSubjectSelectionTask implements Runnable {

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        TriviaGameSubjectSelectionFragment.showSubjects(fragment);
        break;
      default:
        TriviaGameSubjectSelectionFragment.hideSubjects(fragment);
        break;
    }
  }

  public final int kind;

  public TriviaSubjectSelectionTask(TriviaGameSubjectSelectionFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  public final TriviaGameSubjectSelectionFragment fragment;
}
