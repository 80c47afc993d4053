/*
 * Builds an email send intent from the Feedback screen's two input fields and lets the user pick a
 * mail app through a chooser.
 */
package com.oblavex.planner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

class FeedbackSendListener implements View.OnClickListener {
    final Feedback feedback;

    FeedbackSendListener(Feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public void onClick(View view) {

        Intent send = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        send.setType("message/rfc822");
        String mail="feedback@mail.example";
        send.putExtra(Intent.EXTRA_EMAIL,
                new String[]{mail});
        send.putExtra(Intent.EXTRA_SUBJECT,
                "Feedback from MyToOoPlanner App");
        // The subject input's text is labelled Name in the body.
        send.putExtra(Intent.EXTRA_TEXT,"Name : "+feedback.subjectInput.getText()+"\n"+"Message : "+feedback.bodyInput.getText());

        // If no activity can handle the chooser, the exception is swallowed and the click does
        // nothing.
        try {
            feedback.startActivity(Intent.createChooser(send, "Send feedback..."));
        } catch (ActivityNotFoundException ex) {
        }
    }
}
