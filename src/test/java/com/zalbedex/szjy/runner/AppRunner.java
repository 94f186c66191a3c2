/*
 * Drives the app as a user would from a text script. run resolves and launches the launcher
 * activity, then hands each script line to step, followed by settle and print. Robolectric only
 * records activity starts, so the runner keeps its own stack of ActivityControllers with a
 * parallel list of request codes. settle turns each recorded start into launch and any finishing
 * activity into finishAndResume, which also hands results back. visibleViews, built on topDialog
 * and collect, decides what find, click and menu may touch, and print shows those same views.
 */
package com.zalbedex.szjy.runner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app runner (README "Start"): starts the backend replacement, runs the application and its
 * MAIN/LAUNCHER activity under Robolectric and follows a script of user steps, one a line:
 * <pre>
 *   type ID TEXT | click ID-or-visible-text | item ID N | menu ID | refresh ID | back | wait MS
 *   broadcast ACTION key=value... | pick FILE | screen | # comment
 * </pre>
 * After each step it lets the main looper and the network settle, then prints the current screen,
 * its visible views and any dialog or toast. A request that leaves the app (an image picker) can be
 * answered with pick FILE, as if the user picked that file. Not a test: it is run on purpose with
 * -Dtest=AppRunner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    /** Activities on screen, the last one on top, with the request code they were started for (or -1). */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * This list is kept in step with stack: index i holds the request code for stack entry i, so
     * every add and remove touches both lists.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    private Application app;
    /**
     * This field and lastDialog are remembered across prints, so each toast and each since-closed
     * dialog is reported once rather than again after later steps.
     */
    private Toast lastToast;
    private Dialog lastDialog;
    /** The last request that left the app, for pick to answer. */
    private ShadowActivity.IntentForResult outside;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script");
        if (script == null) {
            throw new IllegalArgumentException("usage: -Dscript=runner/login.txt");
        }
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The launcher activity is taken from the manifest by resolving a MAIN/LAUNCHER intent; if
        // nothing matches, launcher is null and the run stops on the next line.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        System.out.println("> start " + launcher.activityInfo.name);
        // -1 marks a start not made for a result, so nothing is handed back when this activity
        // finishes.
        launch(main, -1);
        settle();
        print();
        // Lines are read in UTF-8, so typed text and click targets may hold non-ASCII characters.
        for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // This is checked before each step: once back or a finish has emptied the stack there
            // is no screen to act on, and the rest of the script is skipped.
            if (stack.isEmpty()) {
                System.out.println("  (the app has closed)");
                return;
            }
            // A failed step is printed and the script goes on, so one missing view does not end
            // the run.
            try {
                step(line);
            } catch (RuntimeException e) {
                System.out.println("  step failed: " + e);
            }
            settle();
            print();
        }
    }

    private void step(String line) {
        // The split yields at most three words, so the text for type keeps its inner spaces: type
        // et_note hello there gives w[1] et_note and w[2] hello there.
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "type": {
                EditText edit = (EditText) find(w[1]);
                edit.requestFocus();
                // type with no text clears the field.
                edit.setText(w.length > 2 ? w[2] : "");
                break;
            }
            case "click":
                // substring(6) drops the word click and its space, so the target may be visible
                // text containing spaces, such as a button label.
                click(line.substring(6).trim());
                break;
            case "item":
                // item takes a list view id and a zero-based adapter position.
                clickItem(find(w[1]), Integer.parseInt(w[2]));
                break;
            case "menu":
                menu(id(w[1]));
                break;
            case "refresh": {
                // a pull to refresh: the layout shows its spinner and calls its listener
                SwipeRefreshLayout swipe = (SwipeRefreshLayout) find(w[1]);
                try {
                    // SwipeRefreshLayout keeps its listener in a private field with no getter,
                    // hence the reflection; setRefreshing(true) comes first, as a real pull shows
                    // the spinner before the callback runs.
                    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                    listener.setAccessible(true);
                    swipe.setRefreshing(true);
                    ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
            case "back": {
                // A dialog the user sees takes the back press first, as on a device; only without
                // one does the top activity get it.
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            }
            case "wait":
                // This advances the looper clock by the given milliseconds, running anything that
                // falls due; settle then runs after it as after every step.
                ShadowLooper.idleMainLooper(Long.parseLong(w[1]), TimeUnit.MILLISECONDS);
                break;
            case "broadcast": {
                // The line is split again without the limit, since broadcast takes any number of
                // extras. Each value is put as a String and cannot hold spaces, and a part without
                // = gives eq -1, so substring throws and only this step fails.
                String[] parts = line.split("\\s+");
                Intent intent = new Intent(parts[1]).setPackage(app.getPackageName());
                for (int i = 2; i < parts.length; i++) {
                    int eq = parts[i].indexOf('=');
                    intent.putExtra(parts[i].substring(0, eq), parts[i].substring(eq + 1));
                }
                app.sendBroadcast(intent);
                break;
            }
            case "pick":
                // This answers the last outside request as if a file had been chosen: the top
                // activity receives RESULT_OK with the file's Uri as data. With no outside request
                // yet, outside is null and the step fails.
                shadowOf(top()).receiveResult(outside.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(w[1]))));
                break;
            case "screen":
                // screen does nothing itself; the print that follows every step shows the screen.
                break;
            default:
                throw new IllegalArgumentException("unknown step " + w[0]);
        }
    }

    // ---- activities -------------------------------------------------------------------------

    private Activity top() {
        // This expects a non-empty stack; run checks for that before each step and print checks
        // before calling it.
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) throws ClassNotFoundException {
        // The intent must name a component; run sets one for the launcher, and settle only passes
        // intents that resolve inside the app.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // With CLEAR_TOP and an instance of the class already on the stack, every activity above
        // the nearest instance is finished. That instance then gets the intent through newIntent
        // instead of a new one being built.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    for (int j = i + 1; j < stack.size(); j++) {
                        stack.get(j).get().finish();
                    }
                    finishAndResume();
                    // After finishAndResume the matched activity is on top, so it is the one given
                    // the intent.
                    stack.get(stack.size() - 1).newIntent(intent);
                    return;
                }
            }
        }
        // CLEAR_TASK finishes every activity before the new one is built, so the stack ends up
        // holding only the new activity.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
            finishAndResume();
        }
        if (!stack.isEmpty()) {
            // The old top is paused and stopped but kept, like an activity covered by another;
            // finishAndResume restarts it when it is on top again.
            stack.get(stack.size() - 1).pause().stop();
        }
        // setup runs create, start, post-create, resume and visible, so the new activity is on
        // screen at once.
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        requestCodes.add(requestCode);
    }

    /** Destroys every finished activity, hands a result back to the one below, resumes the new top. */
    private void finishAndResume() {
        boolean changed = false;
        // The walk goes from the top down, so removing index i leaves every lower index valid for
        // the rest of the loop.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            // Only the top is resumed; the activities below were already stopped by launch, so
            // they go straight to destroy.
            if (wasTop) {
                c.pause().stop();
            }
            c.destroy();
            int requestCode = requestCodes.remove(i);
            stack.remove(i);
            // A result goes back only when the finishing activity was on top, was started for a
            // result and has an activity below it. For example, with a stack of Home and Picker
            // started with code 3, Picker's setResult and finish end with Home receiving that
            // result for code 3.
            if (wasTop && requestCode >= 0 && i > 0) {
                ShadowActivity caller = shadowOf(stack.get(i - 1).get());
                ShadowActivity done = shadowOf(c.get());
                // receiveResult matches the result to the caller by the intent the finished
                // activity was started with.
                caller.receiveResult(c.getIntent(), done.getResultCode(), done.getResultIntent());
            }
            changed |= wasTop;
        }
        if (changed && !stack.isEmpty()) {
            // The new top was stopped by launch, so it goes through restart, start and resume.
            stack.get(stack.size() - 1).restart().start().resume();
        }
    }

    /**
     * Runs the main looper, opening and closing screens as asked, until nothing has changed for a
     * second of wall time (network answers arrive well within it here); 10 s at most.
     */
    private void settle() throws Exception {
        // The loop ends at the earlier of the two wall-clock deadlines, and every change pushes
        // the quiet deadline one second on. For example, a screen opening at 0.3 s with nothing
        // after ends the loop at about 1.3 s.
        long end = System.currentTimeMillis() + 10_000;
        long quietUntil = System.currentTimeMillis() + 1_000;
        while (System.currentTimeMillis() < Math.min(quietUntil, end)) {
            // The clock moves on a little each round, so timed tips and delays run as on a device.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            boolean changed = false;
            // This drains every start the app recorded since the last round, in order, so a screen
            // that opens another at once is handled in the same round.
            ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
            while (started != null) {
                changed = true;
                // An intent with no component, or one that resolves to no activity, is treated as
                // leaving the app and kept for pick.
                if (started.intent.getComponent() == null || app.getPackageManager().resolveActivity(started.intent, 0) == null) {
                    System.out.println("  (outside the app: " + started.intent + ")");
                    outside = started;
                } else {
                    launch(started.intent, started.requestCode);
                }
                started = shadowOf(app).getNextStartedActivityForResult();
            }
            // Finishes are checked every round, so an activity that calls finish during a click is
            // gone before print runs.
            if (!stack.isEmpty() && anyFinishing()) {
                changed = true;
                finishAndResume();
            }
            if (changed) {
                quietUntil = System.currentTimeMillis() + 1_000;
            }
            // The short real sleep gives network threads time to answer between looper rounds.
            Thread.sleep(50);
        }
    }

    private boolean anyFinishing() {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().isFinishing()) {
                return true;
            }
        }
        return false;
    }

    // ---- finding and acting on views --------------------------------------------------------

    private int id(String name) {
        // App ids are tried first, then framework ids, so names such as content also resolve;
        // getIdentifier returns 0 when nothing matches.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The walk goes from the end of the shown list, so the latest shown dialog that qualifies
        // is returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            // a dialog left showing by a closed or covered activity is not seen on a device
            // (getOwnerActivity is null unless shown through Activity.showDialog: unwrap its context)
            Context owner = shown.get(i).getContext();
            // Context wrappers, such as a themed context, are peeled off until an Activity or a
            // plain context remains.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // A dialog whose context is no Activity belongs to no screen, so it counts as visible
            // whichever activity is on top.
            if (shown.get(i).isShowing() && (!(owner instanceof Activity) || owner == top())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The views a user sees now: those of the top dialog, then the current page of the top activity. */
    private List<View> visibleViews() {
        List<View> out = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null) {
            // Dialog views come first, so find and click prefer a dialog's view over one with the
            // same id behind it.
            collect(dialog.getWindow().getDecorView(), out);
        }
        collect(top().findViewById(android.R.id.content), out);
        return out;
    }

    private void collect(View v, List<View> out) {
        // An invisible or gone view hides its whole subtree, so none of its children are
        // collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(v);
        if (v instanceof ViewPager) {
            ViewPager pager = (ViewPager) v;
            // For example, with a pager width of 1080 and currentItem 2, only the page whose left
            // edge is 2160 is collected; a width of 0 means not yet laid out, and then every page
            // is taken.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // Pages sit side by side; the current one starts at currentItem widths (no draw
                // pass here, so a smooth scroll never moves scrollX).
                if (pager.getWidth() == 0 || page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                    collect(page, out);
                }
            }
        } else if (v instanceof ViewGroup && !(v instanceof BottomNavigationView) && !(v instanceof TabLayout)
                && !(v instanceof Toolbar)) {
            // Bottom navigation, tab and toolbar views are collected but not entered; their items
            // are reached through menu, click and printViews instead of as child views.
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private View find(String name) {
        // The first match in visibleViews order is returned, so a dialog's view wins over the
        // activity's view with the same id.
        int id = id(name);
        for (View v : visibleViews()) {
            if (v.getId() == id) {
                return v;
            }
        }
        throw new IllegalArgumentException("no visible view " + name);
    }

    private void click(String target) {
        View found = null;
        try {
            // The target is tried as an id first; id and find both throw IllegalArgumentException,
            // which switches the search to visible text.
            found = find(target);
        } catch (IllegalArgumentException notAnId) {
            for (View v : visibleViews()) {
                if (v instanceof TabLayout) {
                    TabLayout tabs = (TabLayout) v;
                    // A tab whose text matches is selected directly, since tabs are never
                    // collected as child views.
                    for (int i = 0; i < tabs.getTabCount(); i++) {
                        if (target.contentEquals(tabs.getTabAt(i).getText())) {
                            tabs.getTabAt(i).select();
                            return;
                        }
                    }
                }
                // contentEquals compares the characters of the CharSequence, so styled text
                // matches too.
                if (v instanceof TextView && target.contentEquals(((TextView) v).getText())) {
                    found = v;
                    break;
                }
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("nothing to click: " + target);
        }
        // This climbs to the nearest clickable ancestor, as a tap on a label inside a clickable
        // row reaches the row; with none, the found view itself is clicked.
        View clickable = found;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        (clickable.isClickable() ? clickable : found).performClick();
    }

    private void clickItem(View list, int position) {
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            // performItemClick calls the list's OnItemClickListener as a tap on that row would.
            adapterView.performItemClick(adapterView.getChildAt(position), position, adapterView.getItemIdAtPosition(position));
            return;
        }
        RecyclerView recycler = (RecyclerView) list;
        // A RecyclerView binds no rows until it is measured and laid out; the fixed 1080 by 1920
        // pass after scrolling binds the row at that position so its holder can be found.
        recycler.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // holder is null when no row at that position was laid out, for instance a position past
        // the adapter's count.
        if (holder == null) {
            throw new IllegalArgumentException("no row " + position);
        }
        holder.itemView.performClick();
    }

    private void menu(int id) {
        for (View v : visibleViews()) {
            // A bottom navigation item is selected through setSelectedItemId, which fires its
            // listener as a tap does, and a toolbar item goes through performIdentifierAction; any
            // other id goes to the activity's options menu.
            if (v instanceof BottomNavigationView && ((BottomNavigationView) v).getMenu().findItem(id) != null) {
                ((BottomNavigationView) v).setSelectedItemId(id);
                return;
            }
            if (v instanceof Toolbar && ((Toolbar) v).getMenu().findItem(id) != null) {
                ((Toolbar) v).getMenu().performIdentifierAction(id, 0);
                return;
            }
        }
        shadowOf(top()).clickMenuItem(id);
    }

    // ---- printing -----------------------------------------------------------------------------

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("  (the app has closed)");
            return;
        }
        Activity activity = top();
        System.out.println("  screen " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        List<View> views = new ArrayList<>();
        // The activity's views and the dialog's views are collected and printed separately, unlike
        // in visibleViews, so the output shows which part each view belongs to.
        collect(activity.findViewById(android.R.id.content), views);
        printViews(views, "    ");
        Dialog dialog = topDialog();
        if (dialog != null) {
            System.out.println("  dialog " + dialog.getClass().getSimpleName());
            List<View> dialogViews = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogViews);
            printViews(dialogViews, "    ");
        }
        // A dialog shown by the step (a tip) may have closed again while the step settled.
        Dialog latest = ShadowDialog.getLatestDialog();
        // This reports a dialog that appeared and closed within the step: it is new since the last
        // print, is not the one just printed and is no longer showing.
        if (latest != null && latest != lastDialog && latest != dialog && !latest.isShowing()) {
            List<View> dialogViews = new ArrayList<>();
            collect(latest.getWindow().getDecorView(), dialogViews);
            if (dialogViews.stream().noneMatch(v -> v instanceof ProgressBar)) { // not a loading dialog
                System.out.println("  dialog " + latest.getClass().getSimpleName() + " (since closed)");
                printViews(dialogViews, "    ");
            }
        }
        // lastDialog is updated on every print, so a closed dialog is reported once only.
        lastDialog = latest;
        Toast toast = ShadowToast.getLatestToast();
        // Toasts are compared by identity, so the same toast is not printed twice while a new
        // toast with the same text still is.
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("  toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    private void printViews(List<View> views, String indent) {
        for (View v : views) {
            // Ids above 0xffffff are resource ids and are printed by name; smaller ones, such as
            // ids from View.generateViewId, print as a dash.
            String name = v.getId() > 0xffffff ? idName(v.getId()) : null;
            StringBuilder line = new StringBuilder();
            if (v instanceof BottomNavigationView) {
                line.append(menuText(((BottomNavigationView) v).getMenu()));
            } else if (v instanceof Toolbar) {
                line.append('"').append(((Toolbar) v).getTitle()).append("\" ").append(menuText(((Toolbar) v).getMenu()));
            } else if (v instanceof TabLayout) {
                TabLayout tabs = (TabLayout) v;
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    TabLayout.Tab tab = tabs.getTabAt(i);
                    line.append('[').append(tab.getText()).append(tab.isSelected() ? "*" : "").append("] ");
                }
            } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                line.append("rows=").append(((RecyclerView) v).getAdapter().getItemCount());
            } else if (v instanceof TextView) {
                TextView text = (TextView) v;
                if (text.getText().length() > 0) {
                    line.append('"').append(text.getText()).append('"');
                } else if (text.getHint() != null) {
                    line.append("hint=\"").append(text.getHint()).append('"');
                }
                if (text.getError() != null) {
                    line.append(" error=\"").append(text.getError()).append('"');
                }
            } else if (v instanceof TextInputLayout) {
                TextInputLayout layout = (TextInputLayout) v;
                if (layout.getHint() != null) {
                    line.append("hint=\"").append(layout.getHint()).append('"');
                }
                if (layout.getError() != null) {
                    line.append(" error=\"").append(layout.getError()).append('"');
                }
            }
            // A view with nothing to show is skipped unless it has a resource id and is clickable,
            // an image or a progress bar, so targets for click without text still appear.
            if (line.length() == 0 && (name == null || !(v.isClickable() || v instanceof ImageView || v instanceof ProgressBar))) {
                continue;
            }
            if (v instanceof CompoundButton) {
                line.append(((CompoundButton) v).isChecked() ? " [checked]" : " [unchecked]");
            }
            if (!v.isEnabled()) {
                line.append(" [disabled]");
            }
            // Each line holds the indent, the id name or a dash, the class's simple name, then the
            // text and any state flags.
            System.out.println(indent + (name != null ? name : "-") + " " + v.getClass().getSimpleName() + " " + line.toString().trim());
        }
    }

    private String menuText(Menu menu) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Each item prints as its id name and title in brackets, with a star for a checked
            // item such as the selected bottom navigation entry.
            out.append('[').append(idName(item.getItemId())).append(' ').append(item.getTitle())
                    .append(item.isChecked() ? "*" : "").append("] ");
        }
        return out.toString();
    }

    private String idName(int id) {
        try {
            // getResourceEntryName throws for an id with no resource entry, and the bare number is
            // printed instead.
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }
}
