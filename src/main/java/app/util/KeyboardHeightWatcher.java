/*
 * Watches an Activity's visible window height through a global layout listener on its decor view.
 * Jumps larger than 200 px are reported as the keyboard showing (height shrank) or hiding (height
 * grew). The constructor records the starting height and registers the listener. Each layout pass
 * compares the new height with lastHeight, reports the size of the jump, and then stores the new
 * height. Smaller changes leave lastHeight alone, so several small shrinks are measured against
 * the last accepted height.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class KeyboardHeightWatcher {
    public interface  KeyboardHeightCallback {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }

    private View decorView;
    private int lastHeight;
    private KeyboardHeightCallback listener;

    public KeyboardHeightWatcher( Activity activity) {

        decorView = activity.getWindow().getDecorView();
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        lastHeight = r.height();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> checkKeyboardState());

    }

    private void checkKeyboardState() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int currentHeight = r.height();
        System.out.println(""+currentHeight);
        // A starting height of 0 only records the first real value; nothing is reported for it.
        if (lastHeight == 0) {
            lastHeight = currentHeight;
            return;
        }

        if (lastHeight == currentHeight) {
            return;
        }
        // a change of more than 200 px in the visible height counts as the keyboard opening or closing
        if (lastHeight - currentHeight > 200) {
            if (listener != null) {
                listener.onKeyboardShown(lastHeight - currentHeight);
            }
            lastHeight = currentHeight;
        } else if (currentHeight - lastHeight > 200) {
            if (listener != null) {
                listener.onKeyboardHidden(currentHeight - lastHeight);
            }
            lastHeight = currentHeight;
        }
    }

    private void setListener( KeyboardHeightCallback callback) {
        listener = callback;

    }

    public void attach(Activity activity, KeyboardHeightCallback callback) {
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(activity);
        watcher.setListener(callback);
    }
}
