package edit;

/**
 * Click listener of an EditItemView. Its one implementation, EditViewWrapper, hands the item its
 * EditView.
 */
public interface EditItemClickListener {
}
