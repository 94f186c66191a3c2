package app.navigation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the stack of live activities (oldest first), filled by the application's lifecycle
 * callbacks, so screens can look up, close or go back to activities by simple class name.
 */
public class ActivityNavigator {

    private static final List<Activity> stack = new ArrayList<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                stack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                stack.remove(activity);
            }
        });
    }

    /**
     * The newest activity, or null when none is alive.
     */
    public static Activity getTopActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public static boolean isInStack(String simpleName) {
        for (Activity activity : stack) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every activity above the newest one named simpleName. Nothing is finished when it is
     * not in the stack.
     */
    public static void backTo(String simpleName) {
        if (!isInStack(simpleName)) {
            return;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return;
            }
            activity.finish();
        }
    }

    /**
     * Finishes every activity whose simple name is one of names.
     */
    public static void finishActivities(String... names) {
        List<String> list = Arrays.asList(names);
        for (Activity activity : new ArrayList<>(stack)) {
            if (list.contains(activity.getClass().getSimpleName())) {
                activity.finish();
            }
        }
    }
}
