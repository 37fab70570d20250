/*
 * Drives SuggestionActivity's send button twice. Whitespace-only input must show the
 * suggestion_empty toast and start nothing. Written text must start a SENDTO mail intent with the
 * expected address, the app name as subject and the text as body, and must close the activity.
 */
package com.ralrelin.hindistatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Test
    public void blankSuggestionIsRefusedAndWrittenOneGoesToMailApp() {
        SuggestionActivity activity = Robolectric.setupActivity(SuggestionActivity.class);
        EditText text = activity.findViewById(R.id.edit_suggestion);
        // Three spaces trim to empty, so this takes the blank path.
        text.setText("   ");
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals(activity.getString(R.string.suggestion_empty), ShadowToast.getTextOfLatestToast());
        // No started intent shows the early return ran and the screen stayed open.
        assertNull(shadowOf(activity).getNextStartedActivity());

        text.setText("More love quotes");
        activity.findViewById(R.id.btn_send).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address and subject come from string resources, so these values must match them.
        assertEquals("mailto:suggestions@hindistatus.example", mail.getDataString());
        assertEquals("Hindi Status", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More love quotes", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The activity closes as soon as the mail intent is started.
        assertTrue(activity.isFinishing());
    }
}
