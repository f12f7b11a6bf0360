/*
 * Registers this device's Firebase messaging token with an HTTP push server in the background and
 * hands the result to an AddTokenListener on the main thread. doInBackground first reads the token
 * cached in shared preferences and returns it unchanged when it is non-empty. Otherwise it posts
 * the current token with the app name, package, version and sender id, and caches the token only
 * when the reply reports success. Separately, getTokenCount reads the Realtime Database "Tokens"
 * node once, then calls RegisterUser to push a record of device id and token, while a child
 * listener collects every key under that node.
 */
package com.norvirel.marathi_katta.firebaseMessaging;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.sharedpreference.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Background Async Task that registers the device token with the push server over http
 */
public class LogToken extends AsyncTask<String, String, String> {
    /**
     * Called from onPostExecute without a null check, so it must be set before the task finishes.
     */
    public AddTokenListener listener = null;
    /**
     * JSON parser class
     */
    JSONParser jsonParser = new JSONParser();

    /**
     * Holds the key of each child reported under "Tokens" by the listener in getTokenCount;
     * entries are only ever added.
     */
    private final ArrayList<Object> maintainCount;
    private final Context context;
    /**
     * Reference to the "Tokens" child of the default database root, shared by RegisterUser and
     * getTokenCount.
     */
    private final DatabaseReference mRegisterNode;
    /**
     * Key read from the server's JSON reply; only the value 1 counts as a successful registration.
     */
    private static final String TAG_SUCCESS = "success";
    private static String url_register_tokens = "http://push-server.example/pushsystem/registertokens";
    /**
     * Shared-preference key for the last successfully registered token; also used as the form
     * field name in the POST.
     */
    public static final String DEVICE_TOKEN = "device_token";
    SharedPreferenceManager sharedPreferenceManager;
    private static final String TAG = "LogToken";

    public LogToken(AddTokenListener listener, Context context) {
        this.listener = listener;
        this.context = context;

        // The constructor only prepares the preference manager and the database reference; no
        // network work happens until the task is executed.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        mRegisterNode = FirebaseDatabase.getInstance().getReference().child("Tokens");
        maintainCount = new ArrayList<>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... args) {
        sharedPreferenceManager.connectDB();
        String token = sharedPreferenceManager.getString(DEVICE_TOKEN);
        System.out.println("Token value : " + token);
        // A cached non-empty token skips registration entirely: a cached "abc" is returned as-is
        // with no request.
        if (!(token.length() > 0)) {
            // This can be null when no token has been generated yet; that case is handled below
            // without any request.
            String device_token = FirebaseInstanceId.getInstance().getToken();
            String app_name = context.getString(R.string.app_name);
            String package_name = context.getPackageName();
            // Stays an empty string if the package lookup fails, and is still sent.
            String app_version = "";
            try {
                app_version = context.getPackageManager().getPackageInfo(package_name, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String gcm_sender_id = FirebaseApp.getInstance().getOptions().getGcmSenderId();

            HashMap<String, String> values = new HashMap<String, String>();
            values.put(DEVICE_TOKEN, device_token);
            values.put("app_name", app_name);
            values.put("package_name", package_name);
            values.put("app_version", app_version);
            values.put("gcm_sender_id", gcm_sender_id);

            if (device_token != null) {
                System.out.println("Executing do in background");
                // A null reply makes getInt throw a NullPointerException, which the catch below
                // turns into a null result.
                JSONObject responseData = jsonParser.makeHttpRequest(url_register_tokens, "POST", values);
                try {
                    int success = responseData.getInt(TAG_SUCCESS);
                    System.out.println("Hello................." + success);
                    // save the registered token in sharedpref
                    if (success == 1) {
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString(DEVICE_TOKEN, device_token);
                        sharedPreferenceManager.closeDB();
                        token = device_token;
                    } else {
                        token = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Hello exception................." + e.getMessage());
                    token = null;
                }
            } else {
                System.out.println("NULL TOKEN");
                token = null;
            }
        }
        // The result is the cached token, the newly registered token, or null.
        return token;
    }

    @Override
    protected void onPostExecute(String token) {
        // Runs on the main thread; the listener receives null for every failure path.
        listener.onTokenAdded(token);
        System.out.println("Returned Token onPostExecute.........." + token);
    }

    public void RegisterUser() {
        // push() creates a new unique child key each time, so every call adds a record instead of
        // overwriting one.
        final DatabaseReference RegisterTokenRecord = mRegisterNode.push();
        final DatabaseReference Reg_deviceid = RegisterTokenRecord.child("deviceid");
        final DatabaseReference Reg_Token = RegisterTokenRecord.child("token");
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // getDeviceId needs the phone-state permission at runtime.
        Reg_deviceid.setValue((manager.getDeviceId()));
        Reg_Token.setValue((FirebaseInstanceId.getInstance().getToken()));

        System.out.println("DOne registration of token");
    }

    public void getTokenCount() {
        // Fires once with the node's current contents and then writes a new record, so each
        // getTokenCount call adds exactly one entry after that read.
        mRegisterNode.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                System.out.println("ADD LISTENER FOR SINGLE VALUE EVENT......................................");

                RegisterUser();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Stays attached after the call and fires for every existing child and for each child
        // added later, including the one RegisterUser writes.
        mRegisterNode.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                System.out.println("get token count : " + dataSnapshot.getKey());
                maintainCount.add(dataSnapshot.getKey());

                GenericTypeIndicator<HashMap<String, Object>> objectsGTypeInd = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                HashMap<String, Object> objectHashMap = dataSnapshot.getValue(objectsGTypeInd);
                String deviceid = String.valueOf(objectHashMap.get("deviceid"));
                System.out.println("CHILD ADDED ");
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    //callback
    public interface AddTokenListener {
        /**
         * Receives the cached or newly registered token, or null when registration failed or no
         * token was available.
         */
        public void onTokenAdded(String message);
    }
}
