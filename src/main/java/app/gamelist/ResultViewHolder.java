/*
 * Caches ten views of a result row, each looked up by id once when the holder is built, so binding
 * code can set them without repeated findViewById calls. A field is null if the inflated layout
 * has no view with its id.
 */
package app.gamelist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.maxclub.app.R;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView amountText;
    public final MaterialTextView labelText;
    public final LinearLayout leftLayout;
    public final ShapeableImageView iconView;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;
    public final MaterialTextView valueText;
    /**
     * Unlike the other fields, divider is a plain View.
     */
    public final View divider;
    public final MaterialTextView statusText;
    public final LinearLayout rightLayout;

    public ResultViewHolder(View view) {
        // super(view) stores the row as itemView and must come before the lookups.
        super(view);
        titleText = view.findViewById(R.id.title_text);
        subtitleText = view.findViewById(R.id.subtitle_text);
        iconView = view.findViewById(R.id.result_icon);
        valueText = view.findViewById(R.id.value_text);
        labelText = view.findViewById(R.id.label_text);
        divider = view.findViewById(R.id.divider);
        leftLayout = view.findViewById(R.id.left_layout);
        amountText = view.findViewById(R.id.amount_text);
        statusText = view.findViewById(R.id.status_text);
        rightLayout = view.findViewById(R.id.right_layout);
    }
}
