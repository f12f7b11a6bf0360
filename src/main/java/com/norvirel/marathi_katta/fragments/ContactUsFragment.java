/*
 * Shows the contact screen and turns the leading email address in the layout's text view into a
 * bold, coloured, underlined link. Tapping the link opens a chooser for sending an email to the
 * support address.
 */
package com.norvirel.marathi_katta.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvirel.marathi_katta.R;

public class ContactUsFragment extends Fragment {

    public static final String ARG_POSITION = "position";
    TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contact_us, container, false);
        textView = rootView.findViewById(R.id.email);
        setLinkToGmail();
        return rootView;
    }


    private void setLinkToGmail() {
        // Every span below starts at index 0 with the address's length, so the layout text must
        // begin with that address or the wrong characters are styled.
        String myString = textView.getText().toString();
        SpannableString ss = new SpannableString(myString);
        final String first = "contact@app-support.example";

        final ClickableSpan firstwordClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                final String to = "contact@app-support.example";

                Intent email = new Intent(Intent.ACTION_SEND);

                email.setType("text/html");
                email.setPackage("com.google.android.gm");

                email.putExtra(android.content.Intent.EXTRA_EMAIL,
                        new String[]{to});
                // This replaces the earlier "text/html", so the intent carries message/rfc822 as
                // its type; the intent is also limited to the Gmail package.
                email.setType("message/rfc822");

                startActivity(Intent.createChooser(email,
                        "Choose an Email client :"));

            }
        };

        ss.setSpan(firstwordClick, 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8f95db")), 0, first.length(), 0);
        ss.setSpan(new UnderlineSpan(), 0, first.length(), 0);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, first.length(), 0);
        // Underlines up to the end of the first "offer". If the word is missing, indexOf gives -1,
        // so the end is -1 + 5 = 4 and only the first four characters are underlined.
        ss.setSpan(new UnderlineSpan(), 0, myString.indexOf("offer") + ("offer").length(), 0);
        textView.setLinksClickable(true);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link would
        // not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ss, TextView.BufferType.SPANNABLE);

    }
}
