/*
 * Serves as the inverse-binding callback for the search-history switch: on each change it copies
 * the checked state into the bound settings object and saves it under the key searchHistory in the
 * settingsPreference store.
 */
package app.ui.binding;

import android.content.Context;

import androidx.databinding.InverseBindingListener;

import app.model.parcel.AbandonedCartSettings;
import app.util.AppUtils;

public class SearchHistoryListener implements InverseBindingListener {
    public final FragmentSettingsBottomSheetBinding2 fragment;

    public SearchHistoryListener(FragmentSettingsBottomSheetBinding2 fragment2) {
        this.fragment = fragment2;
    }

    // Stores the switch state and persists it in the settings preferences.
    @Override
    public void onChange() {
        boolean checked = this.fragment.searchHistorySwitch.isChecked();
        AbandonedCartSettings viewModel = this.fragment.mAbandonedCartListener;
        // With no settings object bound, the change is dropped; if the fragment has no context, a
        // NullPointerException is thrown after the in-memory value is set and before anything is
        // saved.
        if (viewModel != null) {
            viewModel.setSearchHistoryEnabled(checked);
            Context context = viewModel.getFragment().getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            boolean isSearchHistoryEnabled = viewModel.getSearchHistoryEnabled();
            AppUtils.Prefs.getEditor(context, "settingsPreference").putBoolean("searchHistory", isSearchHistoryEnabled).apply();
        }
    }
}
