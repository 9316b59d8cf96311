package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Not a test: the README's start command. Starts the manifest's launcher activity as Android would,
// lets the splash delay pass and prints each screen reached and the texts on the last one.
@RunWith(RobolectricTestRunner.class)
public class AppStartExample {
    @Test
    public void start() throws Exception {
        Activity screen = Robo.launch();
        for (Activity next = screen; next != null; Robo.idle(6), next = Robo.next()) {
            screen = next;
            System.out.println("screen: " + screen.getClass().getSimpleName());
        }
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
