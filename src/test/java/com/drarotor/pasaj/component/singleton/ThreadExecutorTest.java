package com.drarotor.pasaj.component.singleton;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** The app's shared worker pool. */
@RunWith(RobolectricTestRunner.class)
public class ThreadExecutorTest {
    /** A task that waits for one submitted after it: the pool runs the second on another thread. */
    @Test
    public void aLaterTaskRunsWhileAnEarlierOneIsStillRunning() throws Exception {
        CountDownLatch second = new CountDownLatch(1);
        Future<Boolean> first = ThreadExecutor.INSTANCE.submit(() -> second.await(5, TimeUnit.SECONDS));
        ThreadExecutor.INSTANCE.execute(second::countDown);
        assertTrue(first.get());
    }
}
