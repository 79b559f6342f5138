/*
 * Starts the app's launcher screen under Robolectric against the AppTest backend and writes what
 * it shows to a text file and to standard output. start resolves the launcher activity from the
 * manifest, builds it with the launch intent and idles the looper. Then dump walks the window's
 * view tree, followed by the top dialog's tree when a dialog is showing.
 */
package com.torvivo.distribution.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvivo.distribution.AppTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README "Start"): with the backend replacement up on 127.0.0.1 (AppTest), the
 * Application comes from the manifest and its launcher activity starts; what the screen shows is
 * written to target/start-screen.txt as the view tree. Not a test: surefire runs it only by name.
 */
public class StartDemo extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first launcher activity in the app's own package; if there is none, get(0)
        // throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder out = new StringBuilder("Application " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", backend " + server.url() + "\n\n" + type.getName() + "\n");
        dump(activity.getWindow().getDecorView(), "  ", out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\ndialog ").append(dialog.getClass().getName()).append('\n');
            // A dialog has its own window, so its views are dumped from that window's decor view.
            dump(dialog.getWindow().getDecorView(), "  ", out);
        }
        // The path is relative to the working directory; Files.write creates the file but not its
        // parent, so the target directory must already exist.
        File file = new File("target/start-screen.txt");
        Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println(out + "\nThe screen is saved in " + file.getAbsolutePath());
    }

    /** One line a shown view: class, id name, text. */
    static void dump(View view, String indent, StringBuilder out) {
        // A hidden view returns before its children are visited, so a gone or invisible container
        // drops its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        // Only ids whose top byte is 0x7f, the package id Android gives the app's own resources,
        // are named; framework ids and generated ids are left unnamed, and a generated id has no
        // entry, so getResourceEntryName would throw on it.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines in the text are escaped so each view stays on a single output line.
            out.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
