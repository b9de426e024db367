package checks;

/** The view-binding failures of this package: see {@link errors.BindingErrors}. */
public final class BindingErrors extends errors.BindingErrors {
}
