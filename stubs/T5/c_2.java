// Stand-in for a Kotlin-side value returned by a function object; only passed around.
package T5;

public class c_2 {
}
