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
            // Only 0 selects the onCreated$4 handler; every other id falls to the onCreated$2
            // handler.
            switch (this.actionId) {
                case 0:
                    NewStoryFragment.lambda$onCreated$4(this.fragment, view);
                    return;
                default:
                    NewStoryFragment.lambda$onCreated$2(this.fragment, view);
                    return;
            }
        }
    }
