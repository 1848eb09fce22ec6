/*
 * Compares either wallet statements by creation time or toggle-group buttons by their state,
 * depending on the kind fixed at construction.
 */
package app.gamelist;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.maxclub.app.responseclass.DataWalletHistory;

import java.util.Comparator;

/**
 * Serves two unrelated sorts chosen by kind. Kind 0 orders statements; for any other kind, target
 * must be a MaterialButtonToggleGroup, or the cast throws.
 */
public final class SortComparator implements Comparator {
    public final Object target;
    public final int kind;

    public SortComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                DataWalletHistory.Data.Statement statement = (DataWalletHistory.Data.Statement) first;
                DataWalletHistory.Data.Statement otherStatement = (DataWalletHistory.Data.Statement) second;
                // newest first
                return Long.compare(WalletAdapter.parseTime(otherStatement.getCreatedAt()), WalletAdapter.parseTime(statement.getCreatedAt()));
            default:
                MaterialButton button = (MaterialButton) first;
                MaterialButton otherButton = (MaterialButton) second;
                MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) this.target;
                // Boolean ordering puts false before true, so unchecked buttons sort ahead of
                // checked ones. Ties fall to pressed state and then to position in the group,
                // which gives distinct children a strict order.
                int compareTo = Boolean.valueOf(button.isChecked()).compareTo(Boolean.valueOf(otherButton.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(button.isPressed()).compareTo(Boolean.valueOf(otherButton.isPressed()));
                    if (compareTo == 0) {
                        compareTo = Integer.compare(toggleGroup.indexOfChild(button), toggleGroup.indexOfChild(otherButton));
                    }
                }
                return compareTo;
        }
    }
}
