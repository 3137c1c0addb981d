package com.drarotor.pasaj.content.create.story;

    /**
     * Runnable for NewStoryFragment: one class serves two lambdas, chosen by actionId.
     */
    public final /* synthetic */ class NewStoryFragmentRunnable implements Runnable {
        // Selects which fragment action this runnable performs
        public final /* synthetic */ int actionId;
        public final /* synthetic */ NewStoryFragment fragment;

        public /* synthetic */ NewStoryFragmentRunnable(NewStoryFragment newStoryFragment, int i) {
            this.actionId = i;
            this.fragment = newStoryFragment;
        }

        @Override // java.lang.Runnable
        public final void run() {
            // Only 0 maps to loadCoverImage; any other id runs postCoverRunnable, so a
            // new id must not be added without a case.
            switch (this.actionId) {
                case 0:
                    NewStoryFragment.performLoadCoverImage(this.fragment);
                    return;
                default:
                    NewStoryFragment.performPostCoverRunnable(this.fragment);
                    return;
            }
        }
    }
