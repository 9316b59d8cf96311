package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

// Test helpers: run the main looper and start the activities the app asks for, as Android would.
final class Robo {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle(long seconds) {
        // idleFor moves the paused main looper's clock forward, so tasks posted with a delay of up
        // to that many seconds run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // Starts the manifest's MAIN/LAUNCHER activity, as the launcher would.
    static Activity launch() throws ClassNotFoundException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // The first matching activity is used; no match throws IndexOutOfBoundsException.
        String name = app().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        return start(Class.forName(name).asSubclass(Activity.class), launch.setClassName(app(), name));
    }

    // The next activity the app started, created and resumed; null when it started none.
    static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null
                : start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }
}
