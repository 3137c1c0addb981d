/*
 * Lets a PostSponsorshipFragment hand one of five of its UI tasks to anything that accepts a
 * Runnable. The fragment and index are fixed at construction.
 */
package com.drarotor.pasaj.content.view.post.sponsor;

// Runs the fragment task selected by index.
public final class PostSponsorshipRunnable implements Runnable {
    public final int index;
    public final PostSponsorshipFragment fragment;

    public PostSponsorshipRunnable(PostSponsorshipFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Indexes 0 to 3 map one to one onto the first four tasks. Index 4 and every other value,
        // negatives included, run the fifth.
        switch (index) {
            case 0: {
                fragment.runFirstUiTask();
                break;
            }

            case 1: {
                fragment.runSecondUiTask();
                break;
            }

            case 2: {
                fragment.runThirdUiTask();
                break;
            }

            case 3: {
                fragment.runFourthUiTask();
                break;
            }

            default: {
                fragment.runFifthUiTask();
                break;
            }
        }
    }
}
