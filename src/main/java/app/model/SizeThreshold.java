package app.model;

/**
 * A size step of the settings (a unit index and an amount).
 */
public class SizeThreshold {
    public final int unit;
    public final int amount;

    public SizeThreshold(int unit, int amount) {
        this.unit = unit;
        this.amount = amount;
    }
}
