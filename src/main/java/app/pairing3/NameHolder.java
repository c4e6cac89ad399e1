package app.pairing3;

public final class NameHolder {
    public final String name;

    public NameHolder(String name) {
        // Called with the argument name before the field is assigned.
        d7.k_2.e(name, "name");
        this.name = name;
    }

}
