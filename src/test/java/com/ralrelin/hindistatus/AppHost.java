package com.ralrelin.hindistatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The part of a run that Android does and Robolectric does not, for the tests and the Launcher. */
final class AppHost {

    private AppHost() {
    }

    static void prepare() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The ad SDK's advertising-id lookup throws on the null binder Robolectric would hand it.
        shadowOf(application).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        if (FirebaseApp.getApps(application).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrelin.hindistatus.firebaseinitprovider");
        }
        // A process starts with no DatabaseAccess; Robolectric keeps statics from run to run.
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The text of the view with this id in each row the list shows. */
    static List<String> shown(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
