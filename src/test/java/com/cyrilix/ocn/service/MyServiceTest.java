/*
 * Checks that creating MyService starts exactly one java.util.Timer thread, that its task logs
 * under the tag lastVersion, and that destroying the service ends that thread.
 */
package com.cyrilix.ocn.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.cyrilix.ocn.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    @Test
    public void timerTickRunsLastVersionTaskUntilServiceIsDestroyed() throws Exception {
        // Threads are snapshotted before the service is created. The difference, filtered to the
        // "Timer-" prefix that java.util.Timer gives its unnamed threads, is what the service
        // started.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class,
                new Intent(RuntimeEnvironment.getApplication(), MyService.class)).create();
        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
        assertEquals(1, timers.size());

        Phone.waitUntil(() -> !ShadowLog.getLogsForTag("lastVersion").isEmpty());
        // The first log message the task writes is expected to be empty.
        assertEquals("", ShadowLog.getLogsForTag("lastVersion").get(0).msg);

        controller.destroy();
        Thread timer = timers.iterator().next();
        // Waits up to 5 s for the thread to exit; it must be dead after destroy.
        timer.join(5000L);
        assertFalse(timer.isAlive());
    }
}
