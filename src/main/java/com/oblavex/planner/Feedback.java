/*
 * Holds the two feedback fields and leaves sending to FeedbackSendListener on the send button.
 */
package com.oblavex.planner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

/**
 * The feedback form: a name and a message, sent by FeedbackSendListener.
 */
public class Feedback extends Activity {
    /**
     * These fields are package-visible; tests set their text directly before clicking send.
     */
    EditText subjectInput, bodyInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        subjectInput = (EditText) findViewById(R.id.feedbackName);
        bodyInput = (EditText) findViewById(R.id.feedbackMessage);
        findViewById(R.id.sendButton).setOnClickListener(new FeedbackSendListener(this));
    }
}
