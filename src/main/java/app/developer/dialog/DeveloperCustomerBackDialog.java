/*
 * Builds all its content in onCreateDialog: it loads the config section, fills the item list once,
 * and puts a RecyclerView with the adapter inside an AlertDialog. The item list belongs to the
 * fragment and outlives one build of the dialog, so it is filled only while it is empty.
 */
package app.developer.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.customerback.CustomerBackConfigLoader;
import app.developer.DeveloperCustomerBackAdapter;
import app.model.CustomerBackItem;
import app.model.CustomerBackSection;

/**
 * Developer dialog listing the returning-user customer-back entries (read from the user-return
 * tree file when the dialog is created) plus a "random" row; a tap opens the entry's
 * customer-back page in test mode.
 */
public class DeveloperCustomerBackDialog extends DialogFragment {

    public final List<CustomerBackItem> items = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CustomerBackSection section = CustomerBackConfigLoader.loadUserReturnConfig();
        // A second onCreateDialog on the same fragment does not add the entries twice; a null
        // section leaves the list empty.
        if (items.isEmpty() && section != null) {
            items.addAll(section.items);
        }
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter gets this same list object, not a copy, so it sees the entries added above.
        DeveloperCustomerBackAdapter adapter = new DeveloperCustomerBackAdapter(items);
        adapter.listener = new CustomerBackDialogCallback(this);
        recyclerView.setAdapter(adapter);
        return new AlertDialog.Builder(requireContext()).setView(recyclerView).create();
    }
}
