// Stand-in for androidx concurrent's CallbackToFutureAdapter.Completer; only passed around.
package i0;

public class i_2 {
}
