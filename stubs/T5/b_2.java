// Stand-in for a Kotlin-side value handed to a function object; only passed around.
package T5;

public class b_2 {
}
