/*
 * Runs one of two NewPostFragment actions when executed or posted: id 0 loads the cover image and
 * any other id runs postImageLayout.
 */
package com.drarotor.pasaj.content.create.post;

public final class NewPostFragmentRunnable implements Runnable {
  public final int actionId;

  public final NewPostFragment fragment;

  public NewPostFragmentRunnable(NewPostFragment fragment, int actionId) {
    this.actionId = actionId;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (actionId) {
      case 0:
      fragment.loadCoverImage();
      return;
      default:
      fragment.postImageLayout();
      return;
    }
  }
}
