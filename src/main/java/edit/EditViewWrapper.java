/*
 * Item click listener handed to each EditItemView, holding its owning EditView.
 */
package edit;

public final class EditViewWrapper implements EditItemClickListener {
    public final EditView view;

    public EditViewWrapper(EditView editView) {
        this.view = editView;
    }
}
