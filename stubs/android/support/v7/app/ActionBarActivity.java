// Stand-in for appcompat's deprecated ActionBarActivity: the same as AppCompatActivity.
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
