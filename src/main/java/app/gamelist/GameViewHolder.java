/*
 * Holds the four text views of a plain game row: name, result, open time and close time. Each is
 * looked up once in the constructor, so binding sets text without searching the layout.
 */
package app.gamelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.maxclub.app.R;

public final class GameViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView resultText;
    public final TextView openTimeText;
    public final TextView closeTimeText;

    public GameViewHolder(View view) {
        super(view);
        nameText = view.findViewById(R.id.name_text);
        resultText = view.findViewById(R.id.result_text);
        openTimeText = view.findViewById(R.id.open_time_text);
        closeTimeText = view.findViewById(R.id.close_time_text);
    }
}
