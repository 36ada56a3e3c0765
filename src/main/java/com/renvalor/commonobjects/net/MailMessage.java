package com.renvalor.commonobjects.net;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * An e-mail to be sent by the user's mail app: recipients, subject and plain-text body.
 */
public class MailMessage {

    private final List<String> to = new ArrayList<>();
    private String subject;
    private String body;

    public void addTo(String address) {
        to.add(address);
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * An ACTION_SENDTO "mailto:" intent, so that only mail apps answer it, carrying the
     * recipients, subject and body as extras.
     */
    public Intent createIntent() {
        // The mailto: URI carries no address. Recipients come only from EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // Mail apps expect a String array here, not a list. No recipients gives an empty array.
        intent.putExtra(Intent.EXTRA_EMAIL, to.toArray(new String[0]));
        // A subject or body never set is put as a null extra.
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }
}
