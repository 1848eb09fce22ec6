/*
 * Builds a numeric entry form in three grids: 100 cells labelled 00 to 99 in gridAll, then 0 to 9
 * in gridFirst and again in gridSecond. createCell makes each cell a label above a number-only
 * EditText, adds that input to inputFields and attaches an InputWatcher built with this fragment
 * and 2. Because cells are created in that order, inputFields indexes 0–99 belong to gridAll,
 * 100–109 to gridFirst and 110–119 to gridSecond.
 */
package app.game.ui;

import handlers.InputWatcher;

import androidx.core.content.res.ResourcesCompat;

import com.maxclub.app.R;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Locale;

public class NumberGridFragment extends Fragment {
    public GridLayout gridAll, gridFirst, gridSecond;
    public final ArrayList<LinearLayout> cellList = new ArrayList<>();
    public final ArrayList<EditText> inputFields = new ArrayList<>();

@Override
public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_numbers, container, false);

    gridAll = view.findViewById(R.id.gridAll);
    gridFirst = view.findViewById(R.id.gridFirst);
    gridSecond = view.findViewById(R.id.gridSecond);
    // A recreated view builds new inputs, so the old ones go.
    inputFields.clear();
    // ------------------ 00–99 Grid ------------------
    for (int i = 0; i <= 99; i++) {
        // Pads to two digits in the default locale, so 7 becomes "07".
        String number = String.format(Locale.getDefault(), "%02d", i);
        LinearLayout cell = createCell(number);
        gridAll.addView(cell);
    }

    // ------------------ 0–9 Grid (gridFirst) ------------------
    for (int i = 0; i <= 9; i++) {
        LinearLayout cell = createCell(String.valueOf(i));
        gridFirst.addView(cell);
    }

    // ------------------ 0–9 Grid (gridSecond) ------------------
    for (int i = 0; i <= 9; i++) {
        LinearLayout cell = createCell(String.valueOf(i));
        gridSecond.addView(cell);
    }



    return view;
}

    public final LinearLayout createCell(String num) {
        // The font is looked up for each cell through getContext(), so this must only run while
        // the fragment is attached.
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.gluestick_regular);

        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        // A width of 0 with a column weight of 1 makes the columns share each row's width equally.
        lp.width = 0;
        lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        lp.setMargins(0, 0, 0, 0);
        cell.setLayoutParams(lp);

        TextView txt = new TextView(getContext());
        txt.setText(num);
        txt.setTextColor(Color.WHITE);
        txt.setBackgroundColor(Color.parseColor("#550cbb"));
        txt.setGravity(Gravity.CENTER);
        txt.setTypeface(font, Typeface.BOLD);
        txt.setPadding(0, 8, 0, 8);
        txt.setTextSize(14);

        EditText input = new EditText(getContext());
        LinearLayout.LayoutParams etLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                90
        );
        input.setLayoutParams(etLp);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        input.setTextColor(Color.BLACK);
        input.setHintTextColor(Color.BLACK);
        input.setBackgroundResource(R.drawable.bg_input_white);
        input.setTextSize(12);
        input.setPadding(0, 8, 0, 8);
        // The order of these adds fixes each input's index in inputFields.
        inputFields.add(input);

        input.addTextChangedListener(new InputWatcher(this,2));

        cell.addView(txt);
        cell.addView(input);
        return cell;
    }





}
