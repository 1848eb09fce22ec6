/*
 * Opens the bid screens of one game. It reads the game id and name from the intent, shows the
 * name, and sets a ViewPager2 with SliderPagerAdapter.
 */
package com.maxclub.app.activityclass;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.gamelist.SliderPagerAdapter;

import com.maxclub.app.R;

/**
 * The bid screens of one game: entry, number grid and submit, over a shared total line.
 */
public class DishawarappActivity extends AppCompatActivity {
    /**
     * Static, so it points to the most recently created activity's total line.
     */
    public static TextView tvTotal;
    /**
     * ActionClickListener reads this id when it places a bid.
     */
    public String gameId;
    public String gameName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dishawarapp);
        // Null if the intent carries no such extra.
        gameId = getIntent().getStringExtra("game_id");
        gameName = getIntent().getStringExtra("game_name");
        ((TextView) findViewById(R.id.tvGameName)).setText(gameName);
        tvTotal = findViewById(R.id.tvTotal);
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new SliderPagerAdapter(this));
    }
}
