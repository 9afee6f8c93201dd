package app.base;

import b5.f0_2;

import c4.e_2;

public abstract class BaseWidget extends f0_2 {

    /**
     * Builds the superclass with its no-argument constructor, like the other constructor.
     */
    public BaseWidget() {
        super();
    }

    // The argument is ignored; the superclass is built with its no-argument constructor.
    public BaseWidget(e_2 attrs) {
    }

}
