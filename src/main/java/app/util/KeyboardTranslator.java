/*
 * Slides a target view up when the soft keyboard opens so that its bottom edge stays visible, and
 * slides it back when the keyboard closes. It must be registered as a global layout listener. On
 * each layout it takes the keyboard height as the root view height minus the bottom of the visible
 * frame, and it acts only when the shown/hidden state flips. The callback, if set, is told about
 * each flip.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

public  class    KeyboardTranslator  implements ViewTreeObserver.OnGlobalLayoutListener {

    private View             rootView;
    private View             targetView;
    protected  int           offset        = 0;
    private boolean          keyboardShown = false;
    private KeyboardTranslatorCallback  callback;

    public KeyboardTranslator(View rootView, View targetView) {
        this.rootView         =  rootView;
        this.targetView       =  targetView;
    }

    /**
     * Gives how far the view's bottom sits below the top of the keyboard. Example: a view at
     * y=1500 with height 200, on a 2000 px root with an 800 px keyboard, gives
     * 1500+200-(2000-800)=500.
     */
    private int  computeTranslation(View view, int rooth, int keyboardh) {
        int[] viewLoc =  new int[]{0,0};
        view.getLocationOnScreen(viewLoc);
        return  viewLoc[1] +  view.getHeight() - (rooth - keyboardh);
    }

    public void  setCallback(KeyboardTranslatorCallback  callback) {
        this.callback  =  callback;
    }

    @Override
    public void onGlobalLayout() {
        final Rect  rectangle = new Rect();
        rootView.getWindowVisibleDisplayFrame(rectangle);
        final int  rootViewHeight = rootView.getRootView().getHeight();
        final int  keyboardHeight = rootViewHeight - rectangle.bottom;
        ObjectAnimator  rootAnimation  =  null;
        // the keyboard counts as shown when it covers more than 15% of the root view
        final boolean  shown = keyboardHeight > rootViewHeight * 0.15;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (shown) {
            // The offset is measured on the first show and reused for later shows, even if the
            // keyboard height changes. A result of 0 or less means the view is already clear, so
            // no slide-up animation runs.
            if (offset == 0) {
                offset = computeTranslation(targetView, rootViewHeight, keyboardHeight);
            }
            if (offset > 0) {
                rootAnimation  =   ObjectAnimator.ofFloat(targetView,  "translationY", 0, -offset);
            }
            if(callback != null) {
                callback.onKeyboardShown();
            }
        } else {
            // Starts from the current translation, so the view returns from wherever it is, even
            // mid-animation.
            rootAnimation  =   ObjectAnimator.ofFloat(targetView, "translationY",targetView.getTranslationY(), 0 );
            if(callback != null) {
                callback.onKeyboardHidden();
            }
        }
        if (rootAnimation != null) {
            rootAnimation.setDuration(300);
            rootAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            rootAnimation.start();
        }
    }

    public interface   KeyboardTranslatorCallback {

        void  onKeyboardShown();
        void  onKeyboardHidden();
    }

}
