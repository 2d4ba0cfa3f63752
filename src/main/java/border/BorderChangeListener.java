/*
 * Callbacks for outer, inner and round border progress; the inner callback carries an extra flag.
 */
package border;

public interface BorderChangeListener {

    public void onOuterChanged(int progress);

    public void onInnerChanged(int progress, boolean includeInner);

    public void onRoundChanged(int progress);
}
