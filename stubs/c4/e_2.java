// Stand-in for outside code that nothing identifies: the argument of BaseWidget's second
// constructor, which BaseWidget ignores.
package c4;

public class e_2 {
}
