/*
 * Shows the game list. onCreate asks the server for the games and hands them to GameListAdapter,
 * with this activity as the GameListener, but only on a success answer that carries games. A tap
 * on a running game reaches onGameClick, which starts DishawarappActivity with the extras it
 * reads.
 */
package com.maxclub.app.activityclass;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.gamelist.GameListAdapter;
import app.gamelist.GameListener;

import com.maxclub.app.AppPreferences;
import com.maxclub.app.R;
import com.maxclub.app.responseclass.DataDesawarList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The game list. A running game's tap opens its bid screens.
 */
public class DisawarActivity extends AppCompatActivity implements GameListener {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disawar);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The callback runs on the main thread, so it can set the adapter directly.
        ApiClient.getApi().getGames(AppPreferences.userId(this)).enqueue(new Callback<DataDesawarList>() {
            @Override
            public void onResponse(Call<DataDesawarList> call, Response<DataDesawarList> response) {
                DataDesawarList body = response.body();
                // The status check ignores case. Any missing part of the answer leaves the list
                // without an adapter.
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getData() != null
                        && body.getData().getGames() != null) {
                    recyclerView.setAdapter(new GameListAdapter(DisawarActivity.this, body.getData().getGames(), DisawarActivity.this));
                }
            }

            // A failed request leaves the list empty, with no message.
            @Override
            public void onFailure(Call<DataDesawarList> call, Throwable throwable) {
            }
        });
    }

    @Override
    public void onGameClick(DataDesawarList.Data.GaliDesawarGame game) {
        Intent intent = new Intent(this, DishawarappActivity.class);
        // These key names must match the ones DishawarappActivity reads.
        intent.putExtra("game_id", game.getId());
        intent.putExtra("game_name", game.getName());
        startActivity(intent);
    }
}
