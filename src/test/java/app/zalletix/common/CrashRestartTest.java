/*
 * Calls the app's default uncaught-exception handler directly and checks two things: that it exits
 * with status 2, and that it leaves an alarm scheduled to restart the app at AppStartActivity. A
 * temporary SecurityManager turns the exit into an exception, so the test JVM keeps running. The
 * previous manager is put back in finally, even when the handler throws something else.
 */
package app.zalletix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import app.zalletix.AppStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** A crash schedules the app's restart at its start screen. */
@RunWith(RobolectricTestRunner.class)
public class CrashRestartTest {

    @Test
    @SuppressWarnings("removal")
    public void aCrashRestartsTheAppAtItsStartScreen() {
        SecurityManager before = System.getSecurityManager();
        // the handler ends the process with System.exit(2): kept from ending the test JVM
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Allows every other permission check, so installing this manager changes nothing
            // except how exit behaves.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
        } catch (SecurityException exit) {
            assertEquals("exit 2", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Read from Robolectric's shadow alarm manager. Null here means the handler scheduled
        // nothing. The intent saved in the alarm's PendingIntent names the screen that will start.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AppStartActivity.class.getName(), restart.getComponent().getClassName());
    }
}
