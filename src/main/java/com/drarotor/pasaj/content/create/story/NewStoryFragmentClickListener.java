package com.drarotor.pasaj.content.create.story;

import android.view.View;

    /**
     * Click listener for NewStoryFragment that routes to one of two onCreated lambdas by actionId.
     */
    public final /* synthetic */ class NewStoryFragmentClickListener implements View.OnClickListener {
        // Selects which fragment click handler this listener calls
        public final /* synthetic */ int actionId;
        public final /* synthetic */ NewStoryFragment fragment;

        public /* synthetic */ NewStoryFragmentClickListener(NewStoryFragment newStoryFragment, int i) {
            this.actionId = i;
            this.fragment = newStoryFragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Only 0 selects the cancel handler; every other id falls to the create-story
            // handler.
            switch (this.actionId) {
                case 0:
                    NewStoryFragment.performCancelClick(this.fragment, view);
                    return;
                default:
                    NewStoryFragment.performCreateStoryClick(this.fragment, view);
                    return;
            }
        }
    }
