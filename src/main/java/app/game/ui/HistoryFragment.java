/*
 * Builds the history tab. It wires three buttons to NavigateActivityClickListener with modes 0, 1
 * and 2, then asks the server for the user's wallet history and fills the list only when the
 * answer is a success with statements. Each creation of the view makes a new request.
 */
package app.game.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.gamelist.WalletAdapter;

import com.maxclub.app.AppPreferences;
import com.maxclub.app.R;
import com.maxclub.app.responseclass.DataWalletHistory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard's second tab: the user's statements and the buttons to the won history and the
 * results table.
 */
public class HistoryFragment extends Fragment {
    /**
     * Static, so it holds the list of the most recently created view and is replaced on every
     * onCreateView.
     */
    public static RecyclerView recyclerView;
    /**
     * The results table that TableActivity shows.
     */
    public static String model = "disawar";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The list needs a layout manager before an adapter set later can show anything.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.wonButton).setOnClickListener(new NavigateActivityClickListener(this, getContext(), 0));
        view.findViewById(R.id.wonButton2).setOnClickListener(new NavigateActivityClickListener(this, getContext(), 1));
        view.findViewById(R.id.tableButton).setOnClickListener(new NavigateActivityClickListener(this, getContext(), 2));

        // A local copy, so the callback fills the list of this view even if the static field has
        // since moved to a newer one.
        RecyclerView list = recyclerView;
        ApiClient.getApi().getWalletHistory(AppPreferences.userId(getContext())).enqueue(new Callback<DataWalletHistory>() {
            @Override
            public void onResponse(Call<DataWalletHistory> call, Response<DataWalletHistory> response) {
                DataWalletHistory body = response.body();
                // getContext() is null once the fragment has detached, which can happen before the
                // answer arrives.
                if (body != null && "success".equalsIgnoreCase(body.getStatus()) && body.getData() != null
                        && body.getData().getStatements() != null && getContext() != null) {
                    list.setAdapter(new WalletAdapter(getContext(), body.getData().getStatements()));
                }
            }

            // A failed request leaves the list empty, with no message.
            @Override
            public void onFailure(Call<DataWalletHistory> call, Throwable throwable) {
            }
        });
        return view;
    }
}
