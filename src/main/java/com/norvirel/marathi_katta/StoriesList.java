/*
 * Lists story titles grouped into seven fixed categories in an expandable list. onCreate opens the
 * shared database, fills groupItem with the category labels and childItem with one title list per
 * category in the same order, then gives both to ExpandableAdapter. A group-expand listener
 * collapses the previously opened group so that at most one stays open, and child clicks are
 * consumed without any further action.
 */
package com.norvirel.marathi_katta;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.norvirel.marathi_katta.adapter.ExpandableAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;

import java.util.ArrayList;

public class StoriesList extends AppCompatActivity implements ExpandableListView.OnChildClickListener {
    DatabaseAccess db;
    private TextView Title;
    /**
     * One entry per group, each an ArrayList<String> of titles at the same index as its label in
     * groupItem; the element type is Object, matching what is passed to the adapter constructor.
     */
    ArrayList<Object> childItem = new ArrayList<>();
    ArrayList<String> groupItem = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stories_list);
        db = DatabaseAccess.getInstance(this);
        // The database is opened here and stays open for the queries in setChildGroupData.
        db.open();
        Toolbar toolbar = findViewById(R.id.toolbar);
        Title = toolbar.findViewById(R.id.toolbar_text);
        Title.setText(getResources().getString(R.string.all_stories_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final ExpandableListView expandbleLis = findViewById(R.id.lvExp);

        // Both lists must be filled before the adapter is built, with the same count and order,
        // because a group's label and its titles are paired by index.
        setGroupData();
        setChildGroupData();

        /*Create an ExpandableListAdapter Object*/
        ExpandableAdapter mNewAdapter = new ExpandableAdapter(groupItem, childItem);
        // The adapter gets its inflater and this activity before it is attached to the list.
        mNewAdapter.setInflater((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);

        /*Set Adapter to ExpandableList Adapter*/
        expandbleLis.setAdapter(mNewAdapter);
        expandbleLis.setOnChildClickListener(this);
        // Keep only one group expanded at a time
        expandbleLis.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // -1 marks that no group has been expanded yet.
            int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: expanding group 2 and then group 5 collapses 2 and records 5; expanding
                // the open group again skips the collapse.
                if(groupPosition != previousGroup)
                    expandbleLis.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
    }

    /*
     * This function is used to set the group data into
     * a group array list
     */
    public void setGroupData() {
        // The labels are shown as written, trailing spaces included; their order fixes the index
        // each category takes.
        groupItem.add("अकबर बिरबल ");
        groupItem.add("तेनालीराम ");
        groupItem.add("बोध कथा ");
        groupItem.add("पंचतंत्र ");
        groupItem.add("लघुकथा");
        groupItem.add("इसापनीती कथा");
        groupItem.add("कथा");
    }

    /*
     * This function is used to set child data
     * to each of the elements present in the group
     * data list.
     */
    public void setChildGroupData() {

        // Each query key maps to the group label at the same index: "akbar" to the first, through
        // "katha" to the seventh.
        ArrayList<String> child = db.getStoriesTitle("akbar");
        childItem.add(child);

        child = db.getStoriesTitle("tenaliram");
        childItem.add(child);

        child = db.getStoriesTitle("bodh");
        childItem.add(child);

        child = db.getStoriesTitle("panchatantra");
        childItem.add(child);

        child = db.getStoriesTitle("laghukatha");
        childItem.add(child);

        child = db.getStoriesTitle("isapniti");
        childItem.add(child);

        child = db.getStoriesTitle("katha");
        childItem.add(child);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Returning true marks the click as handled, so the list does no default processing and
        // nothing is opened.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
