/*
 * Takes the text typed in the suggestion field and, unless it is blank, starts an ACTION_SENDTO
 * mail intent to the suggestion_email address, with the app name as subject and the text as body,
 * then closes the screen. A blank or whitespace-only entry shows a toast and leaves the screen
 * open.
 */
package com.ralrelin.hindistatus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Lets the user write a suggestion and hands it to a mail app, addressed to the app's makers.
 */
public class SuggestionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        final EditText editSuggestion = findViewById(R.id.edit_suggestion);
        Button btnSend = findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String suggestion = editSuggestion.getText().toString();
                // Trimming makes whitespace-only input count as empty; the untrimmed text is what
                // gets sent.
                if (suggestion.trim().isEmpty()) {
                    Toast.makeText(SuggestionActivity.this, R.string.suggestion_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // SENDTO with a mailto URI limits the choice to apps that handle that scheme.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.suggestion_email)));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, suggestion);
                startActivity(intent);
                // The screen closes as soon as the mail app is started, whether or not the mail is
                // then sent.
                finish();
            }
        });
    }
}
