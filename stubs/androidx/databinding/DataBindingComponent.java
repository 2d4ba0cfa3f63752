// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by Maven Central).
package androidx.databinding;

/**
 * Supplies binding-adapter instances to generated bindings. This program's layouts use only static
 * adapters, so the component declares none.
 */
public interface DataBindingComponent {
}
