/*
 * Builds an AlertDialog around a plain ListView whose rows are the entries list. openDir refills
 * entries, refreshes the adapter and retitles the dialog; it does both the first load and every
 * row tap. The current folder lives in currentDir, which onSaveInstanceState writes under the same
 * key that onCreateDialog reads, so a recreated dialog reopens the folder last shown. The positive
 * button calls deliver, which packs currentDir into an Intent and calls the host only if the host
 * implements FolderPickerCallback.
 */
package app.folderpicker;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.welmero.photoeditor.databinding.ViewSelectDirItemBinding;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * Lets the user walk the device's folders, starting at "keyCurrentDirectory" (external storage
 * when it is null), and hands the folder shown when "select" is tapped to the host activity, a
 * FolderPickerCallback, with the "keyRequestCode" it was given.
 */
public class FolderPickerDialogFragment extends ThinkDialogFragment<FragmentActivity> {

    /**
     * The folder being shown. It is set in onCreateDialog and in every openDir, and it is read by
     * deliver, the saved state and the adapter's parent-row test.
     */
    public File currentDir;
    /**
     * Rows in display order, the parent first when there is one and then the sorted subfolders;
     * DirAdapter reads this same list.
     */
    public final List<File> entries = new ArrayList<>();
    public DirAdapter adapter;
    public AlertDialog dialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String start = args == null ? null : args.getString("keyCurrentDirectory");
        // A saved folder wins over the argument, so recreation keeps the user's place instead of
        // going back to the starting folder.
        if (savedInstanceState != null && savedInstanceState.getString("keyCurrentDirectory") != null) {
            start = savedInstanceState.getString("keyCurrentDirectory");
        }
        // With no starting folder at all, the external storage root is shown.
        currentDir = start == null ? Environment.getExternalStorageDirectory() : new File(start);

        ListView listView = new ListView(requireContext());
        adapter = new DirAdapter();
        listView.setAdapter(adapter);
        // A row tap, including one on the parent row, only navigates; picking happens only through
        // the select button.
        listView.setOnItemClickListener((parent, view, position, id) -> openDir(entries.get(position)));

        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(currentDir.getAbsolutePath())
                .setView(listView)
                .setPositiveButton(R.string.select, (d, which) -> deliver())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Runs after adapter and dialog exist: openDir notifies the adapter without a check and
        // sets the title only when dialog is set.
        openDir(currentDir);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the argument's key, so the restore branch in onCreateDialog finds it.
        outState.putString("keyCurrentDirectory", currentDir.getAbsolutePath());
    }

    /**
     * Shows the sub-folders of dir, hidden ones left out, sorted by name; the first row leads to
     * the parent folder while there is one.
     */
    public final void openDir(File dir) {
        currentDir = dir;
        entries.clear();
        // At the filesystem root getParentFile returns null, so no parent row is added.
        File parent = dir.getParentFile();
        if (parent != null) {
            entries.add(parent);
        }
        // listFiles returns null when dir cannot be listed, and then only the parent row remains.
        File[] children = dir.listFiles(file -> file.isDirectory() && !file.isHidden());
        if (children != null) {
            // Sorted by name, ignoring case, so "alpha" comes before "Beta".
            Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            entries.addAll(Arrays.asList(children));
        }
        adapter.notifyDataSetChanged();
        if (dialog != null) {
            dialog.setTitle(dir.getAbsolutePath());
        }
    }

    public final void deliver() {
        Bundle args = getArguments();
        // Without arguments, or without the key, the request code is 0.
        int requestCode = args == null ? 0 : args.getInt("keyRequestCode");
        Intent data = new Intent();
        data.putExtra("keyCurrentDirectory", currentDir.getAbsolutePath());
        // A host that is not a FolderPickerCallback is never told of the pick.
        if (getActivity() instanceof FolderPickerCallback) {
            ((FolderPickerCallback) getActivity()).onFolderPicked(data, requestCode);
        }
    }

    /**
     * Adapter over the fragment's entries; item ids are positions, so they change with every
     * openDir.
     */
    public final class DirAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is bound again instead of inflated again.
            ViewSelectDirItemBinding binding = convertView == null
                    ? ViewSelectDirItemBinding.inflate(getLayoutInflater(), parent, false)
                    : ViewSelectDirItemBinding.bind(convertView);
            File dir = entries.get(position);
            // The parent row is recognised by comparing it with currentDir's parent and is shown
            // as ".."; every other row shows the bare folder name.
            boolean isParent = dir.equals(currentDir.getParentFile());
            binding.tvText.setText(isParent ? ".." : dir.getName());
            return binding.getRoot();
        }
    }
}
