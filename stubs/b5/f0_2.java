// Stand-in for outside code that nothing identifies: app.base.BaseWidget's superclass, with just
// the no-argument constructor that BaseWidget calls.
package b5;

public abstract class f0_2 {
    public f0_2() {
    }
}
