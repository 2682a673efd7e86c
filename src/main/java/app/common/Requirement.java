package app.common;

/**
 * A named requirement of the app, such as a service it needs; it shows as its name.
 */
public final class Requirement {

    private final String name;

    public Requirement(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns the name exactly as it was given to the constructor.
        return name;
    }
}
