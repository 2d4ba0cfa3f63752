/*
 * Maps a list of file names to the absolute path, inside the given directory, of the entry at the
 * edit activity's selected index. The index is read on each call, so later selection changes take
 * effect. The list must hold that index, or get throws.
 */
package com.welvelix.photoeditor.main.ui.activity;

import java.util.function.Function;

import java.io.File;
import java.util.List;

public final class FilePathFunction implements Function {
    public final BaseEditActivity editActivity;
    public final File directory;

    public FilePathFunction(BaseEditActivity editActivity, File directory) {
        this.editActivity = editActivity;
        this.directory = directory;
    }

    @Override
    public Object apply(Object obj) {
        List list = (List) obj;
        String fileName = (String) list.get(this.editActivity.selectedIndex);
        return new File(this.directory, fileName).getAbsolutePath();
    }
}
