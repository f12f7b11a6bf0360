/*
 * Builds a home screen of tappable entries plus today's date written in Marathi digits and month
 * names. onCreateView inflates the layout, opens the database and saves today's date in shared
 * preferences under "date1". It then shows the Marathi date and attaches a click handler to each
 * entry. Every click logs one event to Flurry and one to Firebase Analytics, named by a string
 * resource, then starts a screen: list activities for most entries, and FullTextActivity with a
 * "type" extra for the fixed texts. The date is formatted in English and converted character by
 * character through parallel resource arrays.
 */
package com.norvirel.marathi_katta;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.sharedpreference.SharedPreferenceManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class DataFragmentParipath extends Fragment {


    /**
     * Fetched in onCreateView before any click handler is attached, so every handler below can use
     * it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    DatabaseAccess db;
    TextView txt_date, txt_suvichar,txt_mhani,view_more_mhani,txt_rashtrageet,txt_pasaydan,txt_pratidnya,
            txt_dinvishesh,txt_dinvishesh_full,txt_vandemataram,txt_sanvidhan,txt_goshti,txt_sant,txt_stotra,txt_balgeet,txt_shlok;
    RelativeLayout card_view1;
    SharedPreferenceManager sfm;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.data_fragment_paripath,container,false);
       // The fragment must be created with arguments holding "type". Without arguments,
       // getArguments() returns null and this line throws. The value is only printed.
       String type = this.getArguments().getString("type");
        System.out.println("TYPE " + type);

        db = DatabaseAccess.getInstance(getActivity());
        db.open();

       sfm = new SharedPreferenceManager(getActivity());

        txt_date = rootview.findViewById(R.id.txt_date);
        txt_suvichar = rootview.findViewById(R.id.txt_suvichar);
        txt_mhani = rootview.findViewById(R.id.txt_mhani);
        txt_rashtrageet = rootview.findViewById(R.id.txt_rashtrageet);
        txt_pasaydan = rootview.findViewById(R.id.txt_pasaydan);
        txt_pratidnya = rootview.findViewById(R.id.txt_pratidnya);

        txt_vandemataram = rootview.findViewById(R.id.txt_vande_mataram);
        txt_goshti = rootview.findViewById(R.id.txt_goshti);
        txt_balgeet = rootview.findViewById(R.id.txt_balgeet);
        txt_sant = rootview.findViewById(R.id.txt_sant);
        txt_stotra = rootview.findViewById(R.id.txt_stotra);
        txt_sanvidhan = rootview.findViewById(R.id.txt_sanvidhan);
        txt_shlok = rootview.findViewById(R.id.txt_shlok);

        // One OnClickShader instance serves as the touch listener for all thirteen entries,
        // including the date, which gets no click listener.
        OnClickShader onClickShader = new OnClickShader();
        txt_date.setOnTouchListener(onClickShader);
        txt_suvichar.setOnTouchListener(onClickShader);
        txt_mhani.setOnTouchListener(onClickShader);
        txt_rashtrageet.setOnTouchListener(onClickShader);
        txt_pasaydan.setOnTouchListener(onClickShader);
        txt_pratidnya.setOnTouchListener(onClickShader);
        txt_vandemataram.setOnTouchListener(onClickShader);
        txt_goshti.setOnTouchListener(onClickShader);
        txt_balgeet.setOnTouchListener(onClickShader);
        txt_sant.setOnTouchListener(onClickShader);
        txt_stotra.setOnTouchListener(onClickShader);
        txt_sanvidhan.setOnTouchListener(onClickShader);
        txt_shlok.setOnTouchListener(onClickShader);

       card_view1 = rootview.findViewById(R.id.card_view1);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // The preference store is connected, written and closed in that order around this single
        // write. The value is today's date from giveDate, in yyyy/MM/dd form.
        sfm.connectDB();
        sfm.setString("date1",giveDate());
        sfm.closeDB();
        // An offset of 0 means today; getDateString adds the offset in days before formatting.
        txt_date.setText(getDateString(0));

        txt_mhani.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each handler uses one string resource three times: as the Flurry event name, as
                // the Firebase event name, and as both key and value of the Firebase parameter
                // bundle.
                FlurryAgent.logEvent(getResources().getString(R.string.mhani_view_more_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.mhani_view_more_click), getResources().getString(R.string.mhani_view_more_click));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.mhani_view_more_click), bundle);

                Intent i = new Intent(getActivity(),MhaniListActivity.class);
                startActivity(i);
            }
        });

        txt_suvichar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent(getResources().getString(R.string.suvichar_view_more_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.suvichar_view_more_click), getResources().getString(R.string.suvichar_view_more_click));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.suvichar_view_more_click), bundle);

                // The suvichar and mhani entries open their list screens with no extras.
                Intent i = new Intent(getActivity(),SuvicharListActivity.class);
                startActivity(i);
            }
        });

        txt_rashtrageet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent(getResources().getString(R.string.rastrageet_click));

                Bundle bundle = new Bundle();
                // This entry logs to Flurry under rastrageet_click but to Firebase under
                // rashtra_geet_text, so the two services record different event names.
                bundle.putString(getResources().getString(R.string.rashtra_geet_text), getResources().getString(R.string.rashtra_geet_text));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.rashtra_geet_text), bundle);

                Intent i = new Intent(getActivity(),FullTextActivity.class);
                // The "type" extra tells FullTextActivity which text to show. The Pasaydan,
                // Pratidnya, Vandemataram and Sanvidhan handlers below differ only in this value
                // and the event name.
                i.putExtra("type", "Rastrageet");
                startActivity(i);
            }
        });

        txt_pasaydan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent(getResources().getString(R.string.pasaydan_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.pasaydan_click), getResources().getString(R.string.pasaydan_click));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.pasaydan_click), bundle);

                Intent i = new Intent(getActivity(),FullTextActivity.class);
                i.putExtra("type", "Pasaydan");
                startActivity(i);
            }
        });

        txt_pratidnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent(getResources().getString(R.string.pratidnya_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.pratidnya_click), getResources().getString(R.string.pratidnya_click));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.pratidnya_click), bundle);

                Intent i = new Intent(getActivity(),FullTextActivity.class);
                i.putExtra("type", "Pratidnya");
                startActivity(i);
            }
        });

        txt_vandemataram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent(getResources().getString(R.string.vande_mataram_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.vande_mataram_click), getResources().getString(R.string.vande_mataram_click));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.vande_mataram_click), bundle);

                Intent i = new Intent(getActivity(),FullTextActivity.class);
                i.putExtra("type", "Vandemataram");
                startActivity(i);
            }
        });

        txt_sanvidhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent(getResources().getString(R.string.samvidhan_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.samvidhan_click), getResources().getString(R.string.samvidhan_click));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.samvidhan_click), bundle);

                Intent i = new Intent(getActivity(),FullTextActivity.class);
                i.putExtra("type", "Sanvidhan");
                startActivity(i);
            }
        });

        txt_goshti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent(getResources().getString(R.string.story_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.story_click), getResources().getString(R.string.story_click));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.story_click), bundle);

                Intent i = new Intent(getActivity(),StoriesList.class);
                // From here on, activities are started through the host activity rather than the
                // fragment; either way the new screen opens on top.
                getActivity().startActivity(i);
            }
        });

        txt_balgeet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent(getResources().getString(R.string.balgeet_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.balgeet_click), getResources().getString(R.string.balgeet_click));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.balgeet_click), bundle);

                Intent i = new Intent(getActivity(),BalgeetListActivity.class);
                getActivity().startActivity(i);
            }
        });

        txt_sant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent(getResources().getString(R.string.sant_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.sant_click), getResources().getString(R.string.sant_click));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.sant_click), bundle);

                Intent i = new Intent(getActivity(),SantListActivity.class);
                getActivity().startActivity(i);
            }
        });

        txt_stotra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent(getResources().getString(R.string.stotra_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.stotra_click), getResources().getString(R.string.stotra_click));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.stotra_click), bundle);

                Intent i = new Intent(getActivity(),StotraListActivity.class);
                getActivity().startActivity(i);
            }
        });

        txt_shlok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent(getResources().getString(R.string.manache_shlok_click));

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.manache_shlok_click), getResources().getString(R.string.manache_shlok_click));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.manache_shlok_click), bundle);

                Intent i = new Intent(getActivity(),ShlokListActivity.class);
                getActivity().startActivity(i);
            }
        });

        return rootview;
    }

    /**
     * Returns the date offset by the given number of days as Marathi day, month and year joined by
     * single spaces. For example, day 7 prints as "07" under "dd", and both "0" and "7" are
     * converted. The month prints as a three-letter English abbreviation such as "Mar" and is
     * looked up as a whole.
     */
    private String getDateString(int date)
    {
        // These formats are English whatever the device's locale, so the digits and the month
        // abbreviation match R.array.english_numbers and R.array.english_months.
        DateFormat dayFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        DateFormat monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
        DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        // A negative offset moves backwards, and Calendar rolls across month and year boundaries.
        // So -1 on the first of a month gives the last day of the previous month.
        cal.add(Calendar.DATE, date);
        String marathi_date = setDateInMarathi(dayFormat.format(cal.getTime()));
        String marathi_month = setMonthInMarathi(monthFormat.format(cal.getTime()));

        // The year goes through the same digit conversion as the day, so all four of its digits
        // come out in Marathi.
        String marathi_year = setDateInMarathi(yearFormat.format(cal.getTime()));

        return marathi_date + " " + marathi_month + " " + marathi_year;
    }

    /**
     * Returns today's date as yyyy/MM/dd. Forcing the English locale keeps the digits ASCII
     * whatever the device's language; onCreateView stores this under "date1".
     */
    public String giveDate()
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        return sdf.format(cal.getTime());
    }


    /**
     * Replaces each character with the entry in marathi_numbers at the index that character has in
     * english_numbers, so the two arrays must be parallel. A character missing from
     * english_numbers gives index -1 and an ArrayIndexOutOfBoundsException. An empty input returns
     * an empty string.
     */
    private String setDateInMarathi(String date)
    {
        char[] date_chars = date.toCharArray();
        String[] date_digits = new String[date_chars.length];
        for(int i=0;i<date_chars.length;i++)
        {
            date_digits[i] = String.valueOf(date_chars[i]);
        }
        String[] english_unicodes = getResources().getStringArray(R.array.english_numbers);
        String[] marathi_unicodes = getResources().getStringArray(R.array.marathi_numbers);
        String marathi_date = "";
        for(int p=0; p<date_digits.length; p++)
        {
            String english_digit = date_digits[p];
            int mIndex = Arrays.asList(english_unicodes).indexOf(english_digit);
            marathi_date = marathi_date + marathi_unicodes[mIndex];
        }
        System.out.println("marathi date " + marathi_date);
        return marathi_date;
    }
    /**
     * Searches english_months in order for an exact, case-sensitive match, so the entries must
     * read exactly as English "MMM" formatting prints them. The Marathi name at the same index in
     * marathi_months is returned.
     */
    private  String setMonthInMarathi(String english_month)
    {
        String[] english_month_array = getResources().getStringArray(R.array.english_months);
        String[] marathi_month_array = getResources().getStringArray(R.array.marathi_months);
        String marathi_month = null;
        for(int i=0;i<english_month_array.length;i++)
        {
            System.out.println("ENGLISH MONTH " + english_month + " " + english_month_array[i]);
            if (english_month.equals(english_month_array[i])) {
                marathi_month = marathi_month_array[i];
                System.out.println("ENGLISH MONTH EQUAL" + english_month + " " + marathi_month_array[i]);
                break;
            }
        }
        // With no match this returns null, and getDateString's concatenation would then show the
        // text "null" in place of the month.
        return marathi_month;
    }

    /**
     * Adds nothing to the base behaviour. The date text is set only when the view is created, so
     * it is not refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
