// Stand-in for androidx concurrent's CallbackToFutureAdapter.Resolver, which is not served here.
package i0;

public interface j_2 {
    Object y(i_2 completer);
}
